/*
 * Shows one party activity and lets the user sign up for it. onCreate reads the activity id from
 * the intent and wires the back and sign-up buttons. It then calls loadDetail, which fetches the
 * detail through NetZHB and fills in the name, the sign-up period and a WebView with the
 * introduction. The id kept in dzzhd_id is used by both the detail query and the sign-up post.
 * Both a detail answer with sfbm "1" and a successful sign-up end in signedUp, which disables the
 * button.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.partycenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.dyzx.DyzxDyhdInfoBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.HtmlUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * One party activity by the "dzzhd_id" extra: name, sign-up period, the HTML introduction and a
 * sign-up button (the request needs a login).
 */
public class DYHDInfoActivity extends BaseAppCompatActivity {

    /**
     * The NetUtil singleton, used for both the detail query and the sign-up post.
     */
    private NetUtil nu = NetUtil.getNetUtil();
    private String dzzhd_id;
    private Button bt_bm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyhd_info);
        ((TextView) findViewById(R.id.tv_title)).setText("活动详情");
        findViewById(R.id.iv_help).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Null when the extra is absent; the same value is sent by loadDetail and by signUp.
        dzzhd_id = getIntent().getStringExtra("dzzhd_id");
        bt_bm = findViewById(R.id.button_dyhdinfo_bm);
        bt_bm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUp();
            }
        });
        // The detail is loaded once, at creation. After a sign-up only the button changes, through
        // signedUp.
        loadDetail();
    }

    private void loadDetail() {
        // The whole response object arrives in success; error and netEnd do nothing here.
        Handler handler = NetZHB.NetHandler(this, new NetZHB.MyResponse() {
            @Override
            public void success(JSONObject object) {
                JSONObject returnData = object.optJSONObject("returnData");
                // Any executeResult other than "1" shows the server's message and leaves the
                // fields as the layout has them.
                if (!"1".equals(returnData.optString("executeResult"))) {
                    ToastUtils.showToast(DYHDInfoActivity.this, returnData.optString("message"));
                    return;
                }
                // The same response is read twice: as the Gson bean for the dates and the
                // introduction, and as raw JSON for the name and sfbm.
                DyzxDyhdInfoBean.ReturnDataBean.DzzhdxqBean bean = new Gson().fromJson(object.toString(), DyzxDyhdInfoBean.class).getReturnData().getDzzhdxq();
                JSONObject dzzhdxq = returnData.optJSONObject("dzzhdxq");
                ((TextView) findViewById(R.id.tv_dyhdinfo_hdmc)).setText(dzzhdxq.optString("hdmc"));
                ((TextView) findViewById(R.id.tv_dyhdinfo_bmsj)).setText("报名时间：" + bean.getBmkssj() + " 至 " + bean.getBmjssj());
                ((WebView) findViewById(R.id.webview_dyhdinfo)).loadDataWithBaseURL(URLConfig.BASE_URL, HtmlUtils.getHtmlData(bean.getApp_hdjs()), "text/html", "utf-8", null);
                // sfbm "1" means the user has already signed up, so the button is disabled as soon
                // as the detail arrives.
                if ("1".equals(dzzhdxq.optString("sfbm"))) {
                    signedUp();
                }
            }

            @Override
            public void error(JSONObject object) {
            }

            @Override
            public void netEnd(JSONObject object) {
            }
        });
        // The handler built above is passed in, so the response is delivered to its success
        // callback.
        NetZHB.sendGetDzzhdxqCx(nu, handler, this, dzzhd_id);
    }

    private void signUp() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "dyfw/dyfw/dzzhdbmBc");
        params.addBodyParameter("dzzhd_id", dzzhd_id);
        nu.doPost(params, this, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int state, String message, JSONObject object) {
                // The object may be null. Only state 1 with a returnData counts as an answer;
                // otherwise the listener's own message is shown.
                JSONObject returnData = object == null ? null : object.optJSONObject("returnData");
                if (state != 1 || returnData == null) {
                    ToastUtils.showToast(DYHDInfoActivity.this, message);
                    return;
                }
                // The server's message is shown whether or not the sign-up succeeded; only
                // executeResult "1" disables the button.
                ToastUtils.showToast(DYHDInfoActivity.this, returnData.optString("message"));
                if ("1".equals(returnData.optString("executeResult"))) {
                    signedUp();
                }
            }
        });
    }

    /**
     * Marks the button 已报名 and disables it. Both the detail answer and a successful sign-up reach
     * it, and a repeat call changes nothing further.
     */
    private void signedUp() {
        bt_bm.setText("已报名");
        bt_bm.setEnabled(false);
    }
}
