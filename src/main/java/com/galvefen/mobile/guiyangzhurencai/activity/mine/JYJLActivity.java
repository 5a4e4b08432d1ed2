/*
 * Configures JlxqEditActivity for the "jybj" section, so saves post to wd/wdjl/jybjBc with five
 * text fields.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

/**
 * 教育经历: adds (czlx "0") one education entry of the résumé.
 */
public class JYJLActivity extends JlxqEditActivity {

    @Override
    protected String title() {
        return "教育经历";
    }

    @Override
    protected String section() {
        return "jybj";
    }

    @Override
    protected String[][] fields() {
        // Each key is both the request parameter name and the bean property used to pre-fill the
        // field, and each label also forms the hint "请输入" plus the label.
        return new String[][]{{"kssj", "开始时间"}, {"jssj", "结束时间"}, {"xxmc", "学校名称"}, {"zymc", "专业"}, {"xlmc", "学历"}};
    }
}
