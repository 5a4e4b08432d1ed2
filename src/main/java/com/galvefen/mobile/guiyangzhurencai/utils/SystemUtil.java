/*
 * The plain getters pass android.os.Build fields through, getRomType reads hidden system
 * properties by reflection, and the two process methods flip a vendor window flag by reflection,
 * each catching every failure so that on other ROMs nothing changes.
 */
package com.galvefen.mobile.guiyangzhurencai.utils;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Device and system facts (maker, model, Android version, vendor ROM), and dark status-bar icons
 * on the MIUI and Flyme ROMs, which use their own window flags for it.
 */
public class SystemUtil {

    public enum ROM_TYPE {
        MIUI, FLYME, EMUI, OTHER
    }

    /**
     * RELEASE is the user-visible version string, while getSystemVersionSDK gives the integer API
     * level.
     */
    public static String getSystemVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    public static int getSystemVersionSDK() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    /**
     * Told apart by the system properties each vendor ROM sets.
     */
    public static ROM_TYPE getRomType() {
        // The checks run in this order, so a device with both MIUI and EMUI properties counts as
        // MIUI; Flyme is recognised only from the build display string.
        if (!TextUtils.isEmpty(getProp("ro.miui.ui.version.name"))) {
            return ROM_TYPE.MIUI;
        }
        if (!TextUtils.isEmpty(getProp("ro.build.version.emui"))) {
            return ROM_TYPE.EMUI;
        }
        if (Build.DISPLAY.toLowerCase().contains("flyme")) {
            return ROM_TYPE.FLYME;
        }
        return ROM_TYPE.OTHER;
    }

    private static String getProp(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // SystemProperties is hidden from apps, hence reflection; the null receiver calls the
            // static get, and any failure gives "", which getRomType reads as not set.
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * MIUI: dark status-bar text and icons when darkmode is true.
     */
    public static void processMIUI(boolean darkmode, Activity activity) {
        Window window = activity.getWindow();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The dark-mode bit is both the mask and, when darkmode is true, the value; false
            // passes 0 for it.
            extraFlagField.invoke(window, darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flyme: dark status-bar text and icons when darkmode is true.
     */
    public static void processFlyMe(boolean darkmode, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            // setAccessible lets the fields be read and written even when they are not public.
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only the dark-icon bit changes: OR sets it, AND with its complement clears it, and
            // every other bit of meizuFlags keeps its value.
            value = darkmode ? value | bit : value & ~bit;
            meizuFlags.setInt(lp, value);
            // The edited attributes reach the window only when they are set back.
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
