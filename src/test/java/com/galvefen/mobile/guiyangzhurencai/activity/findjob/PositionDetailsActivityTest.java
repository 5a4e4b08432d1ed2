/*
 * Exercises PositionDetailsActivity against the record lists returned by AppRun.records. The tests
 * read these lists to see what the page sent and change them to alter what it will find. Pages are
 * opened by start, which only launches, or by open, which also waits for the position name to
 * fill. confirm and chooseResume press through the common dialog and the résumé sheet, and
 * promptWithoutResume logs in as another user and applies. The @After restore removes the
 * collection, application and résumé records the tests add, puts back the position list and logs
 * out, so each test starts from the same data.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.findjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.mine.MyJlActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A position's details, collecting it, applying with a résumé, the map sheet, share. */
@RunWith(AppTestRunner.class)
public class PositionDetailsActivityTest {

    /**
     * JUnit builds a new instance for each test, so seedPositions is a copy of the position
     * records taken before that test runs; restore uses it to put back any position a test
     * removed.
     */
    private final java.util.List<JsonObject> positions = AppRun.records("positions");
    private final java.util.List<JsonObject> seedPositions = new java.util.ArrayList<>(positions);

    @After
    public void restore() {
        // Only records the tests add are removed, matched by id; String.matches needs the whole id
        // to match, so the pattern drops exactly the applications to 51002 and 51011.
        AppRun.records("collections").removeIf(c -> c.get("dwzw_id").getAsString().equals("51003"));
        AppRun.records("applications").removeIf(a -> a.get("dwzw_id").getAsString().matches("51002|51011"));
        AppRun.records("resumes").removeIf(j -> j.get("grjl_id").getAsString().equals("40002"));
        // Cleared and refilled in place, so the list object obtained from AppRun.records keeps its
        // identity.
        positions.clear();
        positions.addAll(seedPositions);
        AppRun.logout();
    }

    /**
     * Returns only once the position name is non-empty; use start for ids whose page never fills,
     * such as 59999.
     */
    private static FragmentActivity open(String dwzwId, String... extras) {
        FragmentActivity page = start(dwzwId, extras);
        AppRun.until(() -> text(page, R.id.textView_positionDetails_positionName).length() > 0);
        return page;
    }

    /**
     * Further extras follow dwzw_id as key/value pairs, so their count must be even.
     */
    private static FragmentActivity start(String dwzwId, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PositionDetailsActivity.class).putExtra("dwzw_id", dwzwId);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return (FragmentActivity) AppRun.start(intent);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void confirm(FragmentActivity page) {
        // The common dialog is a DialogFragment committed through the main looper, so the looper
        // is idled before the fragment is found by its 通用 tag and its right-hand button is
        // clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("通用")).getDialog()
                .findViewById(R.id.tv_common_dialog_right).performClick();
    }

    @Test
    public void showsThePositionAndItsCompany() {
        FragmentActivity page = open("51005");
        assertEquals("土建施工员", text(page, R.id.textView_positionDetails_positionName));
        assertEquals("贵州省贵阳市南明区", text(page, R.id.tv_item_talents_location));
        assertEquals("2年", text(page, R.id.tv_item_talents_workExperience));
        assertEquals("提供住宿、\n五险一金、带薪年假、节日福利", text(page, R.id.textView_positionDetails_welfareContent));
        assertEquals("1000人以上 | 国有企业", text(page, R.id.textView_positionDetails_companyNature));
        assertEquals(View.GONE, page.findViewById(R.id.iv_share).getVisibility());

        page.findViewById(R.id.ralativeLayout_positionDetails_companyDetails).performClick();
        Intent company = shadowOf(page).getNextStartedActivity();
        assertEquals(CompanyDetailsActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("50002", company.getStringExtra("dwxx_id"));

        // Opened with from zph, the page hides its bottom deliver-résumé bar.
        assertEquals(View.GONE, open("51005", "from", "zph").findViewById(R.id.rl_positionDetail_bottom_deliverResume).getVisibility());
        AppRun.settle(); // the pages above still load
        // The latest dialog is captured first, so the wait below can tell the dialog for the
        // missing id 59999 from one left by the pages above.
        android.app.Dialog earlier = ShadowDialog.getLatestDialog();
        Activity gone = start("59999");
        AppRun.until(() -> ShadowDialog.getLatestDialog() != earlier
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.button1) != null);
        // button1 is an AlertDialog's positive button; pressing it, then idling the looper, must
        // leave the page finishing.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(gone.isFinishing());
    }

