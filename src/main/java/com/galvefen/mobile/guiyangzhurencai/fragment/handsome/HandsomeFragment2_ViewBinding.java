/*
 * Finds the search field, close icon, list and refresh layout by id in the inflated view and
 * stores them in the fragment's fields, which must happen before the fragment registers listeners
 * or loads data. findRequiredViewAsType fails if a view is missing or has another type. unbind
 * clears all four fields and drops the target reference.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.handsome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HandsomeFragment2_ViewBinding implements Unbinder {
  private HandsomeFragment2 target;

  @UiThread
  public HandsomeFragment2_ViewBinding(HandsomeFragment2 target, View source) {
    this.target = target;

    target.et_ss = Utils.findRequiredViewAsType(source, R.id.et_ss, "field 'et_ss'", EditText.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_handsome2, "field 'listView'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandsomeFragment2 target = this.target;
    // Throws on a second unbind because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_ss = null;
    target.iv_close = null;
    target.listView = null;
    target.smartRefreshLayout = null;
  }
}
