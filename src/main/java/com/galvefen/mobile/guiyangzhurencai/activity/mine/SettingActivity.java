/*
 * Builds the settings screen, where each row opens another screen, clears the app cache, asks for
 * notification permission or starts logout. Logout goes through a confirmation dialog. exit then
 * clears WebView cookies and sends a logout request. On a successful reply it wipes the saved
 * login in SpUtils, broadcasts exit_login, resets the static login flags in MyConstants and
 * MyString, and opens MainActivity2. The notification row shows an explanation dialog kept in
 * permissionDialog and opens the system notification settings; onDestroy dismisses that dialog if
 * it is still showing. The cache size is read when the view is built and again after each
 * successful clear.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.PrivacyPolicyActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.DataCleanManager;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;
import com.galvefen.mobile.guiyangzhurencai.view.CommonDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class SettingActivity extends BaseAppCompatActivity {
    private RelativeLayout rl_topbar_left;
    private TextView tv_top_title;
    private TextView tv_top_right;
    private RelativeLayout rl_topbar_right;
    private LinearLayout llo_qchc, llo_safe, llo_gygyrc;
    private TextView tv_cache;

    /**
     * Text form of the cache size from DataCleanManager; it stays null if the first read throws.
     */
    private String cache;
    private NetUtil netUtil = NetUtil.getNetUtil();
    private Button bt_exit;

    private LinearLayout llo_setting_kqtzqx;//开启通知权限
    /**
     * Only the most recent permission dialog is kept, so that showPermissionDialog and onDestroy
     * can dismiss it.
     */
    private Dialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        initTopBar();
        initView();
    }

    private void initTopBar() {
        rl_topbar_left = (RelativeLayout) findViewById(R.id.rl_topbar_left);
        tv_top_title = (TextView) findViewById(R.id.tv_title);
        tv_top_right = (TextView) findViewById(R.id.tv_item);
        rl_topbar_right = (RelativeLayout) findViewById(R.id.rl_topbar_right);

        rl_topbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_top_title.setText("设置");
        rl_topbar_right.setVisibility(View.GONE);
    }

    private void initView() {
        tv_cache = (TextView) findViewById(R.id.textview_setting_qchc);

        // A failure here is only logged; cache then stays null and the cache row shows no size.
        try {
            cache = DataCleanManager.getTotalCacheSize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_cache.setText(cache);

        llo_qchc = (LinearLayout) findViewById(R.id.linearlayout_setting_qchc);

        llo_qchc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearAllCache reports success as a boolean, and the size is read again only on
                // success. A failed or empty re-read keeps the old text on screen, because cache
                // keeps its previous value when the read throws and an empty value is not shown.
                if(DataCleanManager.clearAllCache(getApplicationContext())){
                    Toast.makeText(SettingActivity.this, "清除缓存成功",Toast.LENGTH_SHORT).show();
                    try {
                        cache = DataCleanManager.getTotalCacheSize(getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(!TextUtils.isEmpty(cache))
                        tv_cache.setText(cache);
                }else{
                    Toast.makeText(SettingActivity.this, "清除缓存失败，请稍后重试",Toast.LENGTH_SHORT).show();
                }
            }
        });

        llo_safe = (LinearLayout) findViewById(R.id.llo_setting_zhyaq);
        llo_gygyrc = (LinearLayout) findViewById(R.id.llo_setting_gygyrc);

        //账号与安全
        llo_safe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, SafeActivity.class);
                startActivity(intent);
            }
        });

        //隐私政策
        this.findViewById(R.id.llo_setting_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });
        llo_gygyrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                Intent intent = new Intent(SettingActivity.this, AboutUsActivity.class);
                startActivity(intent);
            }
        });

        bt_exit = findViewById(R.id.button_exit);
        bt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog calls exit only from its right button; the left button
                // just closes it.
                final CommonDialogFragment fragment = CommonDialogFragment.newInstance("2");
                fragment.setResult("温馨提示").setResultDetails("是否确定要退出登录").setLeftButtonStr("取消").setRightButtonStr("确定");
                fragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onLeftButtonClick(View view) {
                        fragment.dismiss();
                    }

                    @Override
                    public void onRightButtonClick(View view) {
                        fragment.dismiss();
                        exit();
                    }
                });
                fragment.show(getSupportFragmentManager(), "通用");
            }
        });

        /**
         * 开启通知权
         */
        llo_setting_kqtzqx = findViewById(R.id.llo_setting_kqtzqx);
        llo_setting_kqtzqx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When notifications are not allowed for the app, the explanation dialog is shown
                // first and the system notification settings page is opened right after it. When
                // they are allowed, only a toast appears.
                boolean isOpened = NotificationManagerCompat.from(SettingActivity.this).areNotificationsEnabled();
                if(!isOpened) {
                    showPermissionDialog("获取通知权限以进行通知推送。");
                    Intent localIntent = new Intent();
                    // These are the string values of the system settings action for an app's
                    // notification page and of its package extra, so the page opens for this app's
                    // own package.
                    localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    localIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                    startActivity(localIntent);
                }else{
                    Toast.makeText(SettingActivity.this,"权限已开启", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void exit() {
        // CookieSyncManager.getInstance needs createInstance to have run first. The cookies are
        // removed and synced before the request is sent, so WebView sessions end even when the
        // server logout later fails.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Built from BASE_IP plus a path, unlike the account fetch, which uses BASE_URL.
        RequestParams params = new RequestParams(URLConfig.BASE_IP + "/tyzx/logout/qtLogout");
        final ProgressDialog dialog = ProgressDialog.show(SettingActivity.this, "温馨提示", "请等待");
        // Same main-thread Handler pattern as the account fetch, with msg.obj expected to hold the
        // JSON reply.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject result = (JSONObject) msg.obj;
                Log.i("success_result", result.toString());
                // Three checks must pass before logout counts as done: state is success,
                // returnCode is 1, and executeResult inside returnData is 1. A failed returnCode
                // shows the server's returnMsg, and a failed executeResult shows its message.
                if (result.optString("state").equalsIgnoreCase("success")) { //服务器返回有效信息
                    dialog.dismiss();
                    if (result.optString("returnCode").equalsIgnoreCase("1")) {
                        try {
                            //操作结果提取
                            JSONObject jsonObject1 = result.getJSONObject("returnData");
                            if (jsonObject1.optString("executeResult").equalsIgnoreCase("1")) {

                                Toast.makeText(SettingActivity.this, "退出成功", Toast.LENGTH_SHORT).show();

                                // The saved userName and passWord are blanked and isAutoLogin is
                                // set false in SpUtils. The exit_login broadcast lets registered
                                // receivers react, and the static flags record the logged-out
                                // state.
                                SpUtils.putString(SettingActivity.this,"userName","");
                                SpUtils.putString(SettingActivity.this,"passWord","");
                                SpUtils.putBoolean(SettingActivity.this,"isAutoLogin",false);
                                Intent intent1 = new Intent("exit_login");
                                sendBroadcast(intent1);
                                MyConstants.isLogin = false;

                                //退出登录后返回主页面
                                Intent intent = new Intent(SettingActivity.this, MainActivity2.class);
                                // IsLogout is set before startActivity, so it already holds true
                                // when MainActivity2 is started.
                                MyString.IsLogout = true;
                                startActivity(intent);
                            } else { //失败情况获取提示信息
                                String msgResult = jsonObject1.optString("message");
                                Toast.makeText(SettingActivity.this, msgResult, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String returnMsg = result.optString("returnMsg");
                        Toast.makeText(SettingActivity.this, returnMsg, Toast.LENGTH_SHORT).show();
                    }
                } else { //服务器失败，直接提示信息
                    Toast.makeText(SettingActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }

        };
        netUtil.sendGet(handler, params, this);
    }

    /**
     * Each call builds a new dialog and stores it in permissionDialog. An earlier dialog still
     * showing is dismissed first.
     */
    public void showPermissionDialog(String permission_explanation){//显示权限弹框内容
        View view = getLayoutInflater().inflate(R.layout.permission_dialog, null);
        TextView textView=view.findViewById(R.id.permission_explanation);
        textView.setText(permission_explanation);

        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        permissionDialog = new Dialog(this);

        //获取Dialog所在的窗体
        Window dialogWindow = permissionDialog.getWindow();
        if (dialogWindow != null) {
            //设置Dialog从窗体顶部弹出
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Gravity.TOP with y set to 50 places the dialog near the top of the screen, 50 pixels
            // down, instead of centred.
            lp.gravity = Gravity.TOP;
            lp.y = 50;
            dialogWindow.setAttributes(lp);
        }
        permissionDialog.setContentView(view);
        // A cancelable dialog closes on back or an outside tap. The field still holds the closed
        // dialog, which is why the isShowing checks guard each dismiss.
        permissionDialog.setCancelable(true);
        permissionDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the activity's window,
        // which Android would otherwise report as a leaked window.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        super.onDestroy();
    }
}
