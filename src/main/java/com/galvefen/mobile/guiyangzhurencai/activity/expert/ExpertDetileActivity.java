/*
 * Shows one expert's details from a serializable bean passed in the intent under "bean". The
 * avatar and QR code images are loaded from BASE_IP joined with a path and a file name from the
 * bean, the text views are filled, and the jj HTML is shown in a WebView. initWebs widens images
 * with getNewContent and loads the result. After the page finishes it injects a script that sends
 * each image tap through the "jsCallJavaObj" bridge to showBigImg, which opens BigImageActivity,
 * the same viewer a tap on the avatar opens.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.expert;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.Bean.expert.ExpertListBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.BigImageActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.bumptech.glide.Glide;

import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * 功    能：专家详情
 */

public class ExpertDetileActivity extends BaseAppCompatActivity {
    @BindView(R.id.imageview_expert_touxiang)
    ImageView iv_touxiang;
    @BindView(R.id.imageview_expert_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.textview_expert_xm)
    TextView tv_xm;
    @BindView(R.id.textview_expert_zc)
    TextView tv_zc;
    @BindView(R.id.textview_expert_dh)
    TextView tv_dh;
    @BindView(R.id.textview_expert_zyly)
    TextView tv_zyly;
    @BindView(R.id.textview_expert_lxfwc)
    TextView tv_lxfwc;
    @BindView(R.id.textview_expert_jj)
    WebView tv_jj;
    @BindView(R.id.view_expert_bg)
    View view;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_help)
    ImageView iv_help;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_title)
    TextView tv_title;

    Context mContext = this;
    private ExpertListBean.ReturnDataBean.ZjfpsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_detile);
        ButterKnife.bind(this);

        // The intent must carry this extra, because every line below dereferences bean.
        bean = (ExpertListBean.ReturnDataBean.ZjfpsBean) getIntent().getSerializableExtra("bean");

        // Image URL is BASE_IP + directory + file name; the click handler builds the same string,
        // so the viewer shows the loaded avatar.
        Glide.with(mContext).load(URLConfig.BASE_IP + bean.getGzzlj() + bean.getGzzfwdmc()).into(iv_touxiang);
        iv_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BigImageActivity.class);
                intent.putExtra("uri", URLConfig.BASE_IP + bean.getGzzlj() + bean.getGzzfwdmc());
                startActivity(intent);
            }
        });
        Glide.with(mContext).load(URLConfig.BASE_IP + bean.getWxewmlj() + bean.getWxewmfwdmc()).into(iv_qrcode);
        tv_xm.setText(bean.getXm());
        tv_dh.setText(bean.getSjh());
        tv_zc.setText(bean.getZc());
        tv_zyly.setText(bean.getZyly());
        tv_lxfwc.setText(bean.getLxfwc());
        // A null jj becomes an empty string, so Jsoup receives empty input instead of null.
        initWebs(bean.getJj() == null ? "" : bean.getJj() + "");
        tv_title.setText("专家详情");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_help.setVisibility(View.GONE);
        iv_more.setVisibility(View.GONE);
    }


    /**
     * JavaScript has to be enabled here for the image-click script injected after loading to run.
     */
    private void initWebs(String res) {

        WebSettings settings = tv_jj.getSettings();
        settings.setJavaScriptEnabled(true);
        // Relative image sources in the HTML resolve against BASE_URL.
        tv_jj.loadDataWithBaseURL(URLConfig.BASE_URL, getNewContent(res), "text/html", "utf-8", null);

        //自适应屏幕

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDefaultFontSize(16);
        // Injection waits for onPageFinished because the img elements must exist in the page
        // before handlers can be attached.
        tv_jj.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setWebImageClick(view);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        // The bridge name must match window.jsCallJavaObj in the injected script, and
        // @JavascriptInterface is what exposes showBigImg to page scripts.
        tv_jj.addJavascriptInterface(new JsCallJavaObj() {
            @Override
            @JavascriptInterface
            public void showBigImg(String uri) {
                Intent intent = new Intent(mContext, BigImageActivity.class);
                intent.putExtra("uri", uri);
                startActivity(intent);
            }
        }, "jsCallJavaObj");


    }

    /**
     * The script runs on tv_jj rather than the view argument; both are the same WebView, since
     * this client is set only on tv_jj.
     */
    private void setWebImageClick(WebView view) {
        //遍历所有图片，并添加onclick函数，函数本身做的处理就是调用java的showBigImg函数
        String imageClickJs = "javascript:(function(){var imgs=document.getElementsByTagName(\"img\");"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.jsCallJavaObj.showBigImg(this.src);}}"
                + "})()";
        // Loading a javascript: URL runs the script in the page already shown, giving each img an
        // onclick that passes its src to showBigImg.
        tv_jj.loadUrl(imageClickJs);
    }

    /**
     * 功    能：对网页格式化
     *  @param content
     */
    public String getNewContent(String content) {
        // Jsoup wraps the fragment in a full html/head/body document, and each img gets width 100%
        // and height auto, so <img src=a.png> becomes <img src="a.png" width="100%"
        // height="auto">. Any exception returns the input unchanged.
        try {
            Element doc = Jsoup.parse(content);
            Iterator<Element> iterator = doc.getElementsByTag("img").iterator();
            while (iterator.hasNext()) {
                iterator.next().attr("width", "100%").attr("height", "auto");
            }
            return doc.toString();
        } catch (Exception e) {
            return content;
        }
    }

    /**
     * Gives the bridge object passed to addJavascriptInterface a type; the anonymous
     * implementation supplies showBigImg.
     */
    private interface JsCallJavaObj {
        void showBigImg(String uri);
    }
}
