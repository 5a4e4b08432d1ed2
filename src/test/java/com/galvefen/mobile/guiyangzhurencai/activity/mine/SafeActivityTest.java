/*
 * Tests the account screen against the shared user records. It sets an account name once, checks
 * the format and whether the name is taken. It changes the password only with the right old one
 * and matching new ones. It cancels an account after the slider and an SMS code, then checks that
 * the app forgets the session. Each test logs in as a different user, and the @After method undoes
 * the name, password and removal changes.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.login.Verify;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The account screen, account name, password change and account cancellation. */
@RunWith(AppTestRunner.class)
public class SafeActivityTest {

    /**
     * Live user records that the screens' requests change.
     */
    private final List<JsonObject> users = AppRun.records("users");
    private final JsonObject zhang = users.get(0);
    private final JsonObject li = users.get(1);
    private final JsonObject wang = users.get(2);

    @After
    public void restore() {
        li.addProperty("yhzh", "");
        zhang.addProperty("mm", "123456");
        // Cancellation removes the third user from the list, so it is added back when missing.
        if (!users.contains(wang)) {
            users.add(wang);
        }
        AppRun.logout();
    }

    private static Activity safe() {
        Activity safe = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SafeActivity.class));
        // The phone number is filled in once the account data has loaded, so this helper returns
        // only after it appears.
        AppRun.until(() -> !text(safe, R.id.tv_safe_sjh).isEmpty());
        return safe;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    @Test
    public void accountNameIsOfferedOnceAndMustBeFree() {
        AppRun.login("13900000000", "123456");
        Activity safe = safe();
        assertEquals("请设置", text(safe, R.id.tv_safe_szh));
        assertEquals("13900000000", text(safe, R.id.tv_safe_sjh));

        safe.findViewById(R.id.llo_safe_zh).performClick();
        Activity form = AppRun.next(safe);
        // "12ab" starts with a digit, so the format rule refuses it.
        type(form, R.id.et_save_value, "12ab");
        form.findViewById(R.id.button_save_ok).performClick();
        AppRun.until(() -> "账号须以字母开头，4-20位字母、数字或下划线".equals(ShadowToast.getTextOfLatestToast()));
        // A well-formed name that another account already uses is refused after a wait.
        type(form, R.id.et_save_value, "zhangwei");
        form.findViewById(R.id.button_save_ok).performClick();
        AppRun.until(() -> "该账号已被使用".equals(ShadowToast.getTextOfLatestToast()));
        type(form, R.id.et_save_value, "lina2025");
        form.findViewById(R.id.button_save_ok).performClick();
        AppRun.until(form::isFinishing);

        assertEquals("lina2025", li.get("yhzh").getAsString());
        Activity again = safe();
        AppRun.until(() -> "lina2025".equals(text(again, R.id.tv_safe_szh)));
        // Earlier started intents are cleared so that the null check below reflects only this
        // click.
        shadowOf(again).clearNextStartedActivities();
        again.findViewById(R.id.llo_safe_zh).performClick();
        // Once a name is set, the row no longer opens the form.
        assertNull("name set: the row opens nothing", shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void passwordChangesOnlyWithTheOldOne() {
        AppRun.login();
        Activity safe = safe();
        safe.findViewById(R.id.llo_safe_xgmm).performClick();
        Activity form = AppRun.next(safe);
        type(form, R.id.et_changepwd_ymm, "123456");
        type(form, R.id.et_changepwd_xmm, "newpass1");
        type(form, R.id.et_changepwd_qrmm, "newpass2");
        form.findViewById(R.id.button_changepwd_ok).performClick();
        // The new password and its confirmation differ, so the click is refused straight away,
        // before any request.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_changepwd_ymm, "111111");
        type(form, R.id.et_changepwd_qrmm, "newpass1");
        form.findViewById(R.id.button_changepwd_ok).performClick();
        // A wrong old password is refused only after a wait.
        AppRun.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(form, R.id.et_changepwd_ymm, "123456");
        form.findViewById(R.id.button_changepwd_ok).performClick();
        AppRun.until(form::isFinishing);

        assertEquals("newpass1", zhang.get("mm").getAsString());
        // The saved login password is updated as well as the server record.
        assertEquals("newpass1", SpUtils.getString(form, "passWord"));
    }

    @Test
    public void cancellationNeedsSliderAndCodeThenForgetsTheUser() {
        AppRun.login("13700000000", "123456");
        Activity safe = safe();
        safe.findViewById(R.id.llo_safe_zhzx).performClick();
        Activity cancel = AppRun.next(safe);
        // The cancellation screen receives the account's phone number as the "sjh" extra.
        assertEquals("13700000000", cancel.getIntent().getStringExtra("sjh"));

        int sent = AppRun.records("sms").size();
        cancel.findViewById(R.id.tv_button_sfzm_yzm).performClick();
        Verify.slide(cancel, 5);
        String code = Verify.code("13700000000", sent);
        // Picks a code that cannot match: "000000" if the real code is "999999", and "999999"
        // otherwise.
        type(cancel, R.id.et_account_cancellation_verification_code, "999999".equals(code) ? "000000" : "999999");
        cancel.findViewById(R.id.button_cancellation_ok).performClick();
        AppRun.until(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the account in place.
        assertTrue(users.contains(wang));

        type(cancel, R.id.et_account_cancellation_verification_code, code);
        cancel.findViewById(R.id.button_cancellation_ok).performClick();
        AppRun.until(cancel::isFinishing);
        Intent home = shadowOf(cancel).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), home.getComponent().getClassName());
        // Cancellation finishes the screen and starts the main screen in "home" mode.
        assertEquals("home", home.getStringExtra("mode"));
        assertFalse(users.contains(wang));
        // The privacy agreement, the auto-login flag and the stored user name are all cleared; the
        // default of true shows the values were actually written as false.
        assertFalse(SpUtils.getBoolean(cancel, "agree_privacy_policy", true));
        assertFalse(SpUtils.getBoolean(cancel, "isAutoLogin", true));
        assertEquals("", SpUtils.getString(cancel, "userName"));

        // The cancelled account's session is over: the Mine tab's request on it is asked to log in.
        MainActivity2 main = (MainActivity2) AppRun.start(home);
        // Tab 3 is the Mine tab; selecting it with no session brings up the login prompt.
        main.onTabSelected(3);
        View prompt = com.galvefen.mobile.guiyangzhurencai.activity.archives.Screens.dialog(main);
        assertEquals("您还未登录", ((TextView) prompt.findViewById(R.id.tv_common_dialog_details)).getText().toString());
        prompt.findViewById(R.id.tv_common_dialog_left).performClick();
    }
}
