/*
 * Every getter and setter goes through sp(), so all values live in the one private preferences
 * file named by NAME; setters use apply(), which updates the in-memory copy at once and writes to
 * disk in the background.
 */
package com.galvefen.mobile.guiyangzhurencai.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (privacy consent, auto-login, grey mode, tab position ...), kept in one
 * SharedPreferences file.
 */
public class SpUtils {

    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as "", the same as a stored empty string.
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * The caller's default is returned only when the key was never stored.
     */
    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
