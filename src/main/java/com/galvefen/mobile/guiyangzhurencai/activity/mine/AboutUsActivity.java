/*
 * Shows the "about us" screen with a contact phone, a website, an intro page, business-license and
 * complaint popups, and the app version. onCreate inflates both popups before initView, because
 * initView looks up each popup's close button inside the inflated popup views. netRequest then
 * fetches the contact data once and fills the phone and website text views, plus the gyrcjs and
 * qrcode_url fields. The phone and website rows read whatever those text views hold when tapped.
 * Opening a popup dims the activity window to 0.4 alpha, and its close button restores it to 1
 * through backgroundAlpha.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.BigImageActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.view.CommonDialogFragment;
import com.blankj.utilcode.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class AboutUsActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private TextView tv_dh;
    private TextView tv_wz;
    private LinearLayout llo_lxdh;
    private LinearLayout llo_wangzhi;
    private LinearLayout ll_business_license;//营业执照
    private LinearLayout ll_report_complaints;//举报投诉
    private LinearLayout llo_gyrcjs;
    private ImageView iv_aboutus_qrcode;//二维码
    private TextView tv_title;                             //titlebar  textview
    private TextView textViewVersionName;
    private RelativeLayout rl_topbar_left;                //titlebar  left
    private RelativeLayout rl_topbar_right;                //titlebar right
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Intro text from the server. It stays "" until netRequest's handler succeeds and is passed on
     * to GYRCJSActivity.
     */
    private String gyrcjs = "";
    private Dialog permissionDialog;
    private PopupWindow mLicensePopupWindow;
    private PopupWindow mReportComplaintsPopupWindow;
    private View mLicensePopView;
    private View mReportComplaintsPopView;
    /**
     * Filled from the "dwappewm" key of the response; the QR-code click below passes only the
     * fixed extra "qrcode".
     */
    private String qrcode_url = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Both popups must exist before initView runs, since initView calls findViewById on
        // mLicensePopView and mReportComplaintsPopView.
        initLicensePopWindow();//营业执照
        initReportComplaintsPopWindow();//举报投诉
        initView();
        initactionbar();
        netRequest();
    }

    private void initLicensePopWindow(){
        LayoutInflater inflater = getLayoutInflater();
        mLicensePopView = inflater.inflate(R.layout.popwindow_license_layout, null);
        mLicensePopupWindow = new PopupWindow(mLicensePopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //禁止弹窗之外的其他区域点击
        mLicensePopupWindow.setClippingEnabled(false);
        mLicensePopupWindow.setOutsideTouchable(false);
        // Being focusable lets the popup take input focus, including the Back key, while it is
        // shown.
        mLicensePopupWindow.setFocusable(true);
        mLicensePopupWindow.setTouchable(true);
    }
    //举报投诉
    private void initReportComplaintsPopWindow(){
        LayoutInflater inflater = getLayoutInflater();
        mReportComplaintsPopView = inflater.inflate(R.layout.popwindow_report_complaints_layout, null);
        mReportComplaintsPopupWindow = new PopupWindow(mReportComplaintsPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //禁止弹窗之外的其他区域点击
        mReportComplaintsPopupWindow.setClippingEnabled(false);
        mReportComplaintsPopupWindow.setOutsideTouchable(false);
        mReportComplaintsPopupWindow.setFocusable(true);
        mReportComplaintsPopupWindow.setTouchable(true);
    }

    private void initView() {

        iv_aboutus_qrcode = (ImageView) findViewById(R.id.iv_aboutus_qrcode);
        iv_aboutus_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutUsActivity.this, BigImageActivity.class);
                intent.putExtra("uri", "qrcode");
                startActivity(intent);

            }
        });
        tv_dh = (TextView) findViewById(R.id.textview_aboutus_dh);
        tv_wz = (TextView) findViewById(R.id.textview_aboutus_wz);
        textViewVersionName = (TextView) findViewById(R.id.textView_versionName);
        llo_lxdh = (LinearLayout) findViewById(R.id.linearlayout_aboutus_lxdh);
        llo_lxdh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dashes are removed before building the tel: URI, so "123-456" dials as "123456".
                // ACTION_DIAL only opens the dialer and needs no call permission.
                String dianhua  =  tv_dh.getText().toString().trim().replace("-","");
                Intent intent = new Intent(Intent.ACTION_DIAL , Uri.parse("tel:" + dianhua));//跳转到拨号界面
                startActivity(intent);
            }
        });

        llo_wangzhi = (LinearLayout) findViewById(R.id.linearlayout_aboutus_wz);
        llo_wangzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://" + tv_wz.getText().toString().trim());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });
        llo_gyrcjs = (LinearLayout) findViewById(R.id.linearlayout_aboutus_gyrcjs);
        llo_gyrcjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutUsActivity.this, GYRCJSActivity.class);
                // If tapped before the network response arrives, the extra is the initial "".
                intent.putExtra("gyrcjs", gyrcjs);
                startActivity(intent);
            }
        });
        //营业执照
        ll_business_license=(LinearLayout) findViewById(R.id.ll_business_license);
        ll_business_license.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLicensePopWindow(v);
            }
        });
        //举报投诉弹出框
        ll_report_complaints=(LinearLayout) findViewById(R.id.ll_report_complaints);
        ll_report_complaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportComplaintsPopWindow(v);

            }
        });
        //关闭营业执照弹窗
        View btnPopClose = mLicensePopView.findViewById(R.id.btn_pop_close);
        btnPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLicensePopupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        //关闭举报投诉弹窗
        View btnPopClose2 = mReportComplaintsPopView.findViewById(R.id.btn_pop_close);
        btnPopClose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReportComplaintsPopupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });

        // The version name comes from AppUtils and is shown after the fixed prefix "版本号 ".
        textViewVersionName.setText("版本号 " + AppUtils.getAppVersionName());

    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha)
    {
        // Changing alpha on the activity's window attributes dims the whole screen behind a popup:
        // 0.4 while a popup shows, 1f to restore.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    //营业执照弹窗
    public void showLicensePopWindow(View v) {
        // Acts as a toggle, showing the popup centered and 30 px down and dimming the background
        // when it is hidden.
        if (mLicensePopupWindow.isShowing()) {
            mLicensePopupWindow.dismiss();
        } else {
            mLicensePopupWindow.showAtLocation(mLicensePopView,
                    Gravity.CENTER,0, 30);
            backgroundAlpha(0.4f);
        }
    }

    //举报投诉弹窗
    public void showReportComplaintsPopWindow(View v) {
        if (mReportComplaintsPopupWindow.isShowing()) {
            mReportComplaintsPopupWindow.dismiss();
        } else {
            mReportComplaintsPopupWindow.showAtLocation(mReportComplaintsPopView,
                    Gravity.CENTER,0, 30);
            backgroundAlpha(0.4f);
        }
    }

    private void initactionbar() {

        rl_topbar_left = (RelativeLayout) findViewById(R.id.rl_topbar_left);
        rl_topbar_left.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("关于我们");
        rl_topbar_right = (RelativeLayout) findViewById(R.id.rl_topbar_right);
        rl_topbar_right.setVisibility(View.GONE);

    }

    private void netRequest() {

        // This GET runs once per onCreate and carries no extra parameters.
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "wd/sz/gywmCx");
        // The blocking progress dialog stays up until the handler runs, which dismisses it in both
        // branches.
        final ProgressDialog dialog = ProgressDialog.show(this, "温馨提示", "正在加载");
        // The no-argument Handler binds to the looper of the thread that creates it, here the UI
        // thread, so handleMessage may set text views directly. The cast below assumes msg.obj
        // holds the parsed JSON response.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject jsonObjectResult = (JSONObject) msg.obj;
                Log.i("success_result", jsonObjectResult.toString());
                // optString gives "" for a missing "state", so a response without it falls into
                // the error toast branch.
                if (jsonObjectResult.optString("state").equalsIgnoreCase("success")) {
                    dialog.dismiss();
                    try {
                        // get throws JSONException if "returnData" or "gywms" is missing. The
                        // catch below only prints it, leaving the text views and fields at their
                        // previous values.
                        JSONObject jsonObjectResultData = (JSONObject) jsonObjectResult.get("returnData");
                        JSONObject jsonObjectGywms = (JSONObject) jsonObjectResultData.get("gywms");
                        // optString gives "" for any absent key, so a partial "gywms" object
                        // blanks the matching views rather than failing.
                        tv_dh.setText(jsonObjectGywms.optString("lxdh"));
                        tv_wz.setText(jsonObjectGywms.optString("wz"));
                        gyrcjs = jsonObjectGywms.optString("gyrcjs");
                        qrcode_url = jsonObjectGywms.optString("dwappewm");


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    Toast.makeText(AboutUsActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();

                }


            }
        };

        nu.sendGet(handler, params, this);

    }

    @Override
    public void onClick(View v) {
        // Only the top-left back area is registered with this listener, and it closes the screen.
        switch (v.getId()) {

            case R.id.rl_topbar_left:
                this.finish();
                break;

        }


    }

    /*
   AppCompatActivity android6.0以上版本获取打电话权限
    */
   private void permissionForM() {
       if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
               != PackageManager.PERMISSION_GRANTED) {
           ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.CALL_PHONE}, 1);
           showPermissionDialog("获取电话权限以拨打电话。");
           ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);

       } else {
           // The same dash-stripping as the dial row, so the dialog shows and calls the digits
           // only.
           final String phone  =  tv_dh.getText().toString().trim().replace("-","");   //电话号码

           // This builds a confirmation dialog with the number as its detail text and Cancel and
           // Call buttons.
           final CommonDialogFragment fragment = CommonDialogFragment.newInstance("2");
           fragment.setResult("")
                   .isNrBold(true)
                   .setResultDetails(phone)
                   .setLeftButtonStr("取消")
                   .setRightButtonStr("呼叫");

           fragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
               @Override
               public void onLeftButtonClick(View v) {
                   fragment.dismiss();
               }

               @Override
               public void onRightButtonClick(View v) {
                   fragment.dismiss();

                       // ACTION_CALL places the call directly and needs CALL_PHONE granted at
                       // runtime. The check below returns quietly when it is not granted.
                       String uri = "tel:" + phone.trim() ;
                       Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                       if (ContextCompat.checkSelfPermission(AboutUsActivity.this,
                               Manifest.permission.CALL_PHONE)
                               != PackageManager.PERMISSION_GRANTED) {
                           return;
                       }
                       startActivity(intent);
               }
           });

           fragment.show(getSupportFragmentManager(), "通用");


       }
   }
    /*
    显示权限说明对话框
     */
    public void showPermissionDialog(String explanation) {
        View view = getLayoutInflater().inflate(R.layout.permission_dialog, null);
        TextView textView = (TextView) view.findViewById(R.id.permission_explanation);
        textView.setText(explanation);

        // The old dialog is dismissed before the field is replaced, so at most one explanation
        // dialog is on screen.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        permissionDialog = new Dialog(this);
        Window window = permissionDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Top gravity with y = 50 places the dialog 50 px below the top edge of the screen.
            layoutParams.gravity = Gravity.TOP;
            layoutParams.y = 50;
            window.setAttributes(layoutParams);
        }
        permissionDialog.setContentView(view);
        permissionDialog.setCancelable(true);
        permissionDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a still-showing dialog before the activity is destroyed avoids a
        // leaked-window error from the window manager.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        super.onDestroy();
    }
}
