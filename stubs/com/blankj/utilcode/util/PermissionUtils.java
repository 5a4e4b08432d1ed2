// Stand-in for AndroidUtilCode (not served for this build): request() reports the permissions
// already granted at once; for the missing ones it opens PermissionActivity, a transparent
// activity (declared in the manifest) that shows the rationale first when the system says so,
// asks the system, and reports granted / denied / denied for ever ("don't ask again").
// A permission group name stands for its permissions (only STORAGE is asked for here).
package com.blankj.utilcode.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {

    // The request PermissionActivity works on.
    private static PermissionUtils sRequest;

    private final List<String> mPermissions = new ArrayList<>();
    private final List<String> mGranted = new ArrayList<>();
    private final List<String> mToRequest = new ArrayList<>();
    private OnRationaleListener mRationale;
    private FullCallback mCallback;
    private ThemeCallback mTheme;

    private PermissionUtils(String... permissions) {
        for (String permission : permissions) {
            // Only the STORAGE group is expanded in this stub, and any other group name is passed
            // on as it is, unlike AndroidUtilCode, which expands every group it defines into its
            // permissions.
            if (Manifest.permission_group.STORAGE.equals(permission)) {
                mPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                mPermissions.add(permission);
            }
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        mRationale = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        mCallback = callback;
        return this;
    }

    public PermissionUtils theme(ThemeCallback callback) {
        mTheme = callback;
        return this;
    }

    public void request() {
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) == PackageManager.PERMISSION_GRANTED) {
                mGranted.add(permission);
            } else {
                mToRequest.add(permission);
            }
        }
        if (mToRequest.isEmpty()) {
            // With no callback set, this stub throws a NullPointerException here and in report().
            // AndroidUtilCode checks for a null callback and skips it.
            mCallback.onGranted(mGranted);
            return;
        }
        sRequest = this;
        Utils.getApp().startActivity(new Intent(Utils.getApp(), PermissionActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Sorts the asked permissions by their state now and reports them. */
    private void report(Activity activity) {
        List<String> denied = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        for (String permission : mToRequest) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                mGranted.add(permission);
            } else {
                denied.add(permission);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    deniedForever.add(permission);
                }
            }
        }
        if (denied.isEmpty()) {
            mCallback.onGranted(mGranted);
        } else {
            mCallback.onDenied(deniedForever, denied);
        }
    }

    public interface OnRationaleListener {

        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            /** true: ask the system now; false: give up and report the permissions denied. */
            void again(boolean again);
        }
    }

    public interface FullCallback {

        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    public interface ThemeCallback {

        void onActivityCreate(Activity activity);
    }

    public static class PermissionActivity extends Activity {

        private PermissionUtils mRequest;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            mRequest = sRequest;
            sRequest = null;
            if (mRequest.mTheme != null) mRequest.mTheme.onActivityCreate(this);
            super.onCreate(savedInstanceState);
            final String[] permissions = mRequest.mToRequest.toArray(new String[0]);
            boolean explain = false;
            for (String permission : permissions) {
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            }
            if (mRequest.mRationale != null && explain) {
                mRequest.mRationale.rationale(new OnRationaleListener.ShouldRequest() {
                    @Override
                    public void again(boolean again) {
                        if (again) {
                            ActivityCompat.requestPermissions(PermissionActivity.this, permissions, 1);
                        } else {
                            mRequest.report(PermissionActivity.this);
                            finish();
                        }
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this, permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            mRequest.report(this);
            finish();
        }
    }
}
