/*
 * Binds a SchoolHandsomeActivity's list, refresh layout, toolbar and title views by id. It uses
 * the same four ids as HandsomeActivity_ViewBinding, since both activities inflate
 * activity_handsome. Lookups start at the window's decor view when no root is given.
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

public class SchoolHandsomeActivity_ViewBinding implements Unbinder {
    private SchoolHandsomeActivity target;

    @UiThread
    public SchoolHandsomeActivity_ViewBinding(SchoolHandsomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolHandsomeActivity_ViewBinding(SchoolHandsomeActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws here, with the quoted field name in the
        // message.
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_handsome, "field 'listView'", ListView.class);
        target.sl_content = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg, "field 'sl_content'", SmartRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.web_toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolHandsomeActivity target = this.target;
        // Clearing target before the fields makes unbind single-use, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.sl_content = null;
        target.toolbar = null;
        target.toolbarTitle = null;
    }
}
