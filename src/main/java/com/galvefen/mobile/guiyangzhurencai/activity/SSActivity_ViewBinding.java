/*
 * Connects SSActivity's annotated fields to their views. The constructor looks up each id in a
 * source view, by default the window's decor view, and assigns the result to the matching field.
 * findRequiredViewAsType fails on a missing or wrongly typed view with a message naming the field.
 * unbind nulls every bound field and the stored target, and throws if it is called a second time.
 */
package com.galvefen.mobile.guiyangzhurencai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.view.MyListView;

public class SSActivity_ViewBinding implements Unbinder {
  private SSActivity target;

  @UiThread
  public SSActivity_ViewBinding(SSActivity target) {
    // The one-argument form searches the whole window, so the fields are found only if
    // setContentView ran before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SSActivity_ViewBinding(SSActivity target, View source) {
    this.target = target;

    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_news_search_cancle, "field 'tv_cancle'", TextView.class);
    target.tv_zw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'tv_zw'", TextView.class);
    target.tv_zx = Utils.findRequiredViewAsType(source, R.id.tv_zx, "field 'tv_zx'", TextView.class);
    target.tv_zc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tv_zc'", TextView.class);
    target.llo_zc = Utils.findRequiredViewAsType(source, R.id.llo_zc, "field 'llo_zc'", LinearLayout.class);
    target.llo_zx = Utils.findRequiredViewAsType(source, R.id.llo_zx, "field 'llo_zx'", LinearLayout.class);
    target.llo_zw = Utils.findRequiredViewAsType(source, R.id.llo_zw, "field 'llo_zw'", LinearLayout.class);
    target.lv_zc = Utils.findRequiredViewAsType(source, R.id.lv_zc, "field 'lv_zc'", MyListView.class);
    target.lv_zx = Utils.findRequiredViewAsType(source, R.id.lv_zx, "field 'lv_zx'", MyListView.class);
    target.lv_zw = Utils.findRequiredViewAsType(source, R.id.lv_zw, "field 'lv_zw'", MyListView.class);
    target.et_ss = Utils.findRequiredViewAsType(source, R.id.et_news, "field 'et_ss'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SSActivity target = this.target;
    // target doubles as the bound flag. Clearing it first is what makes a second unbind hit this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancle = null;
    target.tv_zw = null;
    target.tv_zx = null;
    target.tv_zc = null;
    target.llo_zc = null;
    target.llo_zx = null;
    target.llo_zw = null;
    target.lv_zc = null;
    target.lv_zx = null;
    target.lv_zw = null;
    target.et_ss = null;
  }
}
