/*
 * Walks the archive certificate application: a flow chart screen by mode, then an identity form,
 * an email and content form, and a confirmation screen that files the application. confirm fills
 * the two forms and returns the second, so a caller can check its toasts or go on. One test files
 * a mode 1 application and checks both the stored record and its detail screen. The other checks
 * declining the agreement, the login prompt, the form rules, and the block on a second application
 * while one is pending. The @After step trims the proofs records back to their starting count and
 * clears the login flag.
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

/** Apply for an archive certificate (modes 1-3): agreement, login, check, identity, email, confirm. */
@RunWith(AppTestRunner.class)
public class ArchiveProofTest {

    /**
     * The number of proof records when the test instance is built, so restore can drop any that a
     * test filed.
     */
    private final int proofs = AppRun.records("proofs").size();

    @After
    public void restore() {
        Screens.trim("proofs", proofs);
        MyConstants.isLogin = false;
    }

    /** From the flow chart through identity and email to the confirmation screen. */
    private static Activity confirm(String mode, String email, String content) {
        // Screens.flow opens the flow chart for a mode, and Screens.next takes the identity screen
        // it started.
        Activity sfzm = Screens.next(Screens.flow(mode));
        Screens.type(sfzm, R.id.et_sfzm_xm, "张伟");
        Screens.type(sfzm, R.id.et_sfzm_sfzh, "520102199001011234");
        sfzm.findViewById(R.id.bt_sfzm_next).performClick();
        Activity add = Screens.next(sfzm);
        Screens.type(add, R.id.edittext_txqtzm_email, email);
        Screens.type(add, R.id.edittext_txqtzm_xiangqing, content);
        // The form is returned rather than the next screen, because a test with invalid input
        // needs to read its toast.
        add.findViewById(R.id.button_txqtzm_next).performClick();
        return add;
    }

    @Test
    public void custodyProofIsFiledWithTheArchiveData() {
        AppRun.login();
        // In mode 1 an empty content field is accepted, unlike mode 3 below.
        Activity sure = Screens.next(confirm("1", "zw@example.com", ""));
        assertEquals("档案编号 ： DA2012000123", Screens.text(sure, R.id.textview_suremsg_dabh));
        assertEquals("黔中大学", Screens.text(sure, R.id.textview_suremsg_byyx));
        sure.findViewById(R.id.button_suremsg_sure).performClick();
        // Confirming brings up a dialog, and accepting it files the application and closes the
        // screen.
        Screens.accept(sure);
        assertTrue(sure.isFinishing());

        List<JsonObject> all = AppRun.records("proofs");
        // The newest record is the one this test just filed.
        JsonObject filed = all.get(all.size() - 1);
        // Mode 1 is filed with kjzmlx 10 and linked to the user's archive by grda_id.
        assertEquals("10", filed.get("kjzmlx").getAsString());
        assertEquals("90001", filed.get("grda_id").getAsString());
        assertEquals("zw@example.com", filed.get("dzyx").getAsString());
        assertEquals("", filed.get("xxnr").getAsString()); // no content given: not the on-screen 暂无

        // Still 待审核, the application has no issue date yet.
        Activity detail = AppRun.start(new android.content.Intent(sure, com.galvefen.mobile.guiyangzhurencai.activity.mine2
                .ProveDetailActivity.class).putExtra("id", filed.get("kjzm_id").getAsString()).putExtra("mode", "2"));
        // The detail loads asynchronously; a pending application shows 待审核 and an empty issue
        // date.
        AppRun.until(() -> "待审核".equals(Screens.text(detail, R.id.prove_state)));
        assertEquals("", Screens.text(detail, R.id.prove_indate));
    }

    @Test
    public void agreementLoginPendingAndFormRules() {
        Activity refused = AppRun.start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                FlowChartActivity.class).putExtra("mode", "2").putExtra("title", "政审"));
        refused.findViewById(R.id.button_flowchart).performClick();
        // The dialog's left button declines the agreement.
        Screens.dialog(refused).findViewById(R.id.tv_common_dialog_left).performClick();
        AppRun.until(() -> true);
        // Declining starts no screen.
        assertNull(shadowOf(refused).getNextStartedActivity());

        // Logged out, the flow shows a not-logged-in dialog instead of moving on.
        assertEquals("您还未登录", Screens.dialogText(Screens.flow("2")));

        AppRun.login();
        // An email with no domain ending fails the check.
        Activity add = confirm("3", "zw@example", "");
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        Screens.type(add, R.id.edittext_txqtzm_email, "zw@example.com");
        add.findViewById(R.id.button_txqtzm_next).performClick();
        // In mode 3 the content field is visible and can't be left empty.
        assertEquals("请输入内容描述", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, add.findViewById(R.id.llo_miaoshu).getVisibility());

        // A record with shzt 10 counts as pending; the finally block sets it back to 20 even when
        // an assertion fails, so that other tests see the record unchanged.
        AppRun.records("proofs").get(0).addProperty("shzt", "10");
        try {
            Activity pending = Screens.flow("1");
            AppRun.until(() -> "您有一份同类申请正在审核中，请勿重复申请".equals(ShadowToast.getTextOfLatestToast()));
            // While an application is pending, the flow shows a toast and starts nothing.
            assertNull(shadowOf(pending).getNextStartedActivity());
        } finally {
            AppRun.records("proofs").get(0).addProperty("shzt", "20");
        }
    }
}
