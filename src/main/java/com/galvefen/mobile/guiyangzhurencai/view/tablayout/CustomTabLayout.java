package com.galvefen.mobile.guiyangzhurencai.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of the search results (职位 / 单位): the design library's TabLayout under the
 * name its screen uses.
 */
public class CustomTabLayout extends android.support.design.widget.TabLayout {

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
