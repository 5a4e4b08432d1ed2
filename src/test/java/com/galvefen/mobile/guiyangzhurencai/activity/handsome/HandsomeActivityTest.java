/*
 * Reaches the talent-events list by tapping its service-hall tile, so the tile's routing is
 * covered too. It then checks the first row, the behaviour at the end of the list, and the extras
 * of the intent a row starts.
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
import org.robolectric.shadows.ShadowToast;

/** The talent events from the service hall, newest first; an event opens its detail. */
@RunWith(AppTestRunner.class)
public class HandsomeActivityTest {

    @Test
    public void serviceHallTileListsEventsAndOpensOne() {
        Activity page = AppRun.next(AppRun.serviceTile("人才活动"));
        ListView events = page.findViewById(R.id.lv_handsome);
        // The list holds 3 events, and index 0 is the newest.
        AppRun.until(() -> events.getCount() == 3);
        assertEquals("2025年秋季网络招聘会", ((HandsomeBean.ReturnDataBean.RchdBean) events.getItemAtPosition(0)).getRchdbt());

        // Selecting the last row and idling the main looper puts the list at its end before the
        // pull-up. There is no further page, so the expected toast shows and loading stops
        // straight away.
        events.setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout_msg);
        AppRun.pullUp(refresh);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        assertFalse(refresh.isLoading());

        events.performItemClick(null, 1, 1);
        Intent event = shadowOf(page).getNextStartedActivity();
        assertEquals(TalentEventsDetailActivity.class.getName(), event.getComponent().getClassName());
        // Row 1 carries its own rchd_id and an hdlx of "1", the same extras
        // TalentEventsDetailActivityTest opens the detail with.
        assertEquals("71001", event.getStringExtra("rchd_id"));
        assertEquals("1", event.getStringExtra("hdlx"));
        assertEquals("人才活动详情", event.getStringExtra("rchdbt"));
    }
}
