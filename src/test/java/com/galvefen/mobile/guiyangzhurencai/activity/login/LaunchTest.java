/*
 * Covers starting the app from the launcher: the guide on a first open, the privacy consent dialog
 * tagged "tipDialog", the version record check, auto-login with saved credentials, the main tabs
 * and the double back press to exit. Which branch the splash takes depends on boolean preferences
 * that pref sets before launch: first_open skips the guide, and agree_privacy_policy skips
 * consent. Two pieces of state outlive a single test: the shared bbxx record, which tests edit in
 * place, and the static MyConstants.isLogin. Both are reset after each test.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyBean;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.fragment.bottom.BottomFragment2_1;
import com.galvefen.mobile.guiyangzhurencai.fragment.bottom.BottomFragment2_2;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

/** The app's start from its launcher: guide, consent, version check, auto-login, tabs, exit. */
@RunWith(AppTestRunner.class)
public class LaunchTest {

    /**
     * The first bbxx record is the one the splash's version check reads. Its sfwhz and bbxh fields
     * are changed in place by some tests.
     */
    private final JsonObject bbxx = AppRun.records("bbxx").get(0);

    /**
     * Puts back the values the other tests rely on, sfwhz "0" and bbxh "1", and clears the static
     * login flag. Without this, one test's maintenance or update setting would leak into the next.
     */
    @After
    public void restoreVersionRecord() {
        bbxx.addProperty("sfwhz", "0");
        bbxx.addProperty("bbxh", "1");
        MyConstants.isLogin = false;
    }

