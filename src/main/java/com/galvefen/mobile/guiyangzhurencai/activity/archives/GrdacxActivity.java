/*
 * Collects a name, ID number and phone number, then runs the grdaCx_new query to check that
 * archive records exist before it requests an SMS code. Once the user enters that code, it
 * verifies it and opens GrdacxjgActivity with all four values. The send-code button runs sendYzm,
 * which calls phoneVertificationCodeDY when the query succeeds; the query button runs search,
 * which calls yanzheng. The fields name, sfzh, sjh and yzm are shared between these steps and
 * their network callbacks, so the values passed on are those read at the latest tap. Each server
 * reply is checked in turn for state, then returnCode, then returnData.executeResult.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.login.CheckInput;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.CountDownTimerUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.galvefen.mobile.guiyangzhurencai.view.CommonDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Form screen for the archive query, built on BaseAppCompatActivity.
 */
public class GrdacxActivity extends BaseAppCompatActivity {
    private EditText et_xm;
    private EditText et_sfz;
    private EditText et_sjh;
    private EditText et_yzm;
    /**
     * Send-code button; sendYzm disables it for a moment, and phoneVertificationCodeDY also passes
     * it to CountDownTimerUtils.
     */
    private Button bt_yzm;
    private Button bt_cx;

    /**
     * Copies of the form values. They are kept in fields because the callbacks, and the Intent
     * extras built in yanzheng, read them after the tap that set them.
     */
    private String name;
    private String sfzh;
    private String sjh;
    private String yzm;

    private NetUtil nu = NetUtil.getNetUtil();
    private ImageView iv_back;
    private ImageView iv_more;
    private TextView tv_title;
    private FrameLayout fl_hd;
    private TextView tv_tip;
    /**
     * Hidden until a code has been sent successfully; it is then passed to the countdown timer
     * together with bt_yzm.
     */
    private TextView mTextViewUnit;
    private ImageView iv_left;

