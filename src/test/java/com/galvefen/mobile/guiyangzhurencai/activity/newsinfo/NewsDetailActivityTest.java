/*
 * Drives the news detail screen and the comment thread screen through reading, liking, sharing,
 * commenting, replying and deleting. It checks what the screens show and what lands in the
 * "comments" and "newsLikes" record lists. open starts the detail screen and waits until it has
 * either loaded or given up. click, editText, rows and replyTexts are shared helpers that tap,
 * find inputs and read list texts after forcing a layout. The comment records are copied when each
 * test instance is built and written back afterwards, likes are cleared and the user is logged
 * out, so every test starts from the same records.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.newsinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.After;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Reading an article, liking, sharing and commenting, and a comment's thread. */
@RunWith(AppTestRunner.class)
public class NewsDetailActivityTest {

    /**
     * JUnit builds a new instance for each test, so this copy holds the records as they stood
     * before that test; a copy is needed because restore clears the live list before refilling it.
     */
    private final List<JsonObject> comments = new ArrayList<>(AppRun.records("comments"));

    @After
    public void restore() {
        AppRun.records("comments").clear();
        AppRun.records("comments").addAll(comments);
        AppRun.records("newsLikes").clear();
        AppRun.logout();
    }

    static Activity open(String newsId) {
        Activity a = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("newsId", newsId));
        TextView title = a.findViewById(R.id.tv_news_title);
        // Loaded: the title shows; refused: the spinner goes with a message.
        AppRun.until(() -> title.getText().length() > 0 || a.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        return a;
    }

