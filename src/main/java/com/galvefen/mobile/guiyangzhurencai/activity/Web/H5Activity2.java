package com.galvefen.mobile.guiyangzhurencai.activity.Web;

/**
 * The 筑梦驿站 web page (service hall tile), opened with the "url" extra.
 */
public class H5Activity2 extends H5Activity {

    @Override
    protected String defaultTitle() {
        return "筑梦驿站";
    }
}
