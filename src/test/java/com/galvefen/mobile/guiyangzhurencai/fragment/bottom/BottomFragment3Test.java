/*
 * Each test hosts BottomFragment3 over MainActivity2 with the privacy flag already stored. It
 * waits for the fragment's asynchronous list or badge, then taps views and reads the intent each
 * tap queued on the activity's shadow. The job-fair records from AppRun are one shared list that a
 * test reverses in place, so the @After step re-sorts that list and logs out before the next test
 * runs.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.bottom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.MessageActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.ZPHdetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.login.LoginActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The old job-fair tab (not placed by MainActivity2), shown in the app's main screen. */
@RunWith(AppTestRunner.class)
public class BottomFragment3Test {

    /**
     * This list is shared rather than copied per test, so a reordering made here persists into
     * later tests until restore runs.
     */
    private final List<JsonObject> fairs = AppRun.records("jobFairs");

    @After
    public void restore() {
        // Sorts by zph_id compared as strings, so the list order no longer depends on whether
        // runningFairsComeFirstAndOpen reversed it.
        fairs.sort((a, b) -> a.get("zph_id").getAsString().compareTo(b.get("zph_id").getAsString()));
        // Clears the session that loggedInShowsUnreadCountAndOpensMessages opened, so the next
        // test starts logged out.
        AppRun.logout();
    }

    /** MainActivity2 with the fragment shown over its content. */
    static MainActivity2 host(Fragment tab) {
        // Stored before the activity starts, so the main screen opens with the policy already
        // agreed.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "agree_privacy_policy", true);
        MainActivity2 main = (MainActivity2) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class));
        // commitNow runs the transaction at once, so tab.getView() is non-null as soon as host
        // returns.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return main;
    }

    static String started(MainActivity2 main) {
        // Takes the intent off the shadow's queue, so each call sees the next start in order. If
        // nothing was started, getComponent is called on null and throws.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void runningFairsComeFirstAndOpen() {
        // With the stored order reversed, the running fair can reach row 0 only because of how the
        // tab orders the rows, not because of the stored order.
        Collections.reverse(fairs);
        BottomFragment3 tab = new BottomFragment3();
        MainActivity2 main = host(tab);
        RecyclerView list = tab.getView().findViewById(R.id.recy_recruitment);
        // Rows are bound asynchronously after the reply, so the test waits until both exist before
        // reading row 0.
        AppRun.until(() -> list.getChildCount() == 2);
        assertEquals("2025年春季人才招聘大会",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_recruitment_title)).getText().toString());
        list.getChildAt(0).performClick();
        Intent fair = shadowOf(main).getNextStartedActivity();
        assertEquals(ZPHdetailsActivity.class.getName(), fair.getComponent().getClassName());
        assertEquals("60001", fair.getStringExtra("id"));

        tab.getView().findViewById(R.id.botton_kefu).performClick();
        assertEquals(XiaoZhuActivity.class.getName(), started(main));
        // Runs the work posted by the assistant tap before the message button is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tab.getView().findViewById(R.id.framelayout3_shouye_xiaoxi).performClick();
        // Nobody is logged in in this test, so the message button leads to the login screen
        // instead of the messages.
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void loggedInShowsUnreadCountAndOpensMessages() {
        AppRun.login();
        BottomFragment3 tab = new BottomFragment3();
        MainActivity2 main = host(tab);
        View badge = tab.getView().findViewById(R.id.framelayout_count);
        AppRun.until(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", ((TextView) tab.getView().findViewById(R.id.tv_msg)).getText().toString());
        // Drops the starts queued while the screen came up, so started returns only what the
        // message tap opened.
        shadowOf(main).clearNextStartedActivities();
        tab.getView().findViewById(R.id.framelayout3_shouye_xiaoxi).performClick();
        assertEquals(MessageActivity.class.getName(), started(main));
    }
}