    /** A tap in a looper turn of its own (ButterKnife takes one tap per turn). */
    static void click(View v) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        v.performClick();
        // The second idle runs whatever the tap posted, so callers can assert on dialogs or
        // screens the tap opened without waiting.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void readLikeShareAndComment() {
        AppRun.login();
        JsonObject news = server(3);
        // The view count is read from the record before opening, because the screen is expected to
        // show one more than this, for example 41 when the record holds 40.
        int views = news.get("llcs").getAsInt();
        Activity a = open("3");
        assertEquals("青年人才公寓新增房源开放申请", text(a, R.id.tv_news_title));
        assertEquals("浏览 " + (views + 1), text(a, R.id.tv_news_watcher));
        // Reads the HTML last handed to loadDataWithBaseURL through the WebView's shadow, not any
        // rendered page.
        String body = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("青年人才公寓新增房源开放申请。"));

        // The first tap likes the article, which raises the shown count to 10 and stores one like;
        // the second tap on the same view takes the like back and the count returns to 9.
        click(a.findViewById(R.id.ll_news_praise));
        AppRun.until(() -> text(a, R.id.tv_praise_count).equals("10"));
        assertEquals(1, AppRun.records("newsLikes").size());
        click(a.findViewById(R.id.ll_news_praise));
        AppRun.until(() -> text(a, R.id.tv_praise_count).equals("9"));

        // Item 0 of the share dialog starts a chooser whose EXTRA_INTENT holds the actual send
        // intent; the share must also add a fxcs field to the live news record, which is why
        // server returns the record itself.
        click(a.findViewById(R.id.iv_news_share));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("newsDetail?zx_id=3"));
        AppRun.until(() -> news.has("fxcs"));

        click(a.findViewById(R.id.tv_clickto_write));
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog)
                org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The comment dialog's input is found by walking its decor view, since no id for it is
        // used here.
        editText(dialog.getWindow().getDecorView()).setText("什么时候开放申请？");
        click(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        AppRun.until(() -> text(a, R.id.tv_top_comment_count).equals("评论 1"));
        assertEquals("什么时候开放申请？", rows(a.findViewById(R.id.detail_page_lv_comment)).get(0));
    }

    /**
     * Depth-first search that returns the first EditText at or below v, or null when there is
     * none; for a view that is not a ViewGroup the loop condition fails at once.
     */
    static EditText editText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((android.view.ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    /** The texts the list shows: each row's last line (a comment's text or a reply). */
    static java.util.List<String> rows(android.view.ViewGroup list) {
        // Adapter views create child rows only during layout, so the list is measured 480 pixels
        // wide with height spec 0 (mode UNSPECIFIED) to take its full content height, then laid
        // out at that height; only rows that got a child view are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Prefers text2 when the row has one and falls back to text1; a row with neither would
            // throw a NullPointerException.
            TextView t = row.findViewById(android.R.id.text2) != null ? row.findViewById(android.R.id.text2)
                    : (TextView) row.findViewById(android.R.id.text1);
            out.add(t.getText().toString());
        }
        return out;
    }

    @Test
    public void likeAndCommentNeedLoginAndText() {
        // No one is logged in here: the like tap shows the dialog fragment tagged 通用, its right
        // button starts LoginActivity, and the count stays at 6 with no like stored.
        Activity a = open("2");
        click(a.findViewById(R.id.ll_news_praise));
        AppRun.until(() -> ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("通用") != null);
        android.support.v4.app.DialogFragment login = (android.support.v4.app.DialogFragment)
                ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("通用");
        login.getDialog().findViewById(R.id.tv_common_dialog_right).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("6", text(a, R.id.tv_praise_count));
        assertTrue(AppRun.records("newsLikes").isEmpty());

        click(a.findViewById(R.id.tv_clickto_write));
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog)
                org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Text of spaces only counts as empty: it is refused with a toast, and the comment list
        // keeps the size of the snapshot.
        editText(dialog.getWindow().getDecorView()).setText("   ");
        click(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(comments.size(), AppRun.records("comments").size());

        // An unknown id ends in the offline toast with no title, which is the case where open's
        // wait ends on the hidden spinner instead.
        open("999");
        assertEquals("资讯不存在或已下线", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void threadShowsRepliesTakesRepliesAndDeletesOwnReplies() {
        AppRun.login();
        Activity detail = open("1");
        ExpandableListView list = detail.findViewById(R.id.detail_page_lv_comment);
        AppRun.until(() -> list.getExpandableListAdapter() != null);
        assertEquals("请问现场需要带纸质简历吗？", rows(list).get(0));
        // Clicking the first comment row opens its thread; AppRun.next returns the activity the
        // detail screen started.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity thread = AppRun.next(detail);
        AppRun.until(() -> text(thread, R.id.comment_item_content).length() > 0);
        assertEquals("请问现场需要带纸质简历吗？", text(thread, R.id.comment_item_content));
        // The default account sees the thread's delete control as INVISIBLE, while the second
        // account in the later test sees it VISIBLE.
        assertEquals(View.INVISIBLE, thread.findViewById(R.id.tv_comment_delete).getVisibility());
        android.widget.ListView replies = thread.findViewById(R.id.detail_comm_all);
        assertEquals("138****0000 回复 小李:建议带几份，现场也可以扫码投递。", replyTexts(replies).get(0));

        click(thread.findViewById(R.id.ll_tocomment));
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.id_editor_detail)).setText("好的，谢谢");
        click(sheet.findViewById(R.id.dialog_comment_send));
        AppRun.until(() -> replyTexts(replies).size() == 2);
        assertEquals("138****0000 回复 小李:好的，谢谢", replyTexts(replies).get(1));
        // The newest record is the reply just sent, and its parent_p_id must be 12001; the record
        // is kept so its removal can be awaited later.
        JsonObject reply = AppRun.records("comments").get(AppRun.records("comments").size() - 1);
        assertEquals("12001", reply.get("parent_p_id").getAsString());
        click(thread.findViewById(R.id.ll_tocomment));
        android.app.Dialog again = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.id_editor_detail)).setText("几点开始入场？");
        click(again.findViewById(R.id.dialog_comment_send));
        AppRun.until(() -> replyTexts(replies).size() == 3);
        JsonObject next = AppRun.records("comments").get(AppRun.records("comments").size() - 1);

        // deletes the first own reply, then the one that moved up into its row
        replies.getOnItemLongClickListener().onItemLongClick(replies, replies.getChildAt(1), 1, 1);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // contains compares JsonObjects by equals, so the wait ends once no record equal to the
        // saved reply is left.
        AppRun.until(() -> !AppRun.records("comments").contains(reply));
        assertEquals("138****0000 回复 小李:几点开始入场？", replyTexts(replies).get(1));
        replies.getOnItemLongClickListener().onItemLongClick(replies, replies.getChildAt(1), 1, 1);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppRun.until(() -> !AppRun.records("comments").contains(next));
        // After both deletions only the reply that was there at the start remains.
        assertEquals(1, replyTexts(replies).size());
    }

    @Test
    public void onlyOwnCommentsDeleteAndEmptyReplyIsRefused() {
        AppRun.login("13900000000", "123456");
        // Starts the thread screen directly for news 1 and clickPos "0" with an empty tx extra,
        // logged in as the second account.
        Activity thread = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), NewsCommAllActivity.class)
                .putExtra("newsId", "1").putExtra("clickPos", "0").putExtra("tx", ""));
        android.widget.ListView replies = thread.findViewById(R.id.detail_comm_all);
        AppRun.until(() -> replies.getAdapter() != null);
        // Long-pressing the first reply and confirming is refused with a toast, because this
        // account may not delete it.
        replies.getOnItemLongClickListener().onItemLongClick(replies, replies.getChildAt(0), 0, 0);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("您不能删除该评论", ShadowToast.getTextOfLatestToast());

        click(thread.findViewById(R.id.ll_tocomment));
        // Sending without typing anything is refused, and no record is added.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comment_send).performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(comments.size(), AppRun.records("comments").size());

        // Confirming the delete on the top comment closes the thread screen and removes every
        // comment record whose zx_id is 1, replies included.
        assertEquals(View.VISIBLE, thread.findViewById(R.id.tv_comment_delete).getVisibility());
        click(thread.findViewById(R.id.tv_comment_delete));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(thread.isFinishing());
        AppRun.until(() -> AppRun.records("comments").stream().noneMatch(c -> c.get("zx_id").getAsString().equals("1")));
    }

    static List<String> replyTexts(android.widget.ListView list) {
        // The height is an exact 2000 pixels, so only rows that fit within it become children;
        // each row's tv_comm_all_content text is read in list order.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_comm_all_content)).getText().toString());
        }
        return out;
    }

    /**
     * Returns the live record, not a copy, so fields the app adds later can be polled on it; an
     * unknown zx_id fails the test with an AssertionError that carries the id.
     */
    static JsonObject server(int zxId) {
        for (JsonObject n : AppRun.records("news")) {
            if (n.get("zx_id").getAsInt() == zxId) {
                return n;
            }
        }
        throw new AssertionError(zxId);
    }
}
