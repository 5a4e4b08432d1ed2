/*
 * Opens the first row of each of five tabs in the proof list and checks that each detail screen
 * shows its record's fields. It also checks that a second account starting the detail screens
 * directly by id gets a not-found toast. open taps a tab's first row and returns the activity that
 * tap started. shows polls until a field holds the expected text, because detail fields fill in
 * only after their load. The other fields are then read directly with assertEquals. The static
 * login flag is cleared after each test.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.archives.Screens;
import com.galvefen.mobile.guiyangzhurencai.activity.archives.SrzmMineActivity;
import com.galvefen.mobile.guiyangzhurencai.fragment.issueproof.IssueFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One certificate or application, opened from its row in 开具的证明. */
@RunWith(AppTestRunner.class)
public class ProveDetailTest {

    @After
    public void logOut() {
        MyConstants.isLogin = false;
    }

    /**
     * The proofs activity stays the parent for every call, so each call opens the first record of
     * one tab and leaves the list in place for the next tab.
     */
    private static Activity open(Activity proofs, int tab) {
        Screens.row(IssueFragmentTest.tab(proofs, tab), 0).performClick();
        return Screens.next(proofs);
    }

    /**
     * Polls instead of asserting because the field is empty until the detail has loaded; one
     * matching field is taken as the sign that the whole record is shown.
     */
    private static void shows(Activity a, int id, String text) {
        AppRun.until(() -> text.equals(Screens.text(a, id)));
    }

    @Test
    public void eachRowOpensItsDetail() {
        AppRun.login();
        Activity proofs = Screens.mineRow(R.id.linearlayout_mine_kjdzm);
        Activity party = open(proofs, 0);
        shows(party, R.id.prove_reason, "邮箱地址有误，请重新申请");
        assertEquals("未通过", Screens.text(party, R.id.prove_state));
        Activity archive = open(proofs, 1);
        shows(archive, R.id.prove_number, "档案编号：DA2012000123");
        assertEquals("2025-05-10", Screens.text(archive, R.id.prove_date));
        Activity letter = open(proofs, 2);
        shows(letter, R.id.prove3_number, "DDH202592003");
        assertEquals("人才中心毕业院校教育部门", Screens.text(letter, R.id.prove3_archives));
        assertEquals("毕节市人才服务中心", Screens.text(letter, R.id.prove3_institutions));
        Activity transfer = open(proofs, 3);
        shows(transfer, R.id.prove2_reason, "调档函照片不清晰，请重新上传");
        assertEquals("档案编号：DA2012000123", Screens.text(transfer, R.id.prove2_number));
        Activity income = open(proofs, 4);
        // The fifth tab opens SrzmMineActivity rather than one of the prove detail screens, so its
        // fields use that screen's ids.
        assertEquals(SrzmMineActivity.class, income.getClass());
        shows(income, R.id.tv_msrzm_shgzje, "8000");
        assertEquals("1.5%", Screens.text(income, R.id.tv_msrzm_jfjs));
    }

    @Test
    public void anotherUsersRecordIsNotShown() {
        // Logs in as a second account and starts both detail screens directly by id; each must
        // answer with its own not-found toast, and the first must leave its name field empty.
        AppRun.login("13900000000", "123456");
        Activity a = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ProveDetailActivity.class)
                .putExtra("id", "92001").putExtra("mode", "2"));
        AppRun.until(() -> "未查询到该证明".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", Screens.text(a, R.id.prove_name));
        AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ProveDetail2Activity.class).putExtra("id", "94001"));
        AppRun.until(() -> "未查询到该申请".equals(ShadowToast.getTextOfLatestToast()));
    }
}
