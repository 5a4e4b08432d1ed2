/*
 * Sets a screen's title and wires the back, help and more buttons of its title bar. Every view is
 * looked up in the activity's current layout, so init must be called after setContentView.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;

/**
 * Wires the shared title bar (layout include_title): the title text, back closes the screen,
 * help opens the assistant 小筑 and more opens the PopMoreUtils menu.
 */
public class TitleBar {

    /**
     * Each view is found by id in the activity. If the layout lacks any of the ids, findViewById
     * returns null and the listener call throws.
     */
    public static void init(final Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
        activity.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only finishes the activity; it sets no result.
                activity.finish();
            }
        });
        activity.findViewById(R.id.iv_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, XiaoZhuActivity.class));
            }
        });
        // Kept final so the listener can pass this same view to the popup as its anchor.
        final View more = activity.findViewById(R.id.iv_more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopMoreUtils.morePopwindow(activity, more);
            }
        });
    }
}
