/*
 * Binds the back icon, refresh layout, list, title and search icon of an ExpertVadioActivity to
 * its fields by resource id, from the decor view or a given root. unbind nulls all five fields and
 * refuses a second call.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.vadio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpertVadioActivity_ViewBinding implements Unbinder {
  private ExpertVadioActivity target;

  @UiThread
  public ExpertVadioActivity_ViewBinding(ExpertVadioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertVadioActivity_ViewBinding(ExpertVadioActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, so
    // activity_pei_xun_vadio must contain all five ids.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.sr = Utils.findRequiredViewAsType(source, R.id.refreshLayout_vadio_peixun, "field 'sr'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview_vadio_peixun, "field 'listView'", ListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_ss = Utils.findRequiredViewAsType(source, R.id.iv_ss, "field 'iv_ss'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertVadioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.sr = null;
    target.listView = null;
    target.tv_title = null;
    target.iv_ss = null;
  }
}
