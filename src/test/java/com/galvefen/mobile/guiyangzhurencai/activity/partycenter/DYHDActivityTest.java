/*
 * Drives the DYHD party-activity screens under Robolectric: the list reached from a service tile,
 * the DYHDInfoActivity detail with its sign-up button, and the Mine tab's list of a user's
 * sign-ups. The fields capture the activitySignups records and the first user's xxtx object when
 * each test instance is built. restore uses them to trim sign-ups back to the seeded count and
 * reset dyhdts after every test. clickRow and mineRow are package-visible static helpers: one lays
 * out a RecyclerView before tapping a row, the other opens the main screen's fourth tab with
 * consent stored. The second test walks the refusal paths: guest, closed sign-up window, and an
 * account outside the committee.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.partycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Party activities, their detail and sign-up, my sign-ups. */
@RunWith(AppTestRunner.class)
public class DYHDActivityTest {

    /**
     * The test expects a successful sign-up to append one record here (seeded + 1), and a refused
     * one to leave the size at seeded.
     */
    private final List<JsonObject> signups = AppRun.records("activitySignups");
    /**
     * JUnit builds a fresh instance for each test method, so this is the count at the start of the
     * current test.
     */
    private final int seeded = signups.size();
    /**
     * Holds the first user's xxtx object; its dyhdts value is expected to read "0" once the
     * activity list has been opened.
     */
    private final JsonObject tips = AppRun.records("users").get(0).getAsJsonObject("xxtx");

    @After
    public void restore() {
        // Removes only from the tail, so records added during the test go and the seeded ones
        // stay; this holds as long as sign-ups are appended at the end.
        while (signups.size() > seeded) {
            signups.remove(signups.size() - 1);
        }
        // Puts back the value the list screen changes, so the next test again starts from "1".
        tips.addProperty("dyhdts", "1");
        // Logging out last keeps a login made by either test from carrying into the next one.
        AppRun.logout();
    }

    /** Lays the list out and taps the row at pos. */
    static void clickRow(RecyclerView rv, int pos) {
        // Lays the list out at a fixed 1080x1920 so its view holders get bound. Without measure
        // and layout, findViewHolderForAdapterPosition returns null and the click throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** Taps the Mine tab's row (logged in, consent given); returns the main screen. */
    static Activity mineRow(int row) {
        // Consent goes in before the start call, so it is already stored whenever the main screen
        // reads it.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "agree_privacy_policy", true);
        MainActivity2 main = (MainActivity2) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class));
        // Index 3 is the Mine tab. Its rows exist only after that tab's view is built, hence the
        // wait before the lookup.
        main.onTabSelected(3);
        AppRun.until(() -> main.findViewById(row) != null);
        main.findViewById(row).performClick();
        return main;
    }

    @Test
    public void browseActivitiesAndSignUpOnce() {
        AppRun.login();
        // Reaches the list through the home service tile, as a user would. opened yields the
        // intent that screen started for DYHDActivity.
        Activity list = AppRun.start(AppRun.opened(AppRun.serviceTile("党员活动"), DYHDActivity.class));
        RecyclerView rv = list.findViewById(R.id.recyclerView_DYHD);
        // Four activities are expected from the seeded data; the wait lets the load finish before
        // anything is asserted.
        AppRun.until(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("党员活动", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // Opening the list has set the flag to "0"; restore resets it.
        assertEquals("0", tips.get("dyhdts").getAsString());

        clickRow(rv, 0);
        Activity detail = AppRun.start(AppRun.opened(list, DYHDInfoActivity.class));
        // Row 0 must pass this activity id to the detail as the dzzhd_id extra.
        assertEquals("7e2acb86b66900000000", detail.getIntent().getStringExtra("dzzhd_id"));
        TextView name = detail.findViewById(R.id.tv_dyhdinfo_hdmc);
        // The name text fills only after the detail has loaded, so an empty text means the data
        // has not arrived yet.
        AppRun.until(() -> name.length() > 0);
        assertEquals("党员志愿服务队常年招募", name.getText().toString());

        Button bm = detail.findViewById(R.id.button_dyhdinfo_bm);
        bm.performClick();
        // A successful sign-up disables the button, and the wait keys on that. A refused one
        // leaves it enabled, as the second test checks.
        AppRun.until(() -> !bm.isEnabled());
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // Exactly one sign-up record is added.
        assertEquals(seeded + 1, signups.size());

        // My sign-ups opens from the Mine tab's row in the same DYHDActivity class, told apart by
        // its title and showing 2 rows.
        Activity mine = AppRun.start(AppRun.opened(mineRow(R.id.linearlayout_mine_bmddyhd), DYHDActivity.class));
        RecyclerView mineRows = mine.findViewById(R.id.recyclerView_DYHD);
        AppRun.until(() -> mineRows.getAdapter().getItemCount() == 2);
        assertEquals("报名的党员活动", ((TextView) mine.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void signUpAsksForLoginAndIsRefusedWhenClosedOrNotAMember() {
        // Starts as a guest and opens the detail by a direct intent carrying the id, not from the
        // list.
        AppRun.logout();
        FragmentActivity guest = (FragmentActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(),
                DYHDInfoActivity.class).putExtra("dzzhd_id", "7e2acb86b66900000000"));
        guest.findViewById(R.id.button_dyhdinfo_bm).performClick();
        // A guest's tap brings up a dialog fragment tagged 通用; the test then closes it through its
        // left button.
        AppRun.until(() -> guest.getSupportFragmentManager().findFragmentByTag("通用") != null);
        ((DialogFragment) guest.getSupportFragmentManager().findFragmentByTag("通用")).getDialog()
                .findViewById(R.id.tv_common_dialog_left).performClick();

        AppRun.login();
        // Activity 21001 is one whose sign-up time has passed in the data, so the tap is refused
        // by a toast.
        Activity closed = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), DYHDInfoActivity.class)
                .putExtra("dzzhd_id", "21001"));
        Button bm = closed.findViewById(R.id.button_dyhdinfo_bm);
        // Waiting for the name first means the tap acts on the loaded activity and not on an empty
        // screen.
        AppRun.until(() -> ((TextView) closed.findViewById(R.id.tv_dyhdinfo_hdmc)).length() > 0);
        bm.performClick();
        AppRun.until(() -> "不在报名时间内".equals(ShadowToast.getTextOfLatestToast()));
        // A refused sign-up leaves the button enabled.
        assertTrue(bm.isEnabled());

        // A second account, which the app treats as outside this party committee.
        AppRun.login("13900000000", "123456");
        Activity other = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), DYHDInfoActivity.class)
                .putExtra("dzzhd_id", "7e2acb86b66900000000"));
        other.findViewById(R.id.button_dyhdinfo_bm).performClick();
        AppRun.until(() -> "您的党组织关系不在本党委，暂不能办理党员业务".equals(ShadowToast.getTextOfLatestToast()));
        // Refusals add nothing: the count is back at seeded, and no record carries yh_id 10002.
        assertEquals(seeded, signups.size());
        assertFalse(signups.stream().anyMatch(s -> "10002".equals(s.get("yh_id").getAsString())));
    }
}
