// Stand-in for ShareSDK (not served for this build): the demo event log goes to android.util.Log.
package cn.sharesdk.framework;

import android.util.Log;

public class ShareSDK {

    public static void logDemoEvent(int event, Platform platform) {
        Log.i("ShareSDK", "demo event " + event + (platform == null ? "" : " on " + platform.getName()));
    }
}