    /**
     * Sets a boolean preference to true before launch, which selects which start branch runs.
     */
    private static void pref(String key) {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), key, true);
    }

    /**
     * Finds the consent dialog fragment by tag, clicks the view tagged with the given answer, then
     * idles the main looper. Idling lets the click's follow-up work run before anything is
     * asserted.
     */
    private static void answerConsent(Activity splash, String tag) {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) splash).getSupportFragmentManager()
                .findFragmentByTag("tipDialog");
        dialog.getDialog().findViewById(android.R.id.content).findViewWithTag(tag).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartShowsGuideThenConsentAndRefusalKeepsPushOff() {
        // With no preferences set, launch lands on WelcomeGuideActivity, and its start button
        // leads on to the splash.
        Activity guide = AppRun.next(AppRun.launch());
        assertTrue(guide instanceof WelcomeGuideActivity);
        guide.findViewById(R.id.button_guide_start).performClick();
        Activity splash = AppRun.next(guide);

        answerConsent(splash, "un_agree");

        // The default of true means this check passes only if refusing actually stored false.
        assertFalse(SpUtils.getBoolean(splash, "agree_privacy_policy", true));
        // Refusing leaves collection authorisation off and push stopped.
        assertFalse(JCollectionAuth.getAuth(splash));
        assertTrue(JPushInterface.isPushStopped(splash));
        // After a refusal, a notice dialog tagged "通用" is shown. The maintenance test below finds
        // its notice by the same tag.
        DialogFragment notice = (DialogFragment) ((FragmentActivity) splash).getSupportFragmentManager()
                .findFragmentByTag("通用");
        assertNotNull("basic-mode notice", notice);
    }

    @Test
    public void agreeRunsStartRequestsAndOpensHomeTab() {
        // first_open skips the guide, but the consent dialog still appears because
        // agree_privacy_policy is unset.
        pref("first_open");
        Activity splash = AppRun.launch();
        answerConsent(splash, "agree");
        // The main screen is started only later, so the test waits for a started activity before
        // taking it.
        AppRun.until(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Activity main = AppRun.next(splash);
        assertTrue(main instanceof MainActivity2);
        assertNotNull(((MainActivity2) main).getFirstFragment());
        // The default is false here, so agreeing must have stored true.
        assertTrue(SpUtils.getBoolean(main, "agree_privacy_policy", false));
    }

    @Test
    public void maintenanceNoticeFinishesTheApp() {
        // An sfwhz of "1" puts the version record into maintenance. Both preferences are set so
        // the splash goes straight to the version check.
        bbxx.addProperty("sfwhz", "1");
        pref("first_open");
        pref("agree_privacy_policy");
        FragmentActivity splash = (FragmentActivity) AppRun.launch();
        AppRun.until(() -> splash.getSupportFragmentManager().findFragmentByTag("通用") != null);

        View dialog = ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("通用"))
                .getDialog().getWindow().getDecorView();
        // The notice's right button finishes the splash, and no next screen is started.
        dialog.findViewById(R.id.tv_common_dialog_right).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void newerVersionOffersUpdate() {
        // A bbxh of 99 makes the record report a newer version, so an update dialog appears and
        // the splash holds back the main screen.
        bbxx.addProperty("bbxh", "99");
        pref("first_open");
        pref("agree_privacy_policy");
        Activity splash = AppRun.launch();
        // The update prompt is a plain Dialog, so it is found through ShadowDialog rather than a
        // fragment tag.
        AppRun.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);

        View update = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_yes);
        assertNotNull(update);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void storedCredentialsLogInOnStart() {
        pref("first_open");
        pref("agree_privacy_policy");
        // With isAutoLogin on and userName and passWord stored, the splash logs in before it opens
        // the main screen.
        pref("isAutoLogin");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userName", "13800000000");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "passWord", "123456");
        Activity splash = AppRun.launch();
        AppRun.until(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertTrue(MyConstants.isLogin);
        // The session's sjh must equal the stored user name.
        assertEquals("13800000000", MyConstants.beanLogin.getReturnData().getGrSessionConf().getSjh());
        assertTrue(AppRun.next(splash) instanceof MainActivity2);
    }

    @Test
    public void refusedAutoLoginLandsLoggedOut() {
        pref("first_open");
        pref("agree_privacy_policy");
        pref("isAutoLogin");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userName", "13800000000");
        // A password that does not match the account. The splash still opens the main screen, but
        // logged out.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "passWord", "stale");
        Activity splash = AppRun.launch();
        AppRun.until(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertFalse(MyConstants.isLogin);
        MainActivity2 main = (MainActivity2) AppRun.next(splash);
        // Tab index 3 sends a logged-out user to LoginActivity.
        main.onTabSelected(3);
        assertTrue(AppRun.next(main) instanceof LoginActivity);
    }

    @Test
    public void mineTabAsksForLoginAndBackAsksTwice() {
        pref("agree_privacy_policy");
        MainActivity2 main = (MainActivity2) AppRun.start(
                new android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity2.class));
        main.onTabSelected(3);
        assertTrue(AppRun.next(main) instanceof LoginActivity);

        // The clock moves on 10 seconds first, so a single press is judged on its own. It only
        // shows the toast and leaves the activity running.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void cancelledOrRefusedMineTabReturnsToHomeTab() {
        // No agree preference is set here, so selecting tab 3 asks first with an AlertDialog.
        MainActivity2 main = (MainActivity2) AppRun.start(
                new android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity2.class));
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);

        // The negative button cancels: the bar returns to tab 0 and the home fragment is visible
        // again.
        bar.selectTab(3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, bar.getCurrentSelectedPosition());
        assertTrue("home tab shown after cancel", main.getFirstFragment().isVisible());

        // The positive button leads on to the consent dialog, and refusing that also returns the
        // bar to tab 0.
        bar.selectTab(3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        answerConsent(main, "un_agree");
        assertEquals(0, bar.getCurrentSelectedPosition());
        assertTrue("home tab shown after refusal", main.getFirstFragment().isVisible());
    }

    @Test
    public void recreatedMainHoldsOneOfEachTab() {
        pref("agree_privacy_policy");
        MainActivity2 main = (MainActivity2) AppRun.start(
                new android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity2.class));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        // Idling lets tab 1's fragment be added before the activity is recreated.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Recreation restores the saved fragments, so the counts below fail if the tabs are added
        // again on top of them.
        main.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // every screen hands its fragment manager to MyBean at creation: here the recreated one's
        java.util.List<android.support.v4.app.Fragment> tabs = MyBean.getManager().getFragments();
        // Exactly one of each tab fragment class may exist after recreation.
        assertEquals(1, tabs.stream().filter(f -> f instanceof BottomFragment2_1).count());
        assertEquals(1, tabs.stream().filter(f -> f instanceof BottomFragment2_2).count());
    }
}
