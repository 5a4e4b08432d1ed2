/*
 * Robolectric test that TestActivity, once started, puts HTML into webView2 through
 * loadDataWithBaseURL, and that this HTML holds the expected phrase.
 */
package com.galvefen.mobile.guiyangzhurencai.test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The orphan developer screen: started, it runs its requests against the backend. */
@RunWith(AppTestRunner.class)
public class TestActivityTest {

    @Test
    public void startsAndShowsItsActivityIntroduction() {
        Activity a = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
        WebView web = a.findViewById(R.id.webView2);
        // The screen fills the WebView later, so the test waits until a loadDataWithBaseURL call
        // is recorded. Its data field is the HTML that was passed in.
        AppRun.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("常年招募党员志愿者"));
    }
}
