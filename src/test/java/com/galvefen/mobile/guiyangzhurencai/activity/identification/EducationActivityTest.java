/*
 * Opens education certification from its service tile. It checks the title, the URL loaded into
 * the screen's WebView and the two WebView settings that must be on, then checks that the back
 * icon closes the screen.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.identification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;

/** Education certification is the remote web app in the screen's own WebView. */
@RunWith(AppTestRunner.class)
public class EducationActivityTest {

    @Test
    public void loadsTheWebAppAndBackCloses() {
        Activity a = AppRun.start(AppRun.opened(AppRun.serviceTile("学历认证"), EducationActivity.class));
        assertEquals("学历认证", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        WebView web = a.findViewById(R.id.wv_academic);
        // The expected URL is URLConfig.BASE_IP followed by "/App/#", read from the shadow's last
        // loadUrl.
        assertEquals(URLConfig.BASE_IP + "/App/#", shadowOf(web).getLastLoadedUrl());
        // Both JavaScript and DOM storage must be enabled; the check fails if either is off.
        assertTrue(web.getSettings().getJavaScriptEnabled() && web.getSettings().getDomStorageEnabled());

        a.findViewById(R.id.iv_back).performClick();
        // The back icon finishes the screen directly.
        assertTrue(a.isFinishing());
    }
}
