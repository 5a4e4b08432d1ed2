/*
 * Shows a web page loaded from URLConfig.BASE_IP plus "/App/#" in a WebView with a progress bar,
 * under a title bar with back, more and help buttons. onCreate binds the views, sends a request to
 * the xlrzjlCx endpoint whose Handler logs the reply, and then configures and loads the WebView.
 * Back navigation, from both the title-bar button and the hardware key, first walks the WebView's
 * history and leaves the screen only when there is none.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.identification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class EducationActivity extends BaseAppCompatActivity {
    @BindView(R.id.wv_academic)
    WebView wv_academic;
    @BindView(R.id.pb_academic)
    ProgressBar pb_academic;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.iv_help)
    ImageView iv_help;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private NetUtil nu = NetUtil.getNetUtil();
    private void initWeb() {
        // The page comes from BASE_IP rather than the BASE_URL used for the request, and
        // JavaScript and DOM storage are switched on for it.
        String url = URLConfig.BASE_IP + "/App/#";
        WebSettings settings = wv_academic.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportZoom(true);
        // Wide viewport plus overview mode makes the page start zoomed out to fit the screen
        // width; pinch zoom works while the on-screen zoom buttons stay hidden.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDefaultFontSize(12);
        settings.setUseWideViewPort(true);
        // Rendering starts on a software layer and switches to hardware once a page finishes, in
        // onPageFinished below.
        wv_academic.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        settings.setDomStorageEnabled(true);
        wv_academic.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e("TAG", "证书安全风险");
                Log.e("TAG", "error-1::" + error.toString());
                Log.e("TAG", "error-2::" + error.getPrimaryError());
                //证书有误时不继续加载
                handler.cancel();
            }
        });
        // On every finished page, including later navigations, the view is moved to a hardware
        // layer.
        wv_academic.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                wv_academic.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        //设置进度进度条
        wv_academic.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value, such as 35 early in a later
                // navigation, shows it again at that value.
                if (newProgress == 100) {
                    pb_academic.setVisibility(View.GONE);
                } else {
                    pb_academic.setVisibility(View.VISIBLE);
                    pb_academic.setProgress(newProgress);
                }
            }
        });
        wv_academic.loadUrl(url);
    }

    private void netRequest() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "tjsy/tjsy/xlrzjlCx");
        // Created on the main thread, so handleMessage runs there; the cast requires a JSONObject
        // reply in msg.obj, and the reply is logged.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject jo = (JSONObject) msg.obj;
                Log.i("success_result", jo.toString());
                jo.optString("state").equalsIgnoreCase("success");
            }
        };
        nu.sendGet(handler, params, this);
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_help})
    public void onClick(View view) {
        // iv_back matches onKeyDown: it steps back in the web history when possible and otherwise
        // closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                if (wv_academic.canGoBack()) {
                    wv_academic.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_more://更多
                // The popup is anchored to the more icon.
                PopMoreUtils.morePopwindow(this, findViewById(R.id.iv_more));
                break;
            case R.id.iv_help://帮助
                startActivity(new Intent(this, XiaoZhuActivity.class));
                break;
        }

    }

    @RequiresApi
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_academic);
        // Binding must come before the first use of tv_title and wv_academic.
        ButterKnife.bind(this);
        tv_title.setText("学历认证");
        // The request is sent before the page starts loading; neither step depends on the other.
        netRequest();
        initWeb();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press (repeat count 0) moves the WebView back, so holding
        // the key does not skip several pages; without history the default handling applies.
        if ((wv_academic.canGoBack()) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            wv_academic.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
