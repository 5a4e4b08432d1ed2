/*
 * Runs two flows on one screen, chosen by the "flag" extra that onCreate reads once into a field.
 * That field later decides which views are hidden, which code type is requested and which endpoint
 * the form is posted to. Tapping tv_yzm checks the phone, then starts TPYMZActivity for a result;
 * only a result code of 1 leads to sendCode, which hands the phone, the returned text and both
 * code views to CheckInput.sendCode. The submit button posts the form through NetUtil. When the
 * server's executeResult is "1", the phone stored in MyString is replaced and the screen closes,
 * after the task is first restarted at MainActivity2 when flag is 1.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.login.CheckInput;
import com.galvefen.mobile.guiyangzhurencai.activity.login.TPYMZActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * flag 1 (right after login, identity not verified): name, ID number and phone with an SMS code
 * verify the account, then the main screen opens. flag 2 (from 账号与安全): bind a new phone with
 * an SMS code. The code is sent after the slider check in TPYMZActivity.
 */
public class ChangePhoneActivity extends BaseAppCompatActivity {

    /**
     * Request code for TPYMZActivity; onActivityResult compares against it, so results from any
     * other request are ignored.
     */
    private static final int TPYMZ_CODE = 312;
    private NetUtil nu = NetUtil.getNetUtil();
    private int flag;
    private EditText et_xm;
    private EditText et_sfzh;
    private EditText et_sjh;
    private EditText et_yzm;
    private TextView tv_yzm;
    private TextView tv_unit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        // A missing extra falls back to 2, so a caller that passes no flag gets the change-phone
        // flow; every check below is flag == 1, so any value other than 1 behaves like 2.
        flag = getIntent().getIntExtra("flag", 2);
        ((TextView) findViewById(R.id.tv_title)).setText(flag == 1 ? "实名认证" : "更换手机号");
        findViewById(R.id.rl_topbar_right).setVisibility(View.GONE);
        findViewById(R.id.rl_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_xm = findViewById(R.id.et_changephone_xm);
        et_sfzh = findViewById(R.id.et_changephone_sfzh);
        et_sjh = findViewById(R.id.et_changephone_sjh);
        et_yzm = findViewById(R.id.et_changephone_yzm);
        tv_yzm = findViewById(R.id.tv_changephone_yzm);
        tv_unit = findViewById(R.id.tv_changephone_unit);
        // With flag 1, et_sjh is pre-filled with the stored phone and the old-phone row is hidden;
        // otherwise the verification block is hidden and the stored phone is shown read-only as
        // the old number.
        if (flag == 1) {
            et_sjh.setText(MyString.getSJH());
            findViewById(R.id.llo_changephone_old).setVisibility(View.GONE);
        } else {
            findViewById(R.id.llo_changephone_sfrz).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_changephone_old)).setText(MyString.getSJH());
        }
        tv_yzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkPhone must pass before the slider screen opens, so an invalid phone never
                // leads to a code request.
                if (CheckInput.checkPhone(et_sjh)) {
                    startActivityForResult(new Intent(ChangePhoneActivity.this, TPYMZActivity.class), TPYMZ_CODE);
                    overridePendingTransition(0, 0);
                }
            }
        });
        findViewById(R.id.button_changephone_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 sends a code; backing out of TPYMZActivity or any other result sends
        // nothing.
        if (requestCode == TPYMZ_CODE && resultCode == 1) {
            sendCode(data.getStringExtra("text"));
        }
    }

    private void sendCode(String tpyzm) {
        // The phone is read again here rather than when the slider opened, so an edit made in
        // between is the number used; flag 1 passes "5" and every other flag passes "6".
        CheckInput.sendCode(this, flag == 1 ? "5" : "6", et_sjh.getText().toString().trim(), tpyzm, tv_yzm, tv_unit);
    }

    private void submit() {
        final String sjh = et_sjh.getText().toString().trim();
        String yzm = et_yzm.getText().toString().trim();
        // Phone and code are checked first for both flows, before the fields that only flag 1
        // needs.
        if (TextUtils.isEmpty(sjh) || TextUtils.isEmpty(yzm)) {
            ToastUtils.showToast(this, "请填写手机号和验证码");
            return;
        }
        RequestParams params;
        // flag 1 also requires et_xm and et_sfzh and posts them to sfrzBc; otherwise only sjh and
        // yzm go to ghsjhBc.
        if (flag == 1) {
            if (TextUtils.isEmpty(et_xm.getText().toString().trim()) || TextUtils.isEmpty(et_sfzh.getText().toString().trim())) {
                ToastUtils.showToast(this, "请填写姓名和身份证号");
                return;
            }
            params = new RequestParams(URLConfig.BASE_URL + "dlzc/dlzc/sfrzBc");
            params.addBodyParameter("xm", et_xm.getText().toString().trim());
            params.addBodyParameter("sfzh", et_sfzh.getText().toString().trim());
        } else {
            params = new RequestParams(URLConfig.BASE_URL + "dlzc/dlzc/ghsjhBc");
        }
        params.addBodyParameter("sjh", sjh);
        params.addBodyParameter("yzm", yzm);
        nu.doPost(params, this, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int state, String message, JSONObject object) {
                // The reply is checked in three tiers: a state other than 1 or a missing
                // returnData shows the listener's message; otherwise the server's own message is
                // always shown, and only executeResult "1" goes further.
                JSONObject returnData = object == null ? null : object.optJSONObject("returnData");
                if (state != 1 || returnData == null) {
                    ToastUtils.showToast(ChangePhoneActivity.this, message);
                    return;
                }
                ToastUtils.showToast(ChangePhoneActivity.this, returnData.optString("message"));
                if (!"1".equals(returnData.optString("executeResult"))) {
                    return;
                }
                // sjh is the trimmed value captured when submit ran, not whatever the field holds
                // when the reply arrives.
                MyString.setSJH(sjh);
                if (flag == 1) {
                    Intent intent = new Intent(ChangePhoneActivity.this, MainActivity2.class);
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back
                    // on the main screen does not return here or to the screens before it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                // Reached in both flows only after a successful save.
                finish();
            }
        });
    }
}
