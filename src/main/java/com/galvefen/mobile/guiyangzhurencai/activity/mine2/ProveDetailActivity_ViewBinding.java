/*
 * Connects a ProveDetailActivity to its layout: the constructor fills eight TextView fields by id
 * and makes the prove_back view call onViewClicked through a debouncing listener. The back view
 * has no field on the activity, so this binding keeps its own reference to it. unbind nulls the
 * fields, detaches the listener, and throws if it is called again.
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

public class ProveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private ProveDetailActivity target;

  private View proveBackView;

  @UiThread
  public ProveDetailActivity_ViewBinding(ProveDetailActivity target) {
    // The window's decor view is used as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProveDetailActivity_ViewBinding(final ProveDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // in the error.
    target.proveName = Utils.findRequiredViewAsType(source, R.id.prove_name, "field 'proveName'", TextView.class);
    target.proveNumber = Utils.findRequiredViewAsType(source, R.id.prove_number, "field 'proveNumber'", TextView.class);
    target.proveIndate = Utils.findRequiredViewAsType(source, R.id.prove_indate, "field 'proveIndate'", TextView.class);
    target.proveEmail = Utils.findRequiredViewAsType(source, R.id.prove_email, "field 'proveEmail'", TextView.class);
    target.proveDetails = Utils.findRequiredViewAsType(source, R.id.prove_details, "field 'proveDetails'", TextView.class);
    target.proveState = Utils.findRequiredViewAsType(source, R.id.prove_state, "field 'proveState'", TextView.class);
    target.proveDate = Utils.findRequiredViewAsType(source, R.id.prove_date, "field 'proveDate'", TextView.class);
    target.proveReason = Utils.findRequiredViewAsType(source, R.id.prove_reason, "field 'proveReason'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.prove_back, "method 'onViewClicked'");
    proveBackView = view;
    // A rapid second tap is ignored until the first click has been handled, so onViewClicked runs
    // once.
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
    ProveDetailActivity target = this.target;
    // Clearing target first means a repeated call stops at the check above.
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

    // Removing the listener stops the back view from referring to the activity after unbind.
    proveBackView.setOnClickListener(null);
    proveBackView = null;
  }
}
