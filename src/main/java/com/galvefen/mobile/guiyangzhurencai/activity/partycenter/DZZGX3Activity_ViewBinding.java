/*
 * Wires sixteen view fields of DZZGX3Activity, tv_ssdz among them, to views found by id under a
 * root view, and clears them on unbind. The one-argument constructor uses the window decor view as
 * the root and defers to the two-argument one for the lookups. Each lookup throws when its id is
 * missing or its view has another type, so the layout in use must contain every id listed. unbind
 * may run once; a second call throws.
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

public class DZZGX3Activity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; a null here tells unbind that the bindings were
   * already cleared.
   */
  private DZZGX3Activity target;

  @UiThread
  public DZZGX3Activity_ViewBinding(DZZGX3Activity target) {
    // Lookups run against the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DZZGX3Activity_ViewBinding(DZZGX3Activity target, View source) {
    this.target = target;

    // These ids match the @BindView ids on the activity's fields. The quoted text names the field
    // in any lookup error.
    target.lloDzzbg = Utils.findRequiredViewAsType(source, R.id.llo_dzzbg, "field 'lloDzzbg'", LinearLayout.class);
    target.tvDzzgxSj = Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_sj, "field 'tvDzzgxSj'", TextView.class);
    target.tvDzzgxFsj = Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_fsj, "field 'tvDzzgxFsj'", TextView.class);
    target.tvDzzgxZzwy = Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_zzwy, "field 'tvDzzgxZzwy'", TextView.class);
    target.tvDzzgxXcwy = Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_xcwy, "field 'tvDzzgxXcwy'", TextView.class);
    target.tvDzzgxQnwy = Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_qnwy, "field 'tvDzzgxQnwy'", TextView.class);
    target.tvDzzgxJjwy = Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_jjwy, "field 'tvDzzgxJjwy'", TextView.class);
    target.lloDzzgxXq = Utils.findRequiredViewAsType(source, R.id.llo_dzzgx_xq, "field 'lloDzzgxXq'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_name, "field 'tv_name'", TextView.class);
    target.tv_ssdz = Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_ssdz, "field 'tv_ssdz'", TextView.class);
    target.tv_rysl = Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_rysl, "field 'tv_rysl'", TextView.class);
    target.tv_sjh = Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_sjh, "field 'tv_sjh'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_qq, "field 'tv_qq'", TextView.class);
    target.tv_yx = Utils.findRequiredViewAsType(source, R.id.tv_dzzgx_yx, "field 'tv_yx'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview_ssdz, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DZZGX3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so that a repeated unbind trips the check above rather than nulling the fields
    // again.
    this.target = null;

    // Nulling each field leaves the activity holding no view references after unbind.
    target.lloDzzbg = null;
    target.tvDzzgxSj = null;
    target.tvDzzgxFsj = null;
    target.tvDzzgxZzwy = null;
    target.tvDzzgxXcwy = null;
    target.tvDzzgxQnwy = null;
    target.tvDzzgxJjwy = null;
    target.lloDzzgxXq = null;
    target.tv_name = null;
    target.tv_ssdz = null;
    target.tv_rysl = null;
    target.tv_sjh = null;
    target.tv_qq = null;
    target.tv_yx = null;
    target.iv_back = null;
    target.listView = null;
  }
}
