package com.galvefen.mobile.guiyangzhurencai.Constants;

import com.galvefen.mobile.guiyangzhurencai.Bean.register.LoginBean;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.login.SplashActivity;
import com.galvefen.mobile.guiyangzhurencai.utils.SystemUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Session state shared by the screens while the process lives.
 */
public class MyConstants {

    /** True after a login whose executeResult was "1"; beanLogin then holds that reply. */
    public static boolean isLogin = false;

    public static LoginBean beanLogin;

    /**
     * Where the proof flow was opened from: "1" the archive-services hub (FileServiceActivity),
     * "2" the service hall. A finished application returns there.
     */
    public static String WhereToProof = "2";

    /** The device's vendor ROM, read in SplashActivity. */
    public static SystemUtil.ROM_TYPE RomType = SystemUtil.ROM_TYPE.OTHER;

    /** Screens that cannot be closed with the swipe-back gesture. */
    public static final List<Class<?>> ACTIVITY_LIST_NO_BACK = Arrays.<Class<?>>asList(
            SplashActivity.class, MainActivity2.class);
}
