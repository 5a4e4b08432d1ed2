/*
 * Connects PeopleApartmentActivity to its layout by looking up nine required views by id and
 * casting each into the activity's field. It sets no click handling, because the activity attaches
 * its own listeners in initTopBar and initevent. unbind nulls the same fields and can run only
 * once.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.people;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;

public class PeopleApartmentActivity_ViewBinding implements Unbinder {
  private PeopleApartmentActivity target;

  @UiThread
  public PeopleApartmentActivity_ViewBinding(PeopleApartmentActivity target) {
    // This constructor searches from the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleApartmentActivity_ViewBinding(PeopleApartmentActivity target, View source) {
    this.target = target;

    // Field names differ from the ids: iv_left takes R.id.iv_help, and the three row fields take
    // the ll_file_* ids.
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_left'", ImageView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_gjrcgy = Utils.findRequiredViewAsType(source, R.id.ll_file_manager, "field 'll_gjrcgy'", LinearLayout.class);
    target.ll_qnrcgy = Utils.findRequiredViewAsType(source, R.id.ll_file_proof, "field 'll_qnrcgy'", LinearLayout.class);
    target.ll_dqrcgy = Utils.findRequiredViewAsType(source, R.id.ll_file_proofelse, "field 'll_dqrcgy'", LinearLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_more_tip, "field 'tv_tip'", TextView.class);
    target.fl_hd = Utils.findRequiredViewAsType(source, R.id.framelayout_hongdian, "field 'fl_hd'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleApartmentActivity target = this.target;
    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_left = null;
    target.iv_more = null;
    target.iv_back = null;
    target.tv_title = null;
    target.ll_gjrcgy = null;
    target.ll_qnrcgy = null;
    target.ll_dqrcgy = null;
    target.tv_tip = null;
    target.fl_hd = null;
  }
}
