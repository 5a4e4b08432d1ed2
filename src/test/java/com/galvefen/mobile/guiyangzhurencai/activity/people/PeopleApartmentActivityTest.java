/*
 * Checks that the rows of PeopleApartmentActivity open web pages whose URLs come from the link
 * table loaded at app start-up. The test first runs the start-up with first_open and consent
 * stored, and discards the screen it launches. It then taps each of the three rows and compares
 * the started class and its url extra against the dtljs record. The @After empties the link table
 * held in MyBean so later tests don't see it.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.people;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5Activity;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5ActivityGY;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Orphan screen: the talent-apartment menu opens the three pages of the server's link table. */
@RunWith(AppTestRunner.class)
public class PeopleApartmentActivityTest {

    @After
    public void forgetStartUp() {
        MyBean.setH5Bean(null); // the start-up's link table and ad stay with this test
    }

    @Test
    public void rowsOpenTheLinkTablePages() {
        // The link table arrives with the app's start-up.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "first_open", true);
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "agree_privacy_policy", true);
        // The splash's first started activity marks the start-up as done. Clearing it keeps that
        // screen from being taken for a row's page.
        Activity splash = AppRun.launch();
        AppRun.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        shadowOf(splash).clearNextStartedActivities();
        JsonObject links = AppRun.records("dtljs").get(0);

        Activity menu = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), PeopleApartmentActivity.class));
        // The three arrays are parallel: row i must start screens[i] with the URL stored under
        // keys[i], and only the third row uses H5ActivityGY.
        int[] rows = {R.id.ll_file_manager, R.id.ll_file_proofelse, R.id.ll_file_proof};
        String[] keys = {"gjrcgy", "dqrcgy", "qnrcgy"};
        Class<?>[] screens = {H5Activity.class, H5Activity.class, H5ActivityGY.class};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            // getNextStartedActivity consumes the intent, so each pass sees only the page its own
            // row started.
            Intent page = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), page.getComponent().getClassName());
            assertEquals(links.get(keys[i]).getAsString(), page.getStringExtra("url"));
        }
    }
}
