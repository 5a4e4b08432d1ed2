package com.galvefen.mobile.guiyangzhurencai.utils;

import android.text.TextUtils;

/**
 * Shows a salary range given in yuan in thousands: "3000","5000" gives "3k-5k", "3500","" gives
 * "3.5k以上", "","5000" gives "5k以下", and no bounds give "面议".
 */
public class SalaryChanges {

    public static String salaryConvertUnit(String low, String high) {
        boolean hasLow = !TextUtils.isEmpty(low) && !"0".equals(low);
        boolean hasHigh = !TextUtils.isEmpty(high) && !"0".equals(high) && !high.startsWith("99999");
        if (hasLow && hasHigh) {
            return toK(low) + "-" + toK(high);
        } else if (hasLow) {
            return toK(low) + "以上";
        } else if (hasHigh) {
            return toK(high) + "以下";
        }
        return "面议";
    }

    private static String toK(String yuan) {
        double k = Double.parseDouble(yuan) / 1000;
        return (k == Math.floor(k) ? String.valueOf((long) k) : String.valueOf(k)) + "k";
    }
}
