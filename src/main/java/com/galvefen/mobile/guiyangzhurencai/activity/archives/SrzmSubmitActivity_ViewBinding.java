/*
 * Binds the title bar, the income entry widgets, the submit button and the image container of
 * SrzmSubmitActivity to its fields with ButterKnife, and releases them in unbind. Lookups run
 * against a given view, or against the activity's decor view when only the activity is passed, so
 * the layout must be inflated before binding. Fields hold views only between the constructor and
 * unbind; after unbind they are null and the binding refuses a second call.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvefen.mobile.guiyangzhurencai.R;

public class SrzmSubmitActivity_ViewBinding implements Unbinder {
  private SrzmSubmitActivity target;

  @UiThread
  public SrzmSubmitActivity_ViewBinding(SrzmSubmitActivity target) {
    // Delegating with the decor view means ids are searched across the whole window, title bar
    // included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SrzmSubmitActivity_ViewBinding(SrzmSubmitActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Field names need not match their ids: tv_titile reads R.id.tv_title, tv_tip reads
    // R.id.tv_more_tip and iv_left reads R.id.iv_help.
    target.tv_titile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_titile'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_more_tip, "field 'tv_tip'", TextView.class);
    target.framelayout_hongdian = Utils.findRequiredViewAsType(source, R.id.framelayout_hongdian, "field 'framelayout_hongdian'", FrameLayout.class);
    target.framelayout_shouye_xiaoxi = Utils.findRequiredViewAsType(source, R.id.framelayout_shouye_xiaoxi, "field 'framelayout_shouye_xiaoxi'", FrameLayout.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_left'", ImageView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rlAfterTaxIncomeOccupy = Utils.findRequiredViewAsType(source, R.id.rl_after_tax_income_occupy, "field 'rlAfterTaxIncomeOccupy'", RelativeLayout.class);
    // rloSrzmzp1 is cast to Button, so the layout view with that id must be a Button or a
    // subclass, or binding throws.
    target.rloSrzmzp1 = Utils.findRequiredViewAsType(source, R.id.rlo_srzmzp1, "field 'rloSrzmzp1'", Button.class);
    target.etSrzmsubShgzje = Utils.findRequiredViewAsType(source, R.id.et_srzmsub_shgzje, "field 'etSrzmsubShgzje'", EditText.class);
    target.tvSrzmsubGzsrbdny = Utils.findRequiredViewAsType(source, R.id.tv_srzmsub_gzsrbdny, "field 'tvSrzmsubGzsrbdny'", TextView.class);
    target.etSrzmsubTsqkbz = Utils.findRequiredViewAsType(source, R.id.et_srzmsub_tsqkbz, "field 'etSrzmsubTsqkbz'", EditText.class);
    target.button_srzmsub_sub = Utils.findRequiredViewAsType(source, R.id.button_srzmsub_sub, "field 'button_srzmsub_sub'", Button.class);
    target.multiImgContainer = Utils.findRequiredViewAsType(source, R.id.multi_img_container, "field 'multiImgContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SrzmSubmitActivity target = this.target;
    // A null target means unbind already ran; throwing here keeps the release step single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be released together with the activity once it is
    // gone.
    target.iv_back = null;
    target.tv_titile = null;
    target.iv_more = null;
    target.tv_tip = null;
    target.framelayout_hongdian = null;
    target.framelayout_shouye_xiaoxi = null;
    target.iv_left = null;
    target.rl_title = null;
    target.rlAfterTaxIncomeOccupy = null;
    target.rloSrzmzp1 = null;
    target.etSrzmsubShgzje = null;
    target.tvSrzmsubGzsrbdny = null;
    target.etSrzmsubTsqkbz = null;
    target.button_srzmsub_sub = null;
    target.multiImgContainer = null;
  }
}
