/*
 * Collects an email and, in one mode, a free-text description, then forwards them to
 * SureMsgActivity inside the same Intent that launched this screen. The "mode" extra picks the
 * path: "5" goes through submit, which only checks that fields are filled. Every other mode goes
 * through submit2, which also checks the email format. submit2 then takes the archive record
 * either from the dataJsonStr extra or from a POST query, and copies its grda fields into the
 * Intent. getData must run before initView, because the view setup and the button handler both
 * read mode.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ExpandUtil;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.blankj.utilcode.util.RegexUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 个人档案->填写详情项
 * 邮箱，备注
 */
public class AddOtherMsgActivity extends BaseAppCompatActivity {

    /**
     * The activity itself, used as the Context for toasts and for starting XiaoZhuActivity.
     */
    private Context mContext=this;
    private TextView tv_title,tv_tip;
    private ImageView iv_back,iv_more,iv_left;
    private FrameLayout fl_hd;

    private EditText et_email,et_xiangqing;
    private TextView tv_zishu;
    private Button bt_next;

    /**
     * Holds the launching Intent; the submit methods add extras to it and retarget it with
     * setClass, so the next screen receives the caller's extras plus the new ones.
     */
    private Intent intent;
    /**
     * mode chooses the submit path and whether the description area shows; a non-empty dataJsonStr
     * is parsed locally instead of querying the server.
     */
    private String mode,xq,yx,dataJsonStr;
    /**
     * Filled from its extra only when mode is "5".
     */
    private String grda_id;
    private Uri uri;
    private NetUtil nu=NetUtil.getNetUtil();
    private LinearLayout llo_miaoshu;

    /**
     * Reads the launch extras; mode is compared with equalsIgnoreCase and equals here and later,
     * so the launcher is expected to supply it.
     */
    private void getData(){
        intent=getIntent();
        mode=getIntent().getStringExtra("mode");
        // Mode "5" reads only grda_id, and modes "1", "2" and "3" read only dataJsonStr; any other
        // mode reads neither, which leaves dataJsonStr null so submit2 queries the server.
        if (mode.equalsIgnoreCase("5")){
            grda_id=getIntent().getStringExtra("grda_id");
        }else if (mode.equals("1") || mode.equals("2") || mode.equals("3")){
            dataJsonStr = getIntent().getStringExtra("dataJsonStr");
        }
    }

