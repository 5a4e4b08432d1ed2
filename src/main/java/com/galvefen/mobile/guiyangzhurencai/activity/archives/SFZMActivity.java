/*
 * Pre-fills three inputs from MyString, checks them in next, and posts them to the lookup; on
 * success open picks the next screen from the mode extra. The only state is mode, read once in
 * onCreate, and the three EditTexts. The values forwarded are the ones in the fields at the tap,
 * not the pre-filled ones. A ProgressDialog shows from the post until the reply's Handler
 * dismisses it.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.TitleBar;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 身份验证: the step after FlowChartActivity's checks. The user confirms name and ID number (the
 * phone is the logged-in one); dafw/dafw/grxxCx looks up the archive record (grda), and the
 * application screen of the "mode" extra opens with the xm, sfzh, sjh and mode extras:
 * modes 1–3 AddOtherMsgActivity (with the reply as dataJsonStr), 4 DDH1Activity (with the
 * archive institution jgid, jgmc, jgszqx, szdbs), 5 AddOtherMsgActivity (with grda_id),
 * 6 FileOutSubmitActivity (with cdlx), 7 SrzmSubmitActivity (with dydjid and dyjfrq).
 */
public class SFZMActivity extends BaseAppCompatActivity {
    private Context mContext = this;
    private NetUtil nu = NetUtil.getNetUtil();
    private String mode;
    private EditText et_xm, et_sfzh, et_sjh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sfzm);
        TitleBar.init(this, "身份验证");
        // Must be present: open() switches on it, and a switch on a null String throws
        // NullPointerException.
        mode = getIntent().getStringExtra("mode");
        et_xm = findViewById(R.id.et_sfzm_xm);
        et_sfzh = findViewById(R.id.et_sfzm_sfzh);
        et_sjh = findViewById(R.id.et_sfzm_sjh);
        et_xm.setText(MyString.getYhXm());
        et_sfzh.setText(MyString.getSFZHM());
        et_sjh.setText(MyString.getSJH());
        findViewById(R.id.bt_sfzm_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    private void next() {
        final String xm = et_xm.getText().toString().trim();
        final String sfzh = et_sfzh.getText().toString().trim();
        // Only name and ID number are required; the phone number is not checked for emptiness and
        // is sent as typed.
        final String sjh = et_sjh.getText().toString().trim();
        if (TextUtils.isEmpty(xm)) {
            ToastUtils.showToast(mContext, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(sfzh)) {
            ToastUtils.showToast(mContext, "请输入身份证号");
            return;
        }
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "dafw/dafw/grxxCx");
        params.addBodyParameter("sfz", sfzh);
        params.addBodyParameter("sjh", sjh);
        params.addBodyParameter("xm", xm);
        // Dismissed first in the Handler, before the reply is inspected, so it clears whichever
        // branch runs.
        final ProgressDialog dialog = ProgressDialog.show(this, "温馨提示", "正在加载");
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dialog.dismiss();
                JSONObject jo = (JSONObject) msg.obj;
                // A missing returnData is treated as a network failure, an executeResult other
                // than "1" shows the server's message, and only "1" goes on.
                JSONObject returnData = jo.optJSONObject("returnData");
                if (returnData == null) {
                    ToastUtils.showToast(mContext, "网络异常请稍后重试");
                } else if (returnData.optString("executeResult").equalsIgnoreCase("1")) {
                    // The whole reply jo is passed because the default branch forwards it as text;
                    // the other modes need only fields of grda.
                    open(jo, returnData.optJSONObject("grda"), xm, sfzh, sjh);
                } else {
                    ToastUtils.showToast(mContext, returnData.optString("message"));
                }
            }
        };
        nu.sendPost(handler, params, mContext);
    }

    private void open(JSONObject jo, JSONObject grda, String xm, String sfzh, String sjh) {
        Intent intent;
        // Modes 4 to 7 each read fields from grda, so they need the reply to contain a grda
        // object. Any other mode string, including 1 to 3, takes default and needs no grda.
        switch (mode) {
            case "4":
                intent = new Intent(mContext, DDH1Activity.class);
                intent.putExtra("jgid", grda.optString("jgid"));
                intent.putExtra("jgmc", grda.optString("jgmc"));
                intent.putExtra("jgszqx", grda.optString("jgszqx"));
                intent.putExtra("szdbs", grda.optString("szdbs"));
                break;
            case "5":
                intent = new Intent(mContext, AddOtherMsgActivity.class);
                intent.putExtra("grda_id", grda.optString("grda_id"));
                break;
            case "6":
                intent = new Intent(mContext, FileOutSubmitActivity.class);
                intent.putExtra("cdlx", grda.optString("cdlx"));
                break;
            case "7":
                intent = new Intent(mContext, SrzmSubmitActivity.class);
                intent.putExtra("dydjid", grda.optString("dydjid"));
                intent.putExtra("dyjfrq", grda.optString("dyjfrq"));
                break;
            default:
                intent = new Intent(mContext, AddOtherMsgActivity.class);
                // jo.toString() serializes the full reply so the next screen can parse it again;
                // mode "2", for example, lands here with dataJsonStr holding returnData and grda.
                intent.putExtra("dataJsonStr", jo.toString());
                break;
        }
        // Added after the switch, so every target receives mode, xm, sfzh and sjh on top of its
        // own extras.
        intent.putExtra("mode", mode);
        intent.putExtra("xm", xm);
        intent.putExtra("sfzh", sfzh);
        intent.putExtra("sjh", sjh);
        // This screen is not finished, so Back from the application returns here with the fields
        // still filled.
        startActivity(intent);
    }
}
