/*
 * Collects a name, an ID number and a party organisation and posts them to dysfrzBc. onCreate only
 * binds the three inputs and the confirm button. submit trims each value and refuses to send if
 * any of them is empty. The screen closes only when the server answers with executeResult "1"; any
 * other answer leaves the form filled in so it can be corrected and sent again.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.partycenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 党员身份认证: the logged-in user applies to be recognised as a party member with name, ID number
 * and party organisation; the server's answer is shown.
 */
public class DYRZActivity extends BaseAppCompatActivity {

    /**
     * The three inputs read by submit: name, ID number and organisation.
     */
    private EditText et_xm;
    private EditText et_sfzh;
    private EditText et_szdzz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyrz);
        ((TextView) findViewById(R.id.tv_title)).setText("党员身份认证");
        findViewById(R.id.iv_help).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_xm = findViewById(R.id.et_dyrz_xm);
        et_sfzh = findViewById(R.id.et_dyrz_sfzh);
        et_szdzz = findViewById(R.id.et_dyrz_szdzz);
        findViewById(R.id.button_dyrz_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Values are trimmed first, so input made only of spaces counts as empty; for example "  "
        // becomes "" and is blocked.
        String xm = et_xm.getText().toString().trim();
        String sfzh = et_sfzh.getText().toString().trim();
        String szdzz = et_szdzz.getText().toString().trim();
        // All three values are required; a single empty one stops the request before anything is
        // sent.
        if (TextUtils.isEmpty(xm) || TextUtils.isEmpty(sfzh) || TextUtils.isEmpty(szdzz)) {
            ToastUtils.showToast(this, "请填写完整信息");
            return;
        }
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "dyfw/dyfw/dysfrzBc");
        params.addBodyParameter("xm", xm);
        params.addBodyParameter("sfzh", sfzh);
        params.addBodyParameter("szdzz", szdzz);
        // The posted fields carry the trimmed values under the keys xm, sfzh and szdzz.
        NetUtil.getNetUtil().doPost(params, this, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int state, String message, JSONObject object) {
                // The object may be null. A state other than 1, or a missing returnData, shows the
                // listener's message instead of the server's.
                JSONObject returnData = object == null ? null : object.optJSONObject("returnData");
                if (state != 1 || returnData == null) {
                    ToastUtils.showToast(DYRZActivity.this, message);
                    return;
                }
                // The message is shown before finish, so the user sees the result after the screen
                // closes.
                ToastUtils.showToast(DYRZActivity.this, returnData.optString("message"));
                if ("1".equals(returnData.optString("executeResult"))) {
                    finish();
                }
            }
        });
    }
}
