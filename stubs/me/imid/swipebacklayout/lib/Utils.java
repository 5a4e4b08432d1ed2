// Stand-in for SwipeBackLayout (not served for this build): lets the activity below show
// through while this one slides away (the public Activity.setTranslucent, API 30 and up).
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.os.Build;

public class Utils {

    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            activity.setTranslucent(true);
        }
    }
}
