/*
 * Tests the login screen. On open it shows a consent dialog when agree_privacy_policy is unset,
 * and asks for notification and network settings when they are off. On submit it checks for empty
 * fields and rejects a wrong password. A successful login saves the credentials and turns on
 * isAutoLogin. The where extra decides what happens after success: "666" opens MainActivity2, and
 * "555" returns a result to the caller. Each test logs out afterwards so the static login state
 * does not carry over.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in with user name or phone and password, its licence popup and 'where' extras. */
@RunWith(AppTestRunner.class)
public class LoginActivityTest {

    @After
    public void logOut() {
        AppRun.logout();
    }

    /**
     * A null where leaves the extra off entirely, which is the plain login case.
     */
    private static Activity loginScreen(String where) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        return AppRun.start(where == null ? intent : intent.putExtra("where", where));
    }

    /**
     * Fills both fields and clicks login. Validation runs on the click, so empty values only
     * produce a toast.
     */
    private static void submit(Activity login, String name, String pwd) {
        ((EditText) login.findViewById(R.id.edittext_login_username)).setText(name);
        ((EditText) login.findViewById(R.id.edittext_login_pwd)).setText(pwd);
        login.findViewById(R.id.button_login_login).performClick();
    }

    @Test
    public void accountNameLoginSavesCredentialsAndLicenceShows() {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "agree_privacy_policy", true);
        Activity login = loginScreen(null);
        // tv_loginyyzz opens a popup window, found through the application shadow's latest popup.
        login.findViewById(R.id.tv_loginyyzz).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        submit(login, "zhangwei", "123456");
        // A successful login finishes the login screen.
        AppRun.until(login::isFinishing);

        assertTrue(MyConstants.isLogin);
        // The user id comes from the account that just logged in.
        assertEquals("10001", com.galvefen.mobile.guiyangzhurencai.Bean.MyString.getYhId());
        assertEquals("zhangwei", SpUtils.getString(login, "userName"));
        assertEquals("123456", SpUtils.getString(login, "passWord"));
        // Success stores the name and password and turns isAutoLogin on. These are the values
        // LaunchTest's auto-login start relies on.
        assertTrue(SpUtils.getBoolean(login, "isAutoLogin", false));
    }

    @Test
    public void emptyFieldsWrongPasswordAndRefusedConsentKeepUserOut() {
        // With no agree preference set, the screen opens with a consent AlertDialog. Its negative
        // button finishes the screen.
        Activity login = loginScreen(null);
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        consent.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRun.until(login::isFinishing);

        SpUtils.putBoolean(login, "agree_privacy_policy", true);
        // A fresh login screen is needed because the previous one has already finished.
        login = loginScreen(null);
        // The user name is checked before the password, so both-empty gives the user-name toast.
        submit(login, "", "");
        assertEquals("请输入用户名/手机号", ShadowToast.getTextOfLatestToast());
        submit(login, "13800000000", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        submit(login, "13800000000", "654321");
        // The wrong-password toast comes from the reply, so the test waits for it. The screen
        // stays open and the user stays logged out.
        AppRun.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(MyConstants.isLogin);
    }

    @Test
    public void whereExtrasOpenMainOrAnswerCaller() {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "agree_privacy_policy", true);
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "isAutoLogin", true);
        // With "666", login is followed by MainActivity2.
        Activity login = loginScreen("666");
        submit(login, "13800000000", "123456");
        AppRun.until(login::isFinishing);
        assertTrue(AppRun.next(login) instanceof MainActivity2);

        // With "555", the screen finishes with RESULT_OK and a result intent for the caller.
        login = loginScreen("555");
        submit(login, "13800000000", "123456");
        AppRun.until(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNotNull(shadowOf(login).getResultIntent());
    }

    @Test
    public void openingWithoutNetworkOrNotificationsAsksForThem() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        SpUtils.putBoolean(app, "agree_privacy_policy", true);
        // show_notification is true while notifications are disabled, so opening the screen starts
        // the app notification settings.
        SpUtils.putBoolean(app, "show_notification", true);
        shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Activity login = loginScreen(null);

        Intent settings = shadowOf(login).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The default of true means this check passes only if the flag was written back as false
        // after the prompt.
        assertFalse(SpUtils.getBoolean(login, "show_notification", true));
        android.app.AlertDialog network = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("设置网络", shadowOf(network).getTitle().toString());
    }
}
