// Stand-in for MobSDK's tools (not served for this build): DH.SyncMtd gives the Application
// that MobSDK.init was given.
package com.mob.tools.utils;

import android.app.Application;

import com.mob.MobSDK;

public class DH {

    public static class SyncMtd {

        public static Application getApplication() {
            return (Application) MobSDK.getContext();
        }
    }
}
