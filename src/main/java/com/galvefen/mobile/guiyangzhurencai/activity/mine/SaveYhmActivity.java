package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;

/**
 * Set the account name, offered by 账号与安全 only while the account has none.
 */
public class SaveYhmActivity extends SaveNCActivity {

    @Override
    protected String title() {
        return "设置账号";
    }

    @Override
    protected String path() {
        return "wd/sz/yhmBc";
    }

    @Override
    protected String key() {
        return "yhzh";
    }

    @Override
    protected String current() {
        return "";
    }

    @Override
    protected void saved(String value) {
        MyString.setYHM(value);
    }
}
