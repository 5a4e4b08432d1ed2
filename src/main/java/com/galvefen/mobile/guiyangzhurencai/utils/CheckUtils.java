package com.galvefen.mobile.guiyangzhurencai.utils;

import com.galvefen.mobile.guiyangzhurencai.Bean.register.LoginBean;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;

/**
 * Checks on the logged-in user, read from the login reply's grSessionConf
 * (MyConstants.beanLogin); callers check MyConstants.isLogin first.
 */
public class CheckUtils {

    private static LoginBean.ReturnDataBean.GrSessionConfBean conf() {
        return MyConstants.beanLogin.getReturnData().getGrSessionConf();
    }

    /** Identity verified (sfrz = "1"); otherwise the user must verify and bind a phone first. */
    public static boolean checkSFRZ() {
        return "1".equals(conf().getSfrz());
    }

    /** A member of the centre's party committee (sfdy = "1"). */
    public static boolean checkSFDY() {
        return "1".equals(conf().getSfdy());
    }

    /** The party membership has expired (sfgq = "1"). */
    public static boolean checkSFGQ() {
        return "1".equals(conf().getSfgq());
    }
}
