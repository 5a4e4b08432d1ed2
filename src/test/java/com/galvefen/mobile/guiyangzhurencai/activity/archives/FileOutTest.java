/*
 * Drives the archive transfer-out application of mode 6 through its screens with Robolectric and
 * checks both what the screens show and the record the backend stores. Each test logs in and uses
 * form() to go from the flow chart through the identity step to the form. It then fills the form
 * with fill() and the Screens helpers and either files it or probes its checks. The transfers
 * field holds the record count from before a test, and restore() trims back to it and clears the
 * static login flag, so the next test starts from the same backend, logged out.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** Apply to transfer my archive out (mode 6): form, uploads, confirmation, submit. */
@RunWith(AppTestRunner.class)
public class FileOutTest {

    /**
     * JUnit builds a new instance for each test, so this is the count before the current test
     * filed anything.
     */
    private final int transfers = AppRun.records("transfers").size();

    @After
    public void restore() {
        Screens.trim("transfers", transfers);
        MyConstants.isLogin = false;
        AppRun.phoneStorage(); // FileProvider reads its roots afresh for the next test
    }

    /**
     * Goes from the mode-6 flow chart through the identity step, filling name and ID number, and
     * returns the transfer-out form that step opens.
     */
    private static Activity form() {
        Activity sfzm = Screens.next(Screens.flow("6"));
        Screens.type(sfzm, R.id.et_sfzm_xm, "张伟");
        Screens.type(sfzm, R.id.et_sfzm_sfzh, "520102199001011234");
        sfzm.findViewById(R.id.bt_sfzm_next).performClick();
        return Screens.next(sfzm);
    }

    private static void fill(Activity form) {
        // Position 2 of the purpose list shows as 升学 on the detail screen and is filed as zcyt
        // "2". Position 1 of the delivery list shows as EMS yet is filed as zcfs "4", so list
        // positions are not the stored codes.
        Screens.choose(form, R.id.tv_fileout_zcyt, 2);
        Screens.choose(form, R.id.tv_fileout_zdfs, 1);
        Screens.type(form, R.id.et_fileout_dajsdwqc, "贵州省教育厅");
        Screens.type(form, R.id.et_fileout_dajsdwxxdz, "贵阳市云岩区中华北路1号");
        Screens.type(form, R.id.et_fileout_dajsdqyzbm, "550001");
    }

    @Test
    public void transferOutIsFiledWithItsPhotos() {
        AppRun.login();
        Activity form = form();
        assertEquals(View.GONE, form.findViewById(R.id.rlo_dazczp4).getVisibility());
        fill(form);
        Screens.type(form, R.id.et_fileout_byyx, "zw@example.com");
        Screens.shoot(form, R.id.bt_file_out_1);
        Screens.shoot(form, R.id.bt_file_out_2);
        Screens.shoot(form, R.id.bt_file_out_3);
        form.findViewById(R.id.bt_fileout_xyb).performClick();
        Activity detail = Screens.next(form);
        assertEquals("升学", Screens.text(detail, R.id.tv_fileoutdetile_zcyt));
        assertEquals("EMS", Screens.text(detail, R.id.tv_fileoutdetile_zdfs));
        assertEquals("zw@example.com", Screens.text(detail, R.id.tv_fileoutdetile_byyx));
        detail.findViewById(R.id.bt_fileoutdetile_ljsq).performClick();
        // The submit button does nothing but warn until the agreement box is ticked.
        assertEquals("先打钩", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.cb_fileoutdetile_bwtk).performClick();
        detail.findViewById(R.id.bt_fileoutdetile_ljsq).performClick();
        AppRun.until(() -> "档案转出申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));

        List<JsonObject> all = AppRun.records("transfers");
        JsonObject filed = all.get(all.size() - 1);
        assertEquals("2", filed.get("zcyt").getAsString());
        assertEquals("4", filed.get("zcfs").getAsString());
        assertEquals("520102199001011234", filed.get("sfzhm").getAsString());
        assertEquals("zw@example.com", filed.get("byyx").getAsString());
        assertTrue(filed.get("dhlj").getAsString().startsWith("/upload/dazcddh/"));
        assertTrue(filed.get("frontsfzcllj").getAsString().startsWith("/upload/dazcscsfz/"));
    }

    @Test
    public void formNeedsPurposeAndEachPhoto() {
        AppRun.login();
        Activity form = form();
        form.findViewById(R.id.bt_fileout_xyb).performClick();
        assertEquals("请选择转出用途", ShadowToast.getTextOfLatestToast());
        fill(form);
        form.findViewById(R.id.bt_fileout_xyb).performClick();
        assertEquals("请上传调档函照片", ShadowToast.getTextOfLatestToast());
        Screens.shoot(form, R.id.bt_file_out_1);
        Screens.shoot(form, R.id.bt_file_out_2);
        form.findViewById(R.id.bt_fileout_xyb).performClick();
        assertEquals("请上传手持身份证照片", ShadowToast.getTextOfLatestToast());
        // None of the failed checks let the form move on to the detail screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
