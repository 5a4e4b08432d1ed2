/*
 * Shows a campus job fair's date, venue and introduction. The fair id comes from newInstance's
 * arguments, and onCreateView sends one request with it. The Handler parses the reply into
 * HandsomeJJBean, sets the two text views and renders the HTML introduction in a WebView after
 * widening its images. Nothing is retried or refreshed after that first reply.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.handsome;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.handsome.HandsomeJJBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.xutils.http.RequestParams;

/**
 * 简介 tab of a campus job fair: date, venue and the HTML introduction (xyzph/xyzph/xyzphjsCx),
 * the campus counterpart of the talent event's HandsomeFragment1.
 */
public class SchoolHandsomeFragment1 extends Fragment {
    private Context mContext;
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Set only in onCreate, from the arguments; it stays null if the fragment was created without
     * them.
     */
    private String rchd_id;

    public static SchoolHandsomeFragment1 newInstance(String rchd_id) {
        SchoolHandsomeFragment1 fragment = new SchoolHandsomeFragment1();
        Bundle args = new Bundle();
        args.putString("rchd_id", rchd_id);
        fragment.setArguments(args);
        return fragment;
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
        // The three views are captured as final locals so the anonymous Handler can fill them when
        // the reply arrives.
        final TextView tv_sj = v.findViewById(R.id.tv_handsomejj_sj);
        final TextView tv_dd = v.findViewById(R.id.tv_handsomejj_dd);
        final WebView tv_jj = v.findViewById(R.id.tv_handsomejj_jj);
        RequestParams rp = new RequestParams(URLConfig.BASE_URL + "xyzph/xyzph/xyzphjsCx");
        rp.addBodyParameter("rchd_id", rchd_id);
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject jo = (JSONObject) msg.obj;
                // Only a returnCode of "1" fills the page; otherwise the views keep their layout
                // contents and a toast is shown.
                if (jo.optString("returnCode").equalsIgnoreCase("1")) {
                    HandsomeJJBean.ReturnDataBean.HdjsCxBean hdjsCx = new Gson().fromJson(jo.toString(), HandsomeJJBean.class).getReturnData().getHdjsCx();
                    tv_sj.setText(hdjsCx.getRchdrq());
                    tv_dd.setText(hdjsCx.getJbdd());
                    // Images in the introduction are scaled to the page width.
                    Document doc = Jsoup.parse(hdjsCx.getRchdjs());
                    for (Element element : doc.getElementsByTag("img")) {
                        // For example, an image declared with width 800 and height 600 ends up
                        // with width 100% and height auto, so it fits the screen and keeps its
                        // aspect ratio.
                        element.attr("width", "100%").attr("height", "auto");
                    }
                    // With the server base URL, relative image and link paths in the introduction
                    // resolve against it. Jsoup's output is a whole document with html, head and
                    // body, even when the source was only a fragment.
                    tv_jj.loadDataWithBaseURL(URLConfig.BASE_URL, doc.toString(), "text/html", "utf-8", null);
                } else {
                    ToastUtils.showToast(mContext, "网络异常请稍后重试");
                }
            }
        };
        nu.sendGet(handler, rp, mContext);
        return v;
    }
}
