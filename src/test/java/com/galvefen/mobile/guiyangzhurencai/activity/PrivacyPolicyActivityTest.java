/*
 * Opens the privacy policy from the settings row and checks that the page was passed to the
 * WebView as HTML text through loadDataWithBaseURL, not loaded from a url, and that JavaScript is
 * enabled. The HTML has to include the policy heading.
 */
package com.galvefen.mobile.guiyangzhurencai.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.mine.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The settings row opens the privacy policy, rendered from the app's own asset. */
@RunWith(AppTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void settingsRowShowsThePolicyText() {
        // The settings screen needs no login for this row.
        Activity settings = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.findViewById(R.id.llo_setting_privacy_policy).performClick();
        Activity policy = AppRun.next(settings);

        WebView content = policy.findViewById(R.id.tv_agreement_privacy_policy_content);
        // The shadow records the arguments of the last loadDataWithBaseURL call; a plain loadUrl
        // would leave this empty.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(content).getLastLoadDataWithBaseURL();
        assertTrue(page.data.contains("<h3>隐私政策</h3>"));
        assertTrue(page.mimeType.equals("text/html"));
        assertTrue(content.getSettings().getJavaScriptEnabled());
    }
}
