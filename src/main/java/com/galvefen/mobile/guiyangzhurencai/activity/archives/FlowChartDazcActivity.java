/*
 * Shows the application steps for one of several certificate or letter services, chosen by the
 * "mode" intent extra. onCreate reads the extras, builds the top bar and loads the flow chart and
 * sample images for that mode. The button opens an agreement dialog; accepting it while logged in
 * calls jiaoYan. jiaoYan sends a GET request to an endpoint chosen by mode, and its Handler opens
 * SFZMActivity when the reply allows it, or otherwise shows the server's message. The fields mode,
 * title and id are set during onCreate and read later by the click handlers and the reply handler.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.ImageActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.CheckUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.DialogUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.galvefen.mobile.guiyangzhurencai.view.CommonDialogFragment;
import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class FlowChartDazcActivity extends BaseAppCompatActivity {
    private FrameLayout fl_hd;
    private TextView tv_tip;
    private String mode;
    private String title;
    private TextView tv_title;
    private ImageView iv_back;
    private ImageView iv_more;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv_left;
    private Button bt;
    /**
     * Disclaimer text for modes other than "4"; initView passes it through ToDBC before showing
     * it.
     */
    private final String message ="①本系统仅为档案在某某单位（某某机构）托管的人员出具证明材料。\n" +
            "②本系统出具的证明内容依据档案记载自动生成，申请出具证明须验证预留手机号，如号码有误请联系（0000-00000000）变更。\n" +
            "③您应该保证上传信息及材料的真实性，若因上传信息及材料错误导致未能出具证明或出具的证明有误，后果自行承担。\n" +
            "④本声明最终解释权归某某单位（某某机构）所有。";
    /**
     * Service agreement text, shown only when mode is "4".
     */
    private final String message2 ="1、业务说明\n"+
            "符合本机构人事档案接收条件的流动人员可直接在网上申请，收到本机构手机短信通知后，申请人可登录本系统查询办理结果，网上打印调档函。凭调档函向档案所在单位申请将本人人事档案转至某某单位。\n" +
            "2、您应保证上传信息及材料的真实性，若因上传信息及材料错误导致未能出具证明或出具的证明有误，后果自行承担，咨询联系电话：0000-00000000。";
    private final String title_ad ="服务协议";
    /**
     * Points at this activity itself; it is used as the Context for intents and toasts.
     */
    private Context mContext=this;
    /**
     * Drawable shown full-size when the sample image is tapped; it stays 0 if mode matches no case
     * in initView.
     */
    private int id=0;
    private NetUtil nu;
    public FlowChartDazcActivity() {
        // The NetUtil instance is taken here, so it is ready before jiaoYan calls sendGet.
        nu= NetUtil.getNetUtil();
    }
    /**
     * Turns full-width characters into half-width ones. For example, '（' (U+FF08) becomes '('
     * (U+0028) and '，' (U+FF0C) becomes ','. Characters outside the handled range, such as '①' or
     * '。', stay as they are. A null argument throws NullPointerException.
     */
    public static String ToDBC(String s) {
        char[] c = s.toCharArray();
        for (int i = 0; i< c.length; i++) {
            // The ideographic space U+3000 is outside the shifted block, so it is mapped to an
            // ASCII space on its own.
            if (c[i] == '\u3000') {
                c[i]=' ';
            } else if (c[i] > '\uFF00' && c[i]<'\uFF5F') {
                c[i] -= 0xfee0;
            }
        }
        return new String(c);
    }
    /**
     * Either extra is null when the launching intent leaves it out. A null mode makes the switch
     * in initView throw, so callers must always send "mode".
     */
    private void getdata(){
        mode= getIntent().getStringExtra("mode");
        title=getIntent().getStringExtra("title");
    }
    private void initTopBar(){
        tv_title=(TextView)findViewById(R.id.tv_title);
        tv_tip=(TextView)findViewById(R.id.tv_more_tip);
        iv_back=(ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlowChartDazcActivity.this.finish();
            }
        });
        iv_more=(ImageView)findViewById(R.id.iv_more);
        iv_left=(ImageView)findViewById(R.id.iv_help);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(mContext,XiaoZhuActivity.class);
                startActivity(intent);
            }
        });
        tv_title.setText(title);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopMoreUtils.morePopwindow(FlowChartDazcActivity.this, iv_more);
            }
        });
        // The red-dot badge is shown only when MyString.getXXTS() is non-empty and not "0". Its
        // text is that same value.
        fl_hd=(FrameLayout)findViewById(R.id.framelayout_hongdian);
        if (!TextUtils.isEmpty(MyString.getXXTS())&&!MyString.getXXTS().equalsIgnoreCase("0")){
            fl_hd.setVisibility(View.VISIBLE);
            tv_tip.setText(MyString.getXXTS());
        }else {
            fl_hd.setVisibility(View.GONE);
        }
    }
    private void initView(){
        iv1=(ImageView)findViewById(R.id.imageview_flowchart_1);
        iv2=(ImageView)findViewById(R.id.imageview_flowchart_2);
        bt=(Button)findViewById(R.id.button_flowchart);
        // Each case sets the drawable for the full-size view and loads that mode's sample image
        // into iv2. All five cases load the same flow chart into iv1. For any other mode string,
        // nothing is loaded and id stays 0.
        switch (mode){
            case "1"://人事档案档案托管证明
                id=R.mipmap.a_dangantuoguanzhengming;
                Glide.with(this).load(R.mipmap.a_dangantuoguanzhengming_photo).into(iv2);
                Glide.with(this).load(R.mipmap.liucheng).into(iv1);
                break;
            case "2":
                id=R.mipmap.a_danganzhengshenzhengming;
                Glide.with(this).load(R.mipmap.a_danganzhengshenzhengming_photo).into(iv2);
                Glide.with(this).load(R.mipmap.liucheng).into(iv1);
                break;
            case "3"://其他证明
                id=R.mipmap.a_qitazhengming;
                Glide.with(this).load(R.mipmap.a_qitazhengming_photo).into(iv2);
                Glide.with(this).load(R.mipmap.liucheng).into(iv1);
                break;
            case "4"://调档函
                id=R.mipmap.a_diaodanghan;
                Glide.with(this).load(R.mipmap.a_diaodanghan_photo).into(iv2);
                Glide.with(this).load(R.mipmap.liucheng).into(iv1);
                break;
            case "5":
                id=R.mipmap.a_dyzm;
                Glide.with(this).load(R.mipmap.a_dyzm_photo).into(iv2);
                Glide.with(this).load(R.mipmap.liucheng).into(iv1);
                break;
        }
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the resource id set by the switch, so ImageActivity shows the image that
                // belongs to this mode.
                Intent intent=new Intent(FlowChartDazcActivity.this,ImageActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
        // The screen size is read once here and captured by both click listeners to size the
        // dialog.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int screenWidth = metrics.widthPixels;// 屏幕宽度（像素）
        final int screenHeight = metrics.heightPixels;// 屏幕高度（像素）
        // Mode "4" gets the service agreement. Every other mode gets the converted disclaimer
        // below.
        if (mode.equalsIgnoreCase("4"))
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog takes three fifths of the screen width and four fifths of the
                    // height. On a 1080×1920 screen that gives 648×1536.
                    final int width=screenWidth*3/5;
                    final int height=screenHeight*4/5;
                    final CommonDialogFragment fragment=CommonDialogFragment.newInstance("1");
                    fragment.setResult(title_ad)
                            .setResultDetails(message2)
                            .setFlag("2")
                            .setHeight(height)
                            .setWidth(width)
                            .setResultDetailsColor(0xFF878787)
                            .setLeftButtonStr("拒绝")
                            .setRightButtonStr("接受");
                    fragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onLeftButtonClick(View view) {
                            fragment.dismiss();
                        }

                        @Override
                        public void onRightButtonClick(View view) {
                            fragment.dismiss();
                            if(MyConstants.isLogin ){
                                jiaoYan();
                            }else{
                                DialogUtils.logDialog(FlowChartDazcActivity.this);
                            }
                        }
                    });
                    fragment.show(getSupportFragmentManager(), "通用");
                }
            });
        else{
            // Converted once, when the view is set up, rather than on every click.
            final String mzxy = ToDBC(message);
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int width=screenWidth*3/5;
                    int height=screenHeight*4/5;
                    final CommonDialogFragment fragment=CommonDialogFragment.newInstance("1");
                    fragment.setResult("免责协议")
                            .setResultDetails(mzxy)
                            .setFlag("2")
                            .setHeight(height)
                            .setWidth(width)
                            .isCenter(false)
                            .setResultDetailsColor(0xFF878787)
                            .setLeftButtonStr("拒绝")
                            .setRightButtonStr("接受");
                    fragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onLeftButtonClick(View view) {
                            fragment.dismiss();
                        }

                        @Override
                        public void onRightButtonClick(View view) {
                            fragment.dismiss();
                            if(MyConstants.isLogin ){
                                jiaoYan();
                            }else{
                                DialogUtils.logDialog(FlowChartDazcActivity.this);
                            }
                        }
                    });
                    fragment.show(getSupportFragmentManager(), "通用");
                }
            });
        }
    }

    /**
     * Runs when the user accepts the agreement. For mode "5", it first checks locally through
     * CheckUtils and stops with the login reply's message if a check fails. It then asks the
     * server whether an application may be made, and the Handler below decides the next screen.
     */
    private void jiaoYan(){
        if(mode.equalsIgnoreCase("5")){
            if(MyConstants.isLogin){
                // Stops when CheckUtils.checkSFDY() is false or CheckUtils.checkSFGQ() is true.
                // Both cases show the message stored in MyConstants.beanLogin.
                if(!CheckUtils.checkSFDY()){
                    ToastUtils.showToast(FlowChartDazcActivity.this, MyConstants.beanLogin.getReturnData().getMessage());
                    return;
                }

                if(CheckUtils.checkSFGQ()){
                    ToastUtils.showToast(FlowChartDazcActivity.this, MyConstants.beanLogin.getReturnData().getMessage());
                    return;
                }
            }else{
                DialogUtils.logDialog(FlowChartDazcActivity.this);
            }
        }

        String url ;
        // Mode "5" and mode "4" each have their own query path. Modes "1" to "3" share one path
        // and are told apart by the kjzmlx parameter.
        if(mode.equalsIgnoreCase("5")){
            url = URLConfig.BASE_URL + "dyfw/dyfw/dyzmsfczwshCx" ;
        }else  if(mode.equalsIgnoreCase("4")){
            url = URLConfig.BASE_URL + "dafw/dafw/ddhzmsfczwshCx" ;
        }else{
            url = URLConfig.BASE_URL + "dafw/dafw/ptzmsfczwshCx" ;
        }
        RequestParams params = new RequestParams(url);

        if(mode.equalsIgnoreCase("1") || mode.equalsIgnoreCase("2") || mode.equalsIgnoreCase("3")){
            // The certificate type is the mode with "0" appended, so mode "2" sends kjzmlx=20.
            String kjzmlx = mode + "0";
            params.addBodyParameter("kjzmlx",kjzmlx);
            Log.e("default_post_result", "jiaoYan: "+kjzmlx );
        }
        // Created without a Looper argument, so it binds to the calling thread. That is the UI
        // thread here, because jiaoYan only runs from a click. It expects msg.obj to hold the
        // parsed JSONObject reply.
        final Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject jsonObject0 = (JSONObject) msg.obj;
                // A reply whose state is not "success" (case ignored) goes to the else branch and
                // shows its returnMsg.
                if(jsonObject0.optString("state").equalsIgnoreCase("success")){
                    try {
                        JSONObject jsonObject =  jsonObject0.getJSONObject("returnData");
                        // The two kinds of check use different flags. Mode "5" may proceed when
                        // sfcz is "0", and the other modes when sftg is "1". In either case
                        // SFZMActivity opens with the same mode. Otherwise the returnData message
                        // is shown.
                        if(mode.equalsIgnoreCase("5")){
                            if(jsonObject.optString("sfcz").equalsIgnoreCase("0")){
                                Intent intent=new Intent(mContext, SFZMActivity.class);
                                intent.putExtra("mode", mode);
                                mContext.startActivity(intent);
                            }else {
                                ToastUtils.showToast(FlowChartDazcActivity.this, jsonObject.optString("message"));
                            }
                        }
                        else{
                            if(jsonObject.optString("sftg").equalsIgnoreCase("1")){
                                Intent intent=new Intent(mContext, SFZMActivity.class);
                                intent.putExtra("mode", mode);
                                mContext.startActivity(intent);
                            }else{
                                ToastUtils.showToast(FlowChartDazcActivity.this, jsonObject.optString("message"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    try {
                        // getString throws when returnMsg is absent. The catch only logs it, so no
                        // toast appears in that case.
                        Toast.makeText(mContext, jsonObject0.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        nu.sendGet(handler,params,mContext);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_chart_dazc);
        // getdata must run first: initTopBar shows title, and initView switches on mode.
        getdata();
        initTopBar();
        initView();
    }
}
