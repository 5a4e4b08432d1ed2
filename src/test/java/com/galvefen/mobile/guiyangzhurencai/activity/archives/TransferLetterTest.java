/*
 * Drives the archive transfer-letter screens end to end. situation() logs in, fills the name and
 * ID screen and returns the first situation screen. tap() clicks views in order, and sign() sends
 * one down, move and up stroke to the signature pad. The first test uploads, signs, confirms and
 * reads back the last record added to "proofs". The second test checks the blocking dialogs and
 * the order in which submit names what is missing. restore() trims "proofs" back to its starting
 * size and logs out, so appended letters stay out of later tests.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Apply for an archive transfer-in letter (mode 4): situation, uploads, signature, confirm. */
@RunWith(AppTestRunner.class)
public class TransferLetterTest {

    /**
     * JUnit builds one instance per test method, so this count is taken fresh before each test
     * runs its flow.
     */
    private final int proofs = AppRun.records("proofs").size();

    @After
    public void restore() {
        Screens.trim("proofs", proofs);
        // The login flag is static and outlives the test instance, so it is cleared here to make
        // the next test start logged out.
        MyConstants.isLogin = false;
        AppRun.phoneStorage(); // FileProvider reads its roots afresh for the next test
    }

    /**
     * Login comes first. Each Screens.next then takes the activity started from the one before it,
     * so the name and ID must be typed and next clicked before the second Screens.next call.
     */
    private static Activity situation() {
        AppRun.login();
        Activity sfzm = Screens.next(Screens.flow("4"));
        Screens.type(sfzm, R.id.et_sfzm_xm, "张伟");
        Screens.type(sfzm, R.id.et_sfzm_sfzh, "520102199001011234");
        sfzm.findViewById(R.id.bt_sfzm_next).performClick();
        return Screens.next(sfzm);
    }

