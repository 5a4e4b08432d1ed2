/*
 * Tests the PartyCenterActivity hub: each row opens its own screen, and the member-identity form
 * in DYRZActivity checks its input before adding a record. other is the second user; the second
 * test gives it an sfzhm so the form's name and ID check has a value to match. applications is the
 * memberApplications list the form adds to, and restore clears both and logs out. tap clicks a row
 * and returns the intent the hub started for the given class, or null when none was started.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.partycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.archives.FlowChartActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The orphan hub 党员中心 with its rows 我的报名 and 党员身份认证. */
@RunWith(AppTestRunner.class)
public class PartyCenterActivityTest {

    /**
     * The second account's record; restore blanks its sfzhm again.
     */
    private final JsonObject other = AppRun.records("users").get(1);
    private final List<JsonObject> applications = AppRun.records("memberApplications");

    @After
    public void restore() {
        other.addProperty("sfzhm", "");
        // Clearing every application lets the refused-form check start from an empty list.
        applications.clear();
        AppRun.logout();
    }

    private static Activity centre() {
        return AppRun.start(new Intent(RuntimeEnvironment.getApplication(), PartyCenterActivity.class));
    }

    private static Intent tap(Activity centre, int row, Class<?> opens) {
        centre.findViewById(row).performClick();
        AppRun.until(() -> true);
        return AppRun.opened(centre, opens);
    }

    @Test
    public void rowsOpenTheirScreensAndMySignUpsList() {
        AppRun.login();
        Activity centre = centre();
        assertTrue(tap(centre, R.id.ll_party_activity, DYHDActivity.class) != null);
        assertTrue(tap(centre, R.id.ll_party_cost, DFJNActivity.class) != null);
        // ll_open_proof opens FlowChartActivity with mode "5"; the other rows only need to have
        // started their class.
        assertEquals("5", tap(centre, R.id.ll_open_proof, FlowChartActivity.class).getStringExtra("mode"));
        assertTrue(tap(centre, R.id.ll_party_ralation, DZZGXActivity.class) != null);

        // 我的报名 opens WDBMActivity with the same list layout and title as DYHDActivity's sign-up
        // list, showing one row for this user.
        Activity mine = AppRun.start(tap(centre, R.id.ll_my_registration, WDBMActivity.class));
        RecyclerView rows = mine.findViewById(R.id.recyclerView_DYHD);
        AppRun.until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("报名的党员活动", ((TextView) mine.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void nonMemberAppliesForMemberIdentity() {
        // Gives the second account an ID number so the form's comparison can pass with the right
        // input.
        other.addProperty("sfzhm", "520103199203030000");
        AppRun.login("13900000000", "123456");
        Activity centre = centre();
        // The non-member is refused the party-fee screen: no intent is started, only the toast.
        assertNull(tap(centre, R.id.ll_party_cost, DFJNActivity.class));
        assertEquals("您的党组织关系不在本党委，暂不能办理党员业务", ShadowToast.getTextOfLatestToast());

        Activity apply = AppRun.start(tap(centre, R.id.ll_partymember_proof, DYRZActivity.class));
        // An empty form is refused before anything is saved.
        apply.findViewById(R.id.button_dyrz_ok).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        ((EditText) apply.findViewById(R.id.et_dyrz_xm)).setText("李娜");
        ((EditText) apply.findViewById(R.id.et_dyrz_sfzh)).setText("520103199203031111");
        ((EditText) apply.findViewById(R.id.et_dyrz_szdzz)).setText("流动党员第一支部");
        // An ID number that differs from the stored sfzhm is refused, and nothing is added.
        apply.findViewById(R.id.button_dyrz_ok).performClick();
        AppRun.until(() -> "姓名或身份证号与实名信息不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(applications.isEmpty());

        ((EditText) apply.findViewById(R.id.et_dyrz_sfzh)).setText("520103199203030000");
        apply.findViewById(R.id.button_dyrz_ok).performClick();
        AppRun.until(apply::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // The saved application keeps the branch typed into et_dyrz_szdzz.
        assertEquals("流动党员第一支部", applications.get(0).get("szdzz").getAsString());
    }
}
