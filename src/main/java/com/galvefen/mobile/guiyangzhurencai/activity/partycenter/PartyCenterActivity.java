/*
 * Shows the party member centre screen. onCreate inflates the layout, binds the views, sets the
 * title and shows or hides the message badge. Every tappable view then routes into myOnclick,
 * which switches on the view id. Most rows simply start another screen. The dues row first checks
 * login state and two CheckUtils results, and the relation row checks one; when a check blocks the
 * way, the row shows the message held in the stored login bean.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.partycenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.archives.FlowChartActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.utils.CheckUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.DialogUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;

/**
 * 党员中心
 */

public class PartyCenterActivity extends BaseAppCompatActivity {
    @BindView(R.id.iv_help)
    ImageView iv_help;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_party_activity)
    LinearLayout ll_party_activity;
    @BindView(R.id.ll_party_cost)
    LinearLayout ll_party_cost;
    @BindView(R.id.ll_open_proof)
    LinearLayout ll_open_proof;
    @BindView(R.id.ll_party_ralation)
    LinearLayout ll_party_ralation;
    @BindView(R.id.ll_my_registration)
    LinearLayout ll_my_registration;
    @BindView(R.id.ll_partymember_proof)
    LinearLayout ll_partymember_proof;

    @BindView(R.id.tv_more_tip)
    TextView tv_tip;
    @BindView(R.id.framelayout_hongdian)
    FrameLayout fl_hd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partycenter);
        // Binding must run after setContentView, because it looks the views up in the inflated
        // layout; every bound field below is null until this call.
        ButterKnife.bind(this);
        tv_title.setText("党员中心");
        // The badge shows only for a non-empty count other than "0" (case ignored). For example,
        // "3" shows the frame with the text 3, while "" or "0" hide the whole frame.
        if(!TextUtils.isEmpty(MyString.getXXTS())&&!MyString.getXXTS().equalsIgnoreCase("0")){
            fl_hd.setVisibility(View.VISIBLE);
            tv_tip.setText(MyString.getXXTS());
        }else{
            fl_hd.setVisibility(View.GONE);
        }
    }

    /**
     * Clicks arrive here through the listeners that the binding class sets on the three toolbar
     * icons and the six rows; the id of the tapped view picks the branch.
     */
    @OnClick
    public void myOnclick(View view) {
        // Only the proof row fills this shared intent, because it needs extras; the other cases
        // build their own intent inline.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_help:
                startActivity(new Intent(this, XiaoZhuActivity.class));
                break;
            case R.id.iv_more:
                PopMoreUtils.morePopwindow(PartyCenterActivity.this, findViewById(R.id.iv_more));
                break;
            case R.id.ll_party_activity://党员活动
                startActivity(new Intent(this, DYHDActivity.class));
                break;
            case R.id.ll_party_cost://党费缴纳
                // The dues flow has three outcomes. If not logged in, the login dialog is shown.
                // If logged in but checkSFDY is false, or both checkSFDY and checkSFGQ are true,
                // the login bean's message is shown. Only checkSFDY true with checkSFGQ false
                // falls through to DFJNActivity. Each blocking branch returns so that the
                // startActivity below is skipped.
                if (MyConstants.isLogin) {
                    if(CheckUtils.checkSFDY()){
                        if(CheckUtils.checkSFGQ()){
                            ToastUtils.showToast(this, MyConstants.beanLogin.getReturnData().getMessage());
                            return;
                        }
                    }else{
                        ToastUtils.showToast(this, MyConstants.beanLogin.getReturnData().getMessage());

                        return;
                    }

                } else {
                    DialogUtils.logDialog(this);
                    return;
                }
                startActivity(new Intent(this, DFJNActivity.class));
                break;

            // Unlike the dues row, this row starts its screen with no login or membership check,
            // passing mode "5" and a display title as extras.
            case R.id.ll_open_proof://开具组织关系证明
                intent = new Intent(this, FlowChartActivity.class);
                intent.putExtra("mode", "5");
                intent.putExtra("title", "党组织关系证明");
                startActivity(intent);
                break;
            case R.id.ll_party_ralation://党组织关系
            // There is no login check before this row's branch: the login bean's message is read
            // whenever checkSFDY returns false.
            if(CheckUtils.checkSFDY()){
                startActivity(new Intent(this, DZZGXActivity.class));
            }else{
                ToastUtils.showToast(this, MyConstants.beanLogin.getReturnData().getMessage());
                return;
            }

                break;
            case R.id.ll_my_registration://我的报名
                startActivity(new Intent(this, WDBMActivity.class));
                break;
            case R.id.ll_partymember_proof://党员身份认证
                startActivity(new Intent(this, DYRZActivity.class));
                break;
            default:
                break;
        }
    }
}
