// Stand-in for MobSDK (not served for this build): keeps the Application it is started with and
// logs the user's answer to the privacy policy; there is no Mob server to send it to.
package com.mob;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class MobSDK {

    private static Application sApplication;

    public static void init(Context context) {
        sApplication = (Application) context.getApplicationContext();
    }

    public static Context getContext() {
        return sApplication;
    }

    /** The callback is the SDK's OperationCallback; the app passes none. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        Log.i("MobSDK", "privacy policy granted: " + granted);
    }
}
