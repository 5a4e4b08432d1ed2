/*
 * Displays one issued certificate record selected by the intent extra "id". onCreate binds the
 * eight detail TextViews through ButterKnife before getdata runs, because the response handler
 * writes into them. getdata sends a GET with the id as bzid through NetUtil.sendGet, which
 * delivers the JSON to a Handler. On state "success" with executeResult "1", Gson maps the body to
 * SrzmMineBean and each field of its gzxx object is copied into a TextView. A different
 * executeResult shows a "no matching data" toast. A state other than "success" shows the server's
 * returnMsg.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.Bean.srzm.SrzmMineBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class SrzmMineActivity extends BaseAppCompatActivity {


    /**
     * These views are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.tv_msrzm_shgzje)
    TextView tvMsrzmShgzje;
    @BindView(R.id.tv_msrzm_xm)
    TextView tvMsrzmXm;
    @BindView(R.id.tv_msrzm_jfjs)
    TextView tvMsrzmJfjs;
    @BindView(R.id.tv_msrzm_srbdny)
    TextView tvMsrzmSrbdny;
    @BindView(R.id.tv_msrzm_tsqkbz)
    TextView tvMsrzmTsqkbz;
    @BindView(R.id.tv_msrzm_sqzt)
    TextView tvMsrzmSqzt;
    @BindView(R.id.tv_msrzm_shrq)
    TextView tvMsrzmShrq;
    @BindView(R.id.tv_msrzm_jjyy)
    TextView tvMsrzmJjyy;
    private ImageView iv_back;
    private TextView tv_titile;
    private TextView tv_tip;
    private ImageView iv_more;
    private ImageView iv_left;
    /**
     * Field initialisers run during construction, so mContext refers to this activity.
     */
    Context mContext = this;
    NetUtil nu = NetUtil.getNetUtil();


    /**
     * Reads the record id, builds the query and registers the handler that fills the views.
     * Nothing is displayed until the handler receives a message.
     */
    private void getdata(){
        Intent intent = getIntent();
        String idStr = intent.getStringExtra("id");
        final String url = URLConfig.BASE_URL+"dyfw/dyfw/srzmxx";
        RequestParams params = new RequestParams(url);
        // The id travels as the bzid query parameter; a missing extra gives null here.
        params.addQueryStringParameter("bzid",idStr);
        // The no-argument Handler binds to the calling thread's looper. Because getdata runs from
        // onCreate on the main thread, handleMessage can update views directly.
        @SuppressLint("HandlerLeak") final Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.obj is cast to a JSONObject without checks, so sendGet must post the parsed
                // response object.
                JSONObject   success_result = (JSONObject) msg.obj;
                Log.i("===success_result",success_result.toString());
                if (success_result.optString("state").equalsIgnoreCase("success")){
                    JSONObject returnData = null;
                    try {
                        returnData = success_result.getJSONObject("returnData");
                        // getString, unlike optString, throws when executeResult is absent. The
                        // catch below then prints the stack trace and leaves every view unset.
                        if (returnData.getString("executeResult").equalsIgnoreCase("1")){
                            // The response is parsed a second time with Gson to get typed access
                            // to returnData.gzxx.
                            SrzmMineBean srzmMineBean = new Gson().fromJson(success_result.toString(), SrzmMineBean.class);
                            SrzmMineBean.ReturnDataBean.GzxxBean gzxx = srzmMineBean.getReturnData().getGzxx();
                            tvMsrzmShgzje.setText(gzxx.getShgz());
                            tvMsrzmXm.setText(gzxx.getXm());
                            tvMsrzmJfjs.setText(gzxx.getJfbz());
                            tvMsrzmSrbdny.setText(gzxx.getGzsrbdny());
                            tvMsrzmTsqkbz.setText(gzxx.getBz());
                            tvMsrzmSqzt.setText(gzxx.getShzt());
                            tvMsrzmShrq.setText(gzxx.getCzsj());
                            tvMsrzmJjyy.setText(gzxx.getJjyy());
                        }else{
                            ToastUtils.showToast(SrzmMineActivity.this.mContext,"无匹配数据");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        // A missing returnMsg throws a JSONException, which is caught, so no toast
                        // is shown.
                        String returnMsg = success_result.getString("returnMsg");
                        Toast.makeText(SrzmMineActivity.this.mContext, returnMsg, Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        };

        nu.sendGet(handler,params,mContext);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_srzm);
        // Binding must happen before getdata, whose handler writes into the bound views.
        ButterKnife.bind(this);
        initTopBar();
        getdata();
    }

    /**
     * Sets the header title to the issued-certificate label and wires back (finish), help
     * (XiaoZhuActivity) and more (PopMoreUtils popup). Unlike the household query screen, it has
     * no red-dot badge handling.
     */
    private void initTopBar() {
        tv_titile = (TextView) findViewById(R.id.tv_title);
        tv_tip = (TextView) findViewById(R.id.tv_more_tip);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SrzmMineActivity.this.finish();
            }
        });
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_left = (ImageView) findViewById(R.id.iv_help);
        tv_titile.setText("开具的证明");
        iv_left.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    Intent intent = new Intent(mContext, XiaoZhuActivity.class);
			    SrzmMineActivity.this.startActivity(intent);
		    }
	    });
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopMoreUtils.morePopwindow(SrzmMineActivity.this, iv_more);
            }
        });
    }
}
