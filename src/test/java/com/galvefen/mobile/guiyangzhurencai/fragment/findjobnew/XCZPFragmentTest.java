/*
 * Robolectric test that NewFindJobActivity, started with from 2, opens on tab 1 and fills rv_list
 * with two rows of on-site fairs. The test checks the second row's title and counts. Tapping that
 * row must start ZPHdetailsActivity with that fair's id.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.findjobnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.ZPHdetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.NewFindJobActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The on-site job fairs tab lists the fairs with their counts and opens one. */
@RunWith(AppTestRunner.class)
public class XCZPFragmentTest {

    @Test
    public void listsFairsAndOpensTheTappedOne() {
        Activity hub = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), NewFindJobActivity.class)
                .putExtra("from", "2"));
        assertEquals(1, ((TabLayout) hub.findViewById(R.id.tablayout_findjobnew)).getSelectedTabPosition());
        RecyclerView fairs = hub.findViewById(R.id.rv_list);
        // getChildCount counts laid-out row views, not adapter items, so the wait ends once
        // getChildAt can reach both rows.
        AppRun.until(() -> fairs.getChildCount() == 2);

        TextView title = fairs.getChildAt(1).findViewById(R.id.tv_recruitment_title);
        assertEquals("2025年旅游服务业专场招聘会", title.getText().toString());
        // The count line joins the number of companies and the number of positions for this fair,
        // here 2 and 3.
        assertEquals("参会企业2家，提供岗位3个",
                ((TextView) fairs.getChildAt(1).findViewById(R.id.tv_recruitment_count)).getText().toString());
        fairs.getChildAt(1).performClick();
        Intent fair = shadowOf(hub).getNextStartedActivity();
        assertEquals(ZPHdetailsActivity.class.getName(), fair.getComponent().getClassName());
        // The id extra must be that of the fair in row 1, the row that was tapped.
        assertEquals("60002", fair.getStringExtra("id"));
    }
}
