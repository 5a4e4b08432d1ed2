/*
 * Checks a talent event's detail the same way the job-fair test checks a fair, reusing its tab and
 * search helpers but over HandsomeFragment1 to HandsomeFragment3. The intro shows an exact date,
 * place and HTML text. The units tab filters 2 units down to 1 and opens its detail, which lists 3
 * jobs. The positions tab filters 6 positions down to 1. Unlike the fair's unit intent, which
 * carries zplx, the event's unit intent carries the event's rchd_id.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.handsome;

import static com.galvefen.mobile.guiyangzhurencai.activity.handsome.CoAndUnOnlineJobFairActivityTest.search;
import static com.galvefen.mobile.guiyangzhurencai.activity.handsome.CoAndUnOnlineJobFairActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.CompanyDetails2Activity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.PositionDetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.fragment.handsome.HandsomeFragment1;
import com.galvefen.mobile.guiyangzhurencai.fragment.handsome.HandsomeFragment2;
import com.galvefen.mobile.guiyangzhurencai.fragment.handsome.HandsomeFragment3;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A talent event's introduction, participating units and positions. */
@RunWith(AppTestRunner.class)
public class TalentEventsDetailActivityTest {

    @Test
    public void introUnitsAndPositionsOfTheEvent() {
        // An hdlx of "1" is the value HandsomeActivity's rows pass for a talent event.
        FragmentActivity event = (FragmentActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(),
                TalentEventsDetailActivity.class).putExtra("rchd_id", "71001").putExtra("hdlx", "1").putExtra("rchdbt", "人才活动详情"));
        View intro = tab(event, HandsomeFragment1.class);
        AppRun.until(() -> ((TextView) intro.findViewById(R.id.tv_handsomejj_sj)).getText().length() > 0);
        // The exact date is compared only after waiting, because the field starts out empty.
        assertEquals("2025-07-05", ((TextView) intro.findViewById(R.id.tv_handsomejj_sj)).getText().toString());
        assertEquals("市会展中心", ((TextView) intro.findViewById(R.id.tv_handsomejj_dd)).getText().toString());
        assertTrue(shadowOf((WebView) intro.findViewById(R.id.tv_handsomejj_jj)).getLastLoadDataWithBaseURL().data.contains("面对面交流"));

        View units = tab(event, HandsomeFragment2.class);
        ListView unitList = units.findViewById(R.id.lv_handsome2);
        // 2 units unfiltered; the search key leaves 1, at position 0.
        AppRun.until(() -> unitList.getCount() == 2);
        search(units, "黔云");
        AppRun.until(() -> unitList.getCount() == 1);
        unitList.performItemClick(null, 0, 0);
        Intent unit = shadowOf(event).getNextStartedActivity();
        assertEquals(CompanyDetails2Activity.class.getName(), unit.getComponent().getClassName());
        assertEquals("50001", unit.getStringExtra("dwxx_id"));
        // The unit intent passes the event's rchd_id, 71001, on to the company detail.
        assertEquals("71001", unit.getStringExtra("rchd_id"));
        ListView unitJobs = AppRun.start(unit).findViewById(R.id.lv_list);
        // The started company screen lists 3 jobs for this unit.
        AppRun.until(() -> unitJobs.getCount() == 3);

        View positions = tab(event, HandsomeFragment3.class);
        ListView jobs = positions.findViewById(R.id.lv_handsome2);
        // 6 positions unfiltered; the search key leaves 1.
        AppRun.until(() -> jobs.getCount() == 6);
        search(positions, "医师");
        AppRun.until(() -> jobs.getCount() == 1);
        jobs.performItemClick(null, 0, 0);
        Intent job = shadowOf(event).getNextStartedActivity();
        assertEquals(PositionDetailsActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("51012", job.getStringExtra("dwzw_id"));
    }
}
