/*
 * Covers the expert screens reached from the service hall. tab() reads one pager page's list,
 * name() renders a row to read the expert name, and tapRow() clicks a row and starts the
 * ExpertDetileActivity intent it sent. The tests walk from the hall tile into the category tabs
 * and a profile, from the search icon into keyword search, and from other tiles into the featured
 * list and the placeholder screen.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.JQQDActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;

/** Expert directory by category, expert search and profile, featured experts, coming-soon tiles. */
@RunWith(AppTestRunner.class)
public class ExpertHelpPoorActivityTest {

    /**
     * Reaches a page's list through the fragment the pager adapter returns for position i.
     */
    private static ListView tab(Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.viewpager_expert_help_poor);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        return f.getView().findViewById(R.id.lv_list);
    }

    private static String name(ListView lv, int pos) {
        return ((TextView) lv.getAdapter().getView(pos, null, lv).findViewById(R.id.tv_expert_name)).getText().toString();
    }

    static Activity tapRow(ListView lv, int pos) {
        // The click carries a row view built from the adapter. The intent the click sent is then
        // found by AppRun.opened and started.
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        // Casts the list's context to Activity, so the list has to be inflated in an activity.
        return AppRun.start(AppRun.opened((Activity) lv.getContext(), ExpertDetileActivity.class));
    }

    @Test
    public void categoriesListTheirExpertsAndOpenAProfile() {
        Activity hall = AppRun.serviceTile("专家扶贫");
        Activity experts = AppRun.start(AppRun.opened(hall, ExpertHelpPoorActivity.class));
        // The tabs load independently, so one poll waits for all three: 4, 1 and 1 rows on tabs 0,
        // 1 and 3.
        AppRun.until(() -> tab(experts, 0).getCount() == 4 && tab(experts, 1).getCount() == 1
                && tab(experts, 3).getCount() == 1);
        assertEquals("杨茂林", name(tab(experts, 1), 0));

        Activity profile = tapRow(tab(experts, 3), 0);
        assertEquals("罗志刚", ((TextView) profile.findViewById(R.id.textview_expert_xm)).getText().toString());
        assertEquals("13500000003", ((TextView) profile.findViewById(R.id.textview_expert_dh)).getText().toString());
        // The biography is loaded into a WebView with loadDataWithBaseURL, so its HTML is read
        // from the shadow.
        String html = shadowOf((WebView) profile.findViewById(R.id.textview_expert_jj)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("擅长生态养殖与疫病防控。"));
    }

    @Test
    public void searchByKeywordOpensTheExpert() {
        Activity experts = AppRun.start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                ExpertHelpPoorActivity.class));
        experts.findViewById(R.id.iv_ss).performClick();
        Activity search = AppRun.start(AppRun.opened(experts, ExpertHelpSearchActivity.class));
        EditText keyword = search.findViewById(R.id.et_news);
        keyword.requestFocus();
        keyword.setText("中药");
        // The search runs from the keyboard's search action rather than a button.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = search.findViewById(R.id.listview_expert);
        AppRun.until(() -> results.getCount() == 1);
        Activity profile = tapRow(results, 0);
        assertEquals("田雪梅", ((TextView) profile.findViewById(R.id.textview_expert_xm)).getText().toString());

        // A keyword with no match must empty the same list, so results from the previous search
        // are not kept.
        keyword.setText("无此专家");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.until(() -> results.getCount() == 0);
    }

    @Test
    public void featuredExpertsAndComingSoonTiles() {
        Activity wind = AppRun.start(AppRun.opened(AppRun.serviceTile("专家风采"), ExpertWindActivity.class));
        ListView lv = wind.findViewById(R.id.lv_list);
        AppRun.until(() -> lv.getCount() == 2);
        assertEquals("田雪梅", name(lv, 1));

        // Tiles without a screen of their own open JQQDActivity, whose title is 敬请期待.
        Activity soon = AppRun.start(AppRun.opened(AppRun.serviceTile("专家建议"), JQQDActivity.class));
        assertEquals("敬请期待", ((TextView) soon.findViewById(R.id.tv_title)).getText().toString());
        // Checks only that the tile sends an intent for the placeholder; that screen is not
        // started.
        assertTrue(AppRun.opened(AppRun.serviceTile("求职人才库"), JQQDActivity.class) != null);
    }
}
