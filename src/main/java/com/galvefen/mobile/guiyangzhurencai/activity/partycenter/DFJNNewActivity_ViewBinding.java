/*
 * Binds each @BindView field of DFJNNewActivity to the view with the matching id under a root
 * view, and later sets them all back to null. Utils.findRequiredViewAsType fails when the id is
 * missing or the view has a different type, and the quoted field name appears in that failure
 * message.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.partycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.view.MyListView;

public class DFJNNewActivity_ViewBinding implements Unbinder {
  private DFJNNewActivity target;

  @UiThread
  public DFJNNewActivity_ViewBinding(DFJNNewActivity target) {
    // The decor view holds the content set by setContentView, so this constructor is only useful
    // after that call, as in DFJNNewActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DFJNNewActivity_ViewBinding(DFJNNewActivity target, View source) {
    // Kept so that unbind can clear the same activity's fields.
    this.target = target;

    target.linearLayoutStatusBar = Utils.findRequiredViewAsType(source, R.id.linearLayout_statusBar, "field 'linearLayoutStatusBar'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvMoreTip = Utils.findRequiredViewAsType(source, R.id.tv_more_tip, "field 'tvMoreTip'", TextView.class);
    target.framelayoutHongdian = Utils.findRequiredViewAsType(source, R.id.framelayout_hongdian, "field 'framelayoutHongdian'", FrameLayout.class);
    target.framelayoutShouyeXiaoxi = Utils.findRequiredViewAsType(source, R.id.framelayout_shouye_xiaoxi, "field 'framelayoutShouyeXiaoxi'", FrameLayout.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.lvDfjnnewLv = Utils.findRequiredViewAsType(source, R.id.lv_dfjnnew_lv, "field 'lvDfjnnewLv'", MyListView.class);
    target.cbDfjnnewCb = Utils.findRequiredViewAsType(source, R.id.cb_dfjnnew_cb, "field 'cbDfjnnewCb'", CheckBox.class);
    target.bt_jiaofei = Utils.findRequiredViewAsType(source, R.id.bt_qujiaofei, "field 'bt_jiaofei'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DFJNNewActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the check above catches any later call.
    this.target = null;

    target.linearLayoutStatusBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.tvMoreTip = null;
    target.framelayoutHongdian = null;
    target.framelayoutShouyeXiaoxi = null;
    target.ivHelp = null;
    target.rlTitle = null;
    target.lvDfjnnewLv = null;
    target.cbDfjnnewCb = null;
    target.bt_jiaofei = null;
  }
}
