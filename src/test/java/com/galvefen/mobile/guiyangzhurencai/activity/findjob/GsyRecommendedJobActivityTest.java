/*
 * Starts GsyRecommendedJobActivity with no extras and waits for its two-row list. It checks the
 * first row's zwmc and dwmc entries, then clicks the second row. The intent that click starts must
 * open PositionDetailsActivity with that row's dwzw_id.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.findjob;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The 贵商易 recommended positions, newest first; a row opens the position. */
@RunWith(AppTestRunner.class)
public class GsyRecommendedJobActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheRecommendedPositionsAndOpensOne() {
        Activity page = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), GsyRecommendedJobActivity.class));
        ListView jobs = page.findViewById(R.id.lv_list);
        // Waiting for two rows keeps the reads below from running against an adapter that is still
        // empty.
        AppRun.until(() -> jobs.getCount() == 2);
        Map<String, String> first = (Map<String, String>) jobs.getItemAtPosition(0);
        assertEquals("Android开发工程师", first.get("zwmc"));
        assertEquals("黔云数据科技有限公司", first.get("dwmc"));

        // Position 1 is the second row, whose expected dwzw_id is 51009.
        jobs.performItemClick(null, 1, 1);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(PositionDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("51009", detail.getStringExtra("dwzw_id"));
    }
}
