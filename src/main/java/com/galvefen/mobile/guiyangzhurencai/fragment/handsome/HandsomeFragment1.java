/*
 * Loads and shows the details of one item identified by rchd_id: two text fields and an HTML body.
 * onCreateView inflates the layout, binds the views through ButterKnife and then calls
 * requestHttp, which sends rchd_id through NetUtil.sendGet. The Handler gets the reply as a
 * JSONObject in msg.obj, checks state and returnCode, and parses it with Gson into HandsomeJJBean.
 * It then fills the two TextViews and passes the HTML to initWebs, which widens images through
 * getNewContent before loading them into the WebView. Binding has to come before the request
 * because the handler writes into the bound views.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.handsome;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.Bean.handsome.HandsomeJJBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.xutils.http.RequestParams;

public class HandsomeFragment1 extends Fragment {
    @BindView(R.id.tv_handsomejj_sj)
    TextView tv_sj;
    @BindView(R.id.tv_handsomejj_dd)
    TextView tv_dd;
    @BindView(R.id.tv_handsomejj_jj)
    WebView tv_jj;

    /**
     * Set in onCreate from getContext(); used for the toasts and passed to NetUtil with each
     * request.
     */
    private Context mContext;
    /**
     * Written both directly in newInstance and from the arguments bundle in onCreate, so it is set
     * either way before requestHttp runs.
     */
    private String rchd_id;
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Both beans hold the last parsed reply and are only assigned inside the request handler.
     */
    private HandsomeJJBean jjbean;
    private HandsomeJJBean.ReturnDataBean.HdjsCxBean hdjsCx;

    /**
     * Loads the HTML with BASE_URL as its base, so relative image and link paths in the body
     * resolve against the server.
     */
    private void initWebs(String wb) {
        WebSettings settings = tv_jj.getSettings();

        //加载js代码
        settings.setJavaScriptEnabled(true);
        tv_jj.loadDataWithBaseURL(URLConfig.BASE_URL, getNewContent(wb), "text/html", "utf-8", null);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应屏幕
        settings.setDefaultFontSize(16);//设置字体大小

        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // it to an external browser.
        tv_jj.setWebViewClient(new WebViewClient() {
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

    /**
     * rchd_id is passed in the arguments bundle so it survives recreation; onCreate reads it into the field.
     */
    public static HandsomeFragment1 newInstance(String rchd_id) {
        HandsomeFragment1 hf1 = new HandsomeFragment1();
        // Setting the field here as well means rchd_id is usable even before onCreate copies it
        // back from the arguments.
        hf1.rchd_id = rchd_id;
        Bundle args = new Bundle();
        args.putString("rchd_id", rchd_id);
        hf1.setArguments(args);
        return hf1;
    }

    //网络请求
    private void requestHttp() {
        RequestParams rp = new RequestParams(URLConfig.BASE_URL + "rcfw/rchd/rchdjsCx");
        rp.addBodyParameter("rchd_id", rchd_id);
        // The no-argument Handler binds to the looper of the thread that creates it, the main
        // thread here, so handleMessage may touch the views.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject success_result = (JSONObject) msg.obj;
                Log.i("success_result", success_result.toString());
                // Two levels of checks. If state is not "success" (case-insensitive), a generic
                // network toast is shown. If returnCode is not "1", the server's returnMsg is
                // shown. For example, state "success" with returnCode "0" toasts returnMsg.
                if (success_result.optString("state").equalsIgnoreCase("success")) {
                    String str = success_result.optString("returnCode");
                    if (str.equalsIgnoreCase("1")) {
                        Gson gson = new Gson();
                        jjbean = gson.fromJson(success_result.toString(), HandsomeJJBean.class);
                        hdjsCx = jjbean.getReturnData().getHdjsCx();
                        tv_sj.setText(hdjsCx.getRchdrq());
                        tv_dd.setText(hdjsCx.getJbdd());
                        initWebs(hdjsCx.getRchdjs());
                    } else {
                        String string = success_result.optString("returnMsg");
                        Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        };
        nu.sendGet(handler, rp, mContext);
    }

    //处理html页面图片
    public String getNewContent(String htmltext) {

        try {
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }
            return doc.toString();
        } catch (Exception e) {
            return htmltext;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        if (getArguments() != null) {
            rchd_id = getArguments().getString("rchd_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_handsome1, container, false);
        ButterKnife.bind(this, v);
        // Must follow ButterKnife.bind, since the reply handler writes into tv_sj, tv_dd and
        // tv_jj.
        requestHttp();
        return v;
    }
}
