package com.galvefen.mobile.guiyangzhurencai.activity.findjob;

import com.galvefen.mobile.guiyangzhurencai.activity.base.RowListActivity;

/**
 * 贵商易推荐岗位: the positions recommended through 贵商易 (qz/qz/gsytjzwCx); a row opens the
 * position.
 */
public class GsyRecommendedJobActivity extends RowListActivity {

    public GsyRecommendedJobActivity() {
        super("贵商易推荐岗位", "qz/qz/gsytjzwCx", "zwlb", new String[]{"zwmc", "dwmc"}, PositionDetailsActivity.class, "dwzw_id");
    }
}
