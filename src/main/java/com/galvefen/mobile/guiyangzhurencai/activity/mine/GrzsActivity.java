/*
 * Gives JlxqEditActivity its title, the "grzs" section (so saves go to wd/wdjl/grzsBc) and two
 * text fields in display order.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

/**
 * 个人证书: adds (czlx "0") one certificate of the résumé.
 */
public class GrzsActivity extends JlxqEditActivity {

    @Override
    protected String title() {
        return "个人证书";
    }

    @Override
    protected String section() {
        return "grzs";
    }

    @Override
    protected String[][] fields() {
        // Order matters: the base class pairs the i-th entry with the i-th EditText when it builds
        // the request.
        return new String[][]{{"zsmc", "证书名称"}, {"hdsj", "获得时间"}};
    }
}
