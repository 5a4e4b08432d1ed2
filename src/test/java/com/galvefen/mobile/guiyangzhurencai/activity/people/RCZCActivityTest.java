/*
 * Tests RCZCActivity, the talent-policy screen with one tab per news sub-category and a list of
 * policy titles under each. list takes a tab's fragment from the ViewPager and lays its
 * RecyclerView out at 480x3000 so rows exist as children. titles reads the title of each laid-out
 * row. The first test reaches the screen from the home tile and checks the tabs, a row opening
 * NewsDetailActivity, and the search icon passing the category code. The second adds a
 * sub-category without policies and expects the empty view, and restore takes that entry out
 * again.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.newsinfo.NewsDetailActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.newsinfo.NewsSearchActivity;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;
import com.galvefen.mobile.guiyangzhurencai.view.tablayout.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Talent policies by sub-category, from the home tile. */
@RunWith(AppTestRunner.class)
public class RCZCActivityTest {

    /**
     * The second test adds this instance to newsSubCategories, and restore removes that same
     * instance.
     */
    private final JsonObject extra = new JsonObject();

    @After
    public void restore() {
        AppRun.records("newsSubCategories").remove(extra);
    }

    /** The list of a tab's page, laid out. */
    static RecyclerView list(Activity a, int page) {
        ViewPager pager = a.findViewById(R.id.viewpager_expert_wind);
        // instantiateItem hands back the fragment for that page position, whose view holds the
        // list.
        RecyclerView rv = ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView().findViewById(R.id.rv_list);
        // The 3000-pixel height lets every row of a short list be laid out as a child; titles
        // reads children only, so rows past the height would be missed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 3000);
        return rv;
    }

    static List<String> titles(Activity a, int page) {
        RecyclerView rv = list(a, page);
        List<String> out = new ArrayList<>();
        // Counts laid-out children, not the adapter's item count.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_news_title)).getText().toString());
        }
        return out;
    }

    @Test
    public void homeTileShowsPoliciesBySubCategoryAndOpensOne() {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "agree_privacy_policy", true);
        MainActivity2 main = (MainActivity2) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class));
        main.findViewById(R.id.llo_main_rczc).performClick();
        Activity a = AppRun.next(main);
        TabLayout tabs = a.findViewById(R.id.tablayout_expert_wind);
        // The tab count and the first page's rows both arrive asynchronously, so the wait covers
        // both.
        AppRun.until(() -> tabs.getTabCount() == 2 && titles(a, 0).size() == 2);
        assertEquals("引才政策", tabs.getTabAt(0).getText());
        assertEquals(Arrays.asList("高层次人才引进奖励办法", "高校毕业生落户及住房补贴政策"), titles(a, 0));

        // Selecting tab 1 loads that sub-category's page, where one policy is expected.
        tabs.getTabAt(1).select();
        AppRun.until(() -> titles(a, 1).size() == 1);
        assertEquals("人才服务绿卡办理指南", titles(a, 1).get(0));
        list(a, 1).getChildAt(0).performClick();
        Activity detail = AppRun.next(a);
        assertTrue(detail instanceof NewsDetailActivity);
        // The tapped row passes its newsId "9" to the detail screen.
        assertEquals("9", detail.getIntent().getStringExtra("newsId"));

        a.findViewById(R.id.iv_ss).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsSearchActivity.class.getName(), search.getComponent().getClassName());
        // Search gets the screen's category code 1009010000, the flxbh its sub-categories share,
        // as with the extra entry below.
        assertEquals("1009010000", search.getStringExtra("flxbh"));
    }

    @Test
    public void emptySubCategoryShowsNoData() {
        // A third sub-category under the same flxbh with no policies in the data, so the screen
        // builds 3 tabs and the third is empty.
        extra.addProperty("zlxbh", "1009010300");
        extra.addProperty("zlxmc", "安居政策");
        extra.addProperty("flxbh", "1009010000");
        AppRun.records("newsSubCategories").add(extra);
        Activity a = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), RCZCActivity.class));
        TabLayout tabs = a.findViewById(R.id.tablayout_expert_wind);
        AppRun.until(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(2).select();
        ViewPager pager = a.findViewById(R.id.viewpager_expert_wind);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView();
        // An empty page shows linearlayout_nodata, with no rows and no toast.
        AppRun.until(() -> page.findViewById(R.id.linearlayout_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, list(a, 2).getChildCount());
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
