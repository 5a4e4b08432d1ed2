/*
 * Wires fifteen view fields of DZZGX2Activity to views looked up by id under a root view, and
 * clears them again on unbind. The one-argument constructor passes the activity's window decor
 * view as the root to the two-argument one, which does every lookup. Each lookup throws if its id
 * is missing or its view is of another type, so the layout in use must hold all fifteen ids. After
 * one unbind the target is gone, and a second call throws.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.partycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;

public class DZZGX2Activity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards, which unbind uses to tell that the
   * bindings are already cleared.
   */
  private DZZGX2Activity target;

  @UiThread
  public DZZGX2Activity_ViewBinding(DZZGX2Activity target) {
    // The decor view holds the bound views only once the activity's content view is set, so this
    // must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DZZGX2Activity_ViewBinding(DZZGX2Activity target, View source) {
    this.target = target;

    // Every id in this binding ends in 2. The quoted text names the field in the exception thrown
    // when a view is absent.
    target.lloDzzbg = Utils.findRequiredViewAsType(source, R.id.llo_dzzbg2, "field 'lloDzzbg'", LinearLayout.class);
    target.tvDzzgxSj = Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_sj2, "field 'tvDzzgxSj'", TextView.class);
    target.tvDzzgxFsj = Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_fsj2, "field 'tvDzzgxFsj'", TextView.class);
    target.tvDzzgxZzwy =
        Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_zzwy2, "field 'tvDzzgxZzwy'", TextView.class);
    target.tvDzzgxXcwy =
        Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_xcwy2, "field 'tvDzzgxXcwy'", TextView.class);
    target.tvDzzgxQnwy =
        Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_qnwy2, "field 'tvDzzgxQnwy'", TextView.class);
    target.tvDzzgxJjwy =
        Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_jjwy2, "field 'tvDzzgxJjwy'", TextView.class);
    target.lloDzzgxXq = Utils.findRequiredViewAsType(source, R.id.llo_dzzgx_xq2, "field 'lloDzzgxXq'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_name2, "field 'tv_name'", TextView.class);
    target.tv_rysl = Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_rysl2, "field 'tv_rysl'", TextView.class);
    target.tv_sjh = Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_sjh2, "field 'tv_sjh'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_qq2, "field 'tv_qq'", TextView.class);
    target.tv_yx = Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_yx2, "field 'tv_yx'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'iv_back'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview_ssdz2, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DZZGX2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind fails the null check above.
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.lloDzzbg = null;
    target.tvDzzgxSj = null;
    target.tvDzzgxFsj = null;
    target.tvDzzgxZzwy = null;
    target.tvDzzgxXcwy = null;
    target.tvDzzgxQnwy = null;
    target.tvDzzgxJjwy = null;
    target.lloDzzgxXq = null;
    target.tv_name = null;
    target.tv_rysl = null;
    target.tv_sjh = null;
    target.tv_qq = null;
    target.tv_yx = null;
    target.iv_back = null;
    target.listView = null;
  }
}
