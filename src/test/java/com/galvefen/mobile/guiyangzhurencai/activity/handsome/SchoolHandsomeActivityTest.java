/*
 * Starts the campus-fair list directly and checks its order and that it has only one page. It then
 * checks the extras a row hands to CoAndUnOnlineJobFairActivity.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.handsome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.Bean.handsome.HandsomeBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The campus job fairs, newest first; the last page says so and stops loading; a fair opens its page. */
@RunWith(AppTestRunner.class)
public class SchoolHandsomeActivityTest {

    @Test
    public void listsCampusFairsAndOpensOne() {
        Activity page = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SchoolHandsomeActivity.class));
        ListView fairs = page.findViewById(R.id.lv_handsome);
        // There are 2 fairs, and index 0 is the newest.
        AppRun.until(() -> fairs.getCount() == 2);
        assertEquals("2025届高校毕业生校园双选会", ((HandsomeBean.ReturnDataBean.RchdBean) fairs.getItemAtPosition(0)).getRchdbt());

        // The list is scrolled to its last row, index 1, before the pull-up. The count still being
        // 2 afterwards shows no rows were added.
        fairs.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout_msg);
        AppRun.pullUp(refresh);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        assertFalse(refresh.isLoading());
        assertEquals(2, fairs.getCount());

        fairs.performItemClick(null, 1, 1);
        Intent fair = shadowOf(page).getNextStartedActivity();
        assertEquals(CoAndUnOnlineJobFairActivity.class.getName(), fair.getComponent().getClassName());
        // Row 1 gives rchd_id 70002. Its hdlx and title are the same ones the fair tests use when
        // they open 70001.
        assertEquals("70002", fair.getStringExtra("rchd_id"));
        assertEquals("2", fair.getStringExtra("hdlx"));
        assertEquals("校园招聘会", fair.getStringExtra("rchdbt"));
    }
}
