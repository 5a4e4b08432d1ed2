/*
 * Looks up IssueFragment's list and refresh layout by id in the inflated view and assigns them to
 * its fields; unbind clears those fields again and marks the binding as used.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.issueproof;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IssueFragment_ViewBinding implements Unbinder {
  private IssueFragment target;

  @UiThread
  public IssueFragment_ViewBinding(IssueFragment target, View source) {
    this.target = target;

    target.issueRecy = Utils.findRequiredViewAsType(source, R.id.issue_recy, "field 'issueRecy'", RecyclerView.class);
    target.issueSrl = Utils.findRequiredViewAsType(source, R.id.issue_srl, "field 'issueSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.issueRecy = null;
    target.issueSrl = null;
  }
}
