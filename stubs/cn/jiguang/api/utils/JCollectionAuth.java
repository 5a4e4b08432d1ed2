// Stand-in for JCore (not served for this build): the app's switch that allows or forbids the
// push SDK to collect data and run; off until the app turns it on.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static boolean sAuth;

    public static void setAuth(Context context, boolean auth) {
        sAuth = auth;
    }

    public static boolean getAuth(Context context) {
        return sAuth;
    }
}
