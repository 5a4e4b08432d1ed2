/*
 * Connects a ProveDetail2Activity to its layout: the constructor looks up eight required TextViews
 * by id and stores them in the activity's fields, and makes the back view call the activity's
 * onViewClicked through a debouncing click listener. unbind reverses this by nulling those fields
 * and detaching the listener. Each instance can be unbound only once, because a second call finds
 * target already cleared and throws.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;

public class ProveDetail2Activity_ViewBinding implements Unbinder {
  /**
   * Lets unbind reach the activity; it becomes null after unbinding, which is how a repeated
   * unbind is detected.
   */
  private ProveDetail2Activity target;

  /**
   * The back view has no field on the activity, so this reference is the only way unbind can
   * remove the listener it set.
   */
  private View proveBackView;

  @UiThread
  public ProveDetail2Activity_ViewBinding(ProveDetail2Activity target) {
    // With no explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProveDetail2Activity_ViewBinding(final ProveDetail2Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, and the quoted text
    // names the field in the error.
    target.proveName = Utils.findRequiredViewAsType(source, R.id.prove2_name, "field 'proveName'", TextView.class);
    target.proveNumber = Utils.findRequiredViewAsType(source, R.id.prove2_number, "field 'proveNumber'", TextView.class);
    target.proveIndate = Utils.findRequiredViewAsType(source, R.id.prove2_indate, "field 'proveIndate'", TextView.class);
    target.proveEmail = Utils.findRequiredViewAsType(source, R.id.prove2_email, "field 'proveEmail'", TextView.class);
    target.proveDetails = Utils.findRequiredViewAsType(source, R.id.prove2_details, "field 'proveDetails'", TextView.class);
    target.proveState = Utils.findRequiredViewAsType(source, R.id.prove2_state, "field 'proveState'", TextView.class);
    target.proveDate = Utils.findRequiredViewAsType(source, R.id.prove2_date, "field 'proveDate'", TextView.class);
    target.proveReason = Utils.findRequiredViewAsType(source, R.id.prove2_reason, "field 'proveReason'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.prove_back, "method 'onViewClicked'");
    proveBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProveDetail2Activity target = this.target;
    // Clearing target before the fields makes any second unbind fail at this check instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proveName = null;
    target.proveNumber = null;
    target.proveIndate = null;
    target.proveEmail = null;
    target.proveDetails = null;
    target.proveState = null;
    target.proveDate = null;
    target.proveReason = null;

    proveBackView.setOnClickListener(null);
    proveBackView = null;
  }
}
