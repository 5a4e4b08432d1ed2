/*
 * Shows a title, a time and an HTML body that arrive as the intent extras "title", "time" and
 * "h5text". onCreate fills the two text views and passes the body to initWebs. initWebs rewrites
 * the body through getNewContent, so that every img tag gets width 100% and height auto, and then
 * loads it into the WebView with URLConfig.BASE_URL as the base.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.expert;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;

import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class ExpertSuggestDetileActivity extends BaseAppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_expertdetile_title)
    TextView tv_title;
    @BindView(R.id.tv_expertdetile_time)
    TextView tv_time;
    @BindView(R.id.webview_expertdetile)
    WebView webView;
    private String title;
    private String time;
    private String h5text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_suggest_detile);
        ButterKnife.bind(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title=getIntent().getStringExtra("title");
        time=getIntent().getStringExtra("time");
        h5text=getIntent().getStringExtra("h5text");
        tv_title.setText(title);
        tv_time.setText(time);
        initWebs(h5text);
    }
    private void initWebs(String contentStr) {

        WebSettings wSet = webView.getSettings();
        wSet.setJavaScriptEnabled(true);
        String newContent = getNewContent(contentStr);
        // The base URL lets relative src and href values in the HTML resolve against it; the null
        // history URL means no separate history entry is set.
        webView.loadDataWithBaseURL(URLConfig.BASE_URL,newContent,"text/html", "utf-8", null);
        // Single-column layout and a default font size of 16 are applied to the loaded content.
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wSet.setDefaultFontSize(16);
        // Setting a WebViewClient keeps links tapped in the page opening inside this WebView
        // instead of an external browser; both overrides only call super.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }
    // Scales every image in the HTML to the full width of the page
    public String getNewContent(String htmltext){
        try {
            // Jsoup wraps the fragment in a full html/head/body document, so the string returned
            // is that full document; any exception returns the input unchanged.
            Element doc= Jsoup.parse(htmltext);
            Iterator<Element> elements=doc.getElementsByTag("img").iterator();
            while(elements.hasNext()){
                // attr overwrites any existing width and height attributes, but widths set through
                // inline style are not touched.
                elements.next().attr("width","100%").attr("height","auto");
            }
            return doc.toString();
        } catch (Exception e) {
            return htmltext;
        }
    }
}