    @Test
    public void collectNeedsLoginAndTogglesTheServerRecord() {
        FragmentActivity page = open("51003");
        CheckBox collect = page.findViewById(R.id.cb_positionsDetails_collected);
        // Logged out, the click shows a toast and the box must stay unchecked.
        collect.performClick();
        assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());
        assertFalse(collect.isChecked());

        AppRun.login();
        // After login, a new page for the same id is opened and its box clicked.
        page = open("51003");
        CheckBox box = page.findViewById(R.id.cb_positionsDetails_collected);
        box.performClick();
        AppRun.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收藏", box.getText().toString());
        // Exactly one collection record for 51003 shows the click reached the records once.
        assertEquals(1, AppRun.records("collections").stream().filter(c -> c.get("dwzw_id").getAsString().equals("51003")).count());

        // A third page for the same id must read the collected state back into its label, and
        // clicking it removes the record.
        CheckBox again = open("51003").findViewById(R.id.cb_positionsDetails_collected);
        assertEquals("已收藏", again.getText().toString());
        again.performClick();
        AppRun.until(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", again.getText().toString());
        assertTrue(AppRun.records("collections").stream().noneMatch(c -> c.get("dwzw_id").getAsString().equals("51003")));

        positions.removeIf(p -> p.get("dwzw_id").getAsString().equals("51003")); // taken down meanwhile
        again.performClick();
        AppRun.until(() -> "该职位已下线或不存在".equals(ShadowToast.getTextOfLatestToast()));
        // With the position gone, the click is rolled back: the box is unchecked and the label
        // stays 收藏.
        assertFalse(again.isChecked());
        assertEquals("收藏", again.getText().toString());
    }

    @Test
    public void applyWithTheChosenResumeOrFromAFairQrCode() {
        FragmentActivity page = open("51002");
        // Logged out, applying raises the common dialog instead of the résumé sheet.
        page.findViewById(R.id.button_deliverResume).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("通用") != null);

        AppRun.login();
        FragmentActivity logged = open("51002");
        logged.findViewById(R.id.button_deliverResume).performClick();
        // Row 0 of the sheet is résumé 40001, the id the application record must name.
        chooseResume(0);
        AppRun.until(() -> "已投递".equals(text(logged, R.id.tv_tdjl)));
        // After applying, the button is disabled, and a page reopened for 51002 shows the same 已投递
        // label.
        assertFalse(logged.findViewById(R.id.button_deliverResume).isEnabled());
        JsonObject sent = AppRun.records("applications").stream()
                .filter(a -> a.get("dwzw_id").getAsString().equals("51002")).findFirst().get();
        assertEquals("40001", sent.get("grjl_id").getAsString());
        assertEquals("已投递", text(open("51002"), R.id.tv_tdjl));

