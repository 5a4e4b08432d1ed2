/*
 * Connects a NewsSearchActivity to its layout. The constructor looks up each required view under a
 * source view, casts it and stores it in the activity's fields. Four of those views (search icon,
 * delete icon, cancel text, history-clear text) get debouncing click listeners that call the
 * activity's myOnclick, and they are also kept here so their listeners can be detached later.
 * unbind may run once after construction: it nulls the activity's view fields and these four
 * views, and a second call throws.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.newsinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and later checks it to detect
   * a second call.
   */
  private NewsSearchActivity target;

  /**
   * Keeps the search icon so unbind can remove its click listener; the next three fields do the
   * same for the delete icon, cancel text and history-clear text.
   */
  private View view2131296869;

  private View view2131296870;

  private View view2131298113;

  private View view2131298114;

  @UiThread
  public NewsSearchActivity_ViewBinding(NewsSearchActivity target) {
    // Uses the window's decor view as the search root, so each lookup covers the whole activity
    // window; the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsSearchActivity_ViewBinding(final NewsSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_news_search, "field 'iv_news_search' and method 'myOnclick'");
    target.iv_news_search = Utils.castView(view, R.id.iv_news_search, "field 'iv_news_search'", ImageView.class);
    view2131296869 = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a fast double tap reaches myOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    // The field name and the layout id differ here (et_news); findRequiredViewAsType does the
    // lookup and the cast in one call.
    target.et_news_saarch = Utils.findRequiredViewAsType(source, R.id.et_news, "field 'et_news_saarch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_news_search_delete, "field 'iv_news_search_delete' and method 'myOnclick'");
    target.iv_news_search_delete = Utils.castView(view, R.id.iv_news_search_delete, "field 'iv_news_search_delete'", ImageView.class);
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news_search_cancle, "field 'tv_news_search_cancle' and method 'myOnclick'");
    target.tv_news_search_cancle = Utils.castView(view, R.id.tv_news_search_cancle, "field 'tv_news_search_cancle'", TextView.class);
    view2131298113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    // Binds the tv_toast layout view into the field named tv_search_result.
    target.tv_search_result = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tv_search_result'", TextView.class);
    target.rv_news_search_content = Utils.findRequiredViewAsType(source, R.id.rv_news_search_content, "field 'rv_news_search_content'", RecyclerView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_post_history, "field 'flexboxLayout'", FlexboxLayout.class);
    target.search_refresh_layout = Utils.findRequiredViewAsType(source, R.id.search_refresh_layout, "field 'search_refresh_layout'", SmartRefreshLayout.class);
    // The layout id tv_news_search_clear is bound to the field tv_news_history_clear.
    view = Utils.findRequiredView(source, R.id.tv_news_search_clear, "field 'tv_news_history_clear' and method 'myOnclick'");
    target.tv_news_history_clear = Utils.castView(view, R.id.tv_news_search_clear, "field 'tv_news_history_clear'", TextView.class);
    view2131298114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.ll_search_post_hot = Utils.findRequiredViewAsType(source, R.id.ll_search_post_hot, "field 'll_search_post_hot'", LinearLayout.class);
    target.rl_toast = Utils.findRequiredViewAsType(source, R.id.rl_top_toast, "field 'rl_toast'", RelativeLayout.class);
    target.linearlayout_nodata = Utils.findRequiredViewAsType(source, R.id.linearlayout_nodata, "field 'linearlayout_nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSearchActivity target = this.target;
    // Fails fast on a repeated unbind, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_news_search = null;
    target.et_news_saarch = null;
    target.iv_news_search_delete = null;
    target.tv_news_search_cancle = null;
    target.tv_search_result = null;
    target.rv_news_search_content = null;
    target.flexboxLayout = null;
    target.search_refresh_layout = null;
    target.tv_news_history_clear = null;
    target.ll_search_post_hot = null;
    target.rl_toast = null;
    target.linearlayout_nodata = null;

    // Removes each listener before dropping the view, so the views no longer hold listeners that
    // reference the activity.
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131298113.setOnClickListener(null);
    view2131298113 = null;
    view2131298114.setOnClickListener(null);
    view2131298114 = null;
  }
}
