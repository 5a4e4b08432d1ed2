/*
 * Checks NewFindJobActivity, opened with a from extra: its three tabs, and the search box, which
 * is enabled on the first tab and disabled with a hint on the third. It also checks the banner,
 * whose click starts H5Activity with a url extra, and the résumé icon. Logged out, that icon shows
 * the dialog tagged 通用; after AppRun.login it starts MyJlActivity. The @After hook logs out so a
 * login in one test does not carry into the next.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.findjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5Activity;
import com.galvefen.mobile.guiyangzhurencai.activity.mine.MyJlActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The job-search hub, its banner, tabs, search box and résumé icon. */
@RunWith(AppTestRunner.class)
public class NewFindJobActivityTest {

    @After
    public void logOut() {
        AppRun.logout();
    }

    /**
     * The from extra picks the opening tab: the second test passes 3 and expects tab index 2 to be
     * selected.
     */
    static FragmentActivity open(String from) {
        return (FragmentActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), NewFindJobActivity.class)
                .putExtra("from", from));
    }

    @Test
    public void hubShowsBannerAndTabsAndSearchesOnlyOnRecommendedTab() {
        FragmentActivity hub = open("0");
        TabLayout tabs = hub.findViewById(R.id.tablayout_findjobnew);
        assertEquals(3, tabs.getTabCount());
        assertEquals("现场招聘会", tabs.getTabAt(1).getText());
        TextView search = hub.findViewById(R.id.tv_search);
        assertTrue(search.isEnabled());

        search.performClick();
        assertEquals(SearchPositionActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        Banner banner = hub.findViewById(R.id.banner_findjobnew);
        // Waits until the banner's child at index 1 holds two views, so the banner content has
        // arrived before child 0 is clicked.
        AppRun.until(() -> ((android.view.ViewGroup) banner.getChildAt(1)).getChildCount() == 2);
        banner.getChildAt(0).performClick();
        Intent h5 = shadowOf(hub).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://www.talent.example/jobfair/", h5.getStringExtra("url"));

        // Selecting tab index 2 turns the same search view off and gives it a new hint.
        tabs.getTabAt(2).select();
        assertFalse(search.isEnabled());
        assertEquals("禁用搜索框", search.getHint().toString());
    }

    @Test
    public void fromPicksTheOpeningTabAndResumeIconNeedsLogin() {
        FragmentActivity hub = open("3");
        TabLayout tabs = hub.findViewById(R.id.tablayout_findjobnew);
        assertEquals(2, tabs.getSelectedTabPosition());

        hub.findViewById(R.id.iv_more).performClick();
        // The dialog is a fragment committed through the main looper, so the looper is idled
        // before the fragment is looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(hub.getSupportFragmentManager().findFragmentByTag("通用"));
        // Logged out, the click only shows the dialog and starts no activity.
        assertTrue(shadowOf(hub).getNextStartedActivity() == null);

        // After login, a fresh hub opened with from 0 sends the same icon straight to
        // MyJlActivity.
        AppRun.login();
        FragmentActivity again = open("0");
        again.findViewById(R.id.iv_more).performClick();
        assertEquals(MyJlActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
