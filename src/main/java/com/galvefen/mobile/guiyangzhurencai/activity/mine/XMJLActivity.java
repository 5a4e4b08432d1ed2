package com.galvefen.mobile.guiyangzhurencai.activity.mine;

/**
 * 项目经历: adds (czlx "0") one project entry of the résumé.
 */
public class XMJLActivity extends JlxqEditActivity {

    @Override
    protected String title() {
        return "项目经历";
    }

    @Override
    protected String section() {
        return "xmjy";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"kssj", "开始时间"}, {"jssj", "结束时间"}, {"xmmc", "项目名称"}, {"drzw", "担任职务"}};
    }
}
