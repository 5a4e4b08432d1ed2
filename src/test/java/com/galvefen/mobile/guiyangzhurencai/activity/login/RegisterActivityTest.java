/*
 * Tests the register and forgot-password forms, both reached through links on the login screen.
 * Both forms use the same et_register_* and button ids, so fill and askCode serve either one.
 * askCode counts the sms records before asking for a code and passes that count to Verify.code to
 * read the new message. The users records persist across tests, so after each test the new account
 * is removed, wang's password is restored and the session is logged out.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Register from the login screen, and reset a forgotten password. */
@RunWith(AppTestRunner.class)
public class RegisterActivityTest {

    /**
     * A phone missing from the users records, so it can be registered; it is removed again after
     * each test.
     */
    private static final String NEW_PHONE = "13612345678";
    /**
     * The live record for an existing account. The reset test reads its mm after the change, and
     * restore writes mm back.
     */
    private final JsonObject wang = user("13700000000");

    private static JsonObject user(String sjh) {
        // Returns the first users record whose sjh equals the phone, or null if there is none.
        return AppRun.records("users").stream().filter(u -> sjh.equals(u.get("sjh").getAsString())).findFirst().orElse(null);
    }

    @After
    public void restore() {
        AppRun.records("users").removeIf(u -> NEW_PHONE.equals(u.get("sjh").getAsString()));
        wang.addProperty("mm", "123456");
        AppRun.logout();
    }

    /** Opens the form from the login screen's link, as the user does. */
    private static Activity fromLogin(int link) {
        // The preference is set first so the login screen opens without its consent dialog, which
        // would be in the way of the link.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "agree_privacy_policy", true);
        Activity login = AppRun.start(new android.content.Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(link).performClick();
        return AppRun.next(login);
    }

    private static void fill(Activity form, String phone, String code, String pwd, String again) {
        ((EditText) form.findViewById(R.id.et_register_sjh)).setText(phone);
        ((EditText) form.findViewById(R.id.et_register_yzm)).setText(code);
        ((EditText) form.findViewById(R.id.et_register_mm)).setText(pwd);
        ((EditText) form.findViewById(R.id.et_register_qrmm)).setText(again);
    }

    /** Slider, then the code for the phone; returns the code the phone received. */
    private static String askCode(Activity form, String phone) {
        // The sms count taken before the request lets Verify.code read only a message sent after
        // it.
        int sent = AppRun.records("sms").size();
        ((EditText) form.findViewById(R.id.et_register_sjh)).setText(phone);
        form.findViewById(R.id.tv_register_yzm).performClick();
        // 3 is the slide value the passing flows use; the refusal test uses 30 where the slider
        // must fail.
        Verify.slide(form, 3);
        return Verify.code(phone, sent);
    }

    @Test
    public void newAccountRegistersAndCanLogIn() {
        Activity form = fromLogin(R.id.textview_login_register);
        assertTrue(form instanceof RegisterActivity);
        String code = askCode(form, NEW_PHONE);
        fill(form, NEW_PHONE, code, "abc123", "abc123");
        form.findViewById(R.id.button_register_ok).performClick();
        AppRun.until(form::isFinishing);

        JsonObject created = user(NEW_PHONE);
        // A newly registered account has sfrz "0".
        assertEquals("0", created.get("sfrz").getAsString());
        // Logging in with the new password proves the account was stored.
        AppRun.login(NEW_PHONE, "abc123");
        assertTrue(MyConstants.isLogin);
    }

    @Test
    public void registerRefusesBadPhoneMissedSliderWrongCodeAndKnownPhone() {
        Activity form = fromLogin(R.id.textview_login_register);
        ((EditText) form.findViewById(R.id.et_register_sjh)).setText("1380000");
        form.findViewById(R.id.tv_register_yzm).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        ((EditText) form.findViewById(R.id.et_register_sjh)).setText(NEW_PHONE);
        form.findViewById(R.id.tv_register_yzm).performClick();
        // The slide value 30 fails verification, and the failure toast follows.
        Verify.slide(form, 30);
        AppRun.until(() -> "滑动验证失败，请重新验证".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) form.findViewById(R.id.et_register_sjh)).setText("13800000000");
        form.findViewById(R.id.tv_register_yzm).performClick();
        // An already registered phone passes the slider but is refused by the reply.
        Verify.slide(form, 0);
        AppRun.until(() -> "该手机号已注册，请直接登录".equals(ShadowToast.getTextOfLatestToast()));

        askCode(form, NEW_PHONE);
        // The mismatched confirmation is caught on the click itself, before any request is sent.
        fill(form, NEW_PHONE, "000000x", "abc123", "abc124");
        form.findViewById(R.id.button_register_ok).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        fill(form, NEW_PHONE, "000000x", "abc123", "abc123");
        // With matching passwords, the wrong code is refused by the reply. The form stays open and
        // no account is created.
        form.findViewById(R.id.button_register_ok).performClick();
        AppRun.until(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertNull(user(NEW_PHONE));
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() {
        Activity form = fromLogin(R.id.textview_login_forgetpwd);
        assertTrue(form instanceof ForgetPwdActivity);
        String code = askCode(form, "13700000000");
        fill(form, "13700000000", code, "newpass1", "newpass1");
        form.findViewById(R.id.button_register_ok).performClick();
        AppRun.until(form::isFinishing);
        // The reset writes the new password into the same record that wang holds.
        assertEquals("newpass1", wang.get("mm").getAsString());

        Activity again = fromLogin(R.id.textview_login_forgetpwd);
        ((EditText) again.findViewById(R.id.et_register_sjh)).setText("13611112222");
        again.findViewById(R.id.tv_register_yzm).performClick();
        Verify.slide(again, 0);
        // An unregistered phone is refused after the slider, the opposite case to registering a
        // known phone.
        AppRun.until(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
    }
}
