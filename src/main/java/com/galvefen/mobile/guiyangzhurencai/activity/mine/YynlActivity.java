/*
 * Supplies JlxqEditActivity with the page title, the résumé section key yynl and two fields, each
 * a server key paired with its label.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

/**
 * 语言能力: adds (czlx "0") one language of the résumé.
 */
public class YynlActivity extends JlxqEditActivity {

    @Override
    protected String title() {
        return "语言能力";
    }

    @Override
    protected String section() {
        return "yynl";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"yzmc", "语种"}, {"slcdmc", "熟练程度"}};
    }
}
