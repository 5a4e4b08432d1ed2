/*
 * Checks SearchResultActivity, which lists positions in a RecyclerView and units in a ListView for
 * the searchKey extra. The first test searches 工程师, searches again with 黔云 through Enter, then
 * clears with iv_close and expects the unfiltered lists. The second checks that a long key is
 * shown shortened in the box, yet Enter still searches the whole key. AppRun.settle runs between
 * steps so a late reply from one search is not counted in the next.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.findjob;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The position and unit results of a key; Enter searches again, the clear icon resets. */
@RunWith(AppTestRunner.class)
public class SearchResultActivityTest {

    @Test
    public void positionsAndUnitsFollowTheKey() {
        Activity result = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("searchKey", "工程师"));
        RecyclerView positions = result.findViewById(R.id.rv_list);
        ListView units = result.findViewById(R.id.lv_list);
        // Positions and units load separately, so both counts are awaited: four positions and no
        // units.
        AppRun.until(() -> positions.getAdapter().getItemCount() == 4 && units.getCount() == 0);
        AppRun.settle(); // the units' own (empty) reply, which would otherwise land after the next search
        // The first position row starts PositionDetailsActivity with its dwzw_id, 51001.
        positions.getChildAt(0).performClick();
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(PositionDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("51001", detail.getStringExtra("dwzw_id"));

        EditText box = result.findViewById(R.id.et_search);
        box.setText("黔云");
        // A key-down Enter is enough to run a new search with the box text.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppRun.until(() -> positions.getAdapter().getItemCount() == 0 && units.getCount() == 1);
        units.performItemClick(null, 0, 0);
        Intent company = shadowOf(result).getNextStartedActivity();
        assertEquals(CompanyDetailsActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("50001", company.getStringExtra("dwxx_id"));

        result.findViewById(R.id.iv_close).performClick();
        // The close icon empties the box and reloads without a key: 12 positions and 5 units.
        assertEquals("", ((TextView) box).getText().toString());
        AppRun.until(() -> positions.getAdapter().getItemCount() == 12 && units.getCount() == 5);
    }

    @Test
    public void enterAfterALongKeySearchesTheWholeKey() {
        Activity result = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("searchKey", "Android开发工程师"));
        RecyclerView positions = result.findViewById(R.id.rv_list);
        AppRun.until(() -> positions.getAdapter().getItemCount() == 1);
        AppRun.settle();
        EditText box = result.findViewById(R.id.et_search);
        // The box shows the key cut to Android开发 plus an ellipsis, yet Enter still searches the
        // full key, so the single result remains.
        assertEquals("Android开发…", box.getText().toString());

        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppRun.settle(); // the new search's reply
        assertEquals(1, positions.getAdapter().getItemCount());
    }
}
