package com.galvefen.mobile.guiyangzhurencai.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;

import java.io.File;

/**
 * App-wide helpers: the application context, the SDK level, content Uris for camera output and
 * the status bar's light mode.
 */
public class Utils {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The content Uri the camera writes an image file through (EXTRA_OUTPUT, SDK 24+): the app's
     * file provider, since MediaStore no longer takes a file path (_data) from apps.
     */
    public static Uri getImageContentUri(Context ctx, File imageFile) {
        return FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".utilcode.provider", imageFile);
    }

    /**
     * Dark status-bar icons on a light bar (API 23+).
     */
    public static void SetStatusBarLightMode(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
