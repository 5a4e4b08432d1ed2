/*
 * Checks SearchPositionActivity, whose searches end by starting SearchResultActivity with a
 * searchKey extra that searched reads back. The first test searches from a hot-list chip, from the
 * keyboard action and from the category tree. It then reopens the page, finds those keys in the
 * history row and clears them through the common dialog. The other tests cover an incoming key, an
 * overlong key, and reopening the tree from the search icon. History outlives a page: a reopened
 * page lists keys searched on an earlier one.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.findjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.Bean.PositionCategoryBean;
import com.galvefen.mobile.guiyangzhurencai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Search positions by keyword, hot list, history or the category tree. */
@RunWith(AppTestRunner.class)
public class SearchPositionActivityTest {

    /**
     * A null or empty key opens the page without searching; a non-empty one searches at once.
     */
    private static FragmentActivity open(String key) {
        return (FragmentActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SearchPositionActivity.class)
                .putExtra("searchKey", key));
    }

    private static String searched(Activity page) {
        // Takes the next started intent off the queue, so each call checks a different search.
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        return result.getStringExtra("searchKey");
    }

    /** The chip of the flex row whose text is the given one. */
    private static TextView chip(ViewGroup chips, int textId, String text) {
        // Each child is a chip whose text view has textId; it throws when none matches, so a call
        // whose result is ignored still asserts that the chip exists.
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView t = chips.getChildAt(i).findViewById(textId);
            if (t.getText().toString().equals(text)) {
                return t;
            }
        }
        throw new AssertionError("no chip " + text);
    }

    @Test
    public void hotListKeywordAndCategoryTreeSearchAndAreRemembered() {
        FragmentActivity page = open(null);
        ViewGroup hot = page.findViewById(R.id.fl_search_post_hot);
        // Eight hot chips mean the hot list has arrived.
        AppRun.until(() -> hot.getChildCount() == 8);
        assertEquals("临床医师", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_search_post)).getText().toString());
        chip(hot, R.id.tv_search_post, "临床医师").performClick();
        assertEquals("临床医师", searched(page));

        EditText box = page.findViewById(R.id.ed_search);
        // Padded with spaces to check that the key is trimmed before it is searched.
        box.setText(" 工程师 ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("工程师", searched(page));

        // Opens the category tree; clicking row 1 enters 计算机/互联网, which verticalTextFirst then
        // shows.
        page.findViewById(R.id.ll_search_position).performClick();
        ListView tree = page.findViewById(R.id.lv_choosePositionCategory);
        tree.performItemClick(null, 1, 1);
        assertEquals("计算机/互联网", ((TextView) page.findViewById(R.id.verticalTextFirst)).getText().toString());
        // Clicking row 1 again, then row 2, ends in a search for Android开发工程师.
        tree.performItemClick(null, 1, 1);
        tree.performItemClick(null, 2, 2);
        assertEquals("Android开发工程师", searched(page));

        FragmentActivity again = open("");
        // The empty key starts nothing, so the history is seen as left by the page above.
        assertNull(shadowOf(again).getNextStartedActivity());
        ViewGroup history = again.findViewById(R.id.fl_search_history_record);
        chip(history, R.id.tv_search_history, "临床医师");
        chip(history, R.id.tv_search_history, "Android开发工程师");
        chip(history, R.id.tv_search_history, "工程师").performClick();
        assertEquals("工程师", searched(again));

        // rl_divider asks to clear the history through the common dialog; the looper is idled so
        // the dialog fragment exists before its right button is clicked.
        again.findViewById(R.id.rl_divider).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("通用")).getDialog()
                .findViewById(R.id.tv_common_dialog_right).performClick();
        // Both this row and the row on a freshly opened page are empty, so the clearing outlasts
        // the page.
        assertEquals(0, history.getChildCount());
        assertEquals(0, ((ViewGroup) open("").findViewById(R.id.fl_search_history_record)).getChildCount());
    }

    @Test
    public void incomingKeySearchesAtOnceAndOverlongKeyIsRefused() {
        assertEquals("护士", searched(open("护士")));

        FragmentActivity page = open(null);
        EditText box = page.findViewById(R.id.ed_search);
        // A key of 50 repeated characters; tv_search_cancel refuses it with a toast and starts
        // nothing.
        box.setText(new String(new char[50]).replace('\0', '职'));
        page.findViewById(R.id.tv_search_cancel).performClick();
        assertEquals("您输入的职位类别格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void searchIconReopensTheTopLevelAfterAPick() {
        FragmentActivity page = open(null);
        ListView tree = page.findViewById(R.id.lv_choosePositionCategory);
        TextView first = page.findViewById(R.id.verticalTextFirst);
        // The icon opens the tree at its top level; it is pressed again after the first pick to
        // return there.
        page.findViewById(R.id.ib_searchPositions).performClick();
        tree.performItemClick(null, 1, 1);
        assertEquals("计算机/互联网", first.getText().toString());

        page.findViewById(R.id.ib_searchPositions).performClick();
        // The expected name is read from adapter row 2, so the check does not depend on which
        // category is seeded there.
        String top = ((PositionCategoryBean) tree.getAdapter().getItem(2)).getDmmc();
        tree.performItemClick(null, 2, 2);
        assertEquals(top, first.getText().toString());
        tree.performItemClick(null, 0, 0); // 全部 of that category
        // Row 0 searches the whole category, so the key is the category's own name.
        assertEquals(top, searched(page));
    }
}
