// Stand-in for JPush (not served for this build): there is no push server here, so init only
// records, in the app's storage, that push was started, which it is only while JCollectionAuth
// allows it. Push counts as stopped until then.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static boolean sDebug;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        boolean stopped = !JCollectionAuth.getAuth(context);
        context.getSharedPreferences("jcore", Context.MODE_PRIVATE).edit().putBoolean("stopped", stopped).apply();
        if (sDebug) Log.d(TAG, stopped ? "init refused: collection not authorised" : "init: push started");
    }

    public static boolean isPushStopped(Context context) {
        return context.getSharedPreferences("jcore", Context.MODE_PRIVATE).getBoolean("stopped", true);
    }
}
