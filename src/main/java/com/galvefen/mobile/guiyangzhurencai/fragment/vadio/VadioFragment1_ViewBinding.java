/*
 * Connects VadioFragment1's annotated view fields to views in an inflated layout and later clears
 * them. The constructor looks up each id in source and casts the view to the field's type, failing
 * if a view is missing or has the wrong type. unbind nulls the same fields and may be called only
 * once per binding.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.vadio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.view.MyListView;

public class VadioFragment1_ViewBinding implements Unbinder {
  private VadioFragment1 target;

  /**
   * Each lookup names its field in the description argument, so a failure message shows which
   * field's view was missing.
   */
  @UiThread
  public VadioFragment1_ViewBinding(VadioFragment1 target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.textview_vadio1_title, "field 'tv_title'", TextView.class);
    target.tv_gkrs = Utils.findRequiredViewAsType(source, R.id.textview_vadio1_gkrs, "field 'tv_gkrs'", TextView.class);
    target.tv_fbsj = Utils.findRequiredViewAsType(source, R.id.textview_vadio1_fbsj, "field 'tv_fbsj'", TextView.class);
    target.tv_kcjj = Utils.findRequiredViewAsType(source, R.id.textview_vadio1_kcjj, "field 'tv_kcjj'", WebView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_expert, "field 'listView'", MyListView.class);
    target.llo_js = Utils.findRequiredViewAsType(source, R.id.llo_js, "field 'llo_js'", LinearLayout.class);
    target.scv_expertvideo = Utils.findRequiredViewAsType(source, R.id.scv_expertvideo, "field 'scv_expertvideo'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VadioFragment1 target = this.target;
    // A second unbind throws because the first one cleared target; target is nulled before the
    // fields so that this check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_gkrs = null;
    target.tv_fbsj = null;
    target.tv_kcjj = null;
    target.listView = null;
    target.llo_js = null;
    target.scv_expertvideo = null;
  }
}
