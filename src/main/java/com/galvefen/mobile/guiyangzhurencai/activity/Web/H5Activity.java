/*
 * Provides a general web page screen that subclasses reuse. onCreate reads the extras, sets up the
 * title bar and back arrow, configures the WebView in initWeb, then resolves and loads the URL.
 * Subclasses override defaultTitle for their own fallback title and may use the protected webView
 * after super.onCreate returns, because it is assigned there.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.Web;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.TitleBar;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;

/**
 * Shows a web page in a WebView. Extras: "url" (a relative path is resolved against
 * URLConfig.BASE_IP), "topBarTitle", "topBarColor" (#RRGGBB), "haveBackBtn" (default true) and
 * "isMandatoryTitle" (keep topBarTitle instead of the page's own title).
 */
public class H5Activity extends BaseAppCompatActivity {
    protected WebView webView;
    private ProgressBar progressBar;
    private TextView tv_title;
    /**
     * Set from its extra before any page loads, so onReceivedTitle always sees the final value.
     */
    private boolean isMandatoryTitle;

    /**
     * Title shown when the caller passes no "topBarTitle".
     */
    protected String defaultTitle() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        Intent intent = getIntent();
        String title = intent.getStringExtra("topBarTitle");
        // An explicit empty topBarTitle is kept as empty; only a missing extra falls back to
        // defaultTitle().
        TitleBar.init(this, title == null ? defaultTitle() : title);
        tv_title = findViewById(R.id.tv_title);
        isMandatoryTitle = intent.getBooleanExtra("isMandatoryTitle", false);
        String color = intent.getStringExtra("topBarColor");
        if (color != null) {
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, such as
            // "red1", which ends onCreate; "#1E90FF" works.
            findViewById(R.id.include_title).setBackgroundColor(Color.parseColor(color));
        }
        View iv_back = findViewById(R.id.iv_back);
        if (!intent.getBooleanExtra("haveBackBtn", true)) {
            iv_back.setVisibility(View.GONE);
        }
        // The back arrow walks the page history first, like the hardware Back key.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        progressBar = findViewById(R.id.pb_h5);
        webView = findViewById(R.id.wv_h5);
        initWeb();
        String url = intent.getStringExtra("url");
        // A value without "://" counts as relative: "news/1.html" becomes BASE_IP +
        // "/news/1.html". A null or empty url reaches loadUrl unchanged.
        if (!TextUtils.isEmpty(url) && !url.contains("://")) {
            url = URLConfig.BASE_IP + "/" + url;
        }
        webView.loadUrl(url);
    }

    private void initWeb() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this WebView instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and shows for any lower value, so a new navigation brings
                // it back.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!isMandatoryTitle) {
                    tv_title.setText(title);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back while the WebView has history; only when none is left does
        // the default handling close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
