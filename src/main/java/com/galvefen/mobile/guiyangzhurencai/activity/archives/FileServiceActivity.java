/*
 * Shows the archive-service menu. After the layout and view binding are set up, it fills in the
 * title and an unread-count badge. It then sends every tap on the menu rows and header icons
 * through one click handler. Most rows open FlowChartActivity with a numeric mode string and a
 * title, and two rows open H5Activity with a URL read from the link table in MyBean. The party
 * rows first check login state and the CheckUtils gates; a user who fails a check gets a login
 * dialog or a message dialog from showLongText. On creation it also writes
 * MyConstants.WhereToProof, a static value that outlives this screen.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import android.app.AlertDialog;
import android.content.Context;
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

import com.galvefen.mobile.guiyangzhurencai.Bean.MyBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5Activity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.partycenter.DFJNActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.partycenter.DYHDActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.partycenter.DZZGX2Activity;
import com.galvefen.mobile.guiyangzhurencai.activity.partycenter.DZZGXActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.utils.CheckUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.DialogUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;

/**
 * 档案服务
 */

public class FileServiceActivity extends BaseAppCompatActivity {
    /**
     * Holds the activity itself, so the Intents and the message dialog built inside the click
     * handler get the activity, not an application context, as their Context.
     */
    private Context mContext = this;
    /**
     * Header views. These fields stay null until ButterKnife.bind runs in onCreate, so nothing may
     * read them before that call.
     */
    @BindView(R.id.iv_help)
    ImageView iv_help;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Text inside the red-dot badge fl_hd. It shows the unread count from MyString.getXXTS() and
     * is only written when the badge is made visible.
     */
    @BindView(R.id.tv_more_tip)
    TextView tv_tip;
    @BindView(R.id.framelayout_hongdian)
    FrameLayout fl_hd;

