package com.galvefen.mobile.guiyangzhurencai.activity;

import android.os.Bundle;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.TitleBar;

/**
 * "敬请期待" (coming soon): the page behind service tiles whose function is not open yet
 * (专家建议, 求职人才库).
 */
public class JQQDActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jqqd);
        TitleBar.init(this, "敬请期待");
    }
}
