/*
 * Binds views from a BottomFragment2 layout into the fragment's fields and sends clicks on three
 * of them to the fragment's myOnclick, using ButterKnife's Utils lookups. The constructor finds
 * each required view by id in source and throws if one is missing or has the wrong type. The three
 * clickable views are also kept here so unbind can detach their listeners later. Calling unbind a
 * second time throws.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.bottom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.view.tablayout.TabLayout;

public class BottomFragment2_ViewBinding implements Unbinder {
  private BottomFragment2 target;

  /**
   * Held only so unbind can remove this view's click listener, and the same goes for the next two
   * fields.
   */
  private View view2131755572;

  private View view2131755573;

  private View view2131755575;

  @UiThread
  public BottomFragment2_ViewBinding(final BottomFragment2 target, View source) {
    this.target = target;

    View view;
    target.tablayout_zixun = Utils.findRequiredViewAsType(source, R.id.tablayout_zixun, "field 'tablayout_zixun'", TabLayout.class);
    target.viewpager_zixun = Utils.findRequiredViewAsType(source, R.id.viewpager_zixun, "field 'viewpager_zixun'", ViewPager.class);
    // Uses findRequiredView and castView rather than findRequiredViewAsType because the untyped
    // view is also needed for the listener and for the stored reference.
    view = Utils.findRequiredView(source, R.id.linearlayout_shouye_kefu, "field 'linearlayout_shouye_kefu' and method 'myOnclick'");
    target.linearlayout_shouye_kefu = Utils.castView(view, R.id.linearlayout_shouye_kefu, "field 'linearlayout_shouye_kefu'", LinearLayout.class);
    view2131755572 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches myOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_news_search, "field 'linearlayout_news_search' and method 'myOnclick'");
    target.linearlayout_news_search = Utils.castView(view, R.id.linearlayout_news_search, "field 'linearlayout_news_search'", LinearLayout.class);
    view2131755573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.framelayout_zixun_xiaoxi, "field 'framelayout_zixun_xiaoxi' and method 'myOnclick'");
    target.framelayout_zixun_xiaoxi = Utils.castView(view, R.id.framelayout_zixun_xiaoxi, "field 'framelayout_zixun_xiaoxi'", FrameLayout.class);
    view2131755575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    // The id and the field name differ here, and the quoted string names the field for the error
    // message.
    target.fl_msg = Utils.findRequiredViewAsType(source, R.id.framelayout_count2, "field 'fl_msg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomFragment2 target = this.target;
    // target was set to null by the first call, so a repeated unbind fails instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout_zixun = null;
    target.viewpager_zixun = null;
    target.linearlayout_shouye_kefu = null;
    target.linearlayout_news_search = null;
    target.framelayout_zixun_xiaoxi = null;
    target.tv_msg = null;
    target.fl_msg = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable.
    view2131755572.setOnClickListener(null);
    view2131755572 = null;
    view2131755573.setOnClickListener(null);
    view2131755573 = null;
    view2131755575.setOnClickListener(null);
    view2131755575 = null;
  }
}
