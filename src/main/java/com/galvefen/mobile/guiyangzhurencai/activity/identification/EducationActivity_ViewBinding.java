/*
 * Binds six views of EducationActivity and, for the back, more and help icons, also installs click
 * listeners that forward to EducationActivity.onClick. References to those three views are kept in
 * fields so that unbind can remove the listeners. unbind then nulls every bound field on the
 * activity, and a second call throws.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.identification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;

public class EducationActivity_ViewBinding implements Unbinder {
  private EducationActivity target;

  /**
   * Held only so that unbind can detach the click listeners from these views.
   */
  private View iv_backView;
  private View iv_moreView;
  private View iv_helpView;

  @UiThread
  public EducationActivity_ViewBinding(EducationActivity target) {
    // Uses the decor view as the default root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationActivity_ViewBinding(final EducationActivity target, View source) {
    this.target = target;

    View view;
    target.wv_academic = Utils.findRequiredViewAsType(source, R.id.wv_academic, "field 'wv_academic'", WebView.class);
    target.pb_academic = Utils.findRequiredViewAsType(source, R.id.pb_academic, "field 'pb_academic'", ProgressBar.class);
    // findRequiredView fetches the view once and castView then checks its type, so the same view
    // both fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    iv_backView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has processed the
    // first, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    iv_moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'iv_help' and method 'onClick'");
    target.iv_help = Utils.castView(view, R.id.iv_help, "field 'iv_help'", ImageView.class);
    iv_helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_academic = null;
    target.pb_academic = null;
    target.iv_back = null;
    target.iv_more = null;
    target.iv_help = null;
    target.tv_title = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep a reference to the activity.
    iv_backView.setOnClickListener(null);
    iv_backView = null;
    iv_moreView.setOnClickListener(null);
    iv_moreView = null;
    iv_helpView.setOnClickListener(null);
    iv_helpView = null;
  }
}
