// Stand-in for JPush (not served for this build): there is no push server here, so init only
// records that push was started, which it is only while JCollectionAuth allows it. Push counts
// as stopped until then.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static boolean sDebug;
    private static boolean sStopped = true;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        sStopped = !JCollectionAuth.getAuth(context);
        if (sDebug) Log.d(TAG, sStopped ? "init refused: collection not authorised" : "init: push started");
    }

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }
}