    /**
     * initView must run before initEvents, because initEvents attaches listeners to bt_cx and
     * bt_yzm, which stay null until initView looks them up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grdacx);
        initTopBar();
        initView();
        initEvents();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initEvents() {
        bt_cx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        bt_yzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendYzm();
            }
        });
    }

    /**
     * Sets up the shared top bar: back closes this screen, help opens XiaoZhuActivity, and more
     * opens the popup from PopMoreUtils.
     */
    private void initTopBar() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_tip = (TextView) findViewById(R.id.tv_more_tip);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_left = (ImageView) findViewById(R.id.iv_help);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(GrdacxActivity.this, XiaoZhuActivity.class);
                startActivity(i);
            }
        });
        tv_title.setText("档案查询");
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopMoreUtils.morePopwindow(GrdacxActivity.this, iv_more);
            }
        });
        fl_hd = (FrameLayout) findViewById(R.id.framelayout_hongdian);
        // The badge shows only when MyString.getXXTS() is non-empty and not "0". For example, "3"
        // makes the frame visible with "3" in tv_tip, while "" or "0" hides it.
        if (!TextUtils.isEmpty(MyString.getXXTS()) && !MyString.getXXTS().equalsIgnoreCase("0")) {
            fl_hd.setVisibility(View.VISIBLE);
            tv_tip.setText(MyString.getXXTS());
        } else {
            fl_hd.setVisibility(View.GONE);
        }
    }

    private void initView() {
        bt_cx = (Button) findViewById(R.id.button_grdacx_cx);
        et_xm = (EditText) findViewById(R.id.edittext_grdacx_name);
        et_sfz = (EditText) findViewById(R.id.edittext_grdacx_sfzh);
        et_sjh = (EditText) findViewById(R.id.edittext_grdacx_sjh);
        et_yzm = (EditText) findViewById(R.id.edittext_grdacx_yzm);
        bt_yzm = (Button) findViewById(R.id.button_grdacx_yzm);
        mTextViewUnit = (TextView) findViewById(R.id.tv_unit);

        TextView tv_hint = (TextView) findViewById(R.id.textView_hint);
        // Lets links inside the hint text respond to taps.
        tv_hint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Posts the phone number to dxyzmBc with czlx "4" and stores it in sjh. Only sendYzm calls
     * this, after the archive query succeeds, and it passes the phone field's text untrimmed.
     */
    private void phoneVertificationCodeDY(String s) {

        RequestParams params = new RequestParams(URLConfig.BASE_URL + "dlzc/dlzc/dxyzmBc");
        params.addBodyParameter("sjh", s);
        params.addBodyParameter("czlx", "4");
        sjh = s;
        nu.doPost(params, this, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int code, String message, JSONObject data) {
                if (data.optString("state").equalsIgnoreCase("success")) {
                    if (data.optString("returnCode").equalsIgnoreCase("1")) {
                        try {
                            JSONObject jsonObject = data.getJSONObject("returnData");
                            if (jsonObject.optString("executeResult").equalsIgnoreCase("1")) {
                                ToastUtils.showToast(GrdacxActivity.this,jsonObject.optString("message"));
                                // Countdown runs for the code's validity in seconds, at most 120 s
                                CountDownTimer countDownTimer;
                                // The yzmyxq string is parsed as whole seconds and turned into
                                // milliseconds, ticking every 1000 ms. For example, "60" gives
                                // 60000 ms, and "300" exceeds the limit, so 120000 ms is used.
                                countDownTimer = new CountDownTimerUtils(bt_yzm, Integer.parseInt(jsonObject.optString("yzmyxq")) <= 120 ? Integer.parseInt(jsonObject.optString("yzmyxq")) * 1000 : 120000L, 1000L, mTextViewUnit);
                                countDownTimer.start();
                                mTextViewUnit.setVisibility(View.VISIBLE);
                            } else {
                                // The dialog is sized at two thirds of the screen width and three
                                // fifths of its height; a 1080×1920 screen gives 720×1152.
                                DisplayMetrics dm = getResources().getDisplayMetrics();
                                int w_screen = dm.widthPixels;
                                int h_screen = dm.heightPixels;
                                int width = w_screen * 2 / 3;
                                int height = h_screen * 3 / 5;
                                // The dialog has one right button, which dismisses it; the
                                // left-button callback does nothing.
                                final CommonDialogFragment fragment = CommonDialogFragment.newInstance("1");
                                fragment.setResult("提示").setResultDetails(jsonObject.optString("message")).setFlag("1")
                                        .setHeight(height).setWidth(width).setResultDetailsColor(0xff878787)
                                        .setRightButtonStr("确定");
                                fragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {

                                    @Override
                                    public void onRightButtonClick(View view) {
                                        fragment.dismiss();
                                    }

                                    @Override
                                    public void onLeftButtonClick(View view) {

                                    }
                                });
                                fragment.show(getSupportFragmentManager(), "通用");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A non-"1" returnCode shows the top-level returnMsg, not the message
                        // inside returnData.
                        Toast.makeText(getApplicationContext(), data.optString("returnMsg"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any state other than "success" gives the same generic network-error toast.
                    Toast.makeText(GrdacxActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reads and trims all four inputs, then checks name, ID number, phone and code in that order.
     * The first empty one shows its prompt and stops, so only one prompt appears per tap.
     */
    private void search() {
        name = et_xm.getText().toString().trim();
        yzm = et_yzm.getText().toString().trim();
        sjh = et_sjh.getText().toString().trim();
        sfzh = et_sfz.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            tips("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(sfzh)) {
            tips("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(sjh)) {
            tips("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(yzm)) {
            tips("请输入验证码");
            return;
        }
        // yanzheng builds its request from the fields assigned just above.
        yanzheng();
    }

    /**
     * Checks that name, ID number and phone are filled in, in that order, before anything is sent.
     * The code field is not needed here, because it is still to be requested.
     */
    private void sendYzm() {
        if (TextUtils.isEmpty(et_xm.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(et_sfz.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(et_sjh.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号");
            return;
        }
        sjh = et_sjh.getText().toString().trim();
        sfzh = et_sfz.getText().toString().trim();
        name = et_xm.getText().toString().trim();
        // The button is disabled for 1000 ms so that a quick second tap cannot start a duplicate
        // request. The posted runnable turns it back on whatever the network outcome is.
        bt_yzm.setEnabled(false);
        bt_yzm.postDelayed(new Runnable() {
            @Override
            public void run() {
                bt_yzm.setEnabled(true);
            }
        }, 1000);
        // The request and everything after it run only when CheckInput.checkPhone(et_sjh) returns
        // true.
        if (CheckInput.checkPhone(et_sjh)) {
            // This is the same query, with the same parameters, that GrdacxjgActivity.search
            // sends, so a code is only requested for someone whose records the server finds.
            RequestParams params = new RequestParams(URLConfig.BASE_URL + "dafw/dafw/grdaCx_new");
            params.addBodyParameter("xm", name);
            params.addBodyParameter("sfz", sfzh);
            params.addBodyParameter("sjh", sjh);

            // The ID number and name are sent a second time under the keys sfzh and zsxm, with
            // values identical to sfz and xm.
            params.addBodyParameter("sfzh", sfzh);
            params.addBodyParameter("zsxm", name);
            // The progress dialog is dismissed at the start of the callback, whatever the reply,
            // so it cannot stay on screen after a reply arrives.
            final ProgressDialog dialog = ProgressDialog.show(this, "温馨提示", "正在加载");
            nu.doGet(params, new OnResultListener<String, JSONObject>() {
                @Override
                public void onResultCallback(int code, String message, JSONObject data) {
                    dialog.dismiss();
                    // A null data object means no parsed reply, so the listener's message is shown
                    // instead.
                    if (data == null) {
                        Toast.makeText(GrdacxActivity.this, message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (data.optString("state").equalsIgnoreCase("success")) {
                        if (data.optString("returnCode").equalsIgnoreCase("1")) {
                            try {
                                JSONObject jsonObject = data.getJSONObject("returnData");
                                if (jsonObject.optString("executeResult").equalsIgnoreCase("1")) {
                                    // Only a full success at all three levels leads to the SMS
                                    // request.
                                    phoneVertificationCodeDY(et_sjh.getText().toString());
                                } else {
                                    // Same dialog sizing and single dismiss button as in
                                    // phoneVertificationCodeDY.
                                    DisplayMetrics dm = getResources().getDisplayMetrics();
                                    int w_screen = dm.widthPixels;
                                    int h_screen = dm.heightPixels;
                                    int width = w_screen * 2 / 3;
                                    int height = h_screen * 3 / 5;
                                    final CommonDialogFragment fragment = CommonDialogFragment.newInstance("1");
                                    fragment.setResult("提示").setResultDetails(jsonObject.optString("message")).setFlag("1")
                                            .setHeight(height).setWidth(width).setResultDetailsColor(0xff878787)
                                            .setRightButtonStr("确定");
                                    fragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {

                                        @Override
                                        public void onRightButtonClick(View view) {
                                            fragment.dismiss();
                                        }

                                        @Override
                                        public void onLeftButtonClick(View view) {

                                        }
                                    });
                                    fragment.show(getSupportFragmentManager(), "通用");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A rejected returnCode shows returnData.message and closes this
                            // screen. If returnData is missing, the JSONException is only printed
                            // and the screen stays open.
                            try {
                                ToastUtils.showToast(getApplicationContext(), data.getJSONObject("returnData").optString("message"));
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Toast.makeText(GrdacxActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }


    /**
     * Shows a short toast for a validation prompt from search.
     */
    private void tips(String s) {
        ToastUtils.showToast(this, s);
    }

    /**
     * Sends the entered code and phone number to yzmyzCx with czlx "4". Only search calls this,
     * once all four fields are non-empty.
     */
    private void yanzheng() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "dafw/dafw/yzmyzCx");
        params.addBodyParameter("yzm", yzm);
        params.addBodyParameter("sjh", sjh);

        params.addBodyParameter("czlx", "4");
        final ProgressDialog dialog = ProgressDialog.show(this, "温馨提示", "正在加载");
        nu.doGet(params, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int code, String message, JSONObject data) {
                dialog.dismiss();
                if (data == null) {
                    Toast.makeText(GrdacxActivity.this, message, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (data.optString("state").equalsIgnoreCase("success")) {
                    dialog.dismiss();
                    if (data.optString("returnCode").equalsIgnoreCase("1")) {
                        try {
                            JSONObject jsonObject = data.getJSONObject("returnData");
                            if (jsonObject.optString("executeResult").equalsIgnoreCase("1")) {
                                // On a successful check, the four values go to GrdacxjgActivity as
                                // the extras name, sfzh, sjh and yzm, which its getDataFromIntent
                                // reads.
                                Intent i = new Intent(GrdacxActivity.this, GrdacxjgActivity.class);
                                i.putExtra("name", name);
                                i.putExtra("sfzh", sfzh);
                                i.putExtra("sjh", sjh);
                                i.putExtra("yzm", yzm);
                                startActivity(i);
                                // The code field is cleared, so returning from the results screen
                                // needs a code to be entered again before another query.
                                et_yzm.setText("");
                            } else {
                                // When the server rejects the code, its message is shown and the
                                // form stays as it was.
                                ToastUtils.showToast(GrdacxActivity.this, jsonObject.optString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A non-"1" returnCode shows the top-level returnMsg.
                        Toast.makeText(getApplicationContext(), data.optString("returnMsg"), Toast.LENGTH_SHORT).show();
                    }
                } else {

                    Toast.makeText(GrdacxActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });

    }
}
