/*
 * The tests start MainActivity2 with the privacy flag stored and work the home tab: the marquee,
 * the auto-turning banners, the entrance tiles, the scan button and the assistant. Each tap is
 * followed by AppRun.next, which yields the screen it started. Two tests change shared records
 * from AppRun, adding a banner and switching the position "1" entrance to an external URL. The
 * @After step undoes both changes, so the remaining tests see the default records.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.bottom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.archives.FileServiceActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.CompanyDetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.GsyRecommendedJobActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.NewFindJobActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.newsinfo.NewsDetailActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.people.RCZCActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5Activity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;
import com.google.gson.JsonObject;
import com.stx.xmarqueeview.XMarqueeView;
import com.zbar.lib.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Banners, marquee, entrance tiles, scanning and the assistant on the home tab. */
@RunWith(AppTestRunner.class)
public class HomeTabTest {

    /**
     * An extra banner record that only bannerToAnotherAppOffersItsDownloadWhenNotInstalled adds.
     * List.remove leaves the list unchanged when the record was never added.
     */
    private final JsonObject app = new JsonObject();
    /**
     * The entrance with position "1" is the archives tile, as
     * tileOfAThirdPartyEntranceOpensItsPage shows; get() throws if no such record exists.
     */
    private final JsonObject archivesEntrance = AppRun.records("entrances").stream()
            .filter(e -> "1".equals(e.get("position").getAsString())).findFirst().get();

    @After
    public void restore() {
        AppRun.records("banners").remove(app);
        // With is_external "1" and no URL, the archives tile opens FileServiceActivity, as
        // bannersMarqueeAndTilesOpenTheirScreens checks.
        archivesEntrance.addProperty("is_external", "1");
        archivesEntrance.addProperty("url", "");
    }

