/*
 * Robolectric tests, run by AppTestRunner, of the service hall on tab 1 of MainActivity2. They
 * cover its five categories, the tile grid each category fills, and what each tile starts.
 * openHall walks the app from the splash screen into main and must run first in each test, since
 * categories, tiles and tap all reach the hall fragment through main. tap picks a category, finds
 * a tile by its shown name and returns the next intent main was asked to start. Static state
 * outlives a test, so forgetLinkTable clears the H5 bean after each one.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.bottom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyBean;
import com.galvefen.mobile.guiyangzhurencai.Constants.FuWuConstans;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.JQQDActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5Activity;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5Activity2;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5ActivityGY;
import com.galvefen.mobile.guiyangzhurencai.activity.baokao.BaoKaoActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.expert.ExpertWindActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.vadio.PeiXunVadioActivity;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The service hall's categories and the tiles that open web pages and other screens. */
@RunWith(AppTestRunner.class)
public class ServiceHallTest {

    /**
     * Set only by openHall and null before it, so categories, tiles and tap throw until a test has
     * called it.
     */
    private MainActivity2 main;

    /** The start-up's link table and advert stay in memory; later tests start without them. */
    @After
    public void forgetLinkTable() {
        // JUnit runs this after every test, failed ones included, so no test sees the bean an
        // earlier start-up loaded.
        MyBean.setH5Bean(null);
    }

