/*
 * Sets up process-wide services when the app starts: it installs MultiDex, stores the application
 * context in a static field, configures xUtils, the utilcode logger, the video player, MobSDK and
 * the X5 web core, and enables JPush only if the privacy agreement flag is stored. X5 setup
 * happens in two stages. onCreate pre-initialises the core, then starts the nested service, whose
 * own onCreate initialises the full X5 environment. The all-files-access flag is plain instance
 * state kept only in memory.
 */
package com.galvefen.mobile.guiyangzhurencai.application;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.alivc.player.AliVcMediaPlayer;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.mob.MobSDK;
import com.tencent.smtt.sdk.QbSdk;

import org.xutils.x;

//支持MultiDex
public class BaseApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate, so it is null before the application's onCreate runs; being static, it
     * lets code without a Context reach the application context.
     */
    public static Context AppContext;
    /**
     * Not persisted, so it is false again every time the process starts.
     */
    private boolean allFilesAccessAsked;
    private static final String TAG = "BaseApplication";

    //预加载X5内核
    private void preinitX5WebCore() {
        // Skips preInit when the core is already initialised; the null argument registers no
        // callback.
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(getApplicationContext(), null);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so that the application already has its base context
        // when MultiDex is installed.
        MultiDex.install(this);
    }

    /**
     * LogUtils 配置
     */
    public void initLog() {
        // Logging is switched on, but console and file output are both off; the V filters let
        // every level through.
        LogUtils.getConfig()
                .setLogSwitch(true)              // 设置 log 总开关，包括输出到控制台和文件
                .setConsoleSwitch(false)          // 设置是否输出到控制台开关
                .setGlobalTag(null)               // 设置 log 全局标签
                .setLogHeadSwitch(true)           // 设置 log 头信息开关
                .setLog2FileSwitch(false)         // 打印 log 时是否存到文件的开关
                .setDir("")                       // 设置 log 文件目录
                .setFilePrefix("")                // 设置 log 文件前缀
                .setBorderSwitch(true)            // 输出日志是否带边框开关
                .setConsoleFilter(LogUtils.V)     // log 的控制台过滤器
                .setFileFilter(LogUtils.V)        // log 文件过滤器
                .setStackDeep(1);                 // log 栈深度
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK is initialised, so code those SDKs trigger can already read
        // AppContext.
        AppContext = getApplicationContext();
        // xUtils3
        x.Ext.init(this);
        x.Ext.setDebug(true);
        // This is the app's own Utils; the next line uses the full package name to reach the
        // library's class of the same name.
        Utils.init(this);
        //LogUtils
        com.blankj.utilcode.util.Utils.init(this);
        initLog();
        // 阿里云播放器
        AliVcMediaPlayer.init(getApplicationContext());
        // MobSDK
        MobSDK.init(this);
        // 加速X5内核
        preinitX5WebCore();
        // The service's onCreate runs later and calls initX5Environment with the callback declared
        // in AdvanceLoadX5Service.
        startService(new Intent(this, AdvanceLoadX5Service.class));
        // 极光推送默认关闭
        JCollectionAuth.setAuth(this, false);
        // A missing preference reads as false, so until the user agrees, collection stays disabled
        // and JPush is never initialised.
        if (!SpUtils.getBoolean(this, "agree_privacy_policy", false)) {     // 不同意隐私协议--关闭极光推送
            JCollectionAuth.setAuth(this, false);
        } else {   // 同意隐私协议
            JCollectionAuth.setAuth(this, true);    // 极光推送开关
            // JPush
            JPushInterface.setDebugMode(true);
            // Initialised only after collection authorisation has been switched on in the line
            // above.
            JPushInterface.init(getApplicationContext());
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * onBind returns null, so the service can only be started, not bound.
     */
    public static class AdvanceLoadX5Service extends Service {
        /**
         * Both callbacks are empty, so the result of X5 initialisation is ignored.
         */
        QbSdk.PreInitCallback initCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {

            }

            @Override
            public void onCoreInitFinished() {

            }
        };

        private void initX5() {
            QbSdk.initX5Environment(getApplicationContext(), initCallback);
        }

        @Override
        public void onCreate() {
            super.onCreate();
            initX5();
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    public boolean isAllFilesAccessAsked() {
        return allFilesAccessAsked;
    }

    public void setAllFilesAccessAsked(boolean allFilesAccessAsked) {
        this.allFilesAccessAsked = allFilesAccessAsked;
    }
}
