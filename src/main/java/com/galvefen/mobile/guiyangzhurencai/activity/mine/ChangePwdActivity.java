/*
 * Collects the old password, the new one and a confirmation, checks them locally, then posts ymm
 * and xmm to wd/sz/xgmmBc through NetUtil. The reply is handled in three tiers. A failed request
 * or missing returnData shows the listener's message; otherwise the server's message is shown.
 * Only an executeResult of "1" overwrites the "passWord" entry in SpUtils and closes the screen.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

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
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Change the password with the old one; the stored auto-login password follows the new one.
 */
public class ChangePwdActivity extends BaseAppCompatActivity {

    private EditText et_ymm;
    private EditText et_xmm;
    private EditText et_qrmm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ((TextView) findViewById(R.id.tv_title)).setText("修改密码");
        findViewById(R.id.rl_topbar_right).setVisibility(View.GONE);
        findViewById(R.id.rl_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_ymm = findViewById(R.id.et_changepwd_ymm);
        et_xmm = findViewById(R.id.et_changepwd_xmm);
        et_qrmm = findViewById(R.id.et_changepwd_qrmm);
        findViewById(R.id.button_changepwd_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Unlike the other forms here, passwords are not trimmed, so spaces count as characters
        // and reach the server unchanged.
        String ymm = et_ymm.getText().toString();
        final String xmm = et_xmm.getText().toString();
        if (TextUtils.isEmpty(ymm) || TextUtils.isEmpty(xmm)) {
            ToastUtils.showToast(this, "请输入原密码和新密码");
            return;
        }
        // Only the new password and its confirmation are compared here; the old one is left for
        // the server to check. Because nothing is trimmed, "abc1" against "abc1 " counts as a
        // mismatch.
        if (!xmm.equals(et_qrmm.getText().toString())) {
            ToastUtils.showToast(this, "两次输入的新密码不一致");
            return;
        }
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "wd/sz/xgmmBc");
        params.addBodyParameter("ymm", ymm);
        params.addBodyParameter("xmm", xmm);
        NetUtil.getNetUtil().doPost(params, this, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int state, String message, JSONObject object) {
                JSONObject returnData = object == null ? null : object.optJSONObject("returnData");
                if (state != 1 || returnData == null) {
                    ToastUtils.showToast(ChangePwdActivity.this, message);
                    return;
                }
                ToastUtils.showToast(ChangePwdActivity.this, returnData.optString("message"));
                if ("1".equals(returnData.optString("executeResult"))) {
                    // The new password is stored only after the server reports success, so a
                    // rejected change leaves the saved password as it was.
                    SpUtils.putString(ChangePwdActivity.this, "passWord", xmm);
                    finish();
                }
            }
        });
    }
}
