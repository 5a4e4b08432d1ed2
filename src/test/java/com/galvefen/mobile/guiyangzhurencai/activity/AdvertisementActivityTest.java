/*
 * Covers the start-up advertisement shown over the main screen. startUp launches as a returning
 * user, waits for the splash to start its next screen and takes the main screen; the main screen
 * in turn starts the ad, whose intent carries the banner image url and event id. One test taps the
 * ad, then relaunches the same intent to check the skip label and the timeout; the other sets the
 * logout flag and expects the main screen to start nothing. The @After step resets the two static
 * values these tests change.
 */
package com.galvefen.mobile.guiyangzhurencai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.handsome.TalentEventsDetailActivity;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The start-up advertisement over the main screen, its link, skip and timeout. */
@RunWith(AppTestRunner.class)
public class AdvertisementActivityTest {

    @After
    public void restore() {
        // IsLogout is static, so without this reset the logout test would leave the next test's
        // main screen showing no ad.
        MyString.IsLogout = false;
        MyBean.setH5Bean(null); // the start-up's link table and ad stay with this test
    }

    /** Launches as a returning user (guide seen, consent given) and returns the main screen. */
    private static Activity startUp() {
        // Both flags are set before launch so the splash goes straight on, with no guide or
        // consent step in the way.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "first_open", true);
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "agree_privacy_policy", true);
        Activity splash = AppRun.launch();
        // The splash moves on asynchronously, so AppRun.until waits until it has queued a started
        // activity before AppRun.next takes it.
        AppRun.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return AppRun.next(splash);
    }

    @Test
    public void adFromServerOpensItsEventOrCloses() {
        Activity main = startUp();
        assertTrue(main instanceof MainActivity2);
        // The main screen starts the ad itself, so it is read from the main screen's queue and not
        // from the splash's.
        Activity ad = AppRun.next(main);
        assertTrue(ad instanceof AdvertisementActivity);
        // The image url is the backend address plus a relative path, and the id is the event the
        // ad links to.
        assertEquals(URLConfig.BASE_IP + "/files/banner/13001.png", ad.getIntent().getStringExtra("url"));
        assertEquals("71001", ad.getIntent().getStringExtra("id"));

        // A tap opens that event's detail, passing the id as rchd_id, and closes the ad.
        ad.findViewById(R.id.iv_advertisement).performClick();
        Intent event = shadowOf(ad).getNextStartedActivity();
        assertEquals(TalentEventsDetailActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("71001", event.getStringExtra("rchd_id"));
        assertTrue(ad.isFinishing());

        Activity again = AppRun.start(ad.getIntent());
        assertTrue(((TextView) again.findViewById(R.id.tv_advertisement_skip)).getText().toString().startsWith("跳过"));
        // Six seconds on the clock, with the main looper idled after it, is enough for the delayed
        // timeout to close the ad; the assertNull shows the timeout starts nothing, unlike a tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void noAdRightAfterLogout() {
        // Robolectric keeps one started-activity queue for the whole app, so the ad intent queued
        // during startUp is cleared here; otherwise the assertNull below would find it.
        shadowOf(startUp()).clearNextStartedActivities();
        MyString.IsLogout = true;
        Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
