// Stand-in for the Aliyun player SDK (not served for this build): there is no native player
// to load, so init only logs that the app asked for it.
package com.alivc.player;

import android.content.Context;
import android.util.Log;

public class AliVcMediaPlayer {

    public static void init(Context context) {
        Log.i("AliVcMediaPlayer", "init for " + context.getPackageName());
    }
}
