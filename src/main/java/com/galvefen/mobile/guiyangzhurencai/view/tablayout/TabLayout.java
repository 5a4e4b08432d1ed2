package com.galvefen.mobile.guiyangzhurencai.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The project's tab strip (news channels, message kinds, job-search tabs ...): the design
 * library's TabLayout, kept under the project's name that its layouts and bindings use.
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
