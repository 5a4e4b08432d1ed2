package com.galvefen.mobile.guiyangzhurencai.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of the old home tab (推荐 / 求职 / 报考 / 培训), whose tabs carry custom text
 * views: the design library's TabLayout under the name its screen uses.
 */
public class Tab2Layout extends android.support.design.widget.TabLayout {

    public Tab2Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
