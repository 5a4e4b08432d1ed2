/*
 * Finds the thirteen views of the expert detail screen, stores them in the activity's fields, and
 * sets every one to null on unbind.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;

public class ExpertDetileActivity_ViewBinding implements Unbinder {
  private ExpertDetileActivity target;

  @UiThread
  public ExpertDetileActivity_ViewBinding(ExpertDetileActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertDetileActivity_ViewBinding(ExpertDetileActivity target, View source) {
    this.target = target;

    target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.imageview_expert_touxiang, "field 'iv_touxiang'", ImageView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.imageview_expert_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.tv_xm = Utils.findRequiredViewAsType(source, R.id.textview_expert_xm, "field 'tv_xm'", TextView.class);
    target.tv_zc = Utils.findRequiredViewAsType(source, R.id.textview_expert_zc, "field 'tv_zc'", TextView.class);
    target.tv_dh = Utils.findRequiredViewAsType(source, R.id.textview_expert_dh, "field 'tv_dh'", TextView.class);
    target.tv_zyly = Utils.findRequiredViewAsType(source, R.id.textview_expert_zyly, "field 'tv_zyly'", TextView.class);
    target.tv_lxfwc = Utils.findRequiredViewAsType(source, R.id.textview_expert_lxfwc, "field 'tv_lxfwc'", TextView.class);
    // The element with this id must be a WebView, or the typed lookup fails even though the id
    // reads like a text view.
    target.tv_jj = Utils.findRequiredViewAsType(source, R.id.textview_expert_jj, "field 'tv_jj'", WebView.class);
    // The field is a plain View, so the untyped lookup is used and no cast is made.
    target.view = Utils.findRequiredView(source, R.id.view_expert_bg, "field 'view'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_help = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_help'", ImageView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertDetileActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_touxiang = null;
    target.iv_qrcode = null;
    target.tv_xm = null;
    target.tv_zc = null;
    target.tv_dh = null;
    target.tv_zyly = null;
    target.tv_lxfwc = null;
    target.tv_jj = null;
    target.view = null;
    target.tv_title = null;
    target.iv_back = null;
    target.iv_help = null;
    target.iv_more = null;
  }
}
