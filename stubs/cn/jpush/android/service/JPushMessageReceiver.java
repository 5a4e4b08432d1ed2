// Stand-in for JPush (not served for this build): the receiver the push SDK hands its messages
// to. With no push service here no message ever arrives, so there is nothing to hand on.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