    /**
     * Clicks in argument order, which matters because an earlier choice can raise a dialog or
     * disable a later view. With no ids it does nothing, and an id missing from the layout makes
     * findViewById return null and the click throw.
     */
    private static void tap(Activity a, int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
        }
    }

    /**
     * One stroke from (10,10) to (60,40): down at t, move at t+50 ms and up at t+100 ms. All three
     * events share down time t, so the pad treats them as a single gesture.
     */
    private static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 60, 40, 0));
    }

    @Test
    public void localApplicantFilesTheLetterWithUploadsAndSignature() {
        Activity ddh1 = situation();
        // The local-household radio's label shows the district, and the confirm screen later shows
        // the same text.
        assertEquals("南明区", Screens.text(ddh1, R.id.rb_ddh_hj_bd));
        // The confirm screen below shows that the dwlx_mq choice reads back as 非公有制企业.
        tap(ddh1, R.id.rb_ddh_hj_bd, R.id.rb_ddh_gzd_bd, R.id.rb_ddh_dwlx_mq, R.id.rb_ddh_daszd_rczxjybm, R.id.button_ddh_next);
        Activity ddh2 = Screens.next(ddh1);
        // With this combination slot 3 is hidden and the unit-name label asks for the current
        // archive holder, so only slots 1, 2 and 4 are shot.
        assertEquals(View.GONE, ddh2.findViewById(R.id.linearlayout_scsxzl_3).getVisibility());
        assertEquals("现档案存放处全称", Screens.text(ddh2, R.id.textview_ddh2_dwmc));
        Screens.shoot(ddh2, R.id.bt_scsxzl_1);
        Screens.shoot(ddh2, R.id.bt_scsxzl_2);
        Screens.shoot(ddh2, R.id.bt_scsxzl_4);
        Screens.type(ddh2, R.id.edittext_ddh2_dwmc, "毕节市人才服务中心");
        Screens.type(ddh2, R.id.edittext_ddh2_yx, "zw@example.com");
        // The rule test shows that submit without this stroke stops at a toast asking for a
        // handwritten signature.
        sign(ddh2.findViewById(R.id.mysignview_ddh2));
        ddh2.findViewById(R.id.button_ddh2_submit).performClick();
        Activity sure = Screens.next(ddh2);
        assertEquals("南明区", Screens.text(sure, R.id.textview_suremsg_hjd));
        assertEquals("非公有制企业", Screens.text(sure, R.id.textview_suremsg_dwlx));
        assertEquals("毕节市人才服务中心", Screens.text(sure, R.id.textview_suremsg_dwmc));
        sure.findViewById(R.id.button_suremsg_sure).performClick();
        // Success shows a dialog rather than a new screen, so its text is the proof that the
        // letter was accepted.
        assertEquals("您的调档函申请已提交，审核通过后将发送至您的邮箱", Screens.dialogText(sure));

        // The new letter is the last entry, which is why restore() trims by count: that keeps the
        // seeded records and drops only this one.
        List<JsonObject> all = AppRun.records("proofs");
        JsonObject filed = all.get(all.size() - 1);
        assertEquals("ddh", filed.get("lb").getAsString());
        // The household is stored as 本市 rather than the district label shown on screen.
        assertEquals("本市", filed.get("hjszd").getAsString());
        assertEquals("毕节市人才服务中心", filed.get("dacfjgmc").getAsString());
        assertEquals("J01", filed.get("sqjgid").getAsString());
        // Stored paths end in generated names, so only their fixed prefix is compared.
        assertTrue(filed.get("hkbsclj").getAsString().startsWith("/upload/dazmhk/"));
        assertTrue(filed.get("sjqmsclj").getAsString().startsWith("/upload/dazmdzqm/"));
    }

    @Test
    public void situationRulesAndRequiredUploads() {
        Activity ddh1 = situation();
        // Out-of-area household and workplace raise a dialog and disable the mq unit type. The
        // dialog is accepted to dismiss it before the next combination is tried.
        tap(ddh1, R.id.rb_ddh_hj_ws, R.id.rb_ddh_gzd_ws);
        assertEquals("根据档案管理有关规定，请您联系户口或工作地人才服务机构。", Screens.dialogText(ddh1));
        assertFalse(ddh1.findViewById(R.id.rb_ddh_dwlx_mq).isEnabled());
        Screens.accept(ddh1);
        // Back to local and local, the gy unit type raises a different dialog and disables next,
        // so this combination cannot go on.
        tap(ddh1, R.id.rb_ddh_hj_bd, R.id.rb_ddh_gzd_bd, R.id.rb_ddh_dwlx_gy);
        assertEquals("根据档案管理有关规定，你的档案请交由你的工作单位进行管理", Screens.dialogText(ddh1));
        assertFalse(ddh1.findViewById(R.id.button_ddh_next).isEnabled());
        Screens.accept(ddh1);

        // The zwgz workplace and ygydw archive location enable next and make slot 3 required while
        // slot 4 is hidden, the reverse of the first test.
        tap(ddh1, R.id.rb_ddh_gzd_zwgz, R.id.rb_ddh_daszd_ygydw, R.id.button_ddh_next);
        Activity ddh2 = Screens.next(ddh1);
        assertEquals("原国有单位名称", Screens.text(ddh2, R.id.textview_ddh2_dwmc));
        assertEquals(View.GONE, ddh2.findViewById(R.id.linearlayout_scsxzl_4).getVisibility());
        // Each submit reports only the first thing missing, in the order slot 1, slot 2, slot 3,
        // then signature. Unit name and email are typed before the last submit, so only the
        // signature is left.
        ddh2.findViewById(R.id.button_ddh2_submit).performClick();
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        Screens.shoot(ddh2, R.id.bt_scsxzl_1);
        ddh2.findViewById(R.id.button_ddh2_submit).performClick();
        assertEquals("请上传户口簿照片", ShadowToast.getTextOfLatestToast());
        Screens.shoot(ddh2, R.id.bt_scsxzl_2);
        ddh2.findViewById(R.id.button_ddh2_submit).performClick();
        assertEquals("请上传原国有单位解除劳动关系证明", ShadowToast.getTextOfLatestToast());
        Screens.shoot(ddh2, R.id.bt_scsxzl_3);
        Screens.type(ddh2, R.id.edittext_ddh2_dwmc, "贵阳市第一国营厂");
        Screens.type(ddh2, R.id.edittext_ddh2_yx, "zw@example.com");
        ddh2.findViewById(R.id.button_ddh2_submit).performClick();
        assertEquals("请手写签名", ShadowToast.getTextOfLatestToast());
    }
}
