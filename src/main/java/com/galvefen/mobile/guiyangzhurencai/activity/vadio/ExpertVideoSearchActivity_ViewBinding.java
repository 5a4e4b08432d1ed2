/*
 * Binds and unbinds the four views of the video search screen for ButterKnife. The constructors
 * look up each view by id under source, or under the decor view when no source is given, and
 * assign it to the target's field. unbind clears those fields and the target reference. A second
 * unbind throws.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.vadio;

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

/**
 * Binds the video search screen's box, cancel text, result list and refresh layout by id.
 */
public class ExpertVideoSearchActivity_ViewBinding implements Unbinder {
  private ExpertVideoSearchActivity target;

  @UiThread
  public ExpertVideoSearchActivity_ViewBinding(ExpertVideoSearchActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertVideoSearchActivity_ViewBinding(ExpertVideoSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // the wrong type. Note that et_ss is bound to R.id.et_news.
    target.et_ss = Utils.findRequiredViewAsType(source, R.id.et_news, "field 'et_ss'", EditText.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_news_search_cancle, "field 'tv_cancle'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.listview_expert, "field 'lv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_expert, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertVideoSearchActivity target = this.target;
    // The target is nulled on the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_ss = null;
    target.tv_cancle = null;
    target.lv = null;
    target.refreshLayout = null;
  }
}