        // The fair flow, from ewm with a zph_id, is driven here without answering a sheet; exactly
        // one application must carry zph_id 60001.
        FragmentActivity fair = open("51011", "from", "ewm", "zph_id", "60001");
        fair.findViewById(R.id.button_deliverResume).performClick();
        AppRun.until(() -> "已投递".equals(text(fair, R.id.tv_tdjl)));
        assertEquals(1, AppRun.records("applications").stream().filter(a -> a.get("zph_id").getAsString().equals("60001")).count());
        // Position 51008 under the same zph_id raises the common dialog instead of applying.
        FragmentActivity notInFair = open("51008", "from", "ewm", "zph_id", "60001");
        notInFair.findViewById(R.id.button_deliverResume).performClick();
        AppRun.until(() -> notInFair.getSupportFragmentManager().findFragmentByTag("通用") != null);
    }

    /** Waits for the résumé sheet, picks row and confirms it. */
    private static void chooseResume(int row) {
        // The sheet is a plain Dialog found through ShadowDialog; waiting for its list view keeps
        // a dialog shown earlier from being taken for it.
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listView_dialog) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ListView) sheet.findViewById(R.id.listView_dialog)).performItemClick(null, row, row);
        sheet.findViewById(R.id.btn_sure).performClick();
    }

    @Test
    public void fairQrCodeAppliesWithTheResumeChosenOfTwo() {
        // The second résumé is a deep copy of 40001, so changing its id and name leaves the
        // original record untouched; restore removes 40002 afterwards.
        JsonObject second = AppRun.records("resumes").stream()
                .filter(j -> j.get("grjl_id").getAsString().equals("40001")).findFirst().get().deepCopy();
        second.addProperty("grjl_id", "40002");
        second.addProperty("jlmc", "护理求职简历");
        AppRun.records("resumes").add(second);
        AppRun.login();
        FragmentActivity fair = open("51011", "from", "ewm", "zph_id", "60001");
        fair.findViewById(R.id.button_deliverResume).performClick();
        // Picking row 1 must send 40002, so the chosen résumé, not the first, is the one applied
        // with.
        chooseResume(1);
        AppRun.until(() -> "已投递".equals(text(fair, R.id.tv_tdjl)));
        JsonObject sent = AppRun.records("applications").stream()
                .filter(a -> a.get("dwzw_id").getAsString().equals("51011")).findFirst().get();
        assertEquals("60001", sent.get("zph_id").getAsString());
        assertEquals("40002", sent.get("grjl_id").getAsString());
    }

    /** A user without a résumé applies: the page with its prompt to create one. */
    private static FragmentActivity promptWithoutResume() {
        // Logs in with explicit credentials rather than AppRun.login(), to act as that user.
        AppRun.login("13700000000", "123456");
        FragmentActivity page = open("51002");
        page.findViewById(R.id.button_deliverResume).performClick();
        AppRun.until(() -> page.getSupportFragmentManager().findFragmentByTag("通用") != null);
        return page;
    }

    @Test
    public void noResumeLeadsToTheResumeList() {
        FragmentActivity page = promptWithoutResume();
        // Confirming the prompt must start MyJlActivity and leave no application to 51002.
        confirm(page);
        assertEquals(MyJlActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppRun.records("applications").stream().noneMatch(a -> a.get("dwzw_id").getAsString().equals("51002")));
    }

    @Test
    public void promptRestoredAfterRotationCloses() {
        // AppRun.recreate rebuilds the page with the prompt open; the prompt fragment must not
        // come back, and no showing dialog may still hold its right-hand button.
        FragmentActivity again = AppRun.recreate(promptWithoutResume());
        assertNull(again.getSupportFragmentManager().findFragmentByTag("通用"));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.tv_common_dialog_right) != null));
    }

    @Test
    public void addressOpensTheInstalledMapApp() {
        Activity page = open("51005");
        page.findViewById(R.id.textView_positionDetails_location).performClick();
        // With no Baidu map package installed, its button only shows a toast and starts nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_BaiDu).performClick();
        assertEquals("请安装百度地图", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering this package name in the shadow package manager lets the page find the Gaode
        // app; the started intent's data must then be the androidamap URI with the address as
        // keywords.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        page.findViewById(R.id.textView_positionDetails_location).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_GaoDe).performClick();
        assertEquals("androidamap://poi?sourceApplication=softname&keywords=贵阳市南明区花果园大街12号&dev=0",
                shadowOf(page).getNextStartedActivity().getData().toString());
    }
}
