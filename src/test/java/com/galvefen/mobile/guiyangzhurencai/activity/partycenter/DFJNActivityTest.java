/*
 * Covers the party-fee period list, a period's detail, the payment screen with its order, and the
 * checks made before the list opens. tapFee opens the list, waits for its three rows and taps one.
 * await then polls AppRun.opened until that activity has asked for the expected class, and starts
 * it. The fields hold live references into the records (the "feeOrders" list, the first user and
 * its xxtx object) and a deep copy of the third fee record. restore puts back the values the tests
 * change.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.partycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Party-fee periods, a period's detail and paying it with Alipay. */
@RunWith(AppTestRunner.class)
public class DFJNActivityTest {

    /**
     * These are the live objects, so changes made by the app show up here, and restore's edits
     * reach the records the app reads.
     */
    private final List<JsonObject> orders = AppRun.records("feeOrders");
    private final JsonObject user = AppRun.records("users").get(0);
    private final JsonObject tips = user.getAsJsonObject("xxtx");
    /**
     * deepCopy is needed because paying changes jfzt on the live record; a plain reference would
     * change along with it, and restore would have no old value to put back.
     */
    private final JsonObject open = AppRun.records("partyFees").get(2).deepCopy();

    @After
    public void restore() {
        orders.clear();
        // Besides jfzt from the copy, sfgq is set back to "0" and dyjfts to "1", and orders
        // created by the payment are dropped.
        AppRun.records("partyFees").get(2).addProperty("jfzt", open.get("jfzt").getAsString());
        user.addProperty("sfgq", "0");
        tips.addProperty("dyjfts", "1");
        AppRun.logout();
    }

    /** Opens the fee list and taps its row at pos, waiting for the screen the tap asks for. */
    private static Activity tapFee(int pos) {
        Activity list = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), DFJNActivity.class));
        RecyclerView rv = list.findViewById(R.id.recyclerView_DFJN);
        AppRun.until(() -> rv.getAdapter().getItemCount() == 3);
        DYHDActivityTest.clickRow(rv, pos);
        return await(list, DFJNInfoActivity.class);
    }

    /** Waits until {@code from} asks for an activity of that class, and starts it. */
    private static Activity await(Activity from, Class<?> type) {
        // One-element array because a lambda can capture only effectively final locals; the poll
        // stores the intent it found so it can be started after the wait.
        Intent[] asked = new Intent[1];
        AppRun.until(() -> (asked[0] = AppRun.opened(from, type)) != null);
        return AppRun.start(asked[0]);
    }

    @Test
    public void payOpenPeriodUntilAlipayAnswersAndKeepTheOrderUnpaid() {
        AppRun.login();
        Activity info = tapFee(0);
        assertEquals("2025-04", ((TextView) info.findViewById(R.id.tv_dfjninfo_ksny)).getText().toString());
        assertEquals("未缴纳", ((TextView) info.findViewById(R.id.tv_dfjninfo_jfzt)).getText().toString());

        info.findViewById(R.id.button_dfjninfo_jf).performClick();
        Activity pay = await(info, DFJNNewActivity.class);
        ListView months = pay.findViewById(R.id.lv_dfjnnew_lv);
        // The payment screen lists four month rows, and the fourth shows 360.00.
        assertEquals(4, months.getAdapter().getCount());
        assertEquals("360.00", ((TextView) months.getAdapter().getView(3, null, months)
                .findViewById(R.id.tv_dfjn_new_fee)).getText().toString());

        pay.findViewById(R.id.bt_qujiaofei).performClick();
        // Pressing pay without the checkbox ticked is refused with a toast and creates no order.
        assertEquals("请确定真实有效", ShadowToast.getTextOfLatestToast());
        assertTrue(orders.isEmpty());

        ((CheckBox) pay.findViewById(R.id.cb_dfjnnew_cb)).setChecked(true);
        // With the box ticked the press creates exactly one order and shows a sheet; its sure
        // button closes the sheet and starts the Alipay call.
        pay.findViewById(R.id.bt_qujiaofei).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, orders.size());
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_sure).performClick();
        assertFalse(sheet.isShowing());
        // The real Alipay SDK answers on its worker thread; here it cannot pay, so nothing is settled.
        AppRun.until(() -> ShadowLog.getLogsForTag("**********").stream().anyMatch(l -> l.msg.contains("resultStatus")));
        AppRun.until(() -> true);
        assertFalse(pay.isFinishing());
        assertNull(AppRun.opened(pay, DFJNActivity.class));
        assertFalse("支付成功!".equals(ShadowToast.getTextOfLatestToast()));
        // With no success answer, the screen stays open and no list is reopened. The order's ddzt
        // stays "10" and the third fee record's jfzt reads "30".
        assertEquals("10", orders.get(0).get("ddzt").getAsString());
        assertEquals("30", AppRun.records("partyFees").get(2).get("jfzt").getAsString());

        // Row 1 now opens the same 2025-04 period as 待支付, and the user's dyjfts tip has been set
        // to "0".
        Activity again = tapFee(1);
        assertEquals("2025-04", ((TextView) again.findViewById(R.id.tv_dfjninfo_ksny)).getText().toString());
        assertEquals("待支付", ((TextView) again.findViewById(R.id.tv_dfjninfo_jfzt)).getText().toString());
        assertEquals("0", tips.get("dyjfts").getAsString());

        // The list opened from the mine row asks for DFJNActivity, and that list shows two rows
        // instead of three.
        Activity paid = AppRun.start(AppRun.opened(DYHDActivityTest.mineRow(R.id.linearlayout_mine_wddyjf),
                DFJNActivity.class));
        RecyclerView rows = paid.findViewById(R.id.recyclerView_DFJN);
        AppRun.until(() -> rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void feesNeedLoginMembershipAndAValidMembership() {
        // As a guest, the service tile shows the dialog fragment tagged 通用 and never asks for the
        // list.
        FragmentActivity guest = (FragmentActivity) AppRun.serviceTile("党费缴纳");
        AppRun.until(() -> guest.getSupportFragmentManager().findFragmentByTag("通用") != null);
        assertNull(AppRun.opened(guest, DFJNActivity.class));

        AppRun.login("13900000000", "123456");
        // The second account gets a dialog with the out-of-committee message, and again no list is
        // opened.
        Activity other = AppRun.serviceTile("党费缴纳");
        assertEquals("您的党组织关系不在本党委，暂不能办理党员业务", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
        assertNull(AppRun.opened(other, DFJNActivity.class));

        AppRun.logout();
        // With sfgq set to "1" the default user can open the list, but tapping a period shows the
        // expired toast and asks for no detail screen.
        user.addProperty("sfgq", "1");
        AppRun.login();
        Activity list = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), DFJNActivity.class));
        RecyclerView rv = list.findViewById(R.id.recyclerView_DFJN);
        AppRun.until(() -> rv.getAdapter().getItemCount() == 3);
        DYHDActivityTest.clickRow(rv, 0);
        assertEquals("您的党员组织关系已过期，请联系所在党组织", ShadowToast.getTextOfLatestToast());
        AppRun.until(() -> true);
        assertNull(AppRun.opened(list, DFJNInfoActivity.class));
    }
}
