/*
 * Shows one job position fetched from the server by the id in the launching intent, and lets the
 * user collect or uncollect it, deliver a resume, open the company page, open a map app at the
 * company address and share the position. onCreate reads the intent extras, binds views, requests
 * the details, wires listeners and then sets up the top bar. The details response fills the views
 * and stores the company id and the collection record id that later requests post. Delivery first
 * queries the resume list, then shows a selection dialog, then posts to one of two endpoints
 * depending on whether the "from" extra is "ewm". Server messageNum codes on a failed delivery
 * lead to a dialog, the new-resume flow or the resume list again. The deliver button is disabled
 * on click, re-enabled when the resume list or delivery response arrives or the selection dialog
 * is cancelled, and left disabled after a successful delivery.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.findjob;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.Bean.GRJLBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.JllbBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.Bean.ReturnDataBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.ZwZtInfoBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.ZwxqjgBean;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.mine.BasicInfoActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.mine.MyJlActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.ResumeCountsAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.DensityUtil;
import com.galvefen.mobile.guiyangzhurencai.utils.DialogCallBack;
import com.galvefen.mobile.guiyangzhurencai.utils.DialogUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ExpandUtil;
import com.galvefen.mobile.guiyangzhurencai.utils.GsonUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.SalaryChanges;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.galvefen.mobile.guiyangzhurencai.view.CommonDialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Implements DialogCallBack through onConfirmed, and View.OnClickListener for the three buttons of
 * the map-picker dialog inflated in show(); every other view gets an anonymous listener.
 */
public class PositionDetailsActivity extends BaseAppCompatActivity implements DialogCallBack, View.OnClickListener {
    /**
     * Collect toggle whose checked state tracks the server: it is set from sfsczw in the details
     * response and reset by the collect and uncollect handlers, and its label follows the checked
     * state through the listener added in initEvent.
     */
    private CheckBox mCheckBoxCollect;
    private RelativeLayout mRelativeLayoutCompanyDetails;
    private TextView mTextViewPositionName; //职位名称
    private TextView mTextViewPositionSalaryRange;//职位工资范围
    private TextView mTextViewWorkplace;//工作地点
    private TextView mTextViewJobExperience;//工作经验
    private TextView mTextViewEducationBackground;//学历要求
    private TextView mTextViewRecruitmentDitch;//招聘渠道
    private TextView mTextViewJobWelfare;//职位福利
    private TextView mTextViewCompanyName;//公司名称（招聘方）

    private TextView mTextViewCompanyType;//公司类型

    private TextView mTextViewCompanyPopulationAndNature;//人数和性质

    /**
     * 公司位置信息
     */
    private TextView mTextViewLocationInfo;

    /**
     * 是否投递简历
     */
    private TextView tv_tdjl;
    /**
     * 地址信息
     */
    private TextView mTextViewLocation;

    private ImageView ivShare;
    private ImageView imageView_icon;
    private ImageView mImageViewCompanyLogo;
    private TextView mTextViewPositionDescription;//职位描述
    private TextView mTextViewPositionsRequirement;//职位要求
    private TextView mTextViewMoreInfo; //职位更多信息
    /**
     * Acts as the deliver button; it stays disabled after a successful delivery or when the
     * details say the resume was already delivered.
     */
    private LinearLayout buttonDeliverResume; //投递简历
    /**
     * Holds the whole parsed details response; only its zwxqjg part is read here.
     */
    public ReturnDataBean returnDataBean;
    private Context mContext = this;
    /**
     * Position id taken from the intent. The details, collect and delivery requests send it, and
     * the share URL embeds it. It becomes null when the extra is absent, because getStringExtra
     * returns null.
     */
    private String dwzw_id = "";
    /**
     * Id of this user's collection record for the position. It is taken from the details and
     * refreshed after each collect, and it is the only id the uncollect request posts.
     */
    private String sczw_id = "";
    /**
     * Company id, known only after the details arrive. Delivery requests and the company page read
     * it, so before then they carry the initial empty value.
     */
    private String dwxx_id = "";
    private ZwxqjgBean zwxqjgBean;
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Share link, rebuilt by showShare on each share.
     */
    private String url = "";
    /**
     * Entry source from the intent. "zph" hides the delivery bar in initView. "ewm" routes
     * delivery through the job-fair endpoint, and that check reads the intent again at each use.
     */
    private String from = "";
    /**
     * Share title and text, set from the position name and description; onShare truncates them in
     * place to 50 characters.
     */
    private String title = "";
    private String iconUrl = "";
    private String content = "";

    /**
     * Name of the platform most recently reported as complete by the share callback.
     */
    private String platfrom;
    /**
     * Thumbnail that Glide loads before sharing; it is passed to the share params as image data.
     */
    Bitmap bitmap;
    /**
     * Map-picker dialog created by show(). The cancel branch of onClick dismisses this field, so
     * show() must have run first.
     */
    private Dialog dialog;
    private View inflate;
    private Button buttonBaiDu;
    private Button buttonGaoDe;
    private Button cancel;
    /**
     * Instance used only for the yes-dialog that closes the page when loading the details fails;
     * static DialogUtils methods are used everywhere else.
     */
    DialogUtils dialogUtils = DialogUtils.getInstance(this);

    //初始化顶部
    private TextView tv_title; //主页面顶部标题
    private TextView tv_tip;//提示消息
    private FrameLayout fl_hd;//消息
    /**
     * iv_left is bound to the help slot, but initTopBar gives it the resume icon and a resume
     * shortcut.
     */
    private ImageView iv_back, iv_more, iv_left;

