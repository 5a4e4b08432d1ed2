/*
 * Asks for the storage permission group through PermissionUtils and reports only a grant back to
 * the caller. When a rationale is needed, the ShouldRequest goes to DialogHelper, whose buttons
 * decide whether the system asks again. A denial is never reported to the caller.
 */
package com.galvefen.mobile.guiyangzhurencai.utils;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

/**
 * Runtime permission requests: explains first when the system asks for a rationale, and offers
 * the app's settings page when the permission was denied for good.
 */
public class PermissionHelper {

    public interface OnPermissionGrantedListener {
        void onPermissionGranted();
    }

    public static void requestStorage(final OnPermissionGrantedListener listener) {
        PermissionUtils.permission("android.permission-group.STORAGE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        DialogHelper.showRationaleDialog(shouldRequest);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Reached only when the request is granted; this is the caller's one
                        // callback.
                        listener.onPermissionGranted();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // A plain denial shows nothing, so a later call can ask again; only a
                        // permanent denial offers the settings page.
                        if (!permissionsDeniedForever.isEmpty()) {
                            DialogHelper.showOpenAppSettingDialog();
                        }
                    }
                })
                .request();
    }
}
