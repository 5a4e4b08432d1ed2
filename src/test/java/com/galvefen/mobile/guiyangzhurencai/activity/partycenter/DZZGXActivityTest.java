/*
 * Checks the branch-relation screens: DZZGXActivity with the member's record and an inline edit
 * written back to the partyMembers data, and the three-level organisation tree DZZGX2Activity,
 * DZZGX3Activity, DZZGX4Activity. me holds the first party-member record so the edit can be
 * checked against it and reset afterwards. The helpers read a row's value text or a view's text,
 * and tap a ListView row by building that row from the adapter.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.partycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.archives.Screens;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My branch record with its edit dialog, and the organisation tree. */
@RunWith(AppTestRunner.class)
public class DZZGXActivityTest {

    /**
     * This is the record the QQ edit is expected to change; restore clears its qq again.
     */
    private final JsonObject me = AppRun.records("partyMembers").get(0);

    @After
    public void restore() {
        // Resetting qq to empty lets every run of the edit test start from the same value.
        me.addProperty("qq", "");
        AppRun.logout();
    }

    private static String value(Activity a, int row) {
        // Each info row is an included layout with its own textView_value, so the row is found
        // first and the value inside it.
        return ((TextView) a.findViewById(row).findViewById(R.id.textView_value)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tapRow(Activity a, int listId, int pos) {
        ListView lv = a.findViewById(listId);
        // getView with a null convert view builds a fresh row. performItemClick then runs the
        // list's click listener for that position and id without needing layout.
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
    }

    @Test
    public void myBranchShowsRecordAndSavesAnEdit() {
        AppRun.login();
        Activity branch = AppRun.start(AppRun.opened(AppRun.serviceTile("我的支部"), DZZGXActivity.class));
        // The name row filling marks the record as loaded.
        AppRun.until(() -> value(branch, R.id.item_xm).length() > 0);
        assertEquals("张伟", value(branch, R.id.item_xm));
        assertEquals("流动党员第一党总支", value(branch, R.id.item_sszz));
        assertEquals("流动党员第一支部", value(branch, R.id.item_sszb));

        branch.findViewById(R.id.item_qq).performClick();
        // Tapping the QQ row opens a plain Dialog, and ShadowDialog returns the latest one, so no
        // other dialog may open in between.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.editText_input)).setText("12345678");
        edit.findViewById(R.id.textView_ok).performClick();
        AppRun.until(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The edit writes qq and leaves the other fields unchanged, dwmc among them.
        assertEquals("12345678", me.get("qq").getAsString());
        assertEquals("黔云数据科技有限公司", me.get("dwmc").getAsString());
        // The row shows the saved value without reopening the screen.
        assertEquals("12345678", value(branch, R.id.item_qq));
    }

    @Test
    public void organisationTreeOpensOnlyMyOwnBranches() {
        AppRun.login();
        Activity top = AppRun.start(AppRun.opened(AppRun.serviceTile("党组织成员"), DZZGX2Activity.class));
        // The top level shows the committee's name, member count, QQ group and mailbox; captions
        // are checked through Screens.label.
        AppRun.until(() -> text(top, R.id.tv_dzzgx_name2).length() > 0);
        assertEquals("市人才服务中心党委", text(top, R.id.tv_dzzgx_name2));
        assertEquals("4", text(top, R.id.tv_dzzgx_rysl2));
        assertEquals("QQ群号", Screens.label(top, R.id.tv_dzzgx_qq2));
        assertEquals("610000000", text(top, R.id.tv_dzzgx_qq2));
        assertEquals("邮箱", Screens.label(top, R.id.tv_dzzgx_yx2));
        assertEquals("dw@talent.example", text(top, R.id.tv_dzzgx_yx2));

        // Row 0 of the top list opens the general branch in DZZGX3Activity.
        tapRow(top, R.id.listview_ssdz2, 0);
        Activity general = AppRun.start(AppRun.opened(top, DZZGX3Activity.class));
        AppRun.until(() -> text(general, R.id.tv_dzzgx_name).length() > 0);
        assertEquals("流动党员第一党总支", text(general, R.id.tv_dzzgx_name));
        assertEquals(2, ((ListView) general.findViewById(R.id.listview_ssdz)).getAdapter().getCount());
        assertEquals("QQ群号", Screens.label(general, R.id.tv_dzzgx_qq));
        assertEquals("610000001", text(general, R.id.tv_dzzgx_qq));
        // A general branch without a mailbox shows empty text.
        assertEquals("", text(general, R.id.tv_dzzgx_yx));

        // Row 1 is a branch the member does not belong to. It is refused by a toast, no
        // DZZGX4Activity intent is started, and opened returns null.
        tapRow(general, R.id.listview_ssdz, 1);
        assertEquals("您没有权限查看该党组信息~", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.opened(general, DZZGX4Activity.class));

        // Row 0 is the member's own branch, so it opens, listing 3 members.
        tapRow(general, R.id.listview_ssdz, 0);
        Activity branch = AppRun.start(AppRun.opened(general, DZZGX4Activity.class));
        ListView members = branch.findViewById(R.id.listview_ssdz);
        // The member list gets its adapter only after loading, so a null adapter means the data is
        // not there yet.
        AppRun.until(() -> members.getAdapter() != null);
        assertEquals("流动党员第一支部", text(branch, R.id.tv_dzzgx_name));
        assertEquals(3, members.getAdapter().getCount());
        assertEquals("610000011", text(branch, R.id.tv_dzzgx_qq));
    }
}
