/*
 * Tests paging in YCGZZActivity. The 3 seeded workstations plus 9 copies make 12 entries: 10 fill
 * the first page, a pull-up loads the other 2, and a further pull-up only reports that no more
 * data exists. restore trims the list back to its 3 seeded entries.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.people;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Recruitment workstations, 10 per page. */
@RunWith(AppTestRunner.class)
public class YCGZZActivityTest {

    private final List<JsonObject> stations = AppRun.records("workstations");

    @After
    public void restore() {
        // Keeps the 3 seeded entries and drops the copies the test appended.
        while (stations.size() > 3) {
            stations.remove(stations.size() - 1);
        }
    }

    /** Scrolls the list to its end and pulls it up, as for the next page. */
    private static void pullUp(ListView lv) {
        // Selects the last row and waits until the list can't scroll further down, so the pull
        // acts at the end; it is applied to the list's parent view.
        lv.setSelection(lv.getCount() - 1);
        AppRun.until(() -> !lv.canScrollVertically(1));
        AppRun.pullUp((View) lv.getParent());
    }

    @Test
    public void workstationsPageByTen() {
        for (int i = 0; i < 9; i++) {
            // deepCopy makes each copy separate, so renaming it leaves the first record as it is.
            JsonObject s = stations.get(0).deepCopy();
            s.addProperty("gzzmc", "引才工作站" + i);
            stations.add(s);
        }
        Activity a = AppRun.start(AppRun.opened(AppRun.serviceTile("引才工作站"), YCGZZActivity.class));
        ListView lv = a.findViewById(R.id.listview_ycgzz);
        // Of the 12 records, the first page shows 10.
        AppRun.until(() -> lv.getCount() == 10);
        assertEquals("北京引才工作站", ((TextView) lv.getAdapter().getView(0, null, lv)
                .findViewById(R.id.tv_record_title)).getText().toString());

        pullUp(lv);
        // The second page adds the remaining 2 (10 + 2 = 12).
        AppRun.until(() -> lv.getCount() == 12);
        pullUp(lv);
        // A third pull finds nothing: a toast, and the count stays at 12.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, lv.getCount());
    }
}
