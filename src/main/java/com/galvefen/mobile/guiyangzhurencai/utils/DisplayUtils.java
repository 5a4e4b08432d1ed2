/*
 * Converts dp to pixels with the context's display metrics; the cast truncates applyDimension's
 * float result instead of rounding it.
 */
package com.galvefen.mobile.guiyangzhurencai.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Display unit conversion.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
