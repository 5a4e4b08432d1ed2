/*
 * Shows the process chart and sample certificate for one archive or party-member service, chosen
 * by the "mode" string extra, and leads the user from there to the application form. onCreate
 * reads the extras, sets up the top bar, and then builds the per-mode images and the agreement
 * button in initView. Accepting the agreement dialog calls jiaoYan when logged in. jiaoYan picks a
 * server endpoint by mode, sends it through NetUtil and opens SFZMActivity, passing mode on, when
 * the reply allows it. The mode field is shared by initView, jiaoYan and its handler, so getdata
 * must run before the other two.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * 流程图界面
 */
public class FlowChartActivity extends BaseAppCompatActivity {
    /**
     * Initialised to the activity itself, so intents, dialogs and toasts built inside anonymous
     * listeners can use it instead of FlowChartActivity.this.
     */
    private Context mContext = this;
    private String mode;
    private String title;
    private TextView tv_title;
    private TextView tv_tip;
    private FrameLayout fl_hd;

    private ImageView iv_back;
    private ImageView iv_more;
    private ImageView iv_left;

    /**
     * The default disclaimer, used for mode 5 and for any mode not matched in initView's text
     * selection; it is normalised by ToDBC before display.
     */
    private final String message = "①本系统仅为档案在贵阳市人才服务中心（贵阳市人力资源市场）托管的人员出具证明材料。\n" +
            "②本系统出具的证明内容依据档案记载自动生成，申请出具证明须验证预留手机号，如号码有误请联系（0000-00000000）变更。\n" +
            "③您应该保证上传信息及材料的真实性，若因上传信息及材料错误导致未能出具证明或出具的证明有误，后果自行承担。\n" +
            "④本声明最终解释权归贵阳市人才服务中心（贵阳市人力资源市场）所有。";
    private final String message123 = "1、业务说明\n本系统仅为档案已存放在贵阳市公共就业人才服务机构的流动人员办理证明类业务，出具的证明内容依据档案记载自动生成，须验证存档人预留手机号，如您的手机号变更请联系对应存档机构修改。\n2、申请条件\n （1）申请人档案已存放在贵阳市公共就业人才服务机构；\n （2）申请的证明内容档案内有相应材料佐证。\n3、您应确保填写信息及上传材料的真实性，若因信息填写或上传材料有误导致开具的调函错误，后果自行承担，档案政策咨询电话：0000-00000000。";
    private final String message6 = "1、业务说明\n本系统仅为档案已存放在贵阳市公共就业人才服务机构的流动人员办理档案转出业务。\n2、申请条件\n （1）申请人档案已存放在贵阳市公共就业人才服务机构；\n （2）档案拟转往单位能够接收“机要通道”和“EMS邮政特快专递”邮寄的档案。\n3、您应确保填写信息及上传材料的真实性，若因信息填写或上传材料有误导致开具的调函错误，后果自行承担，档案政策咨询电话：0000-00000000。";
    private final String message4 = "1、业务说明\n符合贵阳市流动人员人事档案接收条件的流动人员可直接在网上申请开具调档函，收到本系统手机短信通知后，申请人可登录本系统查询办理结果，网上打印调档函。凭调档函向原档案所在单位申请档案转入贵阳市公共就业人才服务机构。\n2、你应确保填写信息及上传材料的真实性，若因信息填写或上传材料有误导致开具的调函错误，后果自行承担，档案政策咨询电话：0000-00000000。";
    private final String message7 = "\n\n①本系统仅为党组织关系在贵阳市人才服务中心（贵阳市人力资源市场）" +
            "党员提供收入证明上传业务。\n\n②本系统的相关信息依据党员记载自动生成，" +
            "上传收入证明须验证预留手机号，如号码有误请联系（0000-00000000）变更。\n\n③您应该保证上传信息及材料的真实性，" +
            "若因上传信息及材料错误导致的后果自行承担。\n\n④本声明最终解释权归贵阳市人才服务中心（贵阳市人力资源市场）所有。\n";


