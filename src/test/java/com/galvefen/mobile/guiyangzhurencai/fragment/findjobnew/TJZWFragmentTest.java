/*
 * Robolectric tests of the recommended positions list that NewFindJobActivity shows when started
 * with from 0. They cover the first page of 10, paging to 12, and the location, recruitment
 * category, release time and experience filters. Each test calls openHub, which sets hub and list.
 * A filter in force shows the bar llo_ssjg with its label tv_ssjg, and clearing it with bt_ssjg
 * brings back the 10 unfiltered rows. The release time test edits two position records in place
 * and puts their dates back in its finally block.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.findjobnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.NewFindJobActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.PositionDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recommended positions, paged and narrowed by the filter popups. */
@RunWith(AppTestRunner.class)
public class TJZWFragmentTest {

    /**
     * JUnit builds a new instance for each test, so hub is null until openHub runs; clearFilters
     * checks for that.
     */
    private Activity hub;
    private RecyclerView list;

    private void openHub() {
        hub = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), NewFindJobActivity.class).putExtra("from", "0"));
        list = hub.findViewById(R.id.recycler_view);
        // Waits for the whole first page of 10, then calls AppRun.settle so that work still queued
        // by the load runs before the test acts.
        AppRun.until(() -> list.getAdapter().getItemCount() == 10);
        AppRun.settle();
    }

    /** The filters are static in TJZWFragment and outlive a test: a filter still set is cleared from its bar. */
    @After
    public void clearFilters() {
        if (hub != null && hub.findViewById(R.id.llo_ssjg).getVisibility() == View.VISIBLE) {
            hub.findViewById(R.id.bt_ssjg).performClick();
        }
    }

    private PopupWindow popup(int filter) {
        ((CheckBox) hub.findViewById(filter)).setChecked(true);
        // Checking the CheckBox is what opens the popup. The newest window the shadow application
        // recorded is taken to be that popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the row of that region name in a column of the region picker. */
    private static void tap(ListView column, String name) {
        // Starts at 1 and skips row 0, which keeps the level above picked instead of naming a
        // region, as the row-zero test shows.
        for (int i = 1; i < column.getCount(); i++) {
            if (name.equals(((com.galvefen.mobile.guiyangzhurencai.Bean.PositionCategoryBean) column.getItemAtPosition(i)).getDmmc())) {
                column.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no region " + name);
    }

    @Test
    public void pagesThroughPositionsAndOpensOne() {
        openHub();
        // The first laid-out row is position 0, and its click must start the detail screen for
        // position 51011.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(hub).getNextStartedActivity();
        assertEquals(PositionDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("51011", detail.getStringExtra("dwzw_id"));

        // Scrolling to the last of the 10 rows and idling puts the list at its end, so the pull-up
        // loads the next page. A total of 12 means that page brought 2 more.
        list.scrollToPosition(9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppRun.pullUp(hub.findViewById(R.id.smartRefreshLayout));
        AppRun.until(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void regionAndRecruitmentFiltersNarrowTheListUntilCleared() {
        openHub();
        ListView provinces = popup(R.id.filter_location).getContentView().findViewById(R.id.listView_province);
        // Row 1 in each of the three columns leads to 南明区. The label then shows that district, and
        // 3 positions remain.
        provinces.performItemClick(null, 1, 1);
        ListView cities = provinces.getRootView().findViewById(R.id.listview_city);
        cities.performItemClick(null, 1, 1);
        ListView districts = provinces.getRootView().findViewById(R.id.listView_district);
        districts.performItemClick(null, 1, 1);
        AppRun.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("南明区", ((TextView) hub.findViewById(R.id.tv_ssjg)).getText().toString());

        View grid = popup(R.id.filter_recruitment_category).getContentView();
        RecyclerView types = grid.findViewById(R.id.rv_recruitment_category_list);
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(1) would be null without these two calls.
        types.measure(0, 0);
        types.layout(0, 0, 1080, 400);
        types.getChildAt(1).performClick();
        // Sure applies the type on top of the region. The label joins both with a slash, and 1
        // position is left.
        grid.findViewById(R.id.cb_popMore_sure).performClick();
        AppRun.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("南明区/校园招聘", ((TextView) hub.findViewById(R.id.tv_ssjg)).getText().toString());

        hub.findViewById(R.id.bt_ssjg).performClick();
        AppRun.until(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, hub.findViewById(R.id.llo_ssjg).getVisibility());
    }

    @Test
    public void releaseTimeFilterKeepsThePeriodItsLabelNames() {
        com.google.gson.JsonObject nurse = AppRun.records("positions").stream()
                .filter(p -> p.get("dwzw_id").getAsString().equals("51011")).findFirst().get();
        com.google.gson.JsonObject developer = AppRun.records("positions").stream()
                .filter(p -> p.get("dwzw_id").getAsString().equals("51001")).findFirst().get();
        String nurseDate = nurse.get("fbsj").getAsString();
        String developerDate = developer.get("fbsj").getAsString();
        // One record is dated today and the other two days back. The today filter keeps 1 and the
        // one-to-three-days filter keeps both, so that period includes today.
        nurse.addProperty("fbsj", java.time.LocalDate.now().toString());
        developer.addProperty("fbsj", java.time.LocalDate.now().minusDays(2).toString());
        try {
            openHub();
            View more = popup(R.id.filter_more).getContentView();
            ((android.widget.RadioButton) more.findViewById(R.id.cb_popMore_today)).setChecked(true);
            more.findViewById(R.id.cb_popMore_sure).performClick();
            AppRun.until(() -> list.getAdapter().getItemCount() == 1);

            // popup returns the newest window, so the content view is fetched again for the second
            // choice.
            more = popup(R.id.filter_more).getContentView();
            ((android.widget.RadioButton) more.findViewById(R.id.cb_popMore_one_Three_days)).setChecked(true);
            more.findViewById(R.id.cb_popMore_sure).performClick();
            AppRun.until(() -> list.getAdapter().getItemCount() == 2);
        } finally {
            // The records are edited in place, so the saved dates are put back whether or not the
            // waits succeed.
            nurse.addProperty("fbsj", nurseDate);
            developer.addProperty("fbsj", developerDate);
        }
    }

    @Test
    public void regionRowZeroKeepsTheCityOrMunicipalityPicked() {
        openHub();
        ListView provinces = popup(R.id.filter_location).getContentView().findViewById(R.id.listView_province);
        ListView cities = provinces.getRootView().findViewById(R.id.listview_city);
        ListView districts = provinces.getRootView().findViewById(R.id.listView_district);
        tap(provinces, "贵州省");
        // Choosing district row 0 keeps the filter at the city: the label reads 铜仁市 and no
        // position matches.
        tap(cities, "铜仁市"); // its one district: 碧江区
        districts.performItemClick(null, 0, 0);
        // The bar must be visible as well, because an empty list alone does not show that the
        // filter was applied.
        AppRun.until(() -> list.getAdapter().getItemCount() == 0 && hub.findViewById(R.id.llo_ssjg).getVisibility() == View.VISIBLE);
        assertEquals("铜仁市", ((TextView) hub.findViewById(R.id.tv_ssjg)).getText().toString());

        // The columns found in the first popup are tapped again after it reopens.
        popup(R.id.filter_location);
        tap(provinces, "重庆市");
        // For a municipality, city row 0 keeps the province-level pick itself, so the label reads
        // 重庆市.
        cities.performItemClick(null, 0, 0);
        AppRun.until(() -> hub.findViewById(R.id.llo_ssjg).getVisibility() == View.VISIBLE
                && "重庆市".equals(((TextView) hub.findViewById(R.id.tv_ssjg)).getText().toString()));
        // The wait only checked the bar and label, so pending loads are settled before the empty
        // list is asserted.
        AppRun.settle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void resetExperienceFilterSetsNoSalaryFilter() {
        openHub();
        View experience = popup(R.id.filter_experience).getContentView();
        // Reset followed by sure leaves no filter set, so the bar stays hidden and the full 10
        // rows return.
        experience.findViewById(R.id.cb_popMore_reset).performClick();
        experience.findViewById(R.id.cb_popMore_sure).performClick();
        AppRun.settle(); // the refresh starts and reads the filters
        AppRun.until(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, hub.findViewById(R.id.llo_ssjg).getVisibility());
    }
}
