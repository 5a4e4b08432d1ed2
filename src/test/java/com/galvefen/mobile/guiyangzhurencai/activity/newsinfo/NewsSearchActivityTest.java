/*
 * Tests the news search screen: searching from the main screen's entry, the count line, opening a
 * result, the saved history and clearing it, a category filter, an empty result and loading a
 * second page. open starts the screen with an optional flxbh extra, and search types a keyword and
 * fires the keyboard search action. titles lays the RecyclerView out tall enough to read its rows,
 * and toast reads the count line. History lives in NewsSearchDB, which is emptied before each
 * test.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.newsinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.db.NewsSearchDB;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Searching news and policies by title, with the search history. */
@RunWith(AppTestRunner.class)
public class NewsSearchActivityTest {

    @Before
    public void noHistory() {
        // Emptying history before every test keeps keywords saved by one test out of the next
        // screen's history row.
        new NewsSearchDB().delete();
    }

    static Activity open(String flxbh) {
        return AppRun.start(new Intent(RuntimeEnvironment.getApplication(), NewsSearchActivity.class)
                .putExtra("flxbh", flxbh));
    }

    static void search(Activity a, String keyword) {
        EditText et = a.findViewById(R.id.et_news);
        et.setText(keyword);
        // Submits through onEditorAction with IME_ACTION_SEARCH, as the keyboard's search key
        // would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static List<String> titles(RecyclerView rv) {
        // Only rows that fit into the exact 6000-pixel height are laid out as children and read;
        // each row's tv_news_title gives its entry.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 6000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_news_title)).getText().toString());
        }
        return out;
    }

    static String toast(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_toast)).getText().toString();
    }

    @Test
    public void searchListsMatchesKeepsHistoryAndOpensAnArticle() {
        // The privacy agreement flag is stored before MainActivity2 starts.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "agree_privacy_policy", true);
        MainActivity2 main = (MainActivity2) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class));
        // toThree switches the main screen to the page that holds the search entry; the entry's
        // view exists only once that page is built, hence the wait before clicking it.
        main.toThree();
        AppRun.until(() -> main.findViewById(R.id.linearlayout_news_search) != null);
        main.findViewById(R.id.linearlayout_news_search).performClick();
        Activity a = AppRun.next(main);
        search(a, "人才");
        AppRun.until(() -> toast(a).length() > 0);
        assertEquals("共为您搜索到6条资讯", toast(a));
        RecyclerView rv = a.findViewById(R.id.rv_news_search_content);
        assertEquals(Arrays.asList("我市举办2025年春季人才招聘大会", "高层次人才洽谈会7月开幕", "青年人才公寓新增房源开放申请",
                "软件和信息技术服务业人才需求持续增长", "高层次人才引进奖励办法", "人才服务绿卡办理指南"), titles(rv));
        // Child 4 is the fifth title, 高层次人才引进奖励办法, and its click starts the detail with newsId 7
        // and an icon URL.
        rv.getChildAt(4).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("7", detail.getStringExtra("newsId"));
        assertTrue(detail.getStringExtra("iconUrl").endsWith("/files/news/n7.png"));

        // A new screen with no category shows the first search's keyword as its only history chip.
        // Tapping the chip reruns the six results, and the database still holds one row, so the
        // repeated keyword is not stored twice.
        Activity again = open(null);
        ViewGroup history = again.findViewById(R.id.fl_search_post_history);
        assertEquals(1, history.getChildCount());
        history.getChildAt(0).findViewById(R.id.tv_search_post).performClick();
        AppRun.until(() -> toast(again).length() > 0);
        assertEquals(6, titles(again.findViewById(R.id.rv_news_search_content)).size());
        assertEquals(1, new NewsSearchDB().loadAll().size());

        // Clearing asks for confirmation; after ok both the chips and the database rows are gone.
        again.findViewById(R.id.tv_news_search_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(0, history.getChildCount());
        assertTrue(new NewsSearchDB().loadAll().isEmpty());
    }

    @Test
    public void categoryLimitsResultsNothingFoundAndNextPage() {
        // With the flxbh extra set, searching 高 returns only the two titles in that category.
        Activity policies = open("1009010000");
        search(policies, "高");
        AppRun.until(() -> toast(policies).length() > 0);
        assertEquals(Arrays.asList("高层次人才引进奖励办法", "高校毕业生落户及住房补贴政策"),
                titles(policies.findViewById(R.id.rv_news_search_content)));

        Activity none = open(null);
        search(none, "不存在的标题");
        AppRun.until(() -> toast(none).length() > 0);
        assertEquals("共为您搜索到0条资讯", toast(none));
        // With no match the count line reads 0 and the no-data view is shown.
        assertEquals(View.VISIBLE, none.findViewById(R.id.linearlayout_nodata).getVisibility());

        Activity all = open(null);
        // An empty keyword matches everything. The first page lays out 10 rows, and pulling up
        // loads the next page until the adapter holds 11, so the eleventh title arrives with the
        // second page.
        search(all, "");
        RecyclerView rv = all.findViewById(R.id.rv_news_search_content);
        AppRun.until(() -> toast(all).length() > 0);
        assertEquals(10, titles(rv).size());
        AppRun.pullUp(all.findViewById(R.id.search_refresh_layout));
        AppRun.until(() -> rv.getAdapter().getItemCount() == 11);
        assertEquals("流动人员人事档案管理服务规定", titles(rv).get(10));
    }
}