    /**
     * Menu rows kept as fields. The party rows handled in myOnclick, such as ll_party_activity,
     * have no field and are reached only through their click binding.
     */
    @BindView(R.id.ll_check_file)
    LinearLayout ll_check_file;
    @BindView(R.id.ll_check_xinxi)
    LinearLayout ll_check_xinxi;
    @BindView(R.id.ll_check_domicile)
    LinearLayout ll_check_domicile;
    @BindView(R.id.ll_file_manager)
    LinearLayout ll_file_manager;
    @BindView(R.id.ll_file_proof)
    LinearLayout ll_file_proof;
    @BindView(R.id.ll_file_proofelse)
    LinearLayout ll_file_proofelse;
    @BindView(R.id.ll_file_filing)
    LinearLayout ll_file_filing;
    @BindView(R.id.ll_dazc)
    LinearLayout ll_dazc;
    @BindView(R.id.ll_lxwm)
    LinearLayout ll_lxwm;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binding looks up every annotated view
        // in the window and throws if one is absent.
        setContentView(R.layout.activity_file_service);
        ButterKnife.bind(this);
        // Runs after bind, since it writes to tv_title, tv_tip and fl_hd.
        initView();
    }

    /**
     * Fills in the screen's fixed parts once per creation. Since it runs only from onCreate, the
     * badge is not refreshed when the screen returns to the front.
     */
    private void initView() {
        tv_title.setText("档案服务");
        String tipnumber=MyString.getXXTS();
        // The badge hides on a null or empty count and on the text "0". For "3" it shows with "3"
        // as its text, and any other text, numeric or not, is shown as is.
        if(TextUtils.isEmpty(tipnumber)||tipnumber.equalsIgnoreCase("0")){
            fl_hd.setVisibility(View.GONE);
        }else {
            fl_hd.setVisibility(View.VISIBLE);
            tv_tip.setText(tipnumber);
        }
        // Written on every creation of this screen, so the static value reads "1" from then on
        // until other code changes it.
        MyConstants.WhereToProof="1";

    }

    /**
     * These eighteen ids are the only ones bound to this handler, and each has its own case below.
     * A tap on any of them lands here and is dispatched by the view's id; any other id falls
     * through the switch and does nothing.
     */
    @OnClick({R.id.iv_help, R.id.iv_more, R.id.iv_back,
        R.id.ll_check_file, R.id.ll_check_xinxi, R.id.ll_check_domicile, R.id.ll_file_manager,
        R.id.ll_file_proof, R.id.ll_file_proofelse, R.id.ll_file_filing,R.id.ll_dazc,R.id.ll_lxwm,
    R.id.ll_party_activity,R.id.ll_party_cost,R.id.ll_open_proof,R.id.ll_party_ralation,
    R.id.ll_partymember_proof,R.id.ll_my_srzm})
    public void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_help:
                startActivity(new Intent(mContext, XiaoZhuActivity.class));
                break;
            case R.id.iv_more:
                PopMoreUtils.morePopwindow(this, findViewById(R.id.iv_more));//实现下拉菜单
                break;
            case R.id.ll_check_file://档案查询
                startActivity(new Intent(this, GrdacxActivity.class));
                break;
            case R.id.ll_check_xinxi:
                // Without the start-up link table (e.g. this screen restored on its own) the tap
                // does nothing. The same holds for ll_lxwm.
                if (MyBean.getH5Bean() == null) break;
                // The URL is read from MyBean's link table at tap time, not when the screen opens,
                // so it reflects what the table holds at the moment of the tap.
                String dafwBslc=MyBean.getH5Bean().getReturnData().getDtljs().getDafwBslc();
                Intent tent=new Intent(mContext, H5Activity.class);
                tent.putExtra("url",dafwBslc);
                startActivity(tent);
                break;
            case R.id.ll_check_domicile://户籍查询
                startActivity(new Intent(this, GrhjcxActivity.class));
                break;
            case R.id.ll_file_manager://档案托管证明
                // All seven FlowChartActivity rows differ only in their extras. Modes "1" to "6"
                // are used in this block and "7" by the income row further down, each paired with
                // a title string passed alongside it.
                Intent intent = new Intent(this, FlowChartActivity.class);
                intent.putExtra("mode", "1");
                intent.putExtra("title", "档案托管证明");
                startActivity(intent);
                break;
            case R.id.ll_file_proof://档案政审证明
                Intent deng = new Intent(this, FlowChartActivity.class);
                deng.putExtra("mode", "2");
                deng.putExtra("title", "档案政审证明");
                startActivity(deng);
                break;
            case R.id.ll_file_proofelse://其他情况证明
                Intent deng1 = new Intent(this, FlowChartActivity.class);
                deng1.putExtra("mode", "3");
                deng1.putExtra("title", "其他情况证明");
                startActivity(deng1);
                break;
            case R.id.ll_file_filing://档案转入申请
                Intent deng2 = new Intent(this, FlowChartActivity.class);
                deng2.putExtra("mode", "4");
                deng2.putExtra("title", "档案转入申请（开具调档函）");
                startActivity(deng2);
                break;
            case R.id.ll_open_proof://党组织关系证明
                Intent deng3 = new Intent(this, FlowChartActivity.class);
                deng3.putExtra("mode", "5");
                deng3.putExtra("title", "党组织关系证明");
                startActivity(deng3);
                break;
            case R.id.ll_dazc://档案转出申请
                Intent deng4 = new Intent(this, FlowChartActivity.class);
                deng4.putExtra("mode", "6");
                deng4.putExtra("title", "档案转出申请");
                startActivity(deng4);
                break;
            case R.id.ll_lxwm://联系我们
                if (MyBean.getH5Bean() == null) break;
                String dafwLxwm=MyBean.getH5Bean().getReturnData().getDtljs().getDafwLxwm();
                Intent tent3 =new Intent(mContext, H5Activity.class);
                tent3.putExtra("url",dafwLxwm);
                startActivity(tent3);
                break;
                case R.id.ll_party_activity://党员活动
                    startActivity(new Intent(this, DYHDActivity.class));
                break;
                case R.id.ll_party_cost://党费缴纳
                    // The gates run in order: login first, then CheckUtils.checkSFDY(), then
                    // checkSFGQ(). DFJNActivity opens only when the user is logged in, checkSFDY()
                    // is true and checkSFGQ() is false. Both refusals show the message from
                    // MyConstants.beanLogin's return data, which is read only once isLogin is
                    // true.
                    if(!MyConstants.isLogin){
                        DialogUtils.logDialog(this);
                    }else if(CheckUtils.checkSFDY()){
                        if(CheckUtils.checkSFGQ()){
                            showLongText(MyConstants.beanLogin.getReturnData().getMessage());
                        }else {
                            startActivity(new Intent(this, DFJNActivity.class));
                        }
                    }else {
                        showLongText(MyConstants.beanLogin.getReturnData().getMessage());
                    }
                break;
                case R.id.ll_party_ralation://党组织关系明细
                    // Uses the same login and checkSFDY() gate as the fee row but has no
                    // checkSFGQ() step, so DZZGXActivity opens for any user who passes the first
                    // two checks.
                    if(!MyConstants.isLogin){
                        DialogUtils.logDialog(this);
                    }else if(CheckUtils.checkSFDY()){
                        startActivity(new Intent(this, DZZGXActivity.class));
                    }else {
                        showLongText(MyConstants.beanLogin.getReturnData().getMessage());
                    }
                break;
                case R.id.ll_partymember_proof://党员证明
                    if(!MyConstants.isLogin){
                        DialogUtils.logDialog(this);
                    }else if(CheckUtils.checkSFDY()){
                        startActivity(new Intent(this, DZZGX2Activity.class));
                    }else {
                        // Unlike the other party rows, this refusal shows fixed text rather than
                        // the message from beanLogin.
                        showLongText("您的党组织关系不在贵阳市人才服务中心人事代理人员党委，暂时无法办理党员业务哦！");
                    }
                break;
                case R.id.ll_my_srzm://收入证明
                    // Uses the fee row's full three-step gate; only a user who passes all three
                    // reaches FlowChartActivity with mode "7".
                    if(!MyConstants.isLogin){
                        DialogUtils.logDialog(this);
                    }else if(CheckUtils.checkSFDY()){
                        if(CheckUtils.checkSFGQ()){
                            showLongText(MyConstants.beanLogin.getReturnData().getMessage());
                        }else {
                            Intent deng5 = new Intent(this, FlowChartActivity.class);
                            deng5.putExtra("mode", "7");
                            deng5.putExtra("title", "税后收入证明");
                            startActivity(deng5);
                        }
                    }else {
                        showLongText(MyConstants.beanLogin.getReturnData().getMessage());
                    }
                break;
        }
    }

    /**
     * Shows the text in a modal dialog with a single confirm button. The button has a null
     * listener, so tapping it only closes the dialog; this is how every refusal message in the
     * click handler is shown.
     */
    public void showLongText(String text) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setMessage(text).setPositiveButton("好的", null).show();
    }
}
