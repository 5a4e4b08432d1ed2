/*
 * Seeds two registrations for the same post, one for user 10001 and one for another user, sets the
 * reminder to "1" and opens the list logged in. The test waits until exactly one row shows and the
 * reminder reads "0", which proves both the filter by user and the clearing of the red dot. The
 * reminders field holds the nested xxtx object of the first user, not a copy, so writes to it
 * reach the shared store.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.baokao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The exam posts I registered for, with their review state; opening it clears the red dot. */
@RunWith(AppTestRunner.class)
public class MyBaoKaoActivityTest {

    private final JsonObject reminders = AppRun.records("users").get(0).getAsJsonObject("xxtx");

    @After
    public void restore() {
        AppRun.records("examApplications").clear();
        reminders.addProperty("bkgwts", "0");
        AppRun.logout();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsMyRegistrationsOnly() {
        JsonObject mine = new JsonObject();
        mine.addProperty("bk_id", "81001");
        mine.addProperty("yh_id", "10001");
        mine.addProperty("ks_id", "80001");
        mine.addProperty("zw_id", "80101");
        mine.addProperty("shzt", "审核通过");
        // deepCopy keeps the two records apart, so changing bk_id and yh_id on the copy leaves the
        // first record intact.
        JsonObject other = mine.deepCopy();
        other.addProperty("bk_id", "81002");
        other.addProperty("yh_id", "10003");
        AppRun.records("examApplications").add(mine);
        AppRun.records("examApplications").add(other);
        reminders.addProperty("bkgwts", "1");

        AppRun.login();
        Activity page = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MyBaoKaoActivity.class));
        ListView posts = page.findViewById(R.id.lv_list);
        // Both conditions are polled together because the list and the reminder reset may finish
        // in either order.
        AppRun.until(() -> posts.getCount() == 1 && "0".equals(reminders.get("bkgwts").getAsString()));
        Map<String, String> row = (Map<String, String>) posts.getItemAtPosition(0);
        assertEquals("综合管理岗", row.get("zwmc"));
        assertEquals("审核通过", row.get("shzt"));
    }
}
