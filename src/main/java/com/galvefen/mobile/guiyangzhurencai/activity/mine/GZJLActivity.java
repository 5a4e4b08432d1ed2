package com.galvefen.mobile.guiyangzhurencai.activity.mine;

/**
 * 工作经历: adds (czlx "0") one work entry of the résumé.
 */
public class GZJLActivity extends JlxqEditActivity {

    @Override
    protected String title() {
        return "工作经历";
    }

    @Override
    protected String section() {
        return "gzjy";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"kssj", "开始时间"}, {"jssj", "结束时间"}, {"dwmc", "单位名称"}, {"zwmc", "职位名称"}};
    }
}
