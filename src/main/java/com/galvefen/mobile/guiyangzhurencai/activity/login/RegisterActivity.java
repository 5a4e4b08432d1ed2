/*
 * Handles registration with a phone number, an SMS code and a password, and is also the base for
 * other forms that use the same fields. The code button first validates the phone and then starts
 * TPYMZActivity for a result. When that returns with resultCode 1, its slider answer is passed to
 * CheckInput.sendCode with czlx(), so an SMS code is never requested without the slider step.
 * submit checks the fields and posts them to path() under the name pwdKey(). Subclasses change
 * only title, czlx, path and pwdKey; ForgetPwdActivity returns "3", the wjmmBc path and "xmm".
 */
package com.galvefen.mobile.guiyangzhurencai.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
 * Register with phone, SMS code (after the slider check in TPYMZActivity) and password; back to
 * the login screen on success. ForgetPwdActivity is the same form with another request.
 */
public class RegisterActivity extends BaseAppCompatActivity {

    /**
     * onActivityResult matches this code so that only the slider's result triggers an SMS request.
     */
    private static final int TPYMZ_CODE = 312;
    private NetUtil nu = NetUtil.getNetUtil();
    private EditText et_sjh;
    private EditText et_yzm;
    private EditText et_mm;
    private EditText et_qrmm;
    private TextView tv_yzm;
    private TextView tv_unit;

    /**
     * Used for both the header title and the submit button's text.
     */
    protected String title() {
        return "注册";
    }

    /** Kind of SMS code (czlx) asked for. */
    protected String czlx() {
        // Register asks for kind "2"; ForgetPwdActivity overrides it with "3".
        return "2";
    }

    /**
     * Relative path appended to URLConfig.BASE_URL in submit.
     */
    protected String path() {
        return "dlzc/dlzc/zcBc";
    }

    /** Name the password is sent under. */
    protected String pwdKey() {
        // ForgetPwdActivity sends the password as "xmm" instead.
        return "mm";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        findViewById(R.id.rl_topbar_right).setVisibility(View.GONE);
        findViewById(R.id.rl_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_sjh = findViewById(R.id.et_register_sjh);
        et_yzm = findViewById(R.id.et_register_yzm);
        et_mm = findViewById(R.id.et_register_mm);
        et_qrmm = findViewById(R.id.et_register_qrmm);
        tv_yzm = findViewById(R.id.tv_register_yzm);
        tv_unit = findViewById(R.id.tv_register_unit);
        tv_yzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkPhone shows its own toast on failure, so an invalid number just stops here
                // without opening the slider.
                if (CheckInput.checkPhone(et_sjh)) {
                    startActivityForResult(new Intent(RegisterActivity.this, TPYMZActivity.class), TPYMZ_CODE);
                    // Passing 0 for both animations opens the slider without a transition.
                    overridePendingTransition(0, 0);
                }
            }
        });
        Button bt_ok = findViewById(R.id.button_register_ok);
        bt_ok.setText(title());
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TPYMZActivity sets resultCode 1 with the "text" extra only after the user releases the
        // slider. Leaving with the back arrow gives RESULT_CANCELED, which is 0, so no code is
        // sent.
        if (requestCode == TPYMZ_CODE && resultCode == 1) {
            sendCode(data.getStringExtra("text"));
        }
    }

    private void sendCode(String tpyzm) {
        // The phone number is read again from the field at this point, when the slider result
        // comes back.
        CheckInput.sendCode(this, czlx(), et_sjh.getText().toString().trim(), tpyzm, tv_yzm, tv_unit);
    }

    private void submit() {
        String sjh = et_sjh.getText().toString().trim();
        String yzm = et_yzm.getText().toString().trim();
        // Unlike the phone number and the code, the password is not trimmed, so leading and
        // trailing spaces are part of it and of the exact confirmation match.
        String mm = et_mm.getText().toString();
        if (TextUtils.isEmpty(sjh) || TextUtils.isEmpty(yzm) || TextUtils.isEmpty(mm)) {
            ToastUtils.showToast(this, "请填写手机号、验证码和密码");
            return;
        }
        if (!mm.equals(et_qrmm.getText().toString())) {
            ToastUtils.showToast(this, "两次输入的密码不一致");
            return;
        }
        RequestParams params = new RequestParams(URLConfig.BASE_URL + path());
        params.addBodyParameter("sjh", sjh);
        params.addBodyParameter("yzm", yzm);
        params.addBodyParameter(pwdKey(), mm);
        nu.doPost(params, this, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int state, String message, JSONObject object) {
                // A null response or a missing returnData falls into the failure branch, which
                // shows the transport message.
                JSONObject returnData = object == null ? null : object.optJSONObject("returnData");
                if (state != 1 || returnData == null) {
                    ToastUtils.showToast(RegisterActivity.this, message);
                    return;
                }
                // The server's message is shown on both success and failure; only executeResult
                // "1" closes the form and returns to the previous screen.
                ToastUtils.showToast(RegisterActivity.this, returnData.optString("message"));
                if ("1".equals(returnData.optString("executeResult"))) {
                    finish();
                }
            }
        });
    }
}
