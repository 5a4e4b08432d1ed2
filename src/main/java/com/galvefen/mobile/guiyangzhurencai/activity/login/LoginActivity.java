/*
 * Runs the login screen: it gates use on privacy-policy consent, checks connectivity and
 * notification permission at start, validates the username and password fields, and posts them
 * through NetZHB. The callbacks built in loadNetData dismiss the progress dialog and decode the
 * reply with Gson into MyConstants.beanLogin. On success they save the credentials and copy the
 * session user id, phone number and cookies into MyString. They then route to phone verification,
 * the main screen or back to the caller. The license popup and the permission dialog are kept in
 * fields so later calls can toggle or dismiss them.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.Bean.register.LoginBean;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.mine.ChangePhoneActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.galvefen.mobile.guiyangzhurencai.utils.CheckUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ExpandUtil;
import com.galvefen.mobile.guiyangzhurencai.utils.GrayManager;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.galvefen.mobile.guiyangzhurencai.view.PrivacyPolicyDialog;
import com.google.gson.Gson;

import java.net.HttpCookie;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.cookie.DbCookieStore;

public class LoginActivity extends BaseAppCompatActivity {

    private Button bt_login;
    private EditText et_username;
    private EditText et_password;
    private TextView tv_forgetpwd;
    private TextView tv_register;
    private ImageView iv_back;
    /**
     * Bound to this activity when the object is built, and used as the context for preferences,
     * toasts and dialogs throughout.
     */
    private Context mContext = LoginActivity.this;
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Built once in initLicensePopWindow, which must run before initView wires the close button
     * inside mLicensePopView.
     */
    private PopupWindow mLicensePopupWindow;
    private View mLicensePopView;
    private TextView tv_loginyyzz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Setting RESULT_OK up front gives a caller OK even if the screen closes before any login,
        // for example through the back icon or by declining the privacy policy.
        setResult(Activity.RESULT_OK);
        // When the stored isGrayedOut flag is set, the whole window is drawn through GrayManager's
        // gray layer.
        if (SpUtils.getBoolean(this, "isGrayedOut", false)) {
            GrayManager.getInstance().setLayerGrayType(getWindow().getDecorView());
        }
        // Order matters: initView looks up the close button inside mLicensePopView, and initEvent
        // attaches listeners to views that initView finds, so swapping either pair would hit null
        // references.
        initLicensePopWindow();
        initView();
        initEvent();
        // A missing connection only opens the settings prompt; the login form stays usable.
        if (!isNetworkConnected()) {
            showSetNetworkDialog();
        }
        //没有打开
        if (SpUtils.getBoolean(mContext, "show_notification")) {
            // The explanation dialog shows and the system notification settings for this package
            // open at once; clearing show_notification afterwards keeps the prompt from repeating
            // on later launches.
            if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
                showPermissionDialog("获取通知权限以进行通知推送。");
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
                startActivity(intent);
                SpUtils.putBoolean(mContext, "show_notification", false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the tracked permission dialog before the window is torn down keeps Android
        // from reporting a leaked window.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        super.onDestroy();
        setResult(Activity.RESULT_OK);
    }

    private void initEvent() {
        // Until agree_privacy_policy is stored as true, a non-cancelable prompt covers the screen;
        // the user either reads the policy or the activity finishes.
        if (!SpUtils.getBoolean(this, "agree_privacy_policy", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("此服务需要您同意隐私政策，您确定要查看并决定是否同意隐私政策吗？")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog();
                            privacyPolicyDialog.setOnDialogListener(new PrivacyPolicyDialog.OnDialogListener() {
                                @Override
                                public void onDialogClick(String result) {

                                    // Any result other than agree or un_agree leaves the stored
                                    // flag and the screen unchanged, so the prompt returns on the
                                    // next creation.
                                    if (result.equals("agree")) {
                                        SpUtils.putBoolean(LoginActivity.this, "agree_privacy_policy", true);
                                    } else if (result.equals("un_agree")) {
                                        SpUtils.putBoolean(LoginActivity.this, "agree_privacy_policy", false);
                                        Toast.makeText(LoginActivity.this, "我们将无法为您提供需要注册和登录后才能享受的功能及服务！", Toast.LENGTH_LONG).show();
                                        finish();
                                    }
                                }
                            });
                            privacyPolicyDialog.show(getSupportFragmentManager(), "tipDialog");

                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() { // 取消

                        public void onClick(DialogInterface dialog, int id) {
                            Toast.makeText(LoginActivity.this, "我们将无法为您提供需要注册和登录后才能享受的功能及服务！", Toast.LENGTH_LONG).show();
                            finish();

                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();

        }

        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If either field is empty, a toast shows and the click is dropped, so from this
                // button loadNetData always receives two filled fields.
                if (isEmptyLoginData()) {
                    return;
                }
                // The stored isAutoLogin flag defaults to false and is set to true by the first
                // successful login.
                boolean isAutoLogin = SpUtils.getBoolean(mContext, "isAutoLogin", false);
                loadNetData(isAutoLogin);
            }
        });
        tv_forgetpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ForgetPwdActivity.class);
                startActivity(intent);
            }
        });
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RegisterActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initLicensePopWindow() {
        mLicensePopView = getLayoutInflater().inflate(R.layout.popwindow_license_layout, null);
        // The popup takes focus and ignores outside touches; clipping is disabled so it may extend
        // past the screen bounds.
        mLicensePopupWindow = new PopupWindow(mLicensePopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLicensePopupWindow.setClippingEnabled(false);
        mLicensePopupWindow.setOutsideTouchable(false);
        mLicensePopupWindow.setFocusable(true);
        mLicensePopupWindow.setTouchable(true);

    }

    private void initView() {
        bt_login = findViewById(R.id.button_login_login);
        et_username = findViewById(R.id.edittext_login_username);
        et_password = findViewById(R.id.edittext_login_pwd);
        tv_forgetpwd = findViewById(R.id.textview_login_forgetpwd);
        tv_register = findViewById(R.id.textview_login_register);
        iv_back = findViewById(R.id.iv_back);
        // ExpandUtil enlarges the back icon's tappable area by 100 so the small icon is easier to
        // hit.
        ExpandUtil.expandTouchRegion(iv_back, 100);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_loginyyzz = findViewById(R.id.tv_loginyyzz);
        tv_loginyyzz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLicensePopWindow(v);
            }
        });

        mLicensePopView.findViewById(R.id.btn_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLicensePopupWindow.dismiss();
            }
        });
    }

    /**
     * 判断输入框中用户名、密码是否为空
     */
    private boolean isEmptyLoginData() {
        // Username is checked before password, so with both empty only the username toast is
        // shown.
        if (TextUtils.isEmpty(et_username.getText().toString())) {
            ToastUtils.showToast(mContext, "请输入用户名/手机号");
            return true;
        } else if (TextUtils.isEmpty(et_password.getText().toString())) {
            ToastUtils.showToast(mContext, "请输入密码");
            return true;
        }
        return false;
    }

    // 检验网络
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // disconnected.
        NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isConnected();
        }
        return false;
    }

    private void loadNetData(boolean isAutoLogin) {
        // The progress dialog is captured by the callbacks below, and each of success, error and
        // netEnd dismisses it.
        final ProgressDialog dialog = ProgressDialog.show(this, "温馨提示", "正在登录中");
        // NetHandler wraps the three callbacks into a Handler, which is passed to sendPostLogin at
        // the end of this method.
        Handler handler = NetZHB.NetHandler(this, new NetZHB.MyResponse() {

            @Override
            public void success(JSONObject jsonObject) {
                dialog.dismiss();
                Gson gson = new Gson();
                // The whole reply is stored in MyConstants.beanLogin before the result is checked,
                // so the bean is replaced even when login fails.
                LoginBean bean = gson.fromJson(jsonObject.toString(), LoginBean.class);
                MyConstants.beanLogin = bean;
                // An executeResult of "1" marks success; any other value, including null, shows
                // the server message and leaves the screen open.
                if ("1".equals(bean.getReturnData().getExecuteResult())) {
                    //保存用户名和密码
                    SpUtils.putString(LoginActivity.this.mContext, "userName", et_username.getText().toString());
                    SpUtils.putString(LoginActivity.this.mContext, "passWord", et_password.getText().toString());
                    // Writing isAutoLogin as true here means later clicks, and the routing check
                    // below, read the flag as set.
                    SpUtils.putBoolean(mContext, "isAutoLogin", true);
                    MyConstants.isLogin = true;
                    ToastUtils.showToast(LoginActivity.this, "登录成功!");
                    try {
                        // A reply without returnData or grSessionConf throws JSONException, which
                        // is only printed, so the user id, cookie and phone copies after that
                        // point are skipped.
                        JSONObject object = jsonObject.getJSONObject("returnData");
                        JSONObject user_session_conf = object.getJSONObject("grSessionConf");
                        MyString.setYhId(user_session_conf.optString("yh_id"));
                        Set<String> user_ids = new HashSet<>();
                        user_ids.add(user_session_conf.optString("yh_id"));
                        boolean privacy_policy = SpUtils.getBoolean(LoginActivity.this, "agree_privacy_policy", false);

                        Log.e("user_id", user_session_conf.optString("yh_id"));
                        List<HttpCookie> listCookie = DbCookieStore.INSTANCE.getCookies();
                        // Names and values go into parallel lists, so index i in both lists
                        // describes the same cookie from the xUtils DbCookieStore.
                        List<String> cookieNames = new CopyOnWriteArrayList<String>();
                        List<String> cookieValues = new CopyOnWriteArrayList<String>();
                        for (HttpCookie cookie : listCookie) {
                            String cookieName = cookie.getName();
                            String cookieValue = cookie.getValue();
                            cookieNames.add(cookieName);
                            cookieValues.add(cookieValue);
                        }
                        MyString.setCookieNames(cookieNames);
                        MyString.setCookieValues(cookieValues);
                        MyString.setSJH(MyConstants.beanLogin.getReturnData().getGrSessionConf().getSjh());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If CheckUtils.checkSFRZ returns false, the user is sent to
                    // ChangePhoneActivity with flag 1 and this activity stays open beneath it.
                    boolean isSFRZ = CheckUtils.checkSFRZ();
                    if (!isSFRZ) {
                        Intent intent = new Intent(LoginActivity.this, ChangePhoneActivity.class);
                        intent.putExtra("flag", 1);
                        startActivity(intent);
                    } else {
                        // With isAutoLogin true, the where extra picks the exit: "666" starts
                        // MainActivity2, "555" sets RESULT_OK with an empty intent, and any other
                        // value or none just finishes.
                        if (!SpUtils.getBoolean(mContext, "isAutoLogin", false)) {
                            LoginActivity.this.finish();
                        } else {
                            if (!TextUtils.isEmpty(getIntent().getStringExtra("where"))) {
                                if (getIntent().getStringExtra("where").equalsIgnoreCase("666")) {
                                    //把MainActivity开启
                                    Intent intent = new Intent(LoginActivity.this, MainActivity2.class);
                                    startActivity(intent);
                                }
                            }
                            if (!TextUtils.isEmpty(getIntent().getStringExtra("where"))) {
                                if (getIntent().getStringExtra("where").equalsIgnoreCase("555")) {
                                    LoginActivity.this.setResult(Activity.RESULT_OK, new Intent());
                                }
                            }
                            LoginActivity.this.finish();
                        }
                    }
                } else {
                    Toast.makeText(LoginActivity.this, bean.getReturnData().getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("~~~~", "success: " + bean.getReturnData().getMessage());
                }
            }

            @Override
            public void error(JSONObject jsonObject) {
                dialog.dismiss();
            }

            @Override
            public void netEnd(JSONObject jsonObject) {
                dialog.dismiss();
                // Only a returnCode of "1" suppresses the generic failure toast; a missing
                // returnCode reads as an empty string and also counts as failure.
                String returnCode = jsonObject.optString("returnCode");
                if (!"1".equals(returnCode)) {
                    ToastUtils.showToast(LoginActivity.this, "登录失败!");
                }

            }
        });

        // This branch runs only when both fields are empty; with isAutoLogin false it stops at the
        // toast, otherwise it logs in with the userName and passWord saved by an earlier success.
        if (TextUtils.isEmpty(et_username.getText().toString())
                && TextUtils.isEmpty(et_password.getText().toString())) {
            String username;
            String password;
            if (!isAutoLogin) {
                if (TextUtils.isEmpty(et_username.getText().toString())) {
                    ToastUtils.showToast(mContext, "请输入用户名/手机号/邮箱");
                    return;
                }
                username = et_username.getText().toString();
                password = et_password.getText().toString();
            } else {
                username = SpUtils.getString(mContext, "userName");
                password = SpUtils.getString(mContext, "passWord");
            }
            NetZHB.sendPostLogin(nu, handler, this, username,password);
        } else {
            // With at least one field filled, the typed values are sent as they are, even if one
            // of them is empty.
            String username = et_username.getText().toString();
            String password = et_password.getText().toString();
            NetZHB.sendPostLogin(nu, handler, this, username,password);
        }
    }

    /**
     * 没有网络连接弹出dialog
     */
    private void showSetNetworkDialog() {
        // Uses the framework AlertDialog rather than the support one in initEvent; since it is not
        // cancelable, the user must choose settings or cancel.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                mContext);
        builder.setTitle("设置网络");
        builder.setMessage("网络错误，请检查网络状态");
        builder.setCancelable(false);
        builder.setPositiveButton("设置网络", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                Intent intent = new Intent();
                // The positive button opens the system data roaming settings screen.
                intent.setAction(Settings.ACTION_DATA_ROAMING_SETTINGS);
                mContext.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Kept so showPermissionDialog can replace an open instance and onDestroy can dismiss it.
     */
    private Dialog permissionDialog;

    public void showLicensePopWindow(View v) {
        // Toggles the popup: a call while it is showing dismisses it, otherwise it is shown
        // centered and shifted 30 pixels down.
        if (mLicensePopupWindow.isShowing()) {
            mLicensePopupWindow.dismiss();
        } else {
            mLicensePopupWindow.showAtLocation(mLicensePopView, Gravity.CENTER, 0, 30);
        }
    }

    public void showPermissionDialog(String text) {
        View view = getLayoutInflater().inflate(R.layout.permission_dialog,
                null);
        TextView tv = view.findViewById(R.id.permission_explanation);
        tv.setText(text);
        // Dismissing any showing instance before creating a new one keeps at most one permission
        // dialog from this method on screen.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        permissionDialog = new Dialog(mContext);
        Window window = permissionDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowAttributes = window.getAttributes();
            // Pins the dialog near the top edge, 50 pixels down, instead of the default centered
            // position.
            windowAttributes.gravity = Gravity.TOP;
            windowAttributes.y = 50;
            window.setAttributes(windowAttributes);
        }
        permissionDialog.setContentView(view);
        permissionDialog.setCancelable(true);
        permissionDialog.show();
    }
}
