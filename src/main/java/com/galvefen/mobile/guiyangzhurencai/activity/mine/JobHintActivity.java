package com.galvefen.mobile.guiyangzhurencai.activity.mine;

/**
 * 求职意向: edits the job intention that JLBJActivity passes as its QzyxBean in "bean".
 */
public class JobHintActivity extends JlxqEditActivity {

    @Override
    protected String title() {
        return "求职意向";
    }

    @Override
    protected String section() {
        return "qzyx";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"zwlbmc", "期望职位"}, {"hylbmc", "期望行业"}, {"gzdsfmc", "工作省份"}, {"gzdsmc", "工作城市"}, {"gzdqmc", "工作区县"}, {"qwxzqmc", "最低薪资"}, {"qwxzzmc", "最高薪资"}, {"gzxzmc", "工作性质"}, {"gzztmc", "目前状态"}, {"yqtj", "要求条件"}};
    }
}
