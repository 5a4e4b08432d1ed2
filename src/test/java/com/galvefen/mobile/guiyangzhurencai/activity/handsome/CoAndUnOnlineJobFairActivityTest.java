/*
 * Drives the job-fair screen through its three tab fragments and checks what each tab loads,
 * filters and opens. The static helpers tab and search are also imported by
 * TalentEventsDetailActivityTest, so changing their signatures affects both files. The first test
 * walks the tabs in order: intro, then units (a unit is followed into its detail screen), then
 * positions (a position is followed to its intent). The other two tests check that a recreated
 * activity reloads every tab, and that a pull-to-refresh on the positions tab ends once its reply
 * arrives. Each test opens the same fair with the same three extras.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.handsome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.CompanyDetails2Activity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.PositionDetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.fragment.handsome.SchoolHandsomeFragment1;
import com.galvefen.mobile.guiyangzhurencai.fragment.handsome.SchoolHandsomeFragment2;
import com.galvefen.mobile.guiyangzhurencai.fragment.handsome.SchoolHandsomeFragment3;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A campus job fair's introduction, its units and positions, each searchable. */
@RunWith(AppTestRunner.class)
public class CoAndUnOnlineJobFairActivityTest {

    /**
     * Returns the root view of the first attached fragment that is an instance of type. A matching
     * fragment whose view is not created yet gives null. If no fragment matches, the test fails
     * with the class's simple name.
     */
    static View tab(FragmentActivity page, Class<? extends Fragment> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void search(View tab, String key) {
        // The lookup is scoped to the given tab view, not the activity, because the units and
        // positions tabs reuse ids such as lv_handsome2.
        EditText box = tab.findViewById(R.id.et_ss);
        box.setText(key);
        // A full key press is sent, down and then up, so a listener that reacts to either action
        // sees Enter.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void introUnitsAndPositionsOfTheFair() {
        // The title shown in the toolbar comes from the rchdbt extra, as the next line checks.
        FragmentActivity fair = (FragmentActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(),
                CoAndUnOnlineJobFairActivity.class).putExtra("rchd_id", "70001").putExtra("hdlx", "2").putExtra("rchdbt", "校园招聘会"));
        assertEquals("校园招聘会", ((TextView) fair.findViewById(R.id.toolbar_title)).getText().toString());
        View intro = tab(fair, SchoolHandsomeFragment1.class);
        // The intro fields are filled only after a reply, so the test waits for the time text.
        // Only then does it read the place and the HTML.
        AppRun.until(() -> ((TextView) intro.findViewById(R.id.tv_handsomejj_sj)).getText().length() > 0);
        assertEquals("黔中大学体育馆", ((TextView) intro.findViewById(R.id.tv_handsomejj_dd)).getText().toString());
        // No page is rendered under Robolectric, so the intro HTML is read from the shadow's last
        // loadDataWithBaseURL call.
        assertTrue(shadowOf((WebView) intro.findViewById(R.id.tv_handsomejj_jj)).getLastLoadDataWithBaseURL().data.contains("面向2025届高校毕业生"));

        View units = tab(fair, SchoolHandsomeFragment2.class);
        ListView unitList = units.findViewById(R.id.lv_handsome2);
        // Unfiltered, the fair lists 3 units. The search narrows this to 1, so position 0 is then
        // the matching unit.
        AppRun.until(() -> unitList.getCount() == 3);
        search(units, "医院");
        AppRun.until(() -> unitList.getCount() == 1);
        // performItemClick with a null view still fires the item listener. The resulting intent is
        // taken from the shadow, not from a running screen.
        unitList.performItemClick(null, 0, 0);
        Intent unit = shadowOf(fair).getNextStartedActivity();
        assertEquals(CompanyDetails2Activity.class.getName(), unit.getComponent().getClassName());
        assertEquals("50005", unit.getStringExtra("dwxx_id"));
        // zplx matches the hdlx of "2" that the fair was opened with.
        assertEquals("2", unit.getStringExtra("zplx"));
        // The unit intent is actually started so its own job list loads: 1 job for this unit.
        ListView unitJobs = AppRun.start(unit).findViewById(R.id.lv_list);
        AppRun.until(() -> unitJobs.getCount() == 1);

        View positions = tab(fair, SchoolHandsomeFragment3.class);
        ListView jobs = positions.findViewById(R.id.lv_handsome2);
        // 9 positions unfiltered; the search leaves 4, and position 3 is the last match, the one
        // carrying dwzw_id 51006.
        AppRun.until(() -> jobs.getCount() == 9);
        search(positions, "工程师");
        AppRun.until(() -> jobs.getCount() == 4);
        jobs.performItemClick(null, 3, 3);
        Intent job = shadowOf(fair).getNextStartedActivity();
        assertEquals(PositionDetailsActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("51006", job.getStringExtra("dwzw_id"));
    }

    @Test
    public void recreatedTabsStillLoadTheirFair() {
        FragmentActivity fair = (FragmentActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(),
                CoAndUnOnlineJobFairActivity.class).putExtra("rchd_id", "70001").putExtra("hdlx", "2").putExtra("rchdbt", "校园招聘会"));
        ListView before = tab(fair, SchoolHandsomeFragment2.class).findViewById(R.id.lv_handsome2);
        AppRun.until(() -> before.getCount() == 3);

        // Views are looked up again in the new activity, because those taken from fair belong to
        // its destroyed fragments.
        FragmentActivity again = AppRun.recreate(fair); // as on rotation: the tabs come back restored
        assertNotSame(fair, again);
        TextView time = tab(again, SchoolHandsomeFragment1.class).findViewById(R.id.tv_handsomejj_sj);
        ListView units = tab(again, SchoolHandsomeFragment2.class).findViewById(R.id.lv_handsome2);
        ListView jobs = tab(again, SchoolHandsomeFragment3.class).findViewById(R.id.lv_handsome2);
        // All three conditions are polled together, so every restored tab must load its data again
        // after recreation.
        AppRun.until(() -> time.getText().length() > 0 && units.getCount() == 3 && jobs.getCount() == 9);
    }

    @Test
    public void positionsTabRefreshEndsWithItsReply() {
        FragmentActivity fair = (FragmentActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(),
                CoAndUnOnlineJobFairActivity.class).putExtra("rchd_id", "70001").putExtra("hdlx", "2").putExtra("rchdbt", "校园招聘会"));
        View positions = tab(fair, SchoolHandsomeFragment3.class);
        ListView jobs = positions.findViewById(R.id.lv_handsome2);
        AppRun.until(() -> jobs.getCount() == 9);
        SmartRefreshLayout refresh = positions.findViewById(R.id.smartRefreshLayout);
        AppRun.pullDown(refresh);
        // Refreshing is already true right after the pull, before any reply has arrived.
        assertTrue(refresh.isRefreshing());
        // The refresh must end and the count stay at 9. A reply that appended rows instead of
        // replacing them would fail this.
        AppRun.until(() -> !refresh.isRefreshing() && jobs.getCount() == 9);
    }
}
