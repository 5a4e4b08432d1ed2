/*
 * Checks the archive-services hub that the home screen's archive tile opens: where each row leads,
 * and which rows need a login or party membership. hub() starts the main screen with the consent
 * flag preset and returns the hub it opens. click() taps one row and returns the intent that tap
 * started, or null if it started none. Tests read only these intents without starting their
 * targets, and logOut() clears the static login flag afterwards.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5Activity;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The archive-services hub, reached from the home tile; its rows and party gates. */
@RunWith(AppTestRunner.class)
public class FileServiceTest {

    @After
    public void logOut() {
        MyConstants.isLogin = false;
    }

    private static Activity hub() {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "agree_privacy_policy", true);
        MainActivity2 main = (MainActivity2) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class));
        // Clears whatever the main screen started on launch, so AppRun.next picks up the hub the
        // tile opens.
        shadowOf(main).clearNextStartedActivities();
        main.getFirstFragment().getView().findViewById(R.id.ll_archives_service).performClick();
        return AppRun.next(main);
    }

    private static Intent click(Activity hub, int id) {
        AppRun.until(() -> true); // ButterKnife takes one click per main-looper turn
        // Clearing first makes the returned intent belong to this tap alone; a tap that starts
        // nothing returns null.
        shadowOf(hub).clearNextStartedActivities();
        hub.findViewById(id).performClick();
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void rowsOpenQueriesProofFlowsAndPages() {
        Activity hub = hub();
        assertTrue(hub instanceof FileServiceActivity);
        assertEquals("1", MyConstants.WhereToProof);

        assertEquals(GrdacxActivity.class.getName(), click(hub, R.id.ll_check_file).getComponent().getClassName());
        assertEquals(GrhjcxActivity.class.getName(), click(hub, R.id.ll_check_domicile).getComponent().getClassName());
        Intent proof = click(hub, R.id.ll_file_proof);
        assertEquals(FlowChartActivity.class.getName(), proof.getComponent().getClassName());
        assertEquals("2", proof.getStringExtra("mode"));
        assertEquals("档案政审证明", proof.getStringExtra("title"));
        // Mode 6 is the transfer-out flow that FileOutTest walks through.
        assertEquals("6", click(hub, R.id.ll_dazc).getStringExtra("mode"));
        Intent contact = click(hub, R.id.ll_lxwm);
        assertEquals(H5Activity.class.getName(), contact.getComponent().getClassName());
        assertTrue(contact.getStringExtra("url").endsWith("/App/apartment/contactUsGgfw.html"));
    }

    @Test
    public void partyRowsNeedLoginAndMembership() {
        Activity hub = hub();
        // While logged out, the row starts nothing and the app's common dialog gives the reason.
        assertNull(click(hub, R.id.ll_my_srzm));
        assertEquals("您还未登录", Screens.dialogText(hub));

        // This account is logged in but outside this party committee. Its refusal comes as a
        // platform AlertDialog, not the common dialog.
        AppRun.login("13900000000", "123456");
        assertNull(click(hub, R.id.ll_party_cost));
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("您的党组织关系不在本党委，暂不能办理党员业务", message.getText().toString());

        // The default test account passes both gates, and the income row opens the mode-7 flow.
        AppRun.login();
        Intent income = click(hub, R.id.ll_my_srzm);
        assertEquals(FlowChartActivity.class.getName(), income.getComponent().getClassName());
        assertEquals("7", income.getStringExtra("mode"));
    }
}
