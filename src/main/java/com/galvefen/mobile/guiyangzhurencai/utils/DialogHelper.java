package com.galvefen.mobile.guiyangzhurencai.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyBean;
import com.galvefen.mobile.guiyangzhurencai.activity.login.SplashActivity;
import com.galvefen.mobile.guiyangzhurencai.view.CommonDialogFragment;

/**
 * Prompts around permissions and privacy consent. The permission prompts have no activity at
 * hand: the rationale goes to the top activity, the settings offer (which comes as the permission
 * request's activity finishes) to the fragment manager of the app's activity created last
 * (MyBean.getManager()).
 */
public class DialogHelper {

    /**
     * Explains why a permission is needed; 确定 asks the system again, 取消 gives up. Shown on the
     * top activity, which is the permission request's own (transparent) activity.
     */
    public static void showRationaleDialog(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(ActivityUtils.getTopActivity())
                .setTitle("提示")
                .setMessage("需要您授予存储权限才能继续，请在接下来的系统提示中允许。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * After a permission was denied for good: offers the app's page in the system settings.
     */
    public static void showOpenAppSettingDialog() {
        final CommonDialogFragment fragment = CommonDialogFragment.newInstance("2");
        fragment.setResult("提示")
                .setResultDetails("权限已被拒绝，无法使用该功能。请在系统设置中为本应用开启相应权限。")
                .setLeftButtonStr("取消")
                .setRightButtonStr("去设置")
                .setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onLeftButtonClick(View view) {
                        fragment.dismiss();
                    }

                    @Override
                    public void onRightButtonClick(View view) {
                        fragment.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + Utils.getContext().getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Utils.getContext().startActivity(intent);
                    }
                })
                .show(MyBean.getManager(), "通用");
    }

    /**
     * The notice after consent was refused: the app goes on in basic mode (activity.callBack)
     * once it is read.
     */
    public static void showPrivacyPolicyAlterDialog(String title, String msg, final SplashActivity activity) {
        final CommonDialogFragment fragment = CommonDialogFragment.newInstance("1");
        fragment.setResult(title)
                .setResultDetails(msg)
                .isCenter(false)
                .setRightButtonStr("知道了")
                .setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onLeftButtonClick(View view) {
                        fragment.dismiss();
                    }

                    @Override
                    public void onRightButtonClick(View view) {
                        fragment.dismiss();
                        activity.callBack();
                    }
                })
                .show(activity.getSupportFragmentManager(), "通用");
    }
}