    /**
     * Bottom bar holding the deliver button; it is hidden for "zph" entries.
     */
    private RelativeLayout rl_toudi;

    /**
     * Posts dwzw_id to save the position as collected. Success forces the checkbox checked. Any
     * other result unchecks it and shows the server message.
     */
    private void collectPosition() {
        // Posts the position id only; the server ties the collection to the logged-in session.
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "qz/qz/sczwBc");
        params.addBodyParameter("dwzw_id", dwzw_id);

        //收藏职位结果回调
        Handler resultHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // NetUtil puts the parsed response in msg.obj. The outer "state" field reports the
                // request itself, and returnData.executeResult "1" means the save took effect.
                JSONObject object = (JSONObject) msg.obj;
                if (object.optString("state").equalsIgnoreCase("success")) {
                    try {
                        JSONObject returnData = object.getJSONObject("returnData");
                        if (returnData.getString("executeResult").equalsIgnoreCase("1")) {
                            // Setting the checked state also fires the checked-change listener,
                            // which relabels the box.
                            mCheckBoxCollect.setChecked(true);
                            Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                        } else {
                            // Unchecks because the click had already toggled the box on before
                            // this request was sent.
                            mCheckBoxCollect.setChecked(false);
                            Toast.makeText(mContext, returnData.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    mCheckBoxCollect.setChecked(false);
                    try {
                        Toast.makeText(mContext, object.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Runs after every outcome, including failure: it re-queries the position's
                // collect and delivery status so that sczw_id holds the new collection record id,
                // which unCollectPosition posts.
                Handler mHandler = NetZHB.NetHandler(mContext, new NetZHB.MyResponse() {
                    @Override
                    public void netEnd(JSONObject response) {

                    }

                    @Override
                    public void success(JSONObject response) {
                        ZwZtInfoBean zwZtInfoBean = new Gson().fromJson(response.toString(), ZwZtInfoBean.class);
                        // Only a successful status query replaces sczw_id; otherwise the previous
                        // value stays.
                        if (zwZtInfoBean.getReturnData().getExecuteResult().equalsIgnoreCase("1")) {
                            sczw_id = zwZtInfoBean.getReturnData().getZwzt().getSczw_id();
                        }
                    }

                    @Override
                    public void error(JSONObject response) {

                    }
                });
                NetZHB.sendGetZwsctdztCx(NetUtil.getNetUtil(), mHandler, mContext, dwzw_id);
            }
        };
        nu.sendPost(resultHandler, params, mContext);
    }

    /**
     * 投递应聘自己简历
     *
     * @param simpleTip    为"2"时附带简历id
     * @param mWhichButton 简历id
     */
    private void deliverResume(String simpleTip, final String mWhichButton) {
        // The progress dialog is dismissed in both state branches of the handler below.
        final ProgressDialog dialog = ProgressDialog.show(mContext, "温馨提示", "正在投递");
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "qz/qz/zwsqBc");
        params.addBodyParameter("dwzw_id", dwzw_id);
        params.addBodyParameter("dwxx_id", dwxx_id);
        // simpleTip "2" means a resume was picked from the list dialog. Any other value sends no
        // grjl_id, and the server may then answer messageNum "3", which leads back to the list.
        if (simpleTip.equalsIgnoreCase("2"))
            params.addBodyParameter("grjl_id", mWhichButton);

        Handler resultHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Re-enabled first for every response; only the success branch disables it again,
                // so a delivered position can't be sent twice from this page.
                buttonDeliverResume.setEnabled(true);
                JSONObject object = (JSONObject) msg.obj;
                Log.i("===success_result", object.toString());
                if (object.optString("state").equalsIgnoreCase("success")) {
                    dialog.dismiss();
                    try {
                        final JSONObject returnData = object.getJSONObject("returnData");
                        if (returnData.getString("executeResult").equalsIgnoreCase("1")) {
                            // Success switches the bar to the same delivered look that loadNetData
                            // applies when sftdzw is "1".
                            buttonDeliverResume.setEnabled(false);
                            ToastUtils.showToast(mContext, "简历投递成功");
                            tv_tdjl.setText("已投递");
                            tv_tdjl.setTextColor(getResources().getColor(R.color.text_colortd));
                            imageView_icon.setImageDrawable(getResources().getDrawable(R.mipmap.td));
                            buttonDeliverResume.setBackgroundColor(getResources().getColor(R.color.color6));
                        } else {
                            //弹窗
                            final CommonDialogFragment fragment = CommonDialogFragment.newInstance("2");
                            fragment.setResult("提示")
                                    .setResultDetails(returnData.getString("message"))
                                    .setLeftButtonStr("取消")
                                    .setRightButtonStr("确认");
                            fragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                                @Override
                                public void onLeftButtonClick(View view) {
                                    fragment.dismiss();
                                }

                                @Override
                                public void onRightButtonClick(View view) {
                                    try {
                                        // "2" means the user has no resume: fetch blank resume
                                        // data and open the basic-info editor.
                                        if (returnData.getString("messageNum").equalsIgnoreCase("2")) {//没有简历
                                            getNewJLZL();
                                            fragment.dismiss();
                                        } else if (returnData.getString("messageNum").equalsIgnoreCase("4")) {
                                            // "4" opens the resume management page; any other code
                                            // just closes the dialog.
                                            startActivity(new Intent(PositionDetailsActivity.this, MyJlActivity.class));
                                            fragment.dismiss();
                                        } else {
                                            fragment.dismiss();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        fragment.dismiss();
                                    }
                                }
                            });
                            // Routes on messageNum: "0" and "4" show the server message in the
                            // dialog, "2" replaces it with a create-resume prompt, "3" reopens
                            // resume selection, and any other value shows a toast.
                            if (returnData.getString("messageNum").equalsIgnoreCase("0")) {
                                fragment.show(getSupportFragmentManager(), "通用");
                            } else if (returnData.getString("messageNum").equalsIgnoreCase("2")) {//没有简历
                                fragment.setResultDetails("您还没有简历，请创建简历！").show(getSupportFragmentManager(), "通用");
                            } else if (returnData.getString("messageNum").equalsIgnoreCase("3")) { //投递简历时，显示多份简历未选择的问题
                                // Reloads the resume list and shows the picker; confirming there
                                // calls this method again with "2" and the chosen id.
                                loadCurrentResumeInfo();
                            } else if (returnData.getString("messageNum").equalsIgnoreCase("4")) {
                                fragment.show(getSupportFragmentManager(), "通用");
                            } else {
                                ToastUtils.showToast(mContext, returnData.getString("message"));
                            }
                        }
                    } catch (JSONException e) {
                        // A missing returnData, executeResult or messageNum lands here after the
                        // progress dialog has already been dismissed, so the user sees no message.
                        e.printStackTrace();
                    }
                } else {
                    dialog.dismiss();
                    try {
                        Toast.makeText(mContext, object.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        nu.sendPost(resultHandler, params, mContext);
    }

    /**
     * 投递应聘二维码简历
     *
     * @param simpleTip    为"2"时附带简历id
     * @param mWhichButton 简历id
     * @param zph_id       招聘会id
     */
    private void deliverResume2(String simpleTip, final String mWhichButton, String zph_id) {
        // Same flow as deliverResume, but it posts to the job-fair endpoint and also sends zph_id.
        // The first call from the QR path passes "1" and an empty id, so no grjl_id is sent.
        final ProgressDialog dialog = ProgressDialog.show(mContext, "温馨提示", "正在投递");
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "qz/qz/xczwsqBc");
        params.addBodyParameter("dwxx_id", dwxx_id);
        params.addBodyParameter("zph_id", zph_id);
        params.addBodyParameter("dwzw_id", dwzw_id);
        if (simpleTip.equalsIgnoreCase("2"))
            params.addBodyParameter("grjl_id", mWhichButton);

        Handler resultHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Re-enabled for every response, exactly as in deliverResume; only the success
                // branch disables it again.
                buttonDeliverResume.setEnabled(true);
                JSONObject object = (JSONObject) msg.obj;
                Log.i("===success_result", object.toString());
                if (object.optString("state").equalsIgnoreCase("success")) {
                    dialog.dismiss();
                    try {
                        final JSONObject returnData = object.getJSONObject("returnData");
                        if (returnData.getString("executeResult").equalsIgnoreCase("1")) { //投递简历成功
                            buttonDeliverResume.setEnabled(false);
                            ToastUtils.showToast(mContext, "简历投递成功");
                            tv_tdjl.setText("已投递");
                            tv_tdjl.setTextColor(getResources().getColor(R.color.text_colortd));
                            imageView_icon.setImageDrawable(getResources().getDrawable(R.mipmap.td));
                            buttonDeliverResume.setBackgroundColor(getResources().getColor(R.color.color6));
                        } else {//投递简历失败
                            //弹窗
                            final CommonDialogFragment fragment = CommonDialogFragment.newInstance("2");
                            fragment.setResult("提示")
                                    .setResultDetails(returnData.getString("message"))
                                    .setLeftButtonStr("取消")
                                    .setRightButtonStr("确认");
                            fragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                                @Override
                                public void onLeftButtonClick(View view) {
                                    fragment.dismiss();
                                }

                                @Override
                                public void onRightButtonClick(View view) {
                                    try {
                                        if (returnData.getString("messageNum").equalsIgnoreCase("2")) {//没有简历
                                            getNewJLZL();
                                            fragment.dismiss();
                                        } else if (returnData.getString("messageNum").equalsIgnoreCase("4")) {
                                            startActivity(new Intent(PositionDetailsActivity.this, MyJlActivity.class));
                                            fragment.dismiss();
                                        } else {
                                            fragment.dismiss();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        fragment.dismiss();
                                    }
                                }
                            });
                            // Same messageNum routing as in deliverResume.
                            if (returnData.getString("messageNum").equalsIgnoreCase("0")) {
                                fragment.show(getSupportFragmentManager(), "通用");
                            } else if (returnData.getString("messageNum").equalsIgnoreCase("2")) {//没有简历
                                fragment.setResultDetails("您还没有简历，请创建简历！").show(getSupportFragmentManager(), "通用");
                            } else if (returnData.getString("messageNum").equalsIgnoreCase("3")) { //投递简历时，显示多份简历未选择的问题
                                // Reopens the resume picker; its confirm calls deliverResume2
                                // again with "2" because the "from" extra is still "ewm".
                                loadCurrentResumeInfo();
                            } else if (returnData.getString("messageNum").equalsIgnoreCase("4")) {
                                fragment.show(getSupportFragmentManager(), "通用");
                            } else {
                                ToastUtils.showToast(mContext, returnData.getString("message"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dialog.dismiss();
                    try {
                        Toast.makeText(mContext, object.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        nu.sendPost(resultHandler, params, mContext);
    }

    /**
     * 获取新建简历的基本资料，并跳转到基本信息页面
     */
    private void getNewJLZL() {
        // GET request for the data a new resume starts from; its result opens BasicInfoActivity.
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "wd/wdjl/xzjlCx");
        Handler resultHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject object = (JSONObject) msg.obj;
                Log.i("success_result", object.toString());
                if (object.optString("state").equalsIgnoreCase("success")) {
                    // Requires returnCode "1" in addition to a successful state; any other code
                    // shows returnMsg.
                    if (object.optString("returnCode").equalsIgnoreCase("1")) {
                        try {
                            // If jlxq, jbzl or tx is missing, JSONException is thrown and only
                            // logged, and no screen opens.
                            JSONObject jlxq = object.getJSONObject("returnData").getJSONObject("jlxq");
                            JSONObject jbzl = jlxq.getJSONObject("jbzl");
                            JSONObject tx = jlxq.getJSONObject("tx");
                            // Copies each field with optString, so keys absent from jbzl become
                            // empty strings in the bean.
                            GRJLBean.ReturnDataBean.JlxqBean.JbzlBean bean = new GRJLBean.ReturnDataBean.JlxqBean.JbzlBean();
                            bean.setXm(jbzl.optString("xm"));
                            bean.setXb(jbzl.optString("xb"));
                            bean.setSjh(jbzl.optString("sjh"));
                            bean.setYx(jbzl.optString("yx"));
                            bean.setCsrq(jbzl.optString("csrq"));
                            bean.setZjhm(jbzl.optString("zjhm"));
                            bean.setHjsfmc(jbzl.optString("hjsfmc"));
                            bean.setHjsmc(jbzl.optString("hjsmc"));
                            bean.setHjqmc(jbzl.optString("hjqmc"));
                            bean.setHjq(jbzl.optString("hjq"));
                            bean.setHyzk(jbzl.optString("hyzk"));
                            bean.setHyzkmc(jbzl.optString("hyzkmc"));
                            bean.setQq(jbzl.optString("qq"));
                            bean.setSg(jbzl.optString("sg"));
                            bean.setTz(jbzl.optString("tz"));
                            bean.setSl(jbzl.optString("sl"));
                            bean.setMz(jbzl.optString("mz"));
                            bean.setMzmc(jbzl.optString("mzmc"));
                            bean.setGddh(jbzl.optString("gddh"));
                            bean.setGrjbxx_id(jbzl.optString("grjbxx_id"));
                            bean.setZzmm(jbzl.optString("zzmm"));
                            bean.setZzmmmc(jbzl.optString("zzmmmc"));
                            bean.setXjzdsfmc(jbzl.optString("xjzdsfmc"));
                            bean.setXjzdsmc(jbzl.optString("xjzdsmc"));
                            bean.setXjzdqmc(jbzl.optString("xjzdqmc"));
                            bean.setXjzdq(jbzl.optString("xjzdq"));
                            bean.setGznx(jbzl.optString("gznx"));
                            bean.setNl(jbzl.optString("nl"));
                            bean.setYh_id(jbzl.optString("yh_id"));
                            //头像信息
                            MyString.setTXSCLJ(tx.optString("sctxlj"));
                            MyString.setTXFWDMC(tx.optString("txfwdmc"));
                            MyString.setTXKHDMC(tx.optString("txkhdmc"));
                            Intent intent = new Intent(PositionDetailsActivity.this, BasicInfoActivity.class);
                            intent.putExtra("jbzl", bean);
                            intent.putExtra("czlx", "0");
                            intent.putExtra("cnl", "0");
                            // Started for a result with request code 100; the czlx and cnl extras
                            // are both "0".
                            startActivityForResult(intent, 100);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(PositionDetailsActivity.this, object.optString("returnMsg"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any non-success state is reported as a generic network error, without the
                    // server text.
                    Toast.makeText(PositionDetailsActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        };
        nu.sendGet(resultHandler, params, this);
    }

    /**
     * 获取前一个页面传递过来的值
     */
    private void getPreviousActivityData() {
        // Must run before initView, which reads from to decide whether to hide the delivery bar.
        Intent intent = getIntent();
        if (intent != null) {
            dwzw_id = intent.getStringExtra("dwzw_id");
            // The statement below has no effect, since the comparison result is discarded.
            from = intent.getStringExtra("from");
            if (!TextUtils.isEmpty(intent.getStringExtra("from"))) {
                "zph".equalsIgnoreCase(intent.getStringExtra("from"));
            }
        }
    }

    /**
     * 初始化注册事件
     */
    private void initEvent() {
        // CheckBox toggles itself before its OnClickListener runs, so isChecked here is the state
        // the user asked for.
        mCheckBoxCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyConstants.isLogin) {
                    ToastUtils.showToast(mContext, "您还未登录");
                    // Not logged in: undo the toggle the click just made.
                    mCheckBoxCollect.setChecked(false);
                } else {
                    if (mCheckBoxCollect.isChecked())
                        collectPosition();
                    else {
                        // Unchecking sends sczw_id, so it relies on the details or a previous
                        // collect having filled it.
                        unCollectPosition();
                    }
                }
            }
        });

        // Keeps the label in step with every change of checked state, whether made by the user or
        // by the code.
        mCheckBoxCollect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCheckBoxCollect.setText("已收藏");
                } else {
                    mCheckBoxCollect.setText("收藏");
                }
            }
        });

        mTextViewLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bottom map-picker dialog; its buttons are handled in onClick.
                show();
            }
        });
        buttonDeliverResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyConstants.isLogin) {
                    // Disabled until a response handler or the resume dialog re-enables it.
                    buttonDeliverResume.setEnabled(false);
                    //判断是不是从二维码进来的
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
                        if ("ewm".equalsIgnoreCase(getIntent().getStringExtra("from"))) {
                            String zph_id = getIntent().getStringExtra("zph_id");
                            // The QR path delivers without a chosen resume; the server can reply
                            // messageNum "3" to ask for one.
                            deliverResume2("1", "", zph_id);
                        }
                    } else {
                        loadCurrentResumeInfo();
                    }
                } else {
                    DialogUtils.logDialog(PositionDetailsActivity.this);
                }
            }
        });

        mRelativeLayoutCompanyDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CompanyDetailsActivity.class);
                // dwxx_id is filled by loadNetData, so a tap before the details arrive sends the
                // initial empty value.
                intent.putExtra("dwxx_id", dwxx_id);
                startActivity(intent);
            }
        });
        // Enlarges the location text's touch area by 100 through ExpandUtil, so the small link is
        // easier to hit.
        ExpandUtil.expandTouchRegion(mTextViewLocation, 100);
    }

    /**
     * Binds the shared title bar and sets its actions; onCreate calls it last.
     */
    private void initTopBar() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_tip = (TextView) findViewById(R.id.tv_more_tip);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_left = (ImageView) findViewById(R.id.iv_help);
        // The help slot shows a resume icon and works as a resume shortcut, asking the user to log
        // in first.
        iv_left.setImageDrawable(getResources().getDrawable(R.drawable.jianli));
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MyConstants.isLogin) {
                    DialogUtils.logDialog(PositionDetailsActivity.this);
                } else {
                    startActivity(new Intent(PositionDetailsActivity.this, MyJlActivity.class));
                }
            }
        });
        tv_title.setText("职位详情");
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The more icon opens the shared popup menu anchored to itself.
                PopMoreUtils.morePopwindow(PositionDetailsActivity.this, iv_more);
            }
        });
        fl_hd = (FrameLayout) findViewById(R.id.framelayout_hongdian);
        // The red dot shows only when the stored message hint value is non-empty and not "0"; for
        // example, "3" shows the dot with 3, while "0" or empty hides it.
        if (!TextUtils.isEmpty(MyString.getXXTS()) && !MyString.getXXTS().equalsIgnoreCase("0")) {
            fl_hd.setVisibility(View.VISIBLE);
            tv_tip.setText(MyString.getXXTS());
        } else {
            fl_hd.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化view控件
     */
    private void initView() {
        ivShare = (ImageView) findViewById(R.id.iv_share);
        // The share icon is hidden, but its click handler is still set up below.
        ivShare.setVisibility(View.GONE);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showShare runs only from onResourceReady, after bitmap is set, so a failed image
                // load never opens the share UI.
                SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        bitmap = resource;
                        Log.w("debug", "size:" + bitmap.getByteCount() / 1024);
                        showShare(dwzw_id);
                    }
                };
                // An empty iconUrl falls back to the launcher icon; either way the image is scaled
                // to 50 by 50 before sharing.
                if (!TextUtils.isEmpty(iconUrl)) {
                    Glide.with(PositionDetailsActivity.this).load(iconUrl).asBitmap().override(50, 50).into(target);
                } else {
                    Glide.with(PositionDetailsActivity.this).load(R.mipmap.ic_launcher).asBitmap().override(50, 50).into(target);
                }
            }
        });
        mCheckBoxCollect = (CheckBox) findViewById(R.id.cb_positionsDetails_collected);
        rl_toudi = (RelativeLayout) findViewById(R.id.rl_positionDetail_bottom_deliverResume);
        // Reads from, so getPreviousActivityData must have run first; job-fair ("zph") entries get
        // no delivery bar.
        if ("zph".equalsIgnoreCase(from)) {
            rl_toudi.setVisibility(View.GONE);
        }

        mTextViewPositionName = (TextView) findViewById(R.id.textView_positionDetails_positionName);
        mTextViewPositionSalaryRange = (TextView) findViewById(R.id.textView_positionDetails_salaryRange);
        mTextViewWorkplace = (TextView) findViewById(R.id.tv_item_talents_location);
        mTextViewJobExperience = (TextView) findViewById(R.id.tv_item_talents_workExperience);
        mTextViewEducationBackground = (TextView) findViewById(R.id.tv_item_talents_educationBackground);
        mTextViewRecruitmentDitch = (TextView) findViewById(R.id.tv_item_talents_recruitmentDitch);
        mTextViewJobWelfare = (TextView) findViewById(R.id.textView_positionDetails_welfareContent);
        mTextViewCompanyName = (TextView) findViewById(R.id.textView_positionDetails_companyName);
        mTextViewCompanyType = (TextView) findViewById(R.id.textView_positionDetails_companyType);
        mTextViewCompanyPopulationAndNature = (TextView) findViewById(R.id.textView_positionDetails_companyNature);
        mTextViewLocationInfo = (TextView) findViewById(R.id.textView_locationInfo);
        mTextViewLocation = (TextView) findViewById(R.id.textView_positionDetails_location);
        mImageViewCompanyLogo = (ImageView) findViewById(R.id.imageView_positionDetails_companyLogo);
        imageView_icon = (ImageView) findViewById(R.id.imageView_icon);
        tv_tdjl = (TextView) findViewById(R.id.tv_tdjl);
        // The position description view has the generic id textView in the layout.
        mTextViewPositionDescription = (TextView) findViewById(R.id.textView);
        mTextViewPositionsRequirement = (TextView) findViewById(R.id.textView_positionDetails_positionRequirements);
        mTextViewMoreInfo = (TextView) findViewById(R.id.textView_positionDetails_MoreInfo);
        buttonDeliverResume = (LinearLayout) findViewById(R.id.button_deliverResume);
        mRelativeLayoutCompanyDetails = (RelativeLayout) findViewById(R.id.ralativeLayout_positionDetails_companyDetails);
    }

    /**
     * Collects every installed package name from getInstalledPackages(0) and checks whether the
     * given name is among them; a null list yields false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * 获取该用户的当前简历内容，判断是否有简历，无简历提醒创建
     */
    private void loadCurrentResumeInfo() {
        // Queries the user's resume list. It is reached from the deliver button and from
        // messageNum "3" after a failed delivery.
        RequestParams requestParams = new RequestParams(URLConfig.BASE_URL + "wd/wdjl/jllbxxCx");
        Handler tempHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Re-enabled as soon as the list arrives; if the picker opens, its confirm or
                // cancel decides what happens next.
                buttonDeliverResume.setEnabled(true);
                JSONObject object = (JSONObject) msg.obj;
                Log.i("success_result", object.toString());
                if (object.optString("state").equalsIgnoreCase("success")) {
//该接口也有无简历的情况，无简历也需要创建简历
                    try {
                        JSONObject returnData = object.getJSONObject("returnData");
                        if (returnData.getString("executeResult").equalsIgnoreCase("1")) {
                            // Parses the full response with GsonUtils to read jllb.
                            ReturnDataBean dataBean = GsonUtils.jsonConvertDataBean(object.toString());
                            List<JllbBean> jllb = new ArrayList<>();
                            // A null jllb prompts the user to create a resume. A non-null empty
                            // list still opens the picker, whose confirm then shows the no-resume
                            // toast.
                            if (dataBean.getJllb() == null) {
                                DialogUtils.alarmDialog(PositionDetailsActivity.this, "提示", "你还没有简历，请创建简历", "取消", "确定");
                                return;
                            }
                            jllb.addAll(dataBean.getJllb());
                            // Qualified call to reach the overload that takes a list, since show()
                            // with no arguments is the map picker.
                            PositionDetailsActivity.this.show(jllb);
                        } else {
                            DialogUtils.alarmDialog(PositionDetailsActivity.this, "提示", "你还没有简历，请创建简历", "取消", "确定");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Failure messages here are read from the "msg" key, not the "returnMsg"
                        // key used by the other handlers.
                        Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        nu.sendGet(tempHandler, requestParams, mContext);
    }

    /**
     * Loads the position details with dwzw_id and fills every view from the zwxqjg part of the
     * response.
     */
    private void loadNetData() {
        final ProgressDialog dialog = ProgressDialog.show(this, "温馨提示", "正在加载");
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "qz/qz/zwxqCx");
        Log.e("TAG", "loadNetData:==== " + dwzw_id);
        params.addBodyParameter("dwzw_id", dwzw_id);
        //****发送网络请求****
        nu.sendGet(params, new OnResultListener<String, String>() {
            @Override
            public void onResultCallback(int state, String message, String resultData) {
                dialog.dismiss();
                // State 0 means the request failed and message holds the reason; any other state
                // carries the raw JSON in resultData.
                switch (state) {
                    case 0:
                        Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        try {

                            JSONObject jsonObject = new JSONObject(resultData);
                            // returnCode "-2" or "-4" shows the login dialog instead of the
                            // content, and break leaves the switch.
                            if (jsonObject.optString("returnCode").equalsIgnoreCase("-2") || jsonObject.optString("returnCode").equalsIgnoreCase("-4")) {
                                DialogUtils.logDialog(getBaseContext(), MyBean.getManager());
                                break;
                            }
                            JSONObject returnData = jsonObject.getJSONObject("returnData");
                            if (returnData.getString("executeResult").equalsIgnoreCase("1")) {
                                returnDataBean = GsonUtils.jsonConvertDataBean(jsonObject.toString());
                                zwxqjgBean = returnDataBean.getZwxqjg();
                                // A null zwxqjg leaves the views as the layout defines them.
                                if (zwxqjgBean != null) {
                                    //赋值分享数据
                                    sczw_id = zwxqjgBean.getSczwId();
                                    dwxx_id = zwxqjgBean.getDwxxId();
                                    title = zwxqjgBean.getZwmc();
                                    content = zwxqjgBean.getZwms();
                                    // sfsczw "1" means the user already collected the position;
                                    // the checked-change listener relabels the box accordingly.
                                    if (zwxqjgBean.getSfsczw().equalsIgnoreCase("1")) {
                                        mCheckBoxCollect.setChecked(true);
                                    } else {
                                        mCheckBoxCollect.setChecked(false);
                                    }
                                    // sftdzw "1" means a resume was already delivered, so the bar
                                    // shows the delivered look and the button is disabled.
                                    if (zwxqjgBean.getSftdzw().equalsIgnoreCase("1")) {
                                        tv_tdjl.setText("已投递");
                                        tv_tdjl.setTextColor(getResources().getColor(R.color.text_colortd));
                                        imageView_icon.setImageDrawable(getResources().getDrawable(R.mipmap.td));
                                        buttonDeliverResume.setBackgroundColor(getResources().getColor(R.color.color6));
                                        buttonDeliverResume.setEnabled(false);
                                    }
                                    mTextViewPositionName.setText(zwxqjgBean.getZwmc());
                                    // The salary text is built by SalaryChanges from the lower and
                                    // upper bounds.
                                    mTextViewPositionSalaryRange.setText(SalaryChanges.salaryConvertUnit(zwxqjgBean.getXzdyq(), zwxqjgBean.getXzdyz()));
                                    // Province, city and district names are joined with no
                                    // separator.
                                    mTextViewWorkplace.setText(zwxqjgBean.getGzddsfmc() + zwxqjgBean.getGzddsmc() + zwxqjgBean.getGzddqmc());
                                    mTextViewJobExperience.setText(zwxqjgBean.getGznx() + "年");
                                    mTextViewEducationBackground.setText(zwxqjgBean.getXlyqmc());
                                    mTextViewRecruitmentDitch.setText(zwxqjgBean.getZplxmc());
                                    //福利拼接逻辑
                                    String zbstr = "";
                                    if (zwxqjgBean.getSfsx().equalsIgnoreCase("1")) {
                                        zbstr = "周末双休、";
                                    } else {
                                        zbstr = "";
                                    }
                                    //福利拼接逻辑
                                    String zzstr = "";
                                    String fbstr = "";
                                    if (zwxqjgBean.getSftgzs().equalsIgnoreCase("1")) {
                                        zzstr = "提供住宿、";
                                    } else {
                                        zzstr = "";
                                    }
                                    // fbstr always ends with a newline, so it is never empty and
                                    // equals "\n" only when neither flag is "1". With both flags
                                    // "1", the text is "提供住宿、周末双休、", a newline, then fldy; with
                                    // neither, it is fldy alone.
                                    fbstr = zzstr + zbstr + "\n";
                                    if (!TextUtils.isEmpty(fbstr) && !fbstr.equalsIgnoreCase("\n"))
                                        mTextViewJobWelfare.setText(fbstr + zwxqjgBean.getFldy());
                                    else {
                                        mTextViewJobWelfare.setText(zwxqjgBean.getFldy());
                                    }
                                    mTextViewCompanyName.setText(zwxqjgBean.getDwmc());
                                    mTextViewCompanyType.setText(zwxqjgBean.getSshymc());
                                    // Shows company size and company nature separated by " | ".
                                    mTextViewCompanyPopulationAndNature.setText(zwxqjgBean.getDwgmmc() + " | " + zwxqjgBean.getDwxzmc());
                                    // Company address; it is also what the map buttons search for.
                                    // The logo below loads from the base path plus file name, with
                                    // the default avatar used as placeholder, on error and for a
                                    // null URL.
                                    mTextViewLocationInfo.setText(zwxqjgBean.getLxdz());
                                    //加载公司头像
                                    Glide
                                            .with(mContext)
                                            .load(zwxqjgBean.getDwlgsc() + zwxqjgBean.getDwlgfwdmc())
                                            .error(R.mipmap.touxiang_moren)
                                            .fallback(R.mipmap.touxiang_moren)
                                            .placeholder(R.mipmap.touxiang_moren)
                                            .into(mImageViewCompanyLogo);

                                    mTextViewPositionDescription.setText(zwxqjgBean.getZwms());
                                    mTextViewPositionsRequirement.setText(zwxqjgBean.getZwyq());
                                    // Probation period name and probation salary, each on its own
                                    // line.
                                    mTextViewMoreInfo.setText("试用期:" + zwxqjgBean.getSyqmc() + "\n" + "试用期工资:" + zwxqjgBean.getSyqgz() + "\n");
                                }

                            } else {
                                // A failed lookup shows the message twice, as a toast and as a
                                // dialog, and picking in that dialog closes the page.
                                Toast.makeText(mContext, returnData.getString("message"), Toast.LENGTH_SHORT).show();
                                dialogUtils.initYesDialog("筑人才", returnData.getString("message"), new DialogUtils.MyInterface() {
                                    @Override
                                    public void onPicked(int id) {
                                        finish();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed response shows the parser's message as a long toast.
                            Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        });
    }

    private void showShare(String dwzw_id) {
        // Tells MobSDK the privacy policy was granted before the share UI starts.
        MobSDK.submitPolicyGrantResult(true, null);

        // The link opens the position share page for the trimmed position id.
        url = URLConfig.BASE_IP + "/App/dafwBslc/#/positionShare?dwzw_id=" + dwzw_id.trim();
        OnekeyShare oks = new OnekeyShare();
        // Turns off single sign-on, so platforms that need authorization use the SDK's own flow.
        oks.disableSSOWhenAuthorize();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            @RequiresApi
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Truncation writes back to the fields, so later shares reuse the shortened text;
                // for example, an 80-character description keeps its first 50 characters from then
                // on.
                if (content.length() > 50) {
                    content = content.substring(0, 50);
                }
                if (title.length() > 50) {
                    title = title.substring(0, 50);
                }
                // Uses the thumbnail Glide loaded before this call, and shares as a web page with
                // link, text and title.
                paramsToShare.setImageData(bitmap);
                paramsToShare.setUrl(url);
                paramsToShare.setText(content);
                paramsToShare.setTitle(title);
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                Log.w("debug", url + "\n" + content.length() + "\n" + title + "\n");
            }
        });
        // 分享功能的回调，想要知道分享之后是否成功可以在回调inethod中有对应的操作
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.w("debug", "onError");
                Log.w("debug", throwable.fillInStackTrace());
                Log.w("debug", String.valueOf(throwable.getMessage()));
                throwable.printStackTrace();
                Toast.makeText(PositionDetailsActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                ShareSDK.logDemoEvent(4, platform);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.w("debug", "onComplete");
                // Records which platform completed the share.
                platfrom = platform.getName();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.w("debug", "onCancel");
                Toast.makeText(PositionDetailsActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
                ShareSDK.logDemoEvent(5, platform);
            }
        });

        // 启动分享GUI
        oks.show(this);
    }

    //取消收藏职位
    private void unCollectPosition() {
        // Posts the collection record id, not the position id; success keeps the box unchecked.
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "wd/wdsc/qxscSc");
        params.addBodyParameter("sczw_id", sczw_id);

        Handler resultHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject object = (JSONObject) msg.obj;
                if (object.optString("state").equalsIgnoreCase("success")) {
                    try {
                        final JSONObject returnData = object.getJSONObject("returnData");
                        if (returnData.getString("executeResult").equalsIgnoreCase("1")) {
                            mCheckBoxCollect.setChecked(false);
                            Toast.makeText(mContext, "已取消收藏", Toast.LENGTH_SHORT).show();
                        } else {
                            // Re-checks because the click had already toggled the box off before
                            // this request was sent.
                            mCheckBoxCollect.setChecked(true);
                            Toast.makeText(mContext, returnData.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    mCheckBoxCollect.setChecked(true);
                    try {
                        Toast.makeText(mContext, object.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        nu.sendPost(resultHandler, params, mContext);
    }

    @Override
    public void onClick(View view) {
        // Handles the three buttons of the map-picker dialog that show() builds.
        switch (view.getId()) {
            case R.id.button_BaiDu:
                // Opens Baidu Maps only if its package is installed; otherwise the user is asked
                // to install it.
                if (isAvilible(mContext, "com.baidu.BaiduMap")) {
                    try {
                        Log.i("TAG", "===onClick: " + mTextViewLocation.getText().toString());
                        Intent intent = new Intent();
                        // Geocoder deep link with the URL-encoded company address; the log line
                        // above prints the other location view.
                        intent.setData(Uri.parse("baidumap://map/geocoder?src=andr.companyName.appName&address=" + Uri.encode(mTextViewLocationInfo.getText().toString())));
                        startActivity(intent);
                    } catch (Exception e) {
                        // A failed startActivity, for example when nothing handles the URI, is
                        // only logged.
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, "请安装百度地图", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.button_GaoDe:
                // Opens Amap only if its package is installed; the address is put into the
                // keywords parameter without encoding.
                if (isAvilible(mContext, "com.autonavi.minimap")) {
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("androidamap://poi?sourceApplication=softname&keywords=" + mTextViewLocationInfo.getText().toString() + "&dev=0"));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, "请安装高德地图", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_cancel:
                // Dismisses the dialog field, which exists only after show() has run.
                dialog.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_details);

        // Order matters: the extras must be read before initView checks from, and the views must
        // be bound before the details callback writes to them.
        getPreviousActivityData();
        initView();
        loadNetData();
        initEvent();
        initTopBar();
    }

    public void show() {
        // A fresh dialog is built on each call and replaces the field that onClick dismisses.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);

        buttonBaiDu = (Button) inflate.findViewById(R.id.button_BaiDu);
        buttonGaoDe = (Button) inflate.findViewById(R.id.button_GaoDe);
        cancel = (Button) inflate.findViewById(R.id.btn_cancel);
        buttonBaiDu.setOnClickListener(this);
        buttonGaoDe.setOnClickListener(this);
        cancel.setOnClickListener(this);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Anchored to the bottom of the screen, raised by 20 through lp.y, with its width set from
        // 340 dp converted to pixels by DensityUtil.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        int width = DensityUtil.dip2px(mContext, 340f);
        lp.width = width;

        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * DialogCallBack confirmation; it opens the resume management page.
     */
    @Override
    public void onConfirmed() {
        startActivity(new Intent(this, MyJlActivity.class));
    }

    /**
     * Bottom sheet listing the user's resumes; confirming delivers the chosen one, and cancelling
     * re-enables the deliver button.
     */
    public void show(List<JllbBean> datas) {
        // Single-element array so the inner listeners can update the selected index; 100 marks
        // that nothing has been tapped yet.
        final int[] pos = {100};
        final Dialog dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_company_position, null);

        ListView listView = (ListView) view.findViewById(R.id.listView_dialog);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);

        final ResumeCountsAdapter adapter = new ResumeCountsAdapter(mContext, datas);
        listView.setAdapter(adapter);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Shown before the window is adjusted, then the decor padding is cleared and the width is
        // stretched to the full screen.
        dialog.show();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tells the adapter to mark the tapped row and remembers its index.
                adapter.isCurrentClickedPositioon(position, true);
                pos[0] = position;
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Delivers only when the remembered index points to a resume with a non-null id.
                // For example, with 3 resumes and no tap, index 100 is not below 3, so the
                // no-resume toast shows and the button is re-enabled.
                if (datas != null && datas.size() != 0 && pos != null && pos.length >= 1 && pos[0] < datas.size() && datas.get(pos[0]) != null && datas.get(pos[0]).getGrjlId() != null) {
                    // An "ewm" entry sends the chosen resume to the job-fair endpoint with the
                    // intent's zph_id; every other entry uses the normal endpoint.
                    if ("ewm".equalsIgnoreCase(getIntent().getStringExtra("from"))) {
                        deliverResume2("2", datas.get(pos[0]).getGrjlId(), getIntent().getStringExtra("zph_id"));
                    } else {
                        deliverResume("2", datas.get(pos[0]).getGrjlId());
                    }
                } else {
                    Toast.makeText(PositionDetailsActivity.this, "没有简历，不能投递！", Toast.LENGTH_LONG).show();
                    buttonDeliverResume.setEnabled(true);
                }

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling delivers nothing and gives the deliver button back to the user.
                dialog.dismiss();
                buttonDeliverResume.setEnabled(true);
            }
        });

    }
}
