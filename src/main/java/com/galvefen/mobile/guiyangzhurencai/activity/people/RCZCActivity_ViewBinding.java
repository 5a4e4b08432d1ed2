/*
 * Binds four views of an RCZCActivity to its fields by resource id and clears them again. The
 * two-argument constructor looks each view up under the given root view, and the one-argument form
 * uses the activity window's decor view as that root. unbind nulls the same fields and may be
 * called only once.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.people;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.view.tablayout.TabLayout;

public class RCZCActivity_ViewBinding implements Unbinder {
  private RCZCActivity target;

  @UiThread
  public RCZCActivity_ViewBinding(RCZCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCZCActivity_ViewBinding(RCZCActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has another
    // type, so the layout must hold all four ids with these view classes.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout_expert_wind, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_expert_wind, "field 'viewPager'", ViewPager.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_ss = Utils.findRequiredViewAsType(source, R.id.iv_ss, "field 'iv_ss'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RCZCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
    target.iv_back = null;
    target.iv_ss = null;
  }
}
