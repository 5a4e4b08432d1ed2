/*
 * Connects BottomFragment3's annotated fields and click method to the views of its inflated
 * layout. The constructor, reached through ButterKnife.bind, looks up each view by id, assigns it
 * to the fragment and routes clicks on the two clickable views to onViewClicked. unbind reverses
 * this by nulling the fragment's view fields and detaching the listeners, which is how the
 * fragment's response handlers detect that the view is gone.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.bottom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BottomFragment3_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private BottomFragment3 target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View bottonKefuView;
  private View framelayout3ShouyeXiaoxiView;

  @UiThread
  public BottomFragment3_ViewBinding(final BottomFragment3 target, View source) {
    this.target = target;

    target.recyRecruitment = Utils.findRequiredViewAsType(source, R.id.recy_recruitment, "field 'recyRecruitment'", RecyclerView.class);
    View view;
    // findRequiredView throws if the id is not in the layout, and the text names the field and
    // method for that message.
    view = Utils.findRequiredView(source, R.id.botton_kefu, "field 'bottonKefu' and method 'onViewClicked'");
    target.bottonKefu = Utils.castView(view, R.id.botton_kefu, "field 'bottonKefu'", LinearLayout.class);
    bottonKefuView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recySrl = Utils.findRequiredViewAsType(source, R.id.recy_srl, "field 'recySrl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.framelayout3_shouye_xiaoxi, "field 'framelayout3ShouyeXiaoxi' and method 'onViewClicked'");
    target.framelayout3ShouyeXiaoxi = Utils.castView(view, R.id.framelayout3_shouye_xiaoxi, "field 'framelayout3ShouyeXiaoxi'", FrameLayout.class);
    framelayout3ShouyeXiaoxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.fl_msg = Utils.findRequiredViewAsType(source, R.id.framelayout_count, "field 'fl_msg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomFragment3 target = this.target;
    // A second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyRecruitment = null;
    target.bottonKefu = null;
    target.recySrl = null;
    target.framelayout3ShouyeXiaoxi = null;
    target.tv_msg = null;
    target.fl_msg = null;

    // Detaching the listeners means the views no longer call back into the fragment after unbind.
    bottonKefuView.setOnClickListener(null);
    bottonKefuView = null;
    framelayout3ShouyeXiaoxiView.setOnClickListener(null);
    framelayout3ShouyeXiaoxiView = null;
  }
}
