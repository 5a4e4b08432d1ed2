/*
 * Binds the eight TextViews of SrzmMineActivity's layout to its fields through ButterKnife and
 * clears them again. The one-argument constructor searches the activity's window decor view, so
 * the content view must already be set; unbind then nulls every field and can run only once.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;

public class SrzmMineActivity_ViewBinding implements Unbinder {
  private SrzmMineActivity target;

  @UiThread
  public SrzmMineActivity_ViewBinding(SrzmMineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SrzmMineActivity_ViewBinding(SrzmMineActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or is not a TextView; the quoted
    // text names the field in that error message.
    target.tvMsrzmXm = Utils.findRequiredViewAsType(source, R.id.tv_msrzm_xm, "field 'tvMsrzmXm'", TextView.class);
    target.tvMsrzmShgzje = Utils.findRequiredViewAsType(source, R.id.tv_msrzm_shgzje, "field 'tvMsrzmShgzje'", TextView.class);
    target.tvMsrzmJfjs = Utils.findRequiredViewAsType(source, R.id.tv_msrzm_jfjs, "field 'tvMsrzmJfjs'", TextView.class);
    target.tvMsrzmSrbdny = Utils.findRequiredViewAsType(source, R.id.tv_msrzm_srbdny, "field 'tvMsrzmSrbdny'", TextView.class);
    target.tvMsrzmTsqkbz = Utils.findRequiredViewAsType(source, R.id.tv_msrzm_tsqkbz, "field 'tvMsrzmTsqkbz'", TextView.class);
    target.tvMsrzmSqzt = Utils.findRequiredViewAsType(source, R.id.tv_msrzm_sqzt, "field 'tvMsrzmSqzt'", TextView.class);
    target.tvMsrzmShrq = Utils.findRequiredViewAsType(source, R.id.tv_msrzm_shrq, "field 'tvMsrzmShrq'", TextView.class);
    target.tvMsrzmJjyy = Utils.findRequiredViewAsType(source, R.id.tv_msrzm_jjyy, "field 'tvMsrzmJjyy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SrzmMineActivity target = this.target;
    // Clearing target before the fields makes a second unbind call fail here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsrzmXm = null;
    target.tvMsrzmShgzje = null;
    target.tvMsrzmJfjs = null;
    target.tvMsrzmSrbdny = null;
    target.tvMsrzmTsqkbz = null;
    target.tvMsrzmSqzt = null;
    target.tvMsrzmShrq = null;
    target.tvMsrzmJjyy = null;
  }
}
