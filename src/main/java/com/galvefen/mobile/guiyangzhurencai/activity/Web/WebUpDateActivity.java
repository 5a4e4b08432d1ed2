package com.galvefen.mobile.guiyangzhurencai.activity.Web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.DownloadListener;

/**
 * Opens the update page given as the "url" extra (an update link outside the in-app download
 * host). A download started on the page is handed to the system.
 */
public class WebUpDateActivity extends H5Activity {

    @Override
    protected String defaultTitle() {
        return "版本更新";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}
