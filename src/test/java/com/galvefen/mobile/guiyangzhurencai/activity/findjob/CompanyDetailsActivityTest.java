/*
 * Drives the company pages through Robolectric: one test reaches the company page by clicking the
 * company card on a loaded position page, the other opens CompanyDetails2Activity and
 * CompanyDetailsActivity directly with intent extras. The static helpers build and start an
 * intent, read a TextView's text and read a list row's zwmc entry. Each check first waits with
 * AppRun.until for the page's asynchronous load, then asserts.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.findjob;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A company's details and open positions, from a position or as an event participant. */
@RunWith(AppTestRunner.class)
public class CompanyDetailsActivityTest {

    /**
     * Extras come as key/value pairs, so extras[0] is a key and extras[1] its value; callers must
     * pass an even count, since an odd one makes extras[i + 1] run past the end.
     */
    private static Activity open(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return AppRun.start(intent);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static String row(ListView list, int i) {
        // List rows are adapter items held as string maps, and the position name is read under the
        // zwmc key.
        return ((Map<String, String>) list.getItemAtPosition(i)).get("zwmc");
    }

    @Test
    public void companyCardShowsTheCompanyAndItsPositions() {
        Activity position = open(PositionDetailsActivity.class, "dwzw_id", "51001");
        // The company card is clicked only after the company name is filled, so the click happens
        // on a loaded position.
        AppRun.until(() -> text(position, R.id.textView_positionDetails_companyName).length() > 0);
        position.findViewById(R.id.ralativeLayout_positionDetails_companyDetails).performClick();
        Activity company = AppRun.next(position);

        ListView jobs = company.findViewById(R.id.lv_list);
        // Waiting for exactly four rows means the positions list has loaded before row index 2 is
        // clicked; the intent it starts must carry that row's dwzw_id, 51003.
        AppRun.until(() -> jobs.getCount() == 4);
        assertEquals("黔云数据科技有限公司", text(company, R.id.tv_company_dwmc));
        assertEquals("软件和信息技术服务业 | 100-499人 | 民营企业", text(company, R.id.tv_company_info));
        jobs.performItemClick(null, 2, 2);
        Intent detail = shadowOf(company).getNextStartedActivity();
        assertEquals(PositionDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("51003", detail.getStringExtra("dwzw_id"));
    }

    @Test
    public void participantPageKeepsToTheRecruitmentTypeAndEvent() {
        // dwxx_id 50001 takes part in event 71001 under zplx 1, and three positions are expected.
        Activity event = open(CompanyDetails2Activity.class, "dwxx_id", "50001", "zplx", "1", "rchd_id", "71001");
        ListView jobs = event.findViewById(R.id.lv_list);
        AppRun.until(() -> jobs.getCount() == 3);
        assertEquals("产品经理", row(jobs, 2));

        // A company outside the event gets a toast and no name filled in; an unknown dwxx_id on
        // the plain details page gets its own toast.
        Activity outside = open(CompanyDetails2Activity.class, "dwxx_id", "50002", "zplx", "1", "rchd_id", "71001");
        AppRun.until(() -> "该单位未参加本次活动".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(outside, R.id.tv_company_dwmc));
        open(CompanyDetailsActivity.class, "dwxx_id", "59999");
        AppRun.until(() -> "该单位不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
