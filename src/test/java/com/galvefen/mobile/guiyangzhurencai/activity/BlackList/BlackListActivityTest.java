/*
 * Exercises the screen where a logged-in user lists the companies their résumé is hidden from. The
 * test reads the backend's live blacklist records, adds through the name field and button, and
 * removes by tapping a row and confirming the dialog. Row text comes from adapter views built on
 * demand, so no layout pass is needed. The @After step puts the list back to its one seeded entry
 * and logs out.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.BlackList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Hide my résumé from companies (add, refuse a duplicate, remove). */
@RunWith(AppTestRunner.class)
public class BlackListActivityTest {

    /**
     * The live record list behind the blacklist responses; the asserted size of 1 at the end shows
     * that removals reach it.
     */
    private final List<JsonObject> blacklist = AppRun.records("blacklist");
    /**
     * The first record is kept so restore can put it back after the test has removed it.
     */
    private final JsonObject seed = blacklist.get(0);

    @After
    public void restore() {
        blacklist.clear();
        blacklist.add(seed);
        AppRun.logout();
    }

    /**
     * Asks the adapter to build the row view for position i and reads its text1; this works even
     * for rows that were never laid out.
     */
    private static String row(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1)).getText().toString();
    }

    private static void add(Activity screen, String dwmc) {
        ((EditText) screen.findViewById(R.id.et_blacklist_dwmc)).setText(dwmc);
        screen.findViewById(R.id.bt_blacklist_add).performClick();
    }

    @Test
    public void companiesAreHiddenAndShownAgain() {
        AppRun.login();
        Activity screen = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), BlackListActivity.class));
        ListView list = screen.findViewById(R.id.lv_list);
        AppRun.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("筑城建设集团有限公司", row(list, 0));

        // A blank name gets its toast at once, without waiting for any reply.
        add(screen, " ");
        assertEquals("请输入要屏蔽的企业名称", ShadowToast.getTextOfLatestToast());
        // The name of the seeded entry is refused as a duplicate, but only after the reply
        // arrives, so the toast is awaited.
        add(screen, "筑城建设集团有限公司");
        AppRun.until(() -> "该企业已在屏蔽名单中".equals(ShadowToast.getTextOfLatestToast()));
        add(screen, "山地旅游发展有限公司");
        AppRun.until(() -> list.getAdapter().getCount() == 2);
        assertEquals("山地旅游发展有限公司", row(list, 1));
        // A successful add also empties the name field.
        assertEquals("", ((EditText) screen.findViewById(R.id.et_blacklist_dwmc)).getText().toString());

        // Removing row 0, the seeded company, leaves only the newly added one at position 0.
        shadowOf(list).performItemClick(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("山地旅游发展有限公司", row(list, 0));
        assertEquals(1, blacklist.size());
    }
}
