/*
 * Connects the four view fields of ExpertHelpSearchActivity to the views with the matching ids and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as the root to search. findRequiredViewAsType fails with an exception naming the field if a view
 * is missing or of the wrong type.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpertHelpSearchActivity_ViewBinding implements Unbinder {
  private ExpertHelpSearchActivity target;

  @UiThread
  public ExpertHelpSearchActivity_ViewBinding(ExpertHelpSearchActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertHelpSearchActivity_ViewBinding(ExpertHelpSearchActivity target, View source) {
    this.target = target;

    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_news_search_cancle, "field 'tv_cancle'", TextView.class);
    target.et_ss = Utils.findRequiredViewAsType(source, R.id.et_news, "field 'et_ss'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_expert, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.listview_expert, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertHelpSearchActivity target = this.target;
    // A second unbind is rejected because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancle = null;
    target.et_ss = null;
    target.refreshLayout = null;
    target.lv = null;
  }
}
