/*
 * Connects ProveDetail3Activity's fields to views in its layout. The back id is looked up once,
 * cast to ImageView for the prove3Back field, and given a debouncing listener that calls
 * onViewClicked; then fourteen TextViews are fetched by id. unbind nulls all fifteen fields and
 * removes the listener, and it can succeed only once per instance.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;

public class ProveDetail3Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as released, and a later
   * unbind throws.
   */
  private ProveDetail3Activity target;

  /**
   * Refers to the same view as prove3Back. It is kept separately so unbind can still detach the
   * listener after clearing the activity's field.
   */
  private View prove3BackView;

  @UiThread
  public ProveDetail3Activity_ViewBinding(ProveDetail3Activity target) {
    // Uses the decor view as the root, so ids anywhere in the window's content resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProveDetail3Activity_ViewBinding(final ProveDetail3Activity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The description names both uses, so
    // an error for a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.prove3_back, "field 'prove3Back' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, naming prove3Back in the message.
    target.prove3Back = Utils.castView(view, R.id.prove3_back, "field 'prove3Back'", ImageView.class);
    prove3BackView = view;
    // Clicks arriving before the current one has been handled are ignored, so a double tap
    // finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each remaining lookup throws if its id is absent or the view is not a TextView; binding
    // stops at the first such failure.
    target.prove3Name = Utils.findRequiredViewAsType(source, R.id.prove3_name, "field 'prove3Name'", TextView.class);
    target.prove3Number = Utils.findRequiredViewAsType(source, R.id.prove3_number, "field 'prove3Number'", TextView.class);
    target.prove3Indate = Utils.findRequiredViewAsType(source, R.id.prove3_indate, "field 'prove3Indate'", TextView.class);
    target.prove3Email = Utils.findRequiredViewAsType(source, R.id.prove3_email, "field 'prove3Email'", TextView.class);
    target.prove3Huji = Utils.findRequiredViewAsType(source, R.id.prove3_huji, "field 'prove3Huji'", TextView.class);
    target.prove3Unit = Utils.findRequiredViewAsType(source, R.id.prove3_unit, "field 'prove3Unit'", TextView.class);
    target.prove3Work = Utils.findRequiredViewAsType(source, R.id.prove3_work, "field 'prove3Work'", TextView.class);
    target.prove3Archives = Utils.findRequiredViewAsType(source, R.id.prove3_archives, "field 'prove3Archives'", TextView.class);
    target.prove3Institutions = Utils.findRequiredViewAsType(source, R.id.prove3_institutions, "field 'prove3Institutions'", TextView.class);
    target.prove3Unitname = Utils.findRequiredViewAsType(source, R.id.prove3_unitname, "field 'prove3Unitname'", TextView.class);
    target.prove3Details = Utils.findRequiredViewAsType(source, R.id.prove3_details, "field 'prove3Details'", TextView.class);
    target.prove3State = Utils.findRequiredViewAsType(source, R.id.prove3_state, "field 'prove3State'", TextView.class);
    target.prove3Date = Utils.findRequiredViewAsType(source, R.id.prove3_date, "field 'prove3Date'", TextView.class);
    target.prove3Reason = Utils.findRequiredViewAsType(source, R.id.prove3_reason, "field 'prove3Reason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProveDetail3Activity target = this.target;
    // A second unbind reaches here with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prove3Back = null;
    target.prove3Name = null;
    target.prove3Number = null;
    target.prove3Indate = null;
    target.prove3Email = null;
    target.prove3Huji = null;
    target.prove3Unit = null;
    target.prove3Work = null;
    target.prove3Archives = null;
    target.prove3Institutions = null;
    target.prove3Unitname = null;
    target.prove3Details = null;
    target.prove3State = null;
    target.prove3Date = null;
    target.prove3Reason = null;

    // The listener is removed through the stored view, because prove3Back was already nulled just
    // above.
    prove3BackView.setOnClickListener(null);
    prove3BackView = null;
  }
}
