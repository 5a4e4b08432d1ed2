/*
 * Drives the mode-7 after-tax income proof upload from the flow chart to the stored record. form()
 * passes the flow chart and the identity step and returns the submit screen. month() sets the
 * change month through the date pop-up, and Screens.shoot adds the proof photo. incomeProofs holds
 * the record count from before the test; restore() trims back to it, clears the login flag and
 * refreshes phone storage.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Upload an after-tax income proof (mode 7): photo, change month, amount, submit. */
@RunWith(AppTestRunner.class)
public class IncomeProofTest {

    private final int incomeProofs = AppRun.records("incomeProofs").size();

    @After
    public void restore() {
        Screens.trim("incomeProofs", incomeProofs);
        MyConstants.isLogin = false;
        AppRun.phoneStorage(); // FileProvider reads its roots afresh for the next test
    }

    private static Activity form() {
        Activity sfzm = Screens.next(Screens.flow("7"));
        Screens.type(sfzm, R.id.et_sfzm_xm, "张伟");
        Screens.type(sfzm, R.id.et_sfzm_sfzh, "520102199001011234");
        sfzm.findViewById(R.id.bt_sfzm_next).performClick();
        return Screens.next(sfzm);
    }

    /** Picks the month in the date pop-up as the user turns its wheels, then taps 确定. */
    private static void month(Activity a, int year, int month) {
        a.findViewById(R.id.tv_srzmsub_gzsrbdny).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((DatePicker) popup.getContentView().findViewById(R.id.date_picker)).updateDate(year, month, 1);
        popup.getContentView().findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void incomeProofIsUploadedForReview() {
        AppRun.login();
        Activity form = form();
        assertTrue(form instanceof SrzmSubmitActivity);
        Screens.shoot(form, R.id.rlo_srzmzp1);
        assertEquals(View.GONE, form.findViewById(R.id.rl_after_tax_income_occupy).getVisibility());
        month(form, 2026, 0);
        assertEquals("2026-01", Screens.text(form, R.id.tv_srzmsub_gzsrbdny));
        Screens.type(form, R.id.et_srzmsub_shgzje, "9000");
        form.findViewById(R.id.button_srzmsub_sub).performClick();
        // Submitting first shows the common dialog, and the record below is read after its right
        // button is tapped.
        Screens.accept(form);

        List<JsonObject> all = AppRun.records("incomeProofs");
        JsonObject filed = all.get(all.size() - 1);
        // The record carries dydjid 20001 for the default account, and jfbz comes back as 1.5% for
        // an amount of 9000, though the test never enters it.
        assertEquals("20001", filed.get("dydjid").getAsString());
        assertEquals("2026-01", filed.get("gzsrbdny").getAsString());
        assertEquals("1.5%", filed.get("jfbz").getAsString());
        assertTrue(filed.get("serverpath").getAsString().startsWith("/upload/dysrzm/"));
    }

    @Test
    public void membersOnlyAndPhotoAmountAndMonthRequired() {
        AppRun.login("13900000000", "123456");
        Activity refused = Screens.flow("7");
        // The membership check runs once the flow chart's agreement is accepted, so the refusal
        // toast appears on the chart and no next screen opens.
        AppRun.until(() -> "您不是本党委党员，暂不能上传收入证明".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(refused).getNextStartedActivity());

        AppRun.login();
        Activity form = form();
        // The checks run in this order: photo, amount present, amount above zero, month; each tap
        // shows the first one that fails.
        form.findViewById(R.id.button_srzmsub_sub).performClick();
        assertEquals("请上传税后收入证明图片", ShadowToast.getTextOfLatestToast());
        Screens.shoot(form, R.id.rlo_srzmzp1);
        form.findViewById(R.id.button_srzmsub_sub).performClick();
        assertEquals("请输入税后工资金额", ShadowToast.getTextOfLatestToast());
        Screens.type(form, R.id.et_srzmsub_shgzje, "0");
        form.findViewById(R.id.button_srzmsub_sub).performClick();
        assertEquals("税后工资金额应该大于零", ShadowToast.getTextOfLatestToast());
        Screens.type(form, R.id.et_srzmsub_shgzje, "5000");
        form.findViewById(R.id.button_srzmsub_sub).performClick();
        assertEquals("请选择工资收入变动年月", ShadowToast.getTextOfLatestToast());
        month(form, 2020, 0);
        // Picking January 2020 leaves 2025-04 in the field, so that month is not taken as picked.
        assertEquals("2025-04", Screens.text(form, R.id.tv_srzmsub_gzsrbdny));

        // The user deletes the only picture with its close icon: the form asks for one again.
        android.view.ViewGroup pictures = form.findViewById(R.id.multi_img_container);
        // Deleting the only photo makes the first check fail again.
        pictures.getChildAt(0).findViewById(R.id.iv_img_close).performClick();
        assertEquals(0, pictures.getChildCount());
        form.findViewById(R.id.button_srzmsub_sub).performClick();
        assertEquals("请上传税后收入证明图片", ShadowToast.getTextOfLatestToast());
        // settle lets pending work finish, so the unchanged count shows nothing in this test
        // reached the backend.
        AppRun.settle();
        assertEquals(incomeProofs, AppRun.records("incomeProofs").size());
    }
}
