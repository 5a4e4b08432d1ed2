package com.galvefen.mobile.guiyangzhurencai.activity.login;

/**
 * Reset a forgotten password: the register form (phone, slider check and SMS code, new password
 * twice) sent to the reset request.
 */
public class ForgetPwdActivity extends RegisterActivity {

    @Override
    protected String title() {
        return "找回密码";
    }

    @Override
    protected String czlx() {
        return "3";
    }

    @Override
    protected String path() {
        return "dlzc/dlzc/wjmmBc";
    }

    @Override
    protected String pwdKey() {
        return "xmm";
    }
}