    /**
     * iv1 always receives the process chart; iv2 receives the per-mode sample image, and tapping
     * it enlarges the resource stored in id.
     */
    private ImageView iv1;
    private ImageView iv2;
    private LinearLayout llo_dazc;
    private TextView tv_flowchart_text;
    private Button bt;
    private final String title_ad = "服务协议";
    /**
     * Mipmap resource handed to ImageActivity when iv2 is tapped; it keeps 0 if the mode matches
     * no case in the switch.
     */
    private int id = 0;
    /**
     * Replaces each ideographic space U+3000 with an ASCII space and shifts each full-width
     * character in U+FF01..U+FF5E down by 65248 to its ASCII form; for example '１' (U+FF11)
     * becomes '1' (U+0031). Bounds are exclusive, so U+FF00 and U+FF5F are left as they are.
     */
    public static String ToDBC(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '　') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);

            }
        }
        return new String(c);
    }

    /**
     * Both values come from the launching intent and are null if the extra is missing; initView
     * switches on mode, so the caller must supply it.
     */
    private void getdata() {
        this.mode = getIntent().getStringExtra("mode");
        this.title = getIntent().getStringExtra("title");

    }

    /**
     * Wires back, help, more and the unread badge; tv_title shows whatever title the caller
     * passed.
     */
    private void initTopBar() {

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_tip = (TextView) findViewById(R.id.tv_more_tip);

        iv_back = (ImageView) findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_left = (ImageView) findViewById(R.id.iv_help);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, XiaoZhuActivity.class);
                startActivity(i);
            }
        });
        tv_title.setText(title);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to iv_more so it opens next to the button that triggered
                // it.
                PopMoreUtils.morePopwindow(FlowChartActivity.this, iv_more);
            }
        });



        fl_hd = (FrameLayout) findViewById(R.id.framelayout_hongdian);
        // The badge is shown only when the stored count is non-empty and not "0", and the same
        // string becomes the badge text; for example "3" shows a badge reading 3, while "" or "0"
        // hides the frame.
        if (!TextUtils.isEmpty(MyString.getXXTS()) && !MyString.getXXTS().equalsIgnoreCase("0")) {
            fl_hd.setVisibility(View.VISIBLE);
            tv_tip.setText(MyString.getXXTS());
        } else
            fl_hd.setVisibility(View.GONE);


    }

    /**
     * Shared network helper; jiaoYan sends each eligibility check through it.
     */
    private NetUtil nu = NetUtil.getNetUtil();

    private void initView() {

        iv1 = (ImageView) findViewById(R.id.imageview_flowchart_1);
        iv2 = (ImageView) findViewById(R.id.imageview_flowchart_2);
        llo_dazc = (LinearLayout)findViewById(R.id.linearlayout_flowchart);
        tv_flowchart_text = (TextView)findViewById(R.id.tv_flowchart_text);
        bt = (Button)findViewById(R.id.button_flowchart);
        // Modes 1 to 5 and 7 show a sample image in iv2 and hide the text block; mode 6 hides iv2
        // and instead shows HTML text in llo_dazc. Any other mode leaves the views as inflated and
        // id at 0.
        switch (mode) {
            case "1":
                id = R.mipmap.a_dangantuoguanzhengming;
                Glide.with(this).load(R.mipmap.a_dangantuoguanzhengming_photo).into(iv2);
                Glide.with(this).load(R.mipmap.liucheng).into(iv1);
                iv2.setVisibility(View.VISIBLE);
                llo_dazc.setVisibility(View.GONE);
                break;
            case "2":
                id = R.mipmap.a_danganzhengshenzhengming;
                Glide.with(this).load(R.mipmap.a_danganzhengshenzhengming_photo).into(iv2);
                Glide.with(this).load(R.mipmap.liucheng).into(iv1);
                iv2.setVisibility(View.VISIBLE);
                llo_dazc.setVisibility(View.GONE);
                break;
            case "3":
                id = R.mipmap.a_qitazhengming;
                Glide.with(this).load(R.mipmap.a_qitazhengming_photo).into(iv2);
                Glide.with(this).load(R.mipmap.liucheng).into(iv1);
                iv2.setVisibility(View.VISIBLE);
                llo_dazc.setVisibility(View.GONE);
                break;
            case "4":
                id = R.mipmap.a_diaodanghan;
                Glide.with(this).load(R.mipmap.a_diaodanghan_photo).into(iv2);
                Glide.with(this).load(R.mipmap.liucheng).into(iv1);
                iv2.setVisibility(View.VISIBLE);
                llo_dazc.setVisibility(View.GONE);
                break;
            case "5":
                id = R.mipmap.a_dyzm;
                Glide.with(this).load(R.mipmap.a_dyzm_photo).into(iv2);
                Glide.with(this).load(R.mipmap.liucheng).into(iv1);
                iv2.setVisibility(View.VISIBLE);
                llo_dazc.setVisibility(View.GONE);
                break;
                case "6":
                id = R.mipmap.a_dyzm;
                Glide.with(this).load(R.mipmap.liuchengtu3).into(iv1);
                iv2.setVisibility(View.GONE);
                llo_dazc.setVisibility(View.VISIBLE);
                // Html.fromHtml treats the "\n" as plain whitespace, so only the <br/> tags start
                // new lines, and the font tags colour the parts about remote handling and the
                // mailing check red.
                tv_flowchart_text.setText(Html.fromHtml("业务说明\n" +
                        "流动人员因升学、就业等原因需将档案从贵阳市公共就业人才服务机构转出的，可在网上申请办理转档，<font color='red'>无须前往现场办理。</font><br/>" +
                        "流动人员需确认人事档案已存放在贵阳市公共就业人才服务机构。<br/>" +
                        "接收档案的单位必须是具有人事档案管理权限的机关事业单位、国有企业或各级公共就业人才服务机构。<br/>" +
                        "<font color='red'>注：申请办理档案转递前，请与调档单位核实能否接收“机要通道”和“EMS邮政特快专递”邮寄的档案。</font>"));


                break;
                case "7":
                id = R.mipmap.srzm111;
                Glide.with(this).load(R.mipmap.liuchengtu3).into(iv1);
                Glide.with(this).load(R.mipmap.srzm111).into(iv2);
                iv2.setVisibility(View.VISIBLE);
                llo_dazc.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Set for every mode. ImageActivity gets only the resource id, and the transition override
        // removes the animation so the enlarged image appears at once.
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent tzb = new Intent(FlowChartActivity.this, ImageActivity.class);
                tzb.putExtra("id",id);
                startActivity(tzb);
                FlowChartActivity.this.overridePendingTransition(0, 0);

            }
        });

        // Screen size is read once here and captured by both button listeners; the dialog is sized
        // as a fraction of it when clicked.
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        final int screenWidth = dm.widthPixels;
        final int screenHeight = dm.heightPixels;

        // Mode 4 shows a "服务协议" dialog with message4 and without isCenter(false). Every
        // other mode shows "免责协议" with the text chosen below.
        if (mode.equalsIgnoreCase("4")) {
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Integer arithmetic truncates; on a 1080x1920 screen the dialog is 648 wide
                    // and 1536 tall.
                    int width = screenWidth * 3 / 5;
                    int height = screenHeight * 4 / 5;
                    final CommonDialogFragment fragment;
                    fragment = CommonDialogFragment.newInstance("1");
                    fragment.setResult("服务协议").setResultDetails(message4)
                            .setFlag("2").setHeight(height).setWidth(width).setResultDetailsColor(0xFF878787)
                            .setLeftButtonStr("拒绝").setRightButtonStr("接受");
                    fragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onLeftButtonClick(View view) {
                            fragment.dismiss();
                        }

                        @Override
                        public void onRightButtonClick(View view) {
                            fragment.dismiss();
                            // MyConstants.isLogin is read at the moment of acceptance, not when
                            // the listener is built, so a login finished after the screen opened
                            // is honoured.
                            if (MyConstants.isLogin) {
                                jiaoYan();
                            } else {
                                DialogUtils.logDialog(FlowChartActivity.this);
                            }
                        }
                    }).show(getSupportFragmentManager(), "通用");
                }
            });

        } else {
            // Chosen once per screen and captured by the listener. Mode 7 uses message7, 6 uses
            // message6, and 1 to 3 use message123. Mode 5 and any other value fall back to
            // message.
            String mzxy;
            // The text is chosen once, when the listener is built, so it must be effectively final
            // for the anonymous class to capture it.
            if (mode.equalsIgnoreCase("7")) {
                mzxy = ToDBC(message7);
            } else {
                if (mode.equals("6")) {
                    mzxy = ToDBC(message6);
                } else if (mode.equals("1") || mode.equals("2") || mode.equals("3")) {
                    mzxy = ToDBC(message123);
                } else {
                    mzxy = ToDBC(message);
                }
            }

            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int width = screenWidth * 3 / 5;
                    int height = screenHeight * 4 / 5;
                    final CommonDialogFragment fragment;
                    fragment = CommonDialogFragment.newInstance("1");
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
                            // Dismissing first means the dialog is already gone when the login
                            // prompt or the network check starts.
                            Log.e("debug", "onRightButtonClick");
                            fragment.dismiss();
                            if (MyConstants.isLogin) {
                                jiaoYan();
                            } else {
                                DialogUtils.logDialog(FlowChartActivity.this);
                            }
                        }
                    });
                    fragment.show(getSupportFragmentManager(), "通用");
                }
            });
        }

    }

    /**
     * Asks the server whether the user may apply for the current mode and opens SFZMActivity only
     * on a positive answer; results arrive asynchronously in dataHandler.
     */
    private void jiaoYan() {
        Log.e("debug", "jiaoYan");
        String url;
        // Mode 5 runs two local checks before any request. If checkSFDY fails, or checkSFGQ
        // passes, the server message kept in beanLogin is shown in a dialog and the method returns
        // without sending anything.
        if (mode.equalsIgnoreCase("5")) {

            if (MyConstants.isLogin) {
                if (!CheckUtils.checkSFDY()) {
                    showLongText(MyConstants.beanLogin.getReturnData().getMessage());
                    return;
                } else {
                    if (CheckUtils.checkSFGQ()) {
                        showLongText(MyConstants.beanLogin.getReturnData().getMessage());
                        return;
                    }
                }
            } else {
                DialogUtils.logDialog(FlowChartActivity.this);
            }

        }
        // Endpoint by mode: 5, 4, 6 and 7 each have their own path, and 1 to 3, along with any
        // other value, share the general certificate check.
        if (mode.equalsIgnoreCase("5")) {
            url = URLConfig.BASE_URL + "dyfw/dyfw/dyzmsfczwshCx";
        } else {
            if (mode.equalsIgnoreCase("4")) {
                url = URLConfig.BASE_URL + "dafw/dafw/ddhzmsfczwshCx";
            } else if(mode.equalsIgnoreCase("6")){
                url = URLConfig.BASE_URL + "dafw/dafw/grdazcwshCx";
            }else if(mode.equalsIgnoreCase("7")){
                url = URLConfig.BASE_URL + "dyfw/dyfw/gzsrscwsh";
            }else {
                url = URLConfig.BASE_URL + "dafw/dafw/ptzmsfczwshCx";
            }

        }

        Log.e("debug", "url：" + url);
        RequestParams rp = new RequestParams(url);
        // Only the general certificate modes send a type code, built by appending "0" to the mode,
        // so mode "2" sends kjzmlx=20.
        if (mode.equalsIgnoreCase("1") || mode
                .equalsIgnoreCase("2") || mode
                .equalsIgnoreCase("3") ) {
            String kjzmlx = mode + "0";
            rp.addBodyParameter("kjzmlx", kjzmlx);
            Log.e("default_post_result", "jiaoYan: " + kjzmlx);
        }
        // Built on the calling thread, so the reply is handled on the UI thread where this method
        // runs. msg.obj is cast to JSONObject without a check, so the sender must post the parsed
        // reply there.
        Handler dataHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj = (JSONObject) msg.obj;
                Log.e("debug", obj.toString());

                // A reply is accepted only when state equals "success", ignoring case. Any other
                // state shows returnMsg as a short toast, and if that key is missing the
                // JSONException is printed and nothing is shown.
                if (obj.optString("state").equalsIgnoreCase("success")) {
                    try {
                        // getJSONObject throws when returnData is absent; the catch below prints
                        // the stack trace and the user gets no feedback.
                        JSONObject jsonObject = obj.getJSONObject("returnData");
                        // The two branches test different flags. Mode 5 may proceed when sfcz is
                        // "0", and every other mode when sftg is "1"; otherwise the server's
                        // message is toasted.
                        if (mode.equalsIgnoreCase("5")) {
                            if (jsonObject.optString("sfcz").equalsIgnoreCase("0")) {
                                // mode is forwarded so the form screen knows which service it is
                                // filling in.
                                Intent intent = new Intent(mContext, SFZMActivity.class);
                                intent.putExtra("mode", mode);
                                mContext.startActivity(intent);
                            } else {
                                ToastUtils.showToast(FlowChartActivity.this, jsonObject.optString("message"));
                            }
                        } else {
                            if (jsonObject.optString("sftg").equalsIgnoreCase("1")) {
                                Intent intent = new Intent(mContext, SFZMActivity.class);
                                intent.putExtra("mode", mode);
                                mContext.startActivity(intent);
                            } else {
                                ToastUtils.showToast(FlowChartActivity.this, jsonObject.optString("message"));
                            }
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();

                    }
                } else {
                    try {
                        Toast.makeText(mContext, obj.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                }
            }
        };
        Log.e("debug", "sendGet");
        // The request goes out after the handler is built; nothing else in this method runs after
        // the reply.
        nu.sendGet(dataHandler, rp, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be inflated before the findViewById calls, and
        // getdata must fill title and mode before initTopBar and initView read them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_chart);
        getdata();
        initTopBar();
        initView();
    }

    /**
     * Used for the longer mode 5 messages. The positive button has a null listener, so tapping it
     * just dismisses the dialog.
     */
    public void showLongText(String string) {
        new AlertDialog.Builder(mContext)
                //设置显示的内容
                .setMessage(string)
                //添加按钮
                .setPositiveButton("好的", null)
                .show();
    }
}
