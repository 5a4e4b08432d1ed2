/*
 * Connects NewsCommAllActivity's annotated fields to views found under a given root view, and
 * sends clicks on the back icon, the delete text and the reply bar to myOnclick. The one-argument
 * constructor uses the activity window's decor view as that root. unbind nulls the activity's
 * bound fields and removes the three click listeners. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.newsinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;

public class NewsCommAllActivity_ViewBinding implements Unbinder {
  private NewsCommAllActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131296892;

  private View view2131297977;

  private View view2131297104;

  @UiThread
  public NewsCommAllActivity_ViewBinding(NewsCommAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsCommAllActivity_ViewBinding(final NewsCommAllActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_topbar_left_back, "field 'iv_back' and method 'myOnclick'");
    target.iv_back = Utils.castView(view, R.id.iv_topbar_left_back, "field 'iv_back'", ImageView.class);
    view2131296892 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // dispatching, so a quick double tap runs myOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_item = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tv_item'", TextView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.comment_item_userName, "field 'tv_userName'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.comment_item_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.comment_item_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_delete, "field 'tv_delete' and method 'myOnclick'");
    target.tv_delete = Utils.castView(view, R.id.tv_comment_delete, "field 'tv_delete'", TextView.class);
    view2131297977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tocomment, "field 'll_tocomment' and method 'myOnclick'");
    target.ll_tocomment = Utils.castView(view, R.id.ll_tocomment, "field 'll_tocomment'", LinearLayout.class);
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    // The list and the avatar are bound without click handlers; the activity sets the list's
    // listeners itself in setListData.
    target.commAllListview = Utils.findRequiredViewAsType(source, R.id.detail_comm_all, "field 'commAllListview'", ListView.class);
    target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.comment_item_logo, "field 'iv_touxiang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommAllActivity target = this.target;
    // Because target is nulled just below, a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_item = null;
    target.tv_userName = null;
    target.tv_content = null;
    target.tv_time = null;
    target.tv_delete = null;
    target.ll_tocomment = null;
    target.commAllListview = null;
    target.iv_touxiang = null;

    // Removing the listeners means the views no longer hold a reference back to the activity after
    // unbind.
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
    view2131297977.setOnClickListener(null);
    view2131297977 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
  }
}
