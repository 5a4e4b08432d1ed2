/*
 * Finds the tab layout, the pager and the search icon, stores them in the activity's fields, and
 * sets them to null on unbind. The back icon is not bound here because the activity looks it up
 * itself.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.view.tablayout.TabLayout;

public class ExpertHelpPoorActivity_ViewBinding implements Unbinder {
  private ExpertHelpPoorActivity target;

  @UiThread
  public ExpertHelpPoorActivity_ViewBinding(ExpertHelpPoorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertHelpPoorActivity_ViewBinding(ExpertHelpPoorActivity target, View source) {
    this.target = target;

    // The layout must use the project's own TabLayout class at this id, or the typed lookup fails.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout_expert_help_poor, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_expert_help_poor, "field 'viewPager'", ViewPager.class);
    target.iv_ss = Utils.findRequiredViewAsType(source, R.id.iv_ss, "field 'iv_ss'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertHelpPoorActivity target = this.target;
    // Unbinding works once: target is cleared on the next line, so a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
    target.iv_ss = null;
  }
}
