/*
 * Base activity adding back-swipe gestures, a see-through status bar, scan-result handling and a
 * receiver that returns home on an "exit_login" broadcast. onCreate creates the
 * SwipeBackActivityHelper before toggling swipe, then adjusts the window and registers the
 * receiver; onPostCreate completes the helper and onDestroy unregisters the receiver. findViewById
 * falls back to the helper's views.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alivc.player.VcPlayerLog;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyBean;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5Activity;
import com.galvefen.mobile.guiyangzhurencai.utils.SystemUtil;
import com.blankj.utilcode.util.LogUtils;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public class BaseAppCompatActivity extends AppCompatActivity implements SwipeBackActivityBase {

    private static final String TAG = "BaseAppCompatActivity";
    private SwipeBackActivityHelper mHelper;
    MyReceiver receiver;
    /**
     * Only results returned for this request code are handled in onActivityResult.
     */
    private static final int SCANNING_REQUEST_CODE = 0x378;

    /**
     * 注册广播，以便退出登录时，可以广播改变
     */
    private void registerBroadcast() {
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("exit_login");
        // Registered once per instance, so each live subclass activity has its own receiver;
        // onDestroy unregisters it.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（打开对应网页）
        switch (requestCode) {
            case SCANNING_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    String string = data.getStringExtra("QR_CODE");
                    Log.i(TAG, "===onActivityResult: " + string);
                    Intent intent = new Intent(BaseAppCompatActivity.this, H5Activity.class);
                    intent.putExtra("url", string);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyBean.setManager(getSupportFragmentManager());
        // The helper must exist and run onActivityCreate before setSwipeBackEnable, which reaches
        // the SwipeBackLayout through it.
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
        // Activity classes listed in ACTIVITY_LIST_NO_BACK get the back-swipe gesture turned off;
        // all others have it on.
        if (MyConstants.ACTIVITY_LIST_NO_BACK.contains(this.getClass())) {
            setSwipeBackEnable(false);
        } else {
            setSwipeBackEnable(true);
        }
        // Content is laid out under the status bar; the light-status-bar flag, which asks for dark
        // icons, is added only on API 23 and above, otherwise 0 is OR-ed in.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0) |
                        //Full Screen
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        setStatusBar();
        registerBroadcast();

    }

    /**
     * statusbar 替代者
     */
    private void setStatusBar() {
        //Build.VERSION.SDK_INT 直接获取到手机的SDK版本code
        int currentAPIVer = Build.VERSION.SDK_INT;

        // On API 21 and above the status bar is drawn transparent over the content; on API 19 to
        // 20 only the translucent flag is set.
        if (currentAPIVer >= Build.VERSION_CODES.LOLLIPOP) {
            //Android版本5.0以上
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setFitsSystemWindows(true);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //Android版本4.4~5.0
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        switch (MyConstants.RomType) {
            case MIUI:
                SystemUtil.processMIUI(true, this);//设置小米手机的状态栏字体和图标为深色
                break;
            case FLYME:
                SystemUtil.processFlyMe(true, this);//设置魅族手机的状态栏字体和图标为深色
                break;
        }
        // Sizes the view with id linearLayout_statusBar to the system status bar height. If that
        // view is not in the decor view yet, the resulting exception is caught and only logged,
        // leaving the height unchanged.
        try {
            View decorView = getWindow().getDecorView();
            View statusBar = decorView.findViewById(R.id.linearLayout_statusBar);
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Fallback when the platform dimension is not found (resourceId 0): the view keeps its
            // current height, which is 0 before the first layout pass.
            int sbarH = statusBar.getHeight();
            if (resourceId > 0) {
                sbarH = getResources().getDimensionPixelSize(resourceId);
            }
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            params.height = sbarH;
            statusBar.setLayoutParams(params);
        } catch (Exception e) {
            Log.e(TAG, "setStatusBar: 设定StatusBar出错");
        }

    }


    @Override
    protected void onDestroy() {
        // Pairs with registerBroadcast in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Lets the helper finish attaching its SwipeBackLayout after the content view exists.
        mHelper.onPostCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        T v = super.findViewById(id);
        // Views missing from the activity hierarchy are looked up through the swipe-back helper;
        // the mHelper null check covers calls made before onCreate creates it.
        if (v == null && mHelper != null)
            return (T) mHelper.findViewById(id);
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is made translucent first so the activity beneath shows while this one slides
        // away.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    /**
     * 判断哪些手机是不正常的
     */
    protected boolean isStrangePhone() {
        boolean strangePhone = false;
        // Matches Build.DEVICE case-insensitively against a fixed list, with two entries also
        // requiring a given Build.MANUFACTURER; the result is logged before being returned.
        String model = Build.DEVICE;
        if (("mx5").equalsIgnoreCase(model) || ("Redmi Note2").equalsIgnoreCase(model)
                || ("Z00A_1").equalsIgnoreCase(model) || ("hwH60-L02").equalsIgnoreCase(model)
                || ("hermes").equalsIgnoreCase(model)
                || (("V4").equalsIgnoreCase(model) && ("Meitu").equalsIgnoreCase(Build.MANUFACTURER))
                || (("m1metal").equalsIgnoreCase(model) && ("Meizu").equalsIgnoreCase(Build.MANUFACTURER))) {
            strangePhone = true;
        }
        VcPlayerLog.e("lfj1115 ", " Build.Device = " + model + " , isStrange = " + strangePhone);
        return strangePhone;
    }

    /**
     * 广播接收者对象，收到退出登录广播时回到首页
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The received intent itself is retargeted to MainActivity2 with mode "home", then
            // this activity finishes; since every live instance has a receiver, each one does
            // this.
            if (intent.getAction().equals("exit_login")) {
                LogUtils.e("zs", "退出登录1");
                intent.setClass(context, MainActivity2.class);
                intent.putExtra("mode", "home");
                startActivity(intent);
                finish();
            }
        }
    }
}