    private void initTopBar(){
        tv_title=(TextView)findViewById(R.id.tv_title);
        tv_tip=(TextView) findViewById(R.id.tv_more_tip);

        iv_back = (ImageView)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        iv_more = (ImageView)findViewById(R.id.iv_more);
        iv_left = (ImageView)findViewById(R.id.iv_help);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,XiaoZhuActivity.class);
                startActivity(intent);
            }
        });
        tv_title.setText("填写其他信息");
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopMoreUtils.morePopwindow(AddOtherMsgActivity.this, iv_more);
            }
        });
        fl_hd = (FrameLayout)findViewById(R.id.framelayout_hongdian);
        // The red-dot badge shows only when the count string is non-empty and not "0"; for example
        // "3" shows the badge with text 3, while "" or "0" hides it.
        if (!TextUtils.isEmpty(MyString.getXXTS())&&!MyString.getXXTS().equalsIgnoreCase("0")) {
            fl_hd.setVisibility(View.VISIBLE);
            tv_tip.setText(MyString.getXXTS());
        } else {
            fl_hd.setVisibility(View.GONE);
        }
    }

    private void initView() {
        et_email = (EditText)findViewById(R.id.edittext_txqtzm_email);
        llo_miaoshu=(LinearLayout)findViewById(R.id.llo_miaoshu);
        et_xiangqing = (EditText)findViewById(R.id.edittext_txqtzm_xiangqing);
        ExpandUtil.expandTouchMatch(et_xiangqing);
        tv_zishu = (TextView)findViewById(R.id.textview_txqtzm_zishu);
        bt_next = (Button)findViewById(R.id.button_txqtzm_next);
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取出输入的内容
                if (mode.equalsIgnoreCase("5")){
                    submit();
                }else{
                    submit2();
                }
            }
        });
        //监听输入
        et_xiangqing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 500, e.g. 12 characters gives "12/500"; this
                // listener only displays the count.
                tv_zishu.setText(s.length() + "/500");
            }
        });
        // The description is shown only in mode "3", matching the checks in both submit methods
        // that require a description only for that mode.
        if (mode.equalsIgnoreCase("3")){
            llo_miaoshu.setVisibility(View.VISIBLE);
        }else{
            llo_miaoshu.setVisibility(View.GONE);
        }
    }

    //提交请求
    private void submit() {
        // The text is trimmed first, so an email made only of spaces counts as empty.
        if (TextUtils.isEmpty(et_email.getText().toString().trim())){
            ToastUtils.showToast(mContext,"请输入邮箱");
            return;
        }
        if (mode.equalsIgnoreCase("3")&&TextUtils.isEmpty(et_xiangqing.getText().toString().trim())){
            ToastUtils.showToast(mContext,"请输入内容描述");
            return;
        }

        // Both values are stored whatever the mode, so xq may be an empty string.
        intent.putExtra("yx",et_email.getText().toString().trim());
        intent.putExtra("xq",et_xiangqing.getText().toString().trim());

        // setClass retargets the received Intent, so every extra from the launcher also reaches
        // SureMsgActivity.
        intent.setClass(this,SureMsgActivity.class);//组装参数==============
        startActivity(intent);
    }

    //提交请求(判断完整性)
    private void submit2() {
        if (TextUtils.isEmpty(et_email.getText().toString().trim())){
            ToastUtils.showToast(mContext,"请输入邮箱");
            return;
        }
//        email 邮箱
        String patternEmail = "^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$";
        boolean emailRes = RegexUtils.isMatch(patternEmail,et_email.getText().toString());
        if (!emailRes){
            ToastUtils.showToast(et_email.getContext(),"请输入正确的邮箱");
            return;
        }
        if (mode.equalsIgnoreCase("3")&&TextUtils.isEmpty(et_xiangqing.getText().toString().trim())){
            ToastUtils.showToast(mContext,"请输入内容描述");
            return;
        }

        intent.putExtra("yx", et_email.getText().toString().trim());
        // xq is added only in mode "3"; in other modes any xq extra already on the Intent is left
        // as it was.
        if (mode.equalsIgnoreCase("3")) {
            intent.putExtra("xq", et_xiangqing.getText().toString().trim());
        }

        // 判断返回值
        if ((dataJsonStr != null && dataJsonStr.length() > 0) == false) {
            //查询返回为null，重新请求
            RequestParams params=new RequestParams(URLConfig.BASE_URL+"dafw/dafw/grxxCx");
            // The query is keyed by the sfzh, sjh and xm extras that came with the launching
            // Intent.
            params.addBodyParameter("sfz",intent.getStringExtra("sfzh"));
            params.addBodyParameter("sjh",intent.getStringExtra("sjh"));
            params.addBodyParameter("xm",intent.getStringExtra("xm"));
            Log.d("===========","submit2");

            // The dialog stays up until the handler runs; it is dismissed in both the
            // success-state and failure-state branches.
            final ProgressDialog dialog=ProgressDialog.show(this,"温馨提示","正在加载");

            // Created on the main thread, so handleMessage runs on the UI thread; msg.obj must be
            // the JSONObject that nu.sendPost delivers.
            @SuppressLint("HandlerLeak") Handler handler=new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    JSONObject object= (JSONObject) msg.obj;
                    Log.i("success_result",object.toString());
                    // Navigation needs three checks to pass: state "success", returnCode "1" and
                    // executeResult "1". A failed returnCode toasts returnMsg, and a failed
                    // executeResult toasts message.
                    if (object.optString("state").equalsIgnoreCase("success")){
                        dialog.dismiss();
                        if(object.optString("returnCode").equalsIgnoreCase("1")){
                            try {
                                JSONObject returnData=object.getJSONObject("returnData");
                                if (returnData.optString("executeResult").equalsIgnoreCase("1")){
                                    JSONObject grda=returnData.getJSONObject("grda");
                                    // optString returns "" for a missing key, so absent record
                                    // fields reach SureMsgActivity as empty strings rather than
                                    // null.
                                    intent.setClass(AddOtherMsgActivity.this,SureMsgActivity.class);//组装参数==============
                                    //查询结果信息
                                    intent.putExtra("grda_id",grda.optString("grda_id"));
                                    intent.putExtra("byyx",grda.optString("byyx"));
                                    intent.putExtra("byrq",grda.optString("byrq"));
                                    intent.putExtra("dazrrq",grda.optString("dazrrq"));

                                    intent.putExtra("dazcrq",grda.optString("dazcrq"));
                                    intent.putExtra("sxzy",grda.optString("sxzy"));
                                    intent.putExtra("dazcdw",grda.optString("dazcdw"));
                                    intent.putExtra("xm",grda.optString("xm"));
                                    intent.putExtra("dabh",grda.optString("dabh"));
                                    intent.putExtra("xl",grda.optString("xl"));
                                    intent.putExtra("xb",grda.optString("xb"));
                                    intent.putExtra("sjh",grda.optString("sjh"));

                                    intent.putExtra("sfz",grda.optString("sfz"));

                                    intent.putExtra("mode",mode);
                                    startActivity(intent);

                                }else{
                                    ToastUtils.showToast(mContext,returnData.optString("message"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            Toast.makeText(getApplicationContext(), object.optString("returnMsg"), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(AddOtherMsgActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }
            };
            // The request is asynchronous: submit2 returns at once, and the result is handled
            // later by the handler above.
            nu.sendPost(handler,params,this);
        } else {
            //查询返回数据不为空
            JSONObject object = null;
            try {
                // The stored JSON must have the response shape, with returnData holding
                // executeResult and grda; unlike the network path, state and returnCode are not
                // checked here.
                object = new JSONObject(dataJsonStr);
                JSONObject returnData = object.getJSONObject("returnData");
                if (returnData.optString("executeResult").equalsIgnoreCase("1")) {
                    JSONObject grda = returnData.getJSONObject("grda");
                    intent.setClass(this, SureMsgActivity.class);//组装参数========================
                    //查询结果信息
                    intent.putExtra("grda_id", grda.optString("grda_id"));
                    intent.putExtra("byyx", grda.optString("byyx"));
                    intent.putExtra("byrq", grda.optString("byrq"));
                    intent.putExtra("dazrrq", grda.optString("dazrrq"));

                    intent.putExtra("dazcrq", grda.optString("dazcrq"));
                    intent.putExtra("sxzy", grda.optString("sxzy"));
                    intent.putExtra("dazcdw", grda.optString("dazcdw"));
                    intent.putExtra("xm", grda.optString("xm"));
                    intent.putExtra("dabh", grda.optString("dabh"));
                    intent.putExtra("xl", grda.optString("xl"));
                    intent.putExtra("xb", grda.optString("xb"));
                    intent.putExtra("sjh", grda.optString("sjh"));

                    intent.putExtra("sfz", grda.optString("sfz"));

                    intent.putExtra("mode", mode);
                    startActivity(intent);

                } else {
                    ToastUtils.showToast(mContext, returnData.optString("message"));
                }
            } catch (JSONException e) {
                // A malformed or incomplete dataJsonStr ends here: no navigation and no message to
                // the user.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls in initTopBar and initView, and
        // getData must precede initView because initView reads mode.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_other_msg);

        getData();//获取Intent界面数据
        initTopBar();//初始化头部
        initView();//初始化控件
    }
}
