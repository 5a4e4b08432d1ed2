/*
 * Starts the H5 web screen with different extras and checks which url the WebView loads, what the
 * title bar shows and whether the back button appears. open keeps the caller's extras and only
 * sets the target class. A page title reported by the chrome client replaces the bar title, unless
 * isMandatoryTitle is set.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.Web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page screen every H5 tile, banner and scan opens: its url, title and bar. */
@RunWith(AppTestRunner.class)
public class H5ActivityTest {

    /**
     * setClass changes the intent in place, so every extra put by the caller stays on it.
     */
    static Activity open(Intent extras) {
        return AppRun.start(extras.setClass(RuntimeEnvironment.getApplication(), H5Activity.class));
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void loadsTheUrlUnderTheGivenBar() {
        // An absolute url is loaded exactly as given.
        Activity a = open(new Intent().putExtra("url", "https://www.talent.example/yxyc/#/gxyc")
                .putExtra("topBarTitle", "高校毕业生引才专区").putExtra("topBarColor", "#1779E8").putExtra("haveBackBtn", false));
        WebView web = a.findViewById(R.id.wv_h5);
        assertEquals("https://www.talent.example/yxyc/#/gxyc", shadowOf(web).getLastLoadedUrl());
        assertEquals("高校毕业生引才专区", title(a));
        // A six-digit color string is taken as fully opaque, so #1779E8 becomes 0xFF1779E8.
        assertEquals(0xFF1779E8, ((ColorDrawable) a.findViewById(R.id.include_title).getBackground()).getColor());
        // haveBackBtn false hides the back arrow.
        assertEquals(View.GONE, a.findViewById(R.id.iv_back).getVisibility());
        // The chrome client's reported title replaces the bar title, since isMandatoryTitle is not
        // set here.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "引才专区首页");
        assertEquals("引才专区首页", title(a));
    }

    @Test
    public void relativeUrlIsOnTheBackendAndMandatoryTitleStays() {
        // With no scheme, the url is a path on the backend.
        Activity a = open(new Intent().putExtra("url", "App/examSearch/examList.html")
                .putExtra("topBarTitle", "政策问答").putExtra("isMandatoryTitle", true));
        WebView web = a.findViewById(R.id.wv_h5);
        // BASE_IP, a slash and the relative path form the url that gets loaded.
        assertEquals(URLConfig.BASE_IP + "/App/examSearch/examList.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "examList");
        // With isMandatoryTitle true, the page's own title is ignored.
        assertEquals("政策问答", title(a));
        // With haveBackBtn left out, the back arrow shows, and tapping it finishes the screen.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_back).getVisibility());
        a.findViewById(R.id.iv_back).performClick();
        assertEquals(true, a.isFinishing());
    }
}
