/*
 * Shows a fixed title and renders the "gyrcjs" string extra through Html.fromHtml into tv_gyrcjs,
 * with the left top-bar button closing the screen and the right one hidden.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;

/**
 * The platform introduction that AboutUsActivity hands over in the "gyrcjs" extra (text or simple
 * HTML).
 */
public class GYRCJSActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gyrcjs);
        ((TextView) findViewById(R.id.tv_title)).setText("平台介绍");
        // The screen has no right-hand action, so that part of the shared top bar is removed.
        findViewById(R.id.rl_topbar_right).setVisibility(View.GONE);
        findViewById(R.id.rl_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_gyrcjs)).setText(Html.fromHtml(getIntent().getStringExtra("gyrcjs")));
    }
}
