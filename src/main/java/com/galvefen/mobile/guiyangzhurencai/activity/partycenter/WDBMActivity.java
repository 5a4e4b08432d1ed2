package com.galvefen.mobile.guiyangzhurencai.activity.partycenter;

import android.os.Bundle;

/**
 * 我的报名 of the party centre: the party-activity list in its "my sign-ups" mode (flag 1001),
 * the same list the Mine tab's 报名的党员活动 row opens.
 */
public class WDBMActivity extends DYHDActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("flag", 1001);
        super.onCreate(savedInstanceState);
    }
}