    /** Starts the app from its launcher (consent given), so the link table is the server's, and opens tab 1. */
    private void openHall() {
        // Both flags are stored before AppRun.launch, so the splash screen already finds them when
        // it starts.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "first_open", true);
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "agree_privacy_policy", true);
        Activity splash = AppRun.launch();
        // peekNextStartedActivity leaves the intent in the queue, so AppRun.next can still take
        // the screen the splash asked for.
        AppRun.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        main = (MainActivity2) AppRun.next(splash);
        // getNextStartedActivity removes one intent per call. Draining the queue here keeps the
        // advert's intent from being returned by tap as if a tile had started it.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start-up advertisement
        }
        main.onTabSelected(1);
        // Runs the work posted by the tab switch, so the hall fragment has its view before
        // categories or tiles look it up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView categories() {
        // getView is null until the fragment is shown, which is why openHall must come first.
        return main.getSeccondFragment().getView().findViewById(R.id.listView_fuwu1);
    }

    private GridView tiles() {
        return main.getSeccondFragment().getView().findViewById(R.id.gridview_fuwu);
    }

    /** Picks the category, taps the named tile and returns what it asked to start (null: nothing). */
    private Intent tap(int category, String name) {
        // Position and id are both the category index. The click changes the grid's items, so the
        // loop reads tiles() afresh.
        categories().performItemClick(null, category, category);
        for (int t = 0; t < tiles().getCount(); t++) {
            // Names repeat across categories (联系我们 is in three of them), so the category must be
            // picked first. The first match in the grid wins.
            if (name.equals(((FuWuConstans.FuWuBean) tiles().getItemAtPosition(t)).getName())) {
                tiles().performItemClick(null, t, t);
                return shadowOf(main).getNextStartedActivity();
            }
        }
        // A tile missing from the chosen category fails the test with its name instead of
        // returning null.
        throw new AssertionError("no tile " + name);
    }

    @Test
    public void categoriesSwitchTheTilesAndWebTilesOpenTheServerLinks() {
        openHall();
        // Category 0 is selected at start, so the grid first holds its 15 tiles; picking category
        // 3 leaves 5.
        assertEquals(5, categories().getCount());
        assertEquals("人才服务", categories().getItemAtPosition(0));
        assertEquals(15, tiles().getCount());
        categories().performItemClick(null, 3, 3);
        assertEquals(5, tiles().getCount());
        // The adapter builds the tile's view, so this checks the text the user reads and not just
        // the bean's name.
        assertEquals("贵阳市中介机构名单", ((TextView) tiles().getAdapter().getView(0, null, tiles())).getText().toString());
        // Picking category 3 also sets the static MyConstants.WhereToProof, which is checked here.
        assertEquals("2", MyConstants.WhereToProof);

        // Each web tile must put this prefix plus its page into the url extra, taken from the link
        // table the start-up loaded.
        String app = "https://app.talent.example/App/";
        assertEquals(app + "apartment/agency.html", tap(3, "贵阳市中介机构名单").getStringExtra("url"));
        assertEquals(app + "apartment/agencyNew.html", tap(3, "诚信中介机构名单").getStringExtra("url"));
        assertEquals(app + "apartment/contactUsZjgl.html", tap(3, "投诉通道").getStringExtra("url"));
        assertEquals(app + "apartment/TalentGreenCard.html", tap(0, "人才认定").getStringExtra("url"));
        assertEquals(app + "apartment/SeniorTalentApartment.html", tap(0, "高级人才公寓").getStringExtra("url"));
        assertEquals(app + "apartment/ShortTermApartment.html", tap(0, "短期人才公寓").getStringExtra("url"));
        assertEquals(app + "apartment/onlineFair.html", tap(1, "网上招聘会").getStringExtra("url"));
        assertEquals(app + "apartment/graduate.html", tap(1, "就业见习").getStringExtra("url"));
        assertEquals(app + "trainOrgan/organList.html", tap(1, "职业技能培训线上平台机构").getStringExtra("url"));
        assertEquals(app + "dafwBslc/#/", tap(2, "办事流程").getStringExtra("url"));
        assertEquals(app + "apartment/friendlyLink.html", tap(4, "外部链接").getStringExtra("url"));
        assertEquals(app + "apartment/contactUsRcfw.html", tap(0, "联系我们").getStringExtra("url"));
        assertEquals(app + "apartment/contactUsJyfw.html", tap(1, "联系我们").getStringExtra("url"));
        // The last tap is also checked for its target screen, H5Activity.
        Intent contact = tap(2, "联系我们");
        assertEquals(app + "apartment/contactUsGgfw.html", contact.getStringExtra("url"));
        assertEquals(H5Activity.class.getName(), contact.getComponent().getClassName());
    }

    @Test
    public void pagesOfTheirOwnAndEntryScreensGetTheirExtras() {
        openHall();
        Intent answers = tap(0, "政策问答");
        // This page is built on URLConfig.BASE_IP rather than on the prefix above. It must also
        // force its title, and because the default is false, a missing extra fails the test.
        assertEquals(URLConfig.BASE_IP + "/App/dafwBslc/#/policyAnswer", answers.getStringExtra("url"));
        assertTrue(answers.getBooleanExtra("isMandatoryTitle", false));
        // AppRun.start runs the intent, so what is checked is the url the started screen loads
        // into its WebView, not an extra.
        Activity gy = AppRun.start(tap(0, "青年人才公寓"));
        assertTrue(gy instanceof H5ActivityGY);
        assertEquals("http://c.sailapartment.com/app/index.html#/home",
                shadowOf((android.webkit.WebView) gy.findViewById(R.id.wv_h5)).getLastLoadedUrl());
        Activity dream = AppRun.start(tap(0, "筑梦驿站"));
        assertTrue(dream instanceof H5Activity2);
        assertEquals("筑梦驿站", ((TextView) dream.findViewById(R.id.tv_title)).getText().toString());

        // Each course name is paired with the kclx code its training screen must receive; for
        // example, 技能人才培训 gives 02. The name must also be the screen's title.
        String[][] courses = {{"农村实用人才培训", "01"}, {"技能人才培训", "02"}, {"专业技能人才培训", "03"}};
        for (String[] c : courses) {
            Activity training = AppRun.start(tap(1, c[0]));
            assertTrue(training instanceof PeiXunVadioActivity);
            assertEquals(c[1], training.getIntent().getStringExtra("kclx"));
            assertEquals(c[0], ((TextView) training.findViewById(R.id.tv_title)).getText().toString());
        }
        assertTrue(AppRun.start(tap(1, "考试")) instanceof BaoKaoActivity);
        // Two different tiles both lead to JQQDActivity.
        assertTrue(AppRun.start(tap(0, "专家建议")) instanceof JQQDActivity);
        assertTrue(AppRun.start(tap(1, "求职人才库")) instanceof JQQDActivity);
        assertTrue(AppRun.start(tap(0, "专家风采")) instanceof ExpertWindActivity);

        // This tap's result is ignored. Once the main looper idles, the hall fragment must be
        // hidden.
        tap(4, "资讯");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSeccondFragment().isHidden());
    }
}
