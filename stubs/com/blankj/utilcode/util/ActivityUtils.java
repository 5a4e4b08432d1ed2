// Stand-in for AndroidUtilCode (not served for this build): the activity on top, as Utils
// tracks it.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class ActivityUtils {

    /** The live activity created or resumed last, or null when there is none. */
    public static Activity getTopActivity() {
        return Utils.ACTIVITIES.peekLast();
    }
}
