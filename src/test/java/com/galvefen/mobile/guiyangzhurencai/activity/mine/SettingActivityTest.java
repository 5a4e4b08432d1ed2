/*
 * Tests three settings rows and the logout button. A 3 KB cache file is shown as "3.00KB" and then
 * cleared. The notification row opens the system page only while notifications are off. Logout
 * happens only after the confirm dialog's right button, and it clears saved credentials and flags,
 * broadcasts "exit_login" and returns to the main screen.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Clear the cache, turn on notifications, log out. */
@RunWith(AppTestRunner.class)
public class SettingActivityTest {

    /**
     * The logout test sets the static MyString.IsLogout flag, so it is reset here along with the
     * session.
     */
    @After
    public void restore() {
        AppRun.logout();
        MyString.IsLogout = false;
    }

    private static FragmentActivity settings() {
        return (FragmentActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    @Test
    public void cacheSizeShowsAndClears() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3072 bytes is 3072 / 1024 = 3 KB, which the row shows as "3.00KB".
            out.write(new byte[3072]);
        }
        FragmentActivity settings = settings();
        TextView size = settings.findViewById(R.id.textview_setting_qchc);
        assertEquals("3.00KB", size.getText().toString());

        settings.findViewById(R.id.linearlayout_setting_qchc).performClick();
        // The toast and the deletion are checked straight after the click, with no wait.
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        // Once cleared, the size reads "0.00B".
        assertEquals("0.00B", size.getText().toString());
    }

    @Test
    public void notificationRowOpensSystemPageOnlyWhenOff() {
        FragmentActivity settings = settings();
        NotificationManager nm = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, the row starts the app's notification settings page and also
        // shows a dialog that explains the permission.
        shadowOf(nm).setNotificationsEnabled(false);
        settings.findViewById(R.id.llo_setting_kqtzqx).performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, page.getAction());
        assertEquals(settings.getPackageName(), page.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.permission_explanation));

        shadowOf(nm).setNotificationsEnabled(true);
        // With notifications on, the row only shows a toast and starts nothing.
        settings.findViewById(R.id.llo_setting_kqtzqx).performClick();
        assertEquals("权限已开启", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void logoutAfterConfirmForgetsCredentialsAndReturnsHome() {
        AppRun.login();
        FragmentActivity settings = settings();
        settings.findViewById(R.id.button_exit).performClick();
        // The main looper is idled so the confirm DialogFragment is attached and can be found by
        // its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("通用");
        // The left button cancels: nothing is started and the user stays logged in.
        confirm.getDialog().findViewById(R.id.tv_common_dialog_left).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(MyConstants.isLogin);

        settings.findViewById(R.id.button_exit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        confirm = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("通用");
        // The right button confirms the logout.
        confirm.getDialog().findViewById(R.id.tv_common_dialog_right).performClick();
        AppRun.until(() -> shadowOf(settings).peekNextStartedActivity() != null);

        assertEquals(MainActivity2.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MyConstants.isLogin);
        assertTrue(MyString.IsLogout);
        assertEquals("", SpUtils.getString(settings, "userName"));
        assertEquals("", SpUtils.getString(settings, "passWord"));
        assertFalse(SpUtils.getBoolean(settings, "isAutoLogin", true));
        // The first broadcast sent by the application is the "exit_login" action.
        assertEquals("exit_login", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
