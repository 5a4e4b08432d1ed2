/*
 * Tests BottomFragment1 placed in MainActivity2 by the host helper from BottomFragment3Test. It
 * covers the four sub-tabs, the unread-message badge, the position and exam lists inside the
 * sub-tabs, and the search, assistant, message and scan buttons on the top bar. The checks run in
 * one sequence against the same main activity. The badge is checked before messages are opened,
 * since opening them hides it. Camera permission is granted before the scan tap, and the QR result
 * is fed back to that activity, which is expected to open H5Activity with the scanned URL.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.bottom;

import static com.galvefen.mobile.guiyangzhurencai.fragment.bottom.BottomFragment3Test.host;
import static com.galvefen.mobile.guiyangzhurencai.fragment.bottom.BottomFragment3Test.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.MessageActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5Activity;
import com.galvefen.mobile.guiyangzhurencai.activity.baokao.BaoMingXinXiActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.PositionDetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.SearchPositionActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.fragment.tab_shouye.TabFragment3;
import com.zbar.lib.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old home tab (not placed by MainActivity2): sub-tabs, search, assistant, scan, messages. */
@RunWith(AppTestRunner.class)
public class BottomFragment1Test {

    @After
    public void logOut() {
        // Logs out after each test so the login doesn't carry over.
        AppRun.logout();
    }

    @Test
    public void subTabsListPositionsAndExamsAndTheBarOpensItsScreens() {
        AppRun.login();
        BottomFragment1 tab = new BottomFragment1();
        // host returns the MainActivity2 the fragment is placed in; started intents are read from
        // it.
        MainActivity2 main = host(tab);
        View root = tab.getView();
        TabLayout tabs = root.findViewById(R.id.tablayout_shouye);
        assertEquals(4, tabs.getTabCount());
        assertEquals("报考", tabs.getTabAt(2).getText());
        // The badge shows once the unread count has loaded, and 2 are expected.
        AppRun.until(() -> root.findViewById(R.id.fl_msg).getVisibility() == View.VISIBLE);
        assertEquals("2", ((TextView) root.findViewById(R.id.tv_msg)).getText().toString());

        tab.toQiuZhi();
        // Idling the main looper runs the pending fragment work, so the positions page has its
        // view before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView positions = tab.getTabFragment2().getView().findViewById(R.id.rv_list);
        // 12 positions in the adapter, and at least one laid-out child to tap.
        AppRun.until(() -> positions.getAdapter().getItemCount() == 12 && positions.getChildCount() > 0);
        positions.getChildAt(0).performClick();
        Intent position = shadowOf(main).getNextStartedActivity();
        assertEquals(PositionDetailsActivity.class.getName(), position.getComponent().getClassName());
        assertEquals("51011", position.getStringExtra("dwzw_id"));

        ((ViewPager) root.findViewById(R.id.tab_viewpager_shouye)).setCurrentItem(2);
        // Page 2 is 报考; after idling, its fragment is found by type among the activity's
        // fragments.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView exams = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabFragment3) {
                exams = f.getView().findViewById(R.id.lv_list);
            }
        }
        ListView examList = exams;
        AppRun.until(() -> examList.getCount() == 2);
        // Position 0 is the first exam, which passes zw_id 80101 to the sign-up form.
        examList.performItemClick(null, 0, 0);
        Intent form = shadowOf(main).getNextStartedActivity();
        assertEquals(BaoMingXinXiActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("80101", form.getStringExtra("zw_id"));

        root.findViewById(R.id.linearlayout_shouye_search).performClick();
        assertEquals(SearchPositionActivity.class.getName(), started(main));
        root.findViewById(R.id.linearlayout_shouye_kefu).performClick();
        assertEquals(XiaoZhuActivity.class.getName(), started(main));
        root.findViewById(R.id.framelayout_shouye_xiaoxi).performClick();
        assertEquals(MessageActivity.class.getName(), started(main));
        // Opening messages hides the badge.
        assertEquals(View.GONE, root.findViewById(R.id.fl_msg).getVisibility());

        // Camera permission is granted before the tap, and the scan screen is then started for a
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        root.findViewById(R.id.iv_saoyisao).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // A QR_CODE result holding a web link opens H5Activity with that same URL.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("QR_CODE", "https://www.talent.example/zph/60001"));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.talent.example/zph/60001", page.getStringExtra("url"));
    }
}
