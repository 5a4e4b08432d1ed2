/*
 * Opens the exam tile, waits for two posts and checks the fields of the second row, then taps that
 * row twice. Logged out, the tap shows the "通用" dialog fragment and starts no activity. Logged in,
 * the same tap starts BaoMingXinXiActivity with the exam, post, unit and from extras. logOut()
 * undoes the login so later tests start logged out.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.baokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;

import java.util.Map;

/** The exam tile lists the posts open for registration; registering needs a login. */
@RunWith(AppTestRunner.class)
public class BaoKaoActivityTest {

    @After
    public void logOut() {
        AppRun.logout();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void openPostsOnlyAndTheFormNeedsLogin() {
        FragmentActivity exams = (FragmentActivity) AppRun.next(AppRun.serviceTile("考试"));
        ListView posts = exams.findViewById(R.id.lv_list);
        // Rows arrive after the screen opens, so the count is polled until it reaches two before
        // any row is read.
        AppRun.until(() -> posts.getCount() == 2);
        Map<String, String> nursing = (Map<String, String>) posts.getItemAtPosition(1);
        assertEquals("护理岗", nursing.get("zwmc"));
        assertEquals("2025年事业单位公开招聘", nursing.get("ksmc"));

        posts.performItemClick(null, 1, 1);
        // Idling the main looper lets the pending fragment transaction commit before
        // findFragmentByTag looks for the dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(exams.getSupportFragmentManager().findFragmentByTag("通用"));
        assertNull(shadowOf(exams).getNextStartedActivity());

        // The list is unchanged, so the second tap differs from the first only in the login state.
        AppRun.login();
        posts.performItemClick(null, 1, 1);
        Intent form = shadowOf(exams).getNextStartedActivity();
        assertEquals(BaoMingXinXiActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("80001", form.getStringExtra("ks_id"));
        assertEquals("80102", form.getStringExtra("zw_id"));
        assertEquals("50005", form.getStringExtra("dwyh_id"));
        assertEquals("1", form.getStringExtra("from"));
    }
}
