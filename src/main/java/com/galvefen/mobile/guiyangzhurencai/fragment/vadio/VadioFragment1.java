/*
 * Shows one course's details: newInstance stores the bean, onCreate rebuilds it from the arguments
 * JSON, and onCreateView binds the views and then runs initview. initview fills the title, date
 * and view count, renders the HTML description, and loads the kcjss rows into VideoExpertAdapter.
 * Before the WebView renders the description, getNewContent rewrites its img tags so that images
 * fit the view's width. Binding must come before initview, since initview reads every bound view
 * field.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.vadio;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.Bean.vadio.VideoDetileBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.adapter.vadio.VideoExpertAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.view.MyListView;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Shows one course's details from the VideoDetileBean handed to newInstance. The bean is also kept
 * in the arguments Bundle, as JSON, so that a fragment the system recreates still has it.
 */
public class VadioFragment1 extends Fragment {

    private NetUtil nu = NetUtil.getNetUtil();
    private Context mContext;
    private VideoExpertAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; the adapter reads this same instance, so rows must be
     * added here rather than to a new list.
     */
    private List<VideoDetileBean.ReturnDataBean.KcjssBean> mList;
    /**
     * Set directly by newInstance, then replaced in onCreate by a copy parsed from the arguments
     * JSON, so initview uses the parsed copy.
     */
    private VideoDetileBean bean;

    /**
     * The bound fields are package-private because VadioFragment1_ViewBinding assigns them
     * directly from the inflated layout.
     */
    @BindView(R.id.textview_vadio1_title)
    TextView tv_title;
    @BindView(R.id.textview_vadio1_gkrs)
    TextView tv_gkrs;
    @BindView(R.id.textview_vadio1_fbsj)
    TextView tv_fbsj;
    /**
     * Despite its prefix this is a WebView, because the description is HTML rather than plain
     * text.
     */
    @BindView(R.id.textview_vadio1_kcjj)
    WebView tv_kcjj;
    @BindView(R.id.lv_expert)
    MyListView listView;
    @BindView(R.id.llo_js)
    LinearLayout llo_js;
    @BindView(R.id.scv_expertvideo)
    ScrollView scv_expertvideo;
    /**
     * Takes an HTML fragment, not a URL, despite the parameter name; relative links and image
     * sources in it resolve against URLConfig.BASE_URL.
     */
    private void initWebs(String Url) {
        WebSettings webSetting = tv_kcjj.getSettings();
        webSetting.setJavaScriptEnabled(true);
        tv_kcjj.loadDataWithBaseURL(URLConfig.BASE_URL, getNewContent(Url), "text/html", "utf-8", null);
        //设置WebView属性，能够执行Javascript脚本
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置内容自适应屏幕大小
        webSetting.setDefaultFontSize(16);// 设置默认字体的大小为16
        // Setting a client keeps link navigation inside this WebView instead of handing it to
        // another app; both overrides only delegate to the default behaviour.
        tv_kcjj.setWebViewClient(new WebViewClient() {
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
     * The list starts empty and the adapter is attached before any data arrives, so the
     * notifyDataSetChanged below shows the added rows. If any step throws, the remaining steps do
     * not run and the stack trace is printed.
     */
    private void initview() {
        try {
            mList = new CopyOnWriteArrayList<>();
            mAdapter = new VideoExpertAdapter(mContext, mList);
            listView.setAdapter(mAdapter);
            // A null bean or null return data throws here, and the catch below then leaves every
            // view unfilled.
            VideoDetileBean.ReturnDataBean.KcxqBean bean1 = bean.getReturnData().getKcxq();
            tv_fbsj.setText("发布于"+bean1.getCjsj());
            initWebs(bean1.getKcjj());
            tv_title.setText(bean1.getKcmc());
            tv_gkrs.setText("近期"+bean1.getCkcs()+"人观看");
            // A null kcjss list makes addAll throw, which skips the visibility, notify and scroll
            // steps below.
            mList.addAll(bean.getReturnData().getKcjss());
            // Hides the expert section when there are no rows: for example, an empty kcjss list
            // gives size 0 and GONE.
            if (mList.size()<=0){
                llo_js.setVisibility(View.GONE);
            }else {
                llo_js.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
            // Jumps to the top at once and then smooth-scrolls to the same point, so the page
            // opens at the title.
            scv_expertvideo.scrollTo(0,0);
            scv_expertvideo.smoothScrollTo(0,0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps ss both in the field and, as JSON under the key "bean", in the arguments that onCreate
     * reads back.
     */
    public static VadioFragment1 newInstance(VideoDetileBean ss) {
        VadioFragment1 fragment1 = new VadioFragment1();
        fragment1.bean = ss;
        Bundle args = new Bundle();
        args.putString("bean", new Gson().toJson(ss));
        fragment1.setArguments(args);
        return fragment1;
    }


    /**
     * Parses with Jsoup and sets width="100%" and height="auto" on every img element, so <img
     * src="a.png"> comes back as <img src="a.png" width="100%" height="auto"> inside a full
     * html/head/body document. Any exception returns the input unchanged.
     */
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
    /**
     * Runs before onCreateView, so initview sees both mContext and the rebuilt bean.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        if (getArguments() != null) {
            // If the "bean" key is absent, getString returns null and Gson.fromJson returns null
            // for it, so bean becomes null.
            bean = new Gson().fromJson(getArguments().getString("bean"), VideoDetileBean.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vadio_1, container, false);
        // Must precede initview, which dereferences the bound view fields.
        ButterKnife.bind(this, view);
        initview();
        return view;
    }

}
