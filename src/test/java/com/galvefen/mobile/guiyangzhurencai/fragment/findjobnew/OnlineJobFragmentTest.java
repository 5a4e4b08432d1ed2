/*
 * Robolectric test that NewFindJobActivity, started with from 3 and type online, lists exactly one
 * event in lv_list, the online fair. Tapping that event must start TalentEventsDetailActivity with
 * the event's rchd_id and hdlx extras. The list fills later, so the test waits for a first row
 * before counting.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.findjobnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.Bean.handsome.HandsomeBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.NewFindJobActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.handsome.TalentEventsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The online job fairs tab lists only the online-fair events and opens one. */
@RunWith(AppTestRunner.class)
public class OnlineJobFragmentTest {

    @Test
    public void listsOnlineFairsOnlyAndOpensTheEvent() {
        Activity hub = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), NewFindJobActivity.class)
                .putExtra("from", "3").putExtra("type", "online"));
        ListView fairs = hub.findViewById(R.id.lv_list);
        // The wait only asks for some row. The exact count is checked afterwards, so an extra
        // event fails the assertion rather than the wait.
        AppRun.until(() -> fairs.getCount() > 0);
        assertEquals(1, fairs.getCount());
        assertEquals("2025年秋季网络招聘会", ((HandsomeBean.ReturnDataBean.RchdBean) fairs.getItemAtPosition(0)).getRchdbt());

        // ListView.performItemClick hands the null view, position 0 and id 0 to the list's item
        // listener.
        fairs.performItemClick(null, 0, 0);
        Intent event = shadowOf(hub).getNextStartedActivity();
        assertEquals(TalentEventsDetailActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("71003", event.getStringExtra("rchd_id"));
        assertEquals("20", event.getStringExtra("hdlx"));
    }
}
