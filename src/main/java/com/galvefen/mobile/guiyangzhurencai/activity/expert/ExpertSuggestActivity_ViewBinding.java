/*
 * Connects the four view fields of ExpertSuggestActivity to the views with the matching ids and
 * sets them back to null on unbind. The single-argument constructor searches from the activity
 * window's decor view. Each lookup throws if the view is missing or has another type.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpertSuggestActivity_ViewBinding implements Unbinder {
  private ExpertSuggestActivity target;

  @UiThread
  public ExpertSuggestActivity_ViewBinding(ExpertSuggestActivity target) {
    // The window's decor view only holds these views after setContentView, so binding must come
    // after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertSuggestActivity_ViewBinding(ExpertSuggestActivity target, View source) {
    this.target = target;

    target.sl_content = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'sl_content'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_ss = Utils.findRequiredViewAsType(source, R.id.iv_ss, "field 'iv_ss'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertSuggestActivity target = this.target;
    // Clearing target first makes any second unbind call fail here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_content = null;
    target.rv_content = null;
    target.iv_back = null;
    target.iv_ss = null;
  }
}
