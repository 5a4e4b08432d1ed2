// Stand-in for JCore (not served for this build): the app's switch that allows or forbids the
// push SDK to collect data and run; kept in the app's own storage, off until the app turns it on.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences("jcore", Context.MODE_PRIVATE).edit().putBoolean("auth", auth).apply();
    }

    public static boolean getAuth(Context context) {
        return context.getSharedPreferences("jcore", Context.MODE_PRIVATE).getBoolean("auth", false);
    }
}
