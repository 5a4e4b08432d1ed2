/*
 * Tests the course lists that lead into AliyunPlayerSkinActivity: the ExpertVadioActivity lecture
 * list with its keyword search, and the PeiXunVadioActivity list reached from two training tiles.
 * course reads a row's name by building the row from the adapter. tapRow taps a row and starts the
 * player screen it opened, so the test can check the course id it was given.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.vadio;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;

/** Expert lectures (list, search) and the three training-course tiles. */
@RunWith(AppTestRunner.class)
public class ExpertVadioActivityTest {

    static String course(ListView lv, int pos) {
        return ((TextView) lv.getAdapter().getView(pos, null, lv).findViewById(R.id.tv_vadio_name)).getText().toString();
    }

    static Activity tapRow(ListView lv, int pos) {
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        // The list's context is the hosting activity, so the intent is looked up among that
        // activity's starts.
        return AppRun.start(AppRun.opened((Activity) lv.getContext(), AliyunPlayerSkinActivity.class));
    }

    @Test
    public void lecturesListAndSearchOpenTheCourse() {
        Activity lectures = AppRun.start(AppRun.opened(AppRun.serviceTile("专家讲堂"), ExpertVadioActivity.class));
        ListView lv = lectures.findViewById(R.id.listview_vadio_peixun);
        AppRun.until(() -> lv.getCount() == 3);
        assertEquals("生态养殖实用技术", course(lv, 2));
        assertEquals("25002", tapRow(lv, 1).getIntent().getStringExtra("kc_id"));

        lectures.findViewById(R.id.iv_ss).performClick();
        Activity search = AppRun.start(AppRun.opened(lectures, ExpertVideoSearchActivity.class));
        EditText keyword = search.findViewById(R.id.et_news);
        keyword.requestFocus();
        keyword.setText("茶园");
        // The search runs from the editor action after focus and text are set, as a keyboard
        // search key would; the result list then fills asynchronously.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = search.findViewById(R.id.listview_expert);
        AppRun.until(() -> found.getCount() == 1);
        assertEquals("25001", tapRow(found, 0).getIntent().getStringExtra("kc_id"));
    }

    @Test
    public void trainingTilesListTheirKindOfCourse() {
        Activity rural = AppRun.start(AppRun.opened(AppRun.serviceTile("农村实用人才培训"), PeiXunVadioActivity.class));
        // The tile's name becomes the title, and this list shows no search icon.
        assertEquals("农村实用人才培训", ((TextView) rural.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(android.view.View.GONE, rural.findViewById(R.id.iv_ss).getVisibility());
        ListView lv = rural.findViewById(R.id.listview_vadio_peixun);
        AppRun.until(() -> lv.getCount() == 3);
        // Row 2 of the rural list is course 25003.
        assertEquals("25003", tapRow(lv, 2).getIntent().getStringExtra("kc_id"));

        // The same PeiXunVadioActivity serves the skills tile, which lists a single course.
        Activity skills = AppRun.start(AppRun.opened(AppRun.serviceTile("技能人才培训"), PeiXunVadioActivity.class));
        ListView skillRows = skills.findViewById(R.id.listview_vadio_peixun);
        AppRun.until(() -> skillRows.getCount() == 1);
        assertEquals("电工技能培训", course(skillRows, 0));
    }
}
