/*
 * Looks up NewFindJobActivity's views by id and stores them in the activity's fields, then clears
 * those fields again on unbind. Each lookup is required, so a layout missing any of the ids fails
 * at binding time rather than later. unbind may run only once.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.findjob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;

/**
 * Binds NewFindJobActivity's search bar, top-bar icons, divider, toolbar and tip by id.
 */
public class NewFindJobActivity_ViewBinding implements Unbinder {
  private NewFindJobActivity target;

  @UiThread
  public NewFindJobActivity_ViewBinding(NewFindJobActivity target) {
    // Binds against the window's decor view, so the search covers everything the activity set as
    // its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFindJobActivity_ViewBinding(NewFindJobActivity target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.viewSearchArea = Utils.findRequiredViewAsType(source, R.id.view_search_area, "field 'viewSearchArea'", RelativeLayout.class);
    // The field iv_left is filled from the view with id iv_help, and xian below from id xianxain;
    // the field names and the ids differ.
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_left'", ImageView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.xian = Utils.findRequiredView(source, R.id.xianxain, "field 'xian'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_more_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFindJobActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its view references after unbind.
    target.tvSearch = null;
    target.viewSearchArea = null;
    target.iv_left = null;
    target.iv_more = null;
    target.xian = null;
    target.toolbar = null;
    target.tv_tip = null;
  }
}