    static MainActivity2 home() {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "agree_privacy_policy", true);
        return (MainActivity2) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class));
    }

    /** Taps the view and returns the screen it asked for, as Android would start it. */
    static Activity open(MainActivity2 main, int id) {
        main.findViewById(id).performClick();
        // Returns the started screen, so callers can check its type and its intent extras.
        return AppRun.next(main);
    }

    @Test
    public void bannersMarqueeAndTilesOpenTheirScreens() {
        MainActivity2 main = home();
        XMarqueeView marquee = main.findViewById(R.id.xmarqueeview_main);
        AppRun.until(() -> marquee.getChildCount() == 5);
        assertEquals("我市举办2025年春季人才招聘大会",
                ((TextView) marquee.getChildAt(0).findViewById(R.id.tv_marquee_title)).getText().toString());

        ViewGroup banner = main.findViewById(R.id.banner_main);
        // Child 1 of the banner holds one dot per banner, so 3 dots mean all three banners are
        // loaded.
        AppRun.until(() -> ((ViewGroup) banner.getChildAt(1)).getChildCount() == 3);
        AppRun.settle(); // onCreateView and onResume both load the banners; each reply restarts them
        // Child 0 is the page currently showing, so the same tap opens whichever banner is
        // current.
        banner.getChildAt(0).performClick();
        Activity company = AppRun.next(main);
        assertTrue(company instanceof CompanyDetailsActivity);
        assertEquals("50001", company.getIntent().getStringExtra("dwxx_id"));
        // Advancing the clock 4 seconds turns the banner to its next page, so the next tap on
        // child 0 opens the next banner: the company, then news 7.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        banner.getChildAt(0).performClick();
        Activity news = AppRun.next(main);
        assertTrue(news instanceof NewsDetailActivity);
        assertEquals("7", news.getIntent().getStringExtra("newsId"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        banner.getChildAt(0).performClick();
        assertEquals("0", AppRun.next(main).getIntent().getStringExtra("from"));

        assertTrue(open(main, R.id.ll_archives_service) instanceof FileServiceActivity);
        Activity jobs = open(main, R.id.ll_job_hunting);
        assertTrue(jobs instanceof NewFindJobActivity);
        assertEquals("0", jobs.getIntent().getStringExtra("from"));
        assertTrue(open(main, R.id.ll_gsy_recommended_job) instanceof GsyRecommendedJobActivity);
        assertTrue(open(main, R.id.llo_main_rczc) instanceof RCZCActivity);
        // This tile opens a web screen and passes the URL and the title bar text as extras.
        Intent oneStop = open(main, R.id.ll_one_stop_service_platform).getIntent();
        assertEquals("https://www.talent.example/onestop/", oneStop.getStringExtra("url"));
        assertEquals("一站式平台", oneStop.getStringExtra("topBarTitle"));
        Intent graduates = open(main, R.id.llo_main_gxyc).getIntent();
        assertEquals("https://www.talent.example/yxyc/#/gxyc", graduates.getStringExtra("url"));
        // The default is true, so false here shows the screen was told to hide its back button.
        assertFalse(graduates.getBooleanExtra("haveBackBtn", true));

        main.findViewById(R.id.llo_main_rcfw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This tile switches MainActivity2 to its second fragment instead of starting an activity.
        assertTrue(main.getSeccondFragment().isVisible());
        assertFalse(main.getFirstFragment().isVisible());
    }

    @Test
    public void tileOfAThirdPartyEntranceOpensItsPage() {
        // An external URL replaces the native archives screen with a web page.
        archivesEntrance.addProperty("is_external", "0");
        archivesEntrance.addProperty("url", "https://archives.example/dafw/");
        MainActivity2 main = home();
        XMarqueeView marquee = main.findViewById(R.id.xmarqueeview_main);
        AppRun.until(() -> marquee.getChildCount() == 5);
        AppRun.settle(); // the entrance tiles are asked for along with the marquee

        Activity page = open(main, R.id.ll_archives_service);
        assertTrue(page.getClass().getSimpleName() + " opened", page instanceof H5Activity);
        assertEquals("https://archives.example/dafw/", page.getIntent().getStringExtra("url"));
        assertEquals("档案服务", page.getIntent().getStringExtra("topBarTitle"));
    }

    @Test
    public void bannerToAnotherAppOffersItsDownloadWhenNotInstalled() {
        app.addProperty("wz", "sy");
        app.addProperty("xh", "0");
        app.addProperty("ggnrlx", "80");
        // Everything before the braces becomes the download URL, as the test checks below.
        app.addProperty("ljbs", "https://download.example/gse.apk{com.example.gse}");
        AppRun.records("banners").add(app);
        MainActivity2 main = home();
        ViewGroup banner = main.findViewById(R.id.banner_main);
        // loaded: a dot per banner
        AppRun.until(() -> ((ViewGroup) banner.getChildAt(1)).getChildCount() == 4);
        banner.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is a DialogFragment tagged "通用"; its right button starts the download.
        DialogFragment ask = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("通用");
        ask.getDialog().findViewById(R.id.tv_common_dialog_right).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.example/gse.apk", download.getDataString());
    }

    @Test
    public void scanAsksForTheCameraThenOpensTheScannedPage() {
        MainActivity2 main = home();
        main.findViewById(R.id.iv_saoyisao).performClick();
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.permission_explanation));
        // The tap did not start the scanner: the intent that was started has no component.
        assertEquals(null, shadowOf(main).getNextStartedActivity().getComponent());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.iv_saoyisao).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        // The scanner intent is started by hand, and its result is later handed back to
        // MainActivity2.
        Activity scanner = AppRun.start(scan);
        assertTrue(scanner instanceof CaptureActivity);
        // In this build the scanner shows a form in place of the camera: child 0 is the text field
        // and child 1 submits it.
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("https://www.talent.example/jobfair/2025");
        form.getChildAt(1).performClick();
        // Copies the scanner's result code and intent back to MainActivity2, just as a finished
        // activity would return them.
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Activity page = AppRun.next(main);
        assertTrue(page instanceof H5Activity);
        assertEquals("https://www.talent.example/jobfair/2025", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void assistantAnswersAQuestion() {
        MainActivity2 main = home();
        Activity xz = open(main, R.id.linearlayout_shouye_kefu);
        assertTrue(xz instanceof XiaoZhuActivity);
        ListView talk = xz.findViewById(R.id.lv_xiaozhu);
        ((EditText) xz.findViewById(R.id.et_xiaozhu)).setText("怎么开调档函？");
        xz.findViewById(R.id.bt_xiaozhu_send).performClick();
        // One question adds two items: the question at 1 and the reply at 2, making 3 in all.
        AppRun.until(() -> talk.getAdapter().getCount() == 3);
        assertEquals("我：怎么开调档函？", talk.getAdapter().getItem(1));
        assertTrue(((String) talk.getAdapter().getItem(2)).startsWith("小筑：档案查询、托管证明和调档函"));

        ((EditText) xz.findViewById(R.id.et_xiaozhu)).setText("今天天气如何");
        xz.findViewById(R.id.bt_xiaozhu_send).performClick();
        AppRun.until(() -> talk.getAdapter().getCount() == 5);
        // A question with no matching answer gets the fallback reply, which this check recognises
        // by the number it contains.
        assertTrue(((String) talk.getAdapter().getItem(4)).contains("0851-86000000"));
        // The field is empty after the last send, so this tap only shows the prompt toast.
        xz.findViewById(R.id.bt_xiaozhu_send).performClick();
        assertEquals("请输入您的问题", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
