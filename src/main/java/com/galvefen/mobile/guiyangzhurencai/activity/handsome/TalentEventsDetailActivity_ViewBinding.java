/*
 * All lookups happen once, in the constructor, against the supplied root view.
 * findRequiredViewAsType fails with a message naming the field if an id is missing or the view has
 * the wrong type, so the layout must contain all five ids.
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

/**
 * Binds TalentEventsDetailActivity's five views to its fields. unbind sets them back to null.
 */
public class TalentEventsDetailActivity_ViewBinding implements Unbinder {
  private TalentEventsDetailActivity target;

  @UiThread
  public TalentEventsDetailActivity_ViewBinding(TalentEventsDetailActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalentEventsDetailActivity_ViewBinding(TalentEventsDetailActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_vadio_detile, "field 'tabLayout'", TabLayout.class);
    target.iv_veryhandsome = Utils.findRequiredViewAsType(source, R.id.iv_veryhandsome, "field 'iv_veryhandsome'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_vadio_detile, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.web_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalentEventsDetailActivity target = this.target;
    // Calling unbind a second time throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.iv_veryhandsome = null;
    target.viewPager = null;
    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
