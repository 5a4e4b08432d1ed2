/*
 * Fills the four @BindView fields of SchoolHandsomeFragment3 from its inflated layout and clears
 * them again on unbind. The constructor looks each id up as a required view of the stated type,
 * naming the field in the lookup. unbind drops its own target reference before nulling the views,
 * so a second call throws IllegalStateException instead of running twice.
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

public class SchoolHandsomeFragment3_ViewBinding implements Unbinder {
  private SchoolHandsomeFragment3 target;

  @UiThread
  public SchoolHandsomeFragment3_ViewBinding(SchoolHandsomeFragment3 target, View source) {
    this.target = target;

    target.et_ss = Utils.findRequiredViewAsType(source,R.id.et_ss, "field 'et_ss'", EditText.class);
    target.iv_close = Utils.findRequiredViewAsType(source,R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source,R.id.lv_handsome2, "field 'listView'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source,R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolHandsomeFragment3 target = this.target;
    // target is nulled before the fields, so this check is what catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_ss = null;
    target.iv_close = null;
    target.listView = null;
    target.smartRefreshLayout = null;
  }
}
