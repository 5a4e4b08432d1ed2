/*
 * Covers two uses of one phone-and-code screen. With flag 1, a user who logs in without identity
 * verification must enter an SMS code, a name and an 18-character ID number before reaching the
 * main screen. With flag 2, the bound phone moves to a new number only if no other account holds
 * it and the right code is entered. Both tests rely on Verify for the slider and the received
 * code. They also change shared user records, which the @After method puts back.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.login.LoginActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.login.Verify;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Identity check after login (flag 1) and changing the bound phone (flag 2). */
@RunWith(AppTestRunner.class)
public class ChangePhoneActivityTest {

    /**
     * Second user record: the account whose identity is verified in the first test and whose
     * number is already taken in the second.
     */
    private final JsonObject li = AppRun.records("users").get(1);
    /**
     * First user record: the logged-in account whose bound phone is changed.
     */
    private final JsonObject zhang = AppRun.records("users").get(0);

    /**
     * The tests write verification status, name, ID number and phone into these shared records, so
     * they are reset here and the session is ended for the next test.
     */
    @After
    public void restore() {
        li.addProperty("sfrz", "0");
        li.addProperty("yhxm", "李娜");
        li.addProperty("sfzhm", "");
        li.addProperty("sjh", "13900000000");
        zhang.addProperty("sjh", "13800000000");
        AppRun.logout();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Get code → slider → the code the phone receives. */
    private static String code(Activity form, String phone) {
        // The SMS count is taken before the click, so Verify.code waits for a message beyond this
        // count rather than an older one.
        int sent = AppRun.records("sms").size();
        form.findViewById(R.id.tv_changephone_yzm).performClick();
        Verify.slide(form, -2);
        return Verify.code(phone, sent);
    }

    @Test
    public void unverifiedLoginVerifiesIdentityThenOpensMain() {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "agree_privacy_policy", true);
        Activity login = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.edittext_login_username, "13900000000");
        type(login, R.id.edittext_login_pwd, "123456");
        login.findViewById(R.id.button_login_login).performClick();
        AppRun.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity verify = AppRun.next(login);
        assertEquals(1, verify.getIntent().getIntExtra("flag", 0));
        assertEquals("13900000000", ((TextView) verify.findViewById(R.id.et_changephone_sjh)).getText().toString());

        type(verify, R.id.et_changephone_yzm, code(verify, "13900000000"));
        verify.findViewById(R.id.button_changephone_ok).performClick();
        // This is checked straight after the click without waiting, so empty name and ID fields
        // are rejected before any request is sent.
        assertEquals("请填写姓名和身份证号", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.et_changephone_xm, "李娜");
        type(verify, R.id.et_changephone_sfzh, "5201021995030312");
        verify.findViewById(R.id.button_changephone_ok).performClick();
        // A 16-digit ID number is refused only after a wait, not at the click, unlike the
        // empty-field check.
        AppRun.until(() -> "请输入正确的身份证号".equals(ShadowToast.getTextOfLatestToast()));
        type(verify, R.id.et_changephone_sfzh, "52010219950303122X");
        verify.findViewById(R.id.button_changephone_ok).performClick();
        // An 18-character ID with a trailing X is accepted; the screen closes and opens the main
        // screen.
        AppRun.until(verify::isFinishing);

        assertTrue(AppRun.next(verify) instanceof MainActivity2);
        assertEquals("1", li.get("sfrz").getAsString());
        assertEquals("52010219950303122X", li.get("sfzhm").getAsString());
    }

    @Test
    public void boundPhoneChangesOnlyToAFreeNumberWithItsCode() {
        AppRun.login();
        Activity safe = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SafeActivity.class));
        AppRun.until(() -> !((TextView) safe.findViewById(R.id.tv_safe_sjh)).getText().toString().isEmpty());
        safe.findViewById(R.id.llo_safe_sjh).performClick();
        Activity change = AppRun.next(safe);
        assertEquals("13800000000", ((TextView) change.findViewById(R.id.tv_changephone_old)).getText().toString());

        // This number belongs to the second user, so asking for a code for it is refused after the
        // slider with the "already bound" toast.
        type(change, R.id.et_changephone_sjh, "13900000000");
        change.findViewById(R.id.tv_changephone_yzm).performClick();
        Verify.slide(change, 0);
        AppRun.until(() -> "该手机号已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast()));

        type(change, R.id.et_changephone_sjh, "13811112222");
        String code = code(change, "13811112222");
        // A "1" put in front of the real code gives a wrong code, so the screen must stay open.
        type(change, R.id.et_changephone_yzm, "1" + code);
        change.findViewById(R.id.button_changephone_ok).performClick();
        AppRun.until(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        type(change, R.id.et_changephone_yzm, code);
        change.findViewById(R.id.button_changephone_ok).performClick();
        AppRun.until(change::isFinishing);
        // The first user's record now holds the new number.
        assertEquals("13811112222", zhang.get("sjh").getAsString());
    }
}
