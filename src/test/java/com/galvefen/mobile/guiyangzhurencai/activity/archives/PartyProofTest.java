/*
 * Files a party-organisation-relationship proof of mode 5 and checks the two ways it is refused.
 * The member path goes from flow chart to identity step, email entry and confirmation, then reads
 * the record back from the backend's proofs list. proofs holds the count from before the test, and
 * restore() trims back to it and clears the login flag.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Apply for a party-organisation-relationship proof (mode 5). */
@RunWith(AppTestRunner.class)
public class PartyProofTest {

    private final int proofs = AppRun.records("proofs").size();

    @After
    public void restore() {
        Screens.trim("proofs", proofs);
        MyConstants.isLogin = false;
    }

    @Test
    public void memberFilesTheProofWithAnEmail() {
        AppRun.login();
        Activity sfzm = Screens.next(Screens.flow("5"));
        Screens.type(sfzm, R.id.et_sfzm_xm, "张伟");
        Screens.type(sfzm, R.id.et_sfzm_sfzh, "520102199001011234");
        sfzm.findViewById(R.id.bt_sfzm_next).performClick();
        Activity add = Screens.next(sfzm);
        // For this mode the description block is hidden, and the test enters only an email.
        assertEquals(View.GONE, add.findViewById(R.id.llo_miaoshu).getVisibility());
        add.findViewById(R.id.button_txqtzm_next).performClick();
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        Screens.type(add, R.id.edittext_txqtzm_email, "zw@example.com");
        add.findViewById(R.id.button_txqtzm_next).performClick();
        Activity sure = Screens.next(add);
        assertEquals("zw@example.com", Screens.text(sure, R.id.textview_suremsg_yx));
        sure.findViewById(R.id.button_suremsg_sure).performClick();
        assertEquals("您的申请已提交，审核通过后将发送至您的邮箱", Screens.dialogText(sure));

        List<JsonObject> all = AppRun.records("proofs");
        JsonObject filed = all.get(all.size() - 1);
        // The proof is filed under category dy and archive id 90001, with the typed email.
        assertEquals("dy", filed.get("lb").getAsString());
        assertEquals("90001", filed.get("grda_id").getAsString());
        assertEquals("zw@example.com", filed.get("dzyx").getAsString());
    }

    @Test
    public void nonMemberAndPendingApplicationAreRefused() {
        AppRun.login("13900000000", "123456");
        // This account is outside the party committee, so the chart stops it with a platform
        // AlertDialog before the identity step.
        Activity flow = Screens.flow("5");
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("您的党组织关系不在本党委，暂不能办理党员业务", message.getText().toString());
        assertNull(shadowOf(flow).getNextStartedActivity());

        AppRun.login();
        // The second seeded proof is changed in place in the list the backend reads; shzt 10 makes
        // it count as an application under review.
        JsonObject seeded = AppRun.records("proofs").get(1);
        seeded.addProperty("shzt", "10");
        try {
            Activity pending = Screens.flow("5");
            AppRun.until(() -> "您有一份同类申请正在审核中，请勿重复申请".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(pending).getNextStartedActivity());
        } finally {
            seeded.addProperty("shzt", "30");
        }
    }
}
