/*
 * Follows the on-site job fairs from the 现场招聘会 tab into one fair's detail, then into a company.
 * The fair list and the company list both fill asynchronously, so each is awaited before any view
 * is read. A second test opens an unknown fair id directly and expects the server's message as a
 * toast and an empty header.
 */
package com.galvefen.mobile.guiyangzhurencai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.CompanyDetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.NewFindJobActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An on-site job fair, reached from the 现场招聘会 tab: header, counts, companies. */
@RunWith(AppTestRunner.class)
public class ZPHdetailsActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void fairFromTheTabShowsItsCompaniesAndOpensOne() {
        // from set to 2 opens the hub on the job fair tab.
        Activity hub = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), NewFindJobActivity.class)
                .putExtra("from", "2"));
        RecyclerView fairs = hub.findViewById(R.id.rv_list);
        // Only child views are clicked, so the test waits until both fairs are laid out as
        // children.
        AppRun.until(() -> fairs.getChildCount() == 2);
        fairs.getChildAt(0).performClick();
        Activity fair = AppRun.next(hub);

        RecyclerView companies = fair.findViewById(R.id.zph_recyclerview);
        // The adapter count alone is not enough, because the header and rows are read from
        // laid-out children.
        AppRun.until(() -> companies.getAdapter().getItemCount() == 3 && companies.getChildCount() > 0);
        assertEquals("2025年春季人才招聘大会", text(fair, R.id.zph_name));
        assertEquals("开始时间：2025-06-28", text(fair, R.id.zph_start_time));
        // The summary gives the company count, 3, matching the adapter, and the total number of
        // positions, 9.
        assertEquals("参会企业共3家，共9个岗位！", text(fair, R.id.zph_message));
        assertEquals("黔云数据科技有限公司", ((TextView) companies.getChildAt(0).findViewById(R.id.tv_company_name)).getText().toString());
        assertEquals("软件和信息技术服务业", ((TextView) companies.getChildAt(0).findViewById(R.id.tv_company_industry)).getText().toString());

        companies.getChildAt(0).performClick();
        Intent company = shadowOf(fair).getNextStartedActivity();
        assertEquals(CompanyDetailsActivity.class.getName(), company.getComponent().getClassName());
        // The company is passed to its detail screen as dwxx_id.
        assertEquals("50001", company.getStringExtra("dwxx_id"));
    }

    @Test
    public void unknownFairShowsTheServerMessage() {
        // No fair exists with id 69999.
        Activity fair = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ZPHdetailsActivity.class)
                .putExtra("id", "69999"));
        AppRun.until(() -> "招聘会不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On that failure the header is left empty.
        assertTrue(text(fair, R.id.zph_name).isEmpty());
    }
}
