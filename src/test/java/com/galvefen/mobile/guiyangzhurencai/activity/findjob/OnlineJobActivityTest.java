/*
 * Opens OnlineJobActivity with from 1. It checks that the selected tab is index 2, titled 重点服务企业,
 * and that the title text sits left of the search box. It then finds the ZDQYFragment among the
 * attached fragments and waits for its two-company list. Clicking the second row must start
 * CompanyDetailsActivity with that row's dwxx_id.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.findjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.fragment.findjobnew.ZDQYFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The old find-job screen; 'from' 1 opens its key-enterprise tab, whose rows open the company. */
@RunWith(AppTestRunner.class)
public class OnlineJobActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void keyEnterpriseTabListsAndOpensCompanies() {
        FragmentActivity page = (FragmentActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(),
                OnlineJobActivity.class).putExtra("from", "1"));
        TextView title = page.findViewById(R.id.tv_title);
        assertEquals("求职", title.getText().toString());
        // getLocationOnScreen fills the array with x then y; the same array is reused, so the
        // search box's left x is copied out before the title's location overwrites it.
        int[] at = new int[2];
        page.findViewById(R.id.tv_search).getLocationOnScreen(at);
        int searchLeft = at[0];
        title.getLocationOnScreen(at);
        // The title's right edge, its left x plus its width, must not pass the search box's left
        // x.
        assertTrue("title beside the search box", at[0] + title.getWidth() <= searchLeft);
        TabLayout tabs = page.findViewById(R.id.tablayout_findjobnew);
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals("重点服务企业", tabs.getTabAt(2).getText());

        // The list lives in the fragment's view, not the activity's, so it is found by walking the
        // fragment manager's fragments; if no ZDQYFragment is attached, companies stays null.
        ListView companies = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZDQYFragment) {
                companies = f.getView().findViewById(R.id.lv_list);
            }
        }
        // Copied into an effectively final local so the lambda given to AppRun.until can capture
        // it; companies is reassigned in the loop and cannot be captured.
        ListView list = companies;
        AppRun.until(() -> list.getCount() == 2);
        assertEquals("云岩区人民医院", ((Map<String, String>) list.getItemAtPosition(1)).get("dwmc"));
        list.performItemClick(null, 1, 1);
        Intent company = shadowOf((Activity) page).getNextStartedActivity();
        assertEquals(CompanyDetailsActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("50005", company.getStringExtra("dwxx_id"));
    }
}
