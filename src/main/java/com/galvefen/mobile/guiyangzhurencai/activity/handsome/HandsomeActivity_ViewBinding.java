/*
 * Fills the four view fields of a HandsomeActivity (list, refresh layout, toolbar, title) from its
 * layout and clears them on unbind. Lookups start at the window's decor view unless a root view is
 * passed. unbind can run only once: the target is dropped first, so a repeat call throws
 * IllegalStateException.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.handsome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HandsomeActivity_ViewBinding implements Unbinder {
    private HandsomeActivity target;

    @UiThread
    public HandsomeActivity_ViewBinding(HandsomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HandsomeActivity_ViewBinding(HandsomeActivity target, View source) {
        this.target = target;

        // Throws at bind time if lv_handsome or any later id is missing or has another view type,
        // naming the field in the message.
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_handsome, "field 'listView'", ListView.class);
        target.sl_content = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg, "field 'sl_content'", SmartRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.web_toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HandsomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.sl_content = null;
        target.toolbar = null;
        target.toolbarTitle = null;
    }
}
