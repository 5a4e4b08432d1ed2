/*
 * Finds the five views the list screen needs and stores them in its fields, then sets them to null
 * on unbind. The one-argument constructor searches the activity window's decor view, so any view
 * in the window can be found.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CCGSActivity_ViewBinding implements Unbinder {
  private CCGSActivity target;

  @UiThread
  public CCGSActivity_ViewBinding(CCGSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CCGSActivity_ViewBinding(CCGSActivity target, View source) {
    this.target = target;

    // The string names the field for the error raised when the id is absent or the view has
    // another type.
    target.sl_content = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'sl_content'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_expertsuggest, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_ss = Utils.findRequiredViewAsType(source, R.id.iv_ss, "field 'iv_ss'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CCGSActivity target = this.target;
    // Unbinding works once: target is nulled on the next line, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_content = null;
    target.rv_content = null;
    target.tv_title = null;
    target.iv_back = null;
    target.iv_ss = null;
  }
}
