package com.galvefen.mobile.guiyangzhurencai.activity.Web;

/**
 * The youth talent apartment (青年人才公寓) web page, opened with the "url" extra.
 */
public class H5ActivityGY extends H5Activity {

    @Override
    protected String defaultTitle() {
        return "青年人才公寓";
    }
}
