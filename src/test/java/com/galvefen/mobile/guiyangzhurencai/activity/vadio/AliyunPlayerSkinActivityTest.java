/*
 * Tests AliyunPlayerSkinActivity, opened with a kc_id extra: a two-page ViewPager holding the
 * course intro and the catalogue, and what tapping each catalogue entry does. course starts the
 * screen for an id. tab reads a page's fragment view from the pager adapter, which is null until
 * that view is built, so the tests wait on it. Other tests cover a recreated activity still
 * showing the course, and an unknown id leaving the pager without an adapter. restoreViews sets
 * the first course's ckcs back to 320 after each test.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.vadio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.fragment.vadio.VadioFragment1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A course's intro tab (VadioFragment1), its catalogue (VadioFragment2) and playing a lesson. */
@RunWith(AppTestRunner.class)
public class AliyunPlayerSkinActivityTest {

    @After
    public void restoreViews() {
        AppRun.records("courses").get(0).addProperty("ckcs", "320");
    }

    private static Activity course(String kcId) {
        return AppRun.start(new Intent(RuntimeEnvironment.getApplication(), AliyunPlayerSkinActivity.class)
                .putExtra("kc_id", kcId));
    }

    private static View tab(Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.viewpager_vadio_detile);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    @Test
    public void introCatalogueAndLessons() {
        Activity a = course("25001");
        // Waits for the adapter, the catalogue page and its three entries, which come last in
        // loading.
        AppRun.until(() -> ((ViewPager) a.findViewById(R.id.viewpager_vadio_detile)).getAdapter() != null
                && tab(a, 1) != null && ((ListView) tab(a, 1).findViewById(R.id.lv_video_ml)).getCount() == 3);
        View intro = tab(a, 0);
        assertEquals("茶园绿色防控技术", ((TextView) intro.findViewById(R.id.textview_vadio1_title)).getText().toString());
        // With ckcs at 320, the intro shows 321, one more than the stored value.
        assertEquals("近期321人观看", ((TextView) intro.findViewById(R.id.textview_vadio1_gkrs)).getText().toString());
        // The description goes into a WebView as data with a base URL, so it is read from the
        // shadow's last such load.
        assertTrue(shadowOf((WebView) intro.findViewById(R.id.textview_vadio1_kcjj)).getLastLoadDataWithBaseURL().data
                .contains("茶园绿色防控技术课程介绍。"));
        assertEquals(1, ((ListView) intro.findViewById(R.id.lv_expert)).getCount());

        View catalogue = tab(a, 1);
        assertEquals("视频（2）", ((TextView) catalogue.findViewById(R.id.tv_sp)).getText().toString());
        assertEquals("课件（1）", ((TextView) catalogue.findViewById(R.id.tv_kj)).getText().toString());
        ListView lessons = catalogue.findViewById(R.id.lv_video_ml);
        // The video surface stays hidden until a video lesson is tapped; then it shows and
        // iv_vadio is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.sfv_vadio).getVisibility());
        lessons.performItemClick(lessons.getAdapter().getView(0, null, lessons), 0, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.sfv_vadio).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_vadio).getVisibility());
        lessons.performItemClick(lessons.getAdapter().getView(1, null, lessons), 1, 1);
        // The surface's first child is read as text to see which file is playing; after the second
        // lesson it must end in that lesson's video path.
        String shown = ((TextView) ((android.view.ViewGroup) a.findViewById(R.id.sfv_vadio)).getChildAt(0)).getText().toString();
        assertTrue(shown, shown.endsWith("/files/video/26002.mp4"));

        // The third entry is courseware: instead of playing, it opens the PDF URL by ACTION_VIEW
        // outside the player.
        lessons.performItemClick(lessons.getAdapter().getView(2, null, lessons), 2, 2);
        Intent doc = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, doc.getAction());
        assertTrue(doc.getDataString().endsWith("/files/doc/26003.pdf"));
    }

    @Test
    public void recreatedIntroStillShowsTheCourse() {
        Activity a = course("25001");
        AppRun.until(() -> ((ViewPager) a.findViewById(R.id.viewpager_vadio_detile)).getAdapter() != null && tab(a, 0) != null);
        // The intro fragment is found among the restored fragments by type, not through the pager.
        FragmentActivity again = AppRun.recreate(a); // as on rotation: the intro tab comes back restored
        View intro = again.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VadioFragment1).findFirst().get().getView();
        assertEquals("茶园绿色防控技术", ((TextView) intro.findViewById(R.id.textview_vadio1_title)).getText().toString());
    }

    @Test
    public void unknownCourseSaysSo() {
        Activity a = course("99999");
        AppRun.until(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown id gets a toast, and the pager never receives an adapter.
        assertEquals(null, ((ViewPager) a.findViewById(R.id.viewpager_vadio_detile)).getAdapter());
    }
}
