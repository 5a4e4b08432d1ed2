/*
 * Connects a DZZGX4Activity's layout to its view fields through Butter Knife and later releases
 * them. The constructor looks up sixteen views by id under a root view and assigns each to a field
 * of the target. unbind() sets every one of those fields back to null, and it may run only once
 * per binding.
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

/**
 * Holds one activity between construction and unbind(), and unbind() clears the link.
 */
public class DZZGX4Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value marks the binding as already cleared.
   */
  private DZZGX4Activity target;

  @UiThread
  public DZZGX4Activity_ViewBinding(DZZGX4Activity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs or the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DZZGX4Activity_ViewBinding(DZZGX4Activity target, View source) {
    this.target = target;

    // Each required lookup throws if the id has no view, and the string passed in names the field
    // in that exception's message.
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
    // The id here is listview_ssdz, while the field is named listView, so a search for the field
    // name alone will not find its id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview_ssdz, "field 'listView'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DZZGX4Activity target = this.target;
    // A second unbind() reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so the check above fails on any later
    // call even though the local copy is still used below.
    this.target = null;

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
