/*
 * Starts ExpertSuggestDetileActivity directly with title, time and h5text extras, then checks both
 * text views. It also reads the HTML that the WebView was given through loadDataWithBaseURL. The
 * body holds an image declared 800 wide, and the loaded HTML must keep the text and contain
 * width="100%" and height="auto", so the image fits the page width whatever size it declares.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Orphan screen: an article shown from its extras, images scaled to the page width. */
@RunWith(AppTestRunner.class)
public class ExpertSuggestDetileActivityTest {

    @Test
    public void showsTitleTimeAndScaledBody() {
        Activity a = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ExpertSuggestDetileActivity.class)
                .putExtra("title", "人才政策解读").putExtra("time", "2025-06-01")
                .putExtra("h5text", "<p>正文</p><img src=\"/files/a.png\" width=\"800\">"));
        assertEquals("人才政策解读", ((TextView) a.findViewById(R.id.tv_expertdetile_title)).getText().toString());
        assertEquals("2025-06-01", ((TextView) a.findViewById(R.id.tv_expertdetile_time)).getText().toString());
        String html = shadowOf((WebView) a.findViewById(R.id.webview_expertdetile)).getLastLoadDataWithBaseURL().data;
        // The attributes are searched anywhere in the HTML, not on the img tag in particular.
        assertTrue(html.contains("正文") && html.contains("width=\"100%\"") && html.contains("height=\"auto\""));
    }
}
