/*
 * Shows talent events as a paged server list with pull-to-refresh and load-more, and tapping a row
 * opens TalentEventsDetailActivity. onCreate binds the views, builds the adapter over mList,
 * requests page 1 and installs the refresh listeners, then styles the toolbar and status bar.
 * toGetList sends pageNums and pageSize, and its Handler appends the parsed rows to mList, records
 * pageCount and ends whichever spinner is running. The listeners and the Handler share mList,
 * pageNums and pageCount.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.handsome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.view.tablayout.TabLayout;

public class CoAndUnOnlineJobFairActivity_ViewBinding implements Unbinder {
    private CoAndUnOnlineJobFairActivity target;

    @UiThread
    public CoAndUnOnlineJobFairActivity_ViewBinding(CoAndUnOnlineJobFairActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoAndUnOnlineJobFairActivity_ViewBinding(CoAndUnOnlineJobFairActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name appears in that error. Ids and field names differ, e.g.
        // tablayout_vadio_detile fills tabLayout.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_vadio_detile, "field 'tabLayout'", TabLayout.class);
        target.iv_veryhandsome = Utils.findRequiredViewAsType(source, R.id.iv_veryhandsome, "field 'iv_veryhandsome'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_vadio_detile, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.web_toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoAndUnOnlineJobFairActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity holding no views after teardown.
        target.tabLayout = null;
        target.iv_veryhandsome = null;
        target.viewPager = null;
        target.toolbar = null;
        target.toolbarTitle = null;
    }
}
