/*
 * Lets a user delete their account after confirming with an SMS code. The phone number arrives as
 * the "sjh" intent extra. Tapping "get code" opens the slider check TPYMZActivity for a result; on
 * success, faYzm passes the returned captcha text to phoneVertificationCode, which asks the server
 * to send the SMS and starts a countdown. The confirm button is enabled only while the code field
 * has text, and doCancellation sends the phone and code in a PUT. On success it clears WebView
 * cookies and the stored login preferences, then opens MainActivity2 in home mode and finishes.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.register.CodeBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.login.TPYMZActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.CountDownTimerUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class AccountCancellationActivity extends BaseAppCompatActivity {


    private RelativeLayout rl_topbar_left;
    private RelativeLayout rl_topbar_right;
    private TextView tv_top_title;
    /**
     * Request code that ties onActivityResult back to the slider check started from the get-code
     * button.
     */
    private static final int TPYMZ_CODE = 312;
    private TextView tvSafeUnit;                 //  安全单位
    private TextView tvPhoneNumber;
    private EditText etVerificationCode;          //     验证码
    private TextView tvButtonSecurityCode;             //  获取验证码
    private Button buttonCancellationOk;          //  注销账号确定
    private NetUtil nu = NetUtil.getNetUtil();
    private String sjh = "";
    private String yzm = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_cancellation);
        // The extra may be absent, leaving sjh null; the send and confirm paths both check for
        // null or "" before using it.
        sjh = getIntent().getStringExtra("sjh");
        initView();
        initTopBar();
    }

    /**
     * 初始化头部控件
     */
    private void initTopBar() {
        rl_topbar_left = (RelativeLayout) findViewById(R.id.rl_topbar_left);
        tv_top_title = (TextView) findViewById(R.id.tv_title);
        rl_topbar_right = (RelativeLayout) findViewById(R.id.rl_topbar_right);
        rl_topbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountCancellationActivity.this.finish();
            }
        });
        tv_top_title.setText("注销账号");
        rl_topbar_right.setVisibility(View.GONE);
    }

    private void initView() {

        tvSafeUnit = (TextView) findViewById(R.id.tv_safe_unit);            //发送验证码的单位 “120s“
        tvButtonSecurityCode = (TextView) findViewById(R.id.tv_button_sfzm_yzm);   // 获取验证码
        tvPhoneNumber = (TextView) findViewById(R.id.tv_account_cancellation);
        tvPhoneNumber.setText("\t账号：" + sjh);
        etVerificationCode = (EditText) findViewById(R.id.et_account_cancellation_verification_code);

        // The watcher uses buttonCancellationOk, which is assigned only further down. This is safe
        // because callbacks fire only on later edits, after initView has finished.
        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even whitespace, enables the button; the click handler trims
                // it and rejects whitespace-only input.
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    buttonCancellationOk.setEnabled(true);
                    buttonCancellationOk.setBackgroundColor(getResources().getColor(R.color.custom_orange));


                } else {
                    buttonCancellationOk.setEnabled(false);
                    buttonCancellationOk.setBackgroundColor(getResources().getColor(R.color.color3));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        buttonCancellationOk = (Button) findViewById(R.id.button_cancellation_ok);
        // The watcher does not fire for the initially empty field, so the disabled grey state is
        // set here once.
        if (etVerificationCode.getText() == null || etVerificationCode.getText().toString().trim().equals("")) {
            buttonCancellationOk.setEnabled(false);
            buttonCancellationOk.setBackgroundColor(getResources().getColor(R.color.color3));
        }

        buttonCancellationOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sjh != null && !sjh.equals("") && etVerificationCode.getText() != null && !etVerificationCode.getText().toString().trim().equals("")) {
                    yzm = etVerificationCode.getText().toString().trim();
                    doCancellation();
                } else {
                    Toast.makeText(AccountCancellationActivity.this, "手机号或验证码为空", Toast.LENGTH_LONG).show();
                }

            }
        });

        tvButtonSecurityCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountCancellationActivity.this, TPYMZActivity.class);
                startActivityForResult(intent, TPYMZ_CODE);
                // Zero animation resources suppress the transition, so the slider page appears
                // without animation.
                overridePendingTransition(0,0);
            }
        });

    }

    /**
     * 滑动验证码页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is the only success marker handled, and data is then expected to be
        // non-null with a "text" extra.
        if (requestCode == TPYMZ_CODE && resultCode == 1) {
            //此处接收成功的标记
            String text = data.getStringExtra("text");
            faYzm(text);
        }
    }

    /**
     * 滑动验证码成功后发送验证码
     */
    private void faYzm(String captcha) {
        // Taps on the get-code view are ignored for 1000 ms after a send starts; the countdown
        // started on a server reply also drives this view.
        tvButtonSecurityCode.setEnabled(false);
        tvButtonSecurityCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvButtonSecurityCode.setEnabled(true);
            }
        },       //1秒后可重新用
                1000);
        if (sjh != null && !sjh.equals("")) {
            phoneVertificationCode(sjh, captcha);  //获取验证码
        }
    }

    /**
     * 发送验证码的方法
     */
    private void phoneVertificationCode(String phone, String cptcha) {
        NetZHB.doPostDxyzmBc(nu, this, new OnResultListener<String, JSONObject>() {


            @Override
            public void onResultCallback(int state, String message, JSONObject object) {
                Gson gson = new Gson();
                try {
                    // A null object or malformed JSON throws here, and the catch turns it into an
                    // error toast.
                    CodeBean code = gson.fromJson(object.toString(), CodeBean.class);
                    if ("1".equals(code.getReturnData().getExecuteResult())) {
                        ToastUtils.showToast(AccountCancellationActivity.this, "验证码获取成功");
                        // 验证码有效期最长按120秒倒计时
                        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tvButtonSecurityCode, Integer.parseInt(code.getReturnData().getYzmyxq()) <= 120 ? Integer.parseInt(code.getReturnData().getYzmyxq()) * 1000 : 120 * 1000, 1000, tvSafeUnit);
                        countDownTimerUtils.start();
                        tvSafeUnit.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(AccountCancellationActivity.this, code.getReturnData().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ep) {
                    Toast.makeText(AccountCancellationActivity.this, "请求数据有误，请联系管理员！", Toast.LENGTH_LONG).show();
                }

            }
        }, "1", phone, cptcha);

    }

    /**
     * 注销账号的方法接口
     */
    private void doCancellation() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "dlzc/dlzc/grxxzx"); // 个人信息注销
        params.addBodyParameter("sjh", sjh); // 手机号码
        params.addBodyParameter("yzm", yzm); // 验证码
        params.addBodyParameter("czlx", "1");
        nu.doPut(params, this, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int state, String message, JSONObject object) {
                try {
                    // getString throws when "returnMsg" is missing, which sends even a state 1
                    // reply to the catch below.
                    String returnMsg = object.getString("returnMsg");
                    if (state == 1) {
                        JSONObject returnData = object.getJSONObject("returnData");
                        String executeResult = returnData.getString("executeResult");
                        String message1 = returnData.getString("message");
                        // Only executeResult "0" is treated as failure and shows the server
                        // message; any other value takes the success path.
                        if (executeResult.equals("0")) {
                            Toast.makeText(AccountCancellationActivity.this, message1, Toast.LENGTH_LONG).show();
                        } else {

                            Toast.makeText(AccountCancellationActivity.this, "注销账号成功，您的数据已被清除，欢迎您再来使用！", Toast.LENGTH_LONG).show();
                            // CookieSyncManager must be created before getInstance().sync() is
                            // called, and sync flushes the cookie removal to storage.
                            CookieSyncManager.createInstance(getApplicationContext());
                            CookieManager cookieManager = CookieManager.getInstance();
                            cookieManager.removeAllCookie(); // Removes all cookies.
                            CookieSyncManager.getInstance().sync();

                            // Blanking the saved credentials and turning off auto-login and the
                            // privacy agreement flag makes the next launch require a fresh login
                            // and a renewed agreement.
                            SpUtils.putString(AccountCancellationActivity.this,"userName","");//清除用户名
                            SpUtils.putString(AccountCancellationActivity.this,"passWord","");//清除密码
                            SpUtils.putBoolean(AccountCancellationActivity.this,"isAutoLogin", false);//关闭自动登录
                            SpUtils.putBoolean(AccountCancellationActivity.this,"agree_privacy_policy", false);//需再次同意


                            // The home-mode extra opens the main screen, and finish() removes this
                            // screen from the back stack.
                            Intent intent1 = new Intent(AccountCancellationActivity.this, MainActivity2.class);
                            intent1.putExtra("mode", "home");
                            startActivity(intent1);
                            finish();
                        }
                    } else {
                        Toast.makeText(AccountCancellationActivity.this, returnMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ep) {
                    ep.printStackTrace();
                   Toast.makeText(AccountCancellationActivity.this, "系统数据异常，请联系管理员", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
