/*
 * Checks three list screens: collected positions, companies following the user, and delivery
 * records. Each test seeds or uses records, opens the screen with open(), reads row text with
 * line(), clicks a row with click(), and waits for that screen's flag in the first user's xxtx to
 * become "0". logIn() snapshots the flags before logging in. restore() writes every snapshot value
 * back, removes the collections of user 10001 and logs out, so tests sharing the live store stay
 * independent.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.collect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.CompanyDetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.PositionDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Collected positions, companies following me, delivery records; each clears its red dot. */
@RunWith(AppTestRunner.class)
public class CollectActivitiesTest {

    private final JsonObject dots = AppRun.records("users").get(0).getAsJsonObject("xxtx");
    private final List<JsonObject> collections = AppRun.records("collections");
    /**
     * A deep copy taken before each test, because the tests write into dots directly.
     */
    private JsonObject seedDots;

    @Before
    public void logIn() {
        seedDots = dots.deepCopy();
        AppRun.login();
    }

    @After
    public void restore() {
        for (String k : seedDots.keySet()) {
            dots.add(k, seedDots.get(k));
        }
        // Matches on yh_id, so every collection of user 10001 is removed, not only the one a test
        // added.
        collections.removeIf(c -> "10001".equals(c.get("yh_id").getAsString()));
        AppRun.logout();
    }

    /** Opens the screen, waits for its rows and returns the list. */
    private static ListView open(Class<? extends Activity> screen, Activity[] out) {
        out[0] = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), screen));
        ListView list = out[0].findViewById(com.galvefen.mobile.guiyangzhurencai.R.id.lv_list);
        AppRun.until(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    private static String line(ListView list, int row, int id) {
        // Builds a fresh row view from the adapter instead of reading a laid-out child, so no
        // layout pass is needed.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static Intent click(Activity screen, ListView list, int row) {
        // The shadow fires the list's item click listener for the row, and the intent it started
        // is returned.
        shadowOf(list).performItemClick(row);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void collectedPositionsListAndOpen() {
        dots.addProperty("sczwts", "1");
        JsonObject c = new JsonObject();
        c.addProperty("sczw_id", "29901");
        c.addProperty("yh_id", "10001");
        c.addProperty("dwzw_id", "51002");
        collections.add(c);
        Activity[] screen = new Activity[1];
        ListView list = open(MineCollectActivity.class, screen);
        assertEquals("Android开发工程师", line(list, 0, android.R.id.text1));
        assertEquals("黔云数据科技有限公司", line(list, 0, android.R.id.text2));
        Intent position = click(screen[0], list, 0);
        assertEquals(PositionDetailsActivity.class.getName(), position.getComponent().getClassName());
        assertEquals("51002", position.getStringExtra("dwzw_id"));
        // The flag is cleared after the screen opens, hence the poll rather than a direct assert.
        AppRun.until(() -> "0".equals(dots.get("sczwts").getAsString()));
    }

    @Test
    public void followingCompaniesNewestFirstAndOpen() {
        dots.addProperty("gzhtx", "1");
        Activity[] screen = new Activity[1];
        ListView list = open(SGWActivity.class, screen);
        // Two followers exist, with the most recent in row 0. Row 1 is the one that opens company
        // 50002.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("黔云数据科技有限公司", line(list, 0, android.R.id.text1));
        assertEquals("2025-06-12 16:45:00", line(list, 0, android.R.id.text2));
        Intent company = click(screen[0], list, 1);
        assertEquals(CompanyDetailsActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("50002", company.getStringExtra("dwxx_id"));
        AppRun.until(() -> "0".equals(dots.get("gzhtx").getAsString()));
    }

    @Test
    public void deliveriesShowTheirStateAndOpen() {
        Activity[] screen = new Activity[1];
        ListView list = open(WDTDActivity.class, screen);
        assertEquals("产品经理", line(list, 0, android.R.id.text1));
        assertEquals("已投递", line(list, 0, android.R.id.text2));
        assertEquals("51004", click(screen[0], list, 0).getStringExtra("dwzw_id"));
        // The poll needs tdxtx to read "0" once the screen has opened.
        AppRun.until(() -> "0".equals(dots.get("tdxtx").getAsString()));
    }
}
