/*
 * Binds FragmentContent's four annotated view fields to the views with matching ids in the
 * inflated layout, and clears those fields again in unbind.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.tab_zixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentContent_ViewBinding implements Unbinder {
  private FragmentContent target;

  @UiThread
  public FragmentContent_ViewBinding(FragmentContent target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type; the
    // quoted field name is used only in that error message.
    target.sl_content = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'sl_content'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.rv_little_content = Utils.findRequiredViewAsType(source, R.id.rv_little_content, "field 'rv_little_content'", RecyclerView.class);
    target.linearlayout_nodata = Utils.findRequiredViewAsType(source, R.id.linearlayout_nodata, "field 'linearlayout_nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentContent target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_content = null;
    target.rv_content = null;
    target.rv_little_content = null;
    target.linearlayout_nodata = null;
  }
}
