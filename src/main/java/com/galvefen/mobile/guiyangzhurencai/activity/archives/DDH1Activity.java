/*
 * Runs a four-step questionnaire made of radio groups, keyed "1" to "4" in radioGroupMap, then
 * posts the answers as codes and opens DDH2Activity if the server allows it. Each answer decides
 * which buttons in later groups are enabled. Each group's listener enforces this and silently
 * clears later groups: it detaches that group's listener, calls clearCheck and reattaches it from
 * the listenerTwo/Three/Four fields. Next is enabled only while button "8" or "9" is checked, and
 * canNext repeats two blocking checks before next builds the request. The reply arrives on a
 * Handler that shows a dialog or toast at each failure layer.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.DDHGetTuBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.galvefen.mobile.guiyangzhurencai.view.CommonDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Screen state lives in the view fields and the two lookup maps, and next recomputes the four
 * answer codes on every press.
 */
public class DDH1Activity extends BaseAppCompatActivity {

    private ImageView iv_back;
    private ImageView iv_more;
    private TextView tv_title;
    private TextView tv_tip;

    private RadioButton rb_hjd_bs;
    private RadioButton rb_hjd_ws;
    private RadioGroup rg_hjd;

    private RadioButton rb_gzd_bd;
    private RadioButton rb_gzd_ws;
    private RadioButton rb_gzd_zwgz;
    private RadioGroup rg_gzdd;

    private RadioButton rb_gy;
    private RadioButton rb_mq;
    private RadioGroup rg_dwlx;

    private RadioButton rb_rczxjybm;
    private RadioButton rb_ygydw;
    private RadioGroup rg_daszd;

    private FrameLayout fl_hd;

    private Button bt_next;

    /**
     * Shared network helper; its sendPost is handed the Handler built in next, which then receives
     * the reply.
     */
    private NetUtil nu = NetUtil.getNetUtil();
    private ImageView iv_left;


    /**
     * Defaults replaced in onCreate by getStringExtra, which gives null for an absent extra. jgid,
     * jgszqx and szdbs are forwarded to DDH2Activity, and jgszqx also labels buttons "1" and "3".
     */
    private String jgid="";
    private String jgmc="";
    private String jgszqx="";
    private String szdbs="";
    /**
     * Keys "1" to "9" map to the buttons in layout order: "1","2" in group 1, "3" to "5" in group
     * 2, "6","7" in group 3, "8","9" in group 4. Every enabling rule below goes through these
     * keys.
     */
    private Map<String,RadioButton> radioBeanMap = new HashMap<>();
    /**
     * Keys "1" to "4" name the groups in the order the user answers them.
     */
    private Map<String,RadioGroup> radioGroupMap = new HashMap<>();



    /**
     * Kept so a group's listener can be detached around clearCheck and put back afterwards;
     * clearCheck would otherwise notify that listener and rerun its rules. Each is assigned in
     * initView as its group is registered, and group 1's listener only reads them later, inside
     * its callback.
     */
    private RadioGroup.OnCheckedChangeListener listenerTwo;
    private RadioGroup.OnCheckedChangeListener listenerThree;
    private RadioGroup.OnCheckedChangeListener listenerFour;
    /**
     * Codes posted to the server and forwarded to DDH2Activity; next overwrites all four before
     * each request.
     */
    private String hjszd="";
    private String dwlx="";
    private String gzszd="";
    private String daszd="";

    /**
     * initView must bind the buttons before the extras are written into buttons "1" and "3", so
     * the order of these calls matters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddh1);
        initTopBar();
        initView();
        jgid = getIntent().getStringExtra("jgid");
        jgmc = getIntent().getStringExtra("jgmc");
        jgszqx = getIntent().getStringExtra("jgszqx");
        szdbs = getIntent().getStringExtra("szdbs");
        // Buttons "1" and "3" both show the jgszqx text, and show nothing useful if the extra was
        // absent.
        rb_hjd_bs.setText(jgszqx);
        rb_gzd_bd.setText(jgszqx);


    }

    /**
     * Wires the title bar: back closes the screen, the help icon opens XiaoZhuActivity, the more
     * icon shows a popup anchored to itself, and the badge shows the value from MyString.getXXTS.
     */
    private void initTopBar() {
        tv_title = findViewById(R.id.tv_title);
        tv_tip = (TextView) findViewById(R.id.tv_more_tip);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_more = findViewById(R.id.iv_more);
        iv_left = findViewById(R.id.iv_help);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DDH1Activity.this, XiaoZhuActivity.class);
                startActivity(intent);
            }
        });
        tv_title.setText("请选择基本情况");
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopMoreUtils.morePopwindow(DDH1Activity.this, iv_more);
            }
        });
//         红点
        fl_hd = findViewById(R.id.framelayout_hongdian);
        // The null test runs first so equalsIgnoreCase is never called on null. Null, empty or "0"
        // hides the badge; any other value is shown, e.g. "3" shows the badge with 3.
        if (MyString.getXXTS() == null || MyString.getXXTS().equalsIgnoreCase("0") || TextUtils.isEmpty(MyString.getXXTS())) {
            fl_hd.setVisibility(View.GONE);
            return;
        } else {
            fl_hd.setVisibility(View.VISIBLE);
            tv_tip.setText(MyString.getXXTS());
        }
    }

    /**
     * Binds the four groups and nine buttons, registers the cascading listeners and sets up Next.
     * Only group 1 starts enabled, which forces an order: group 1, then group 2, then group 3
     * where it applies, then group 4.
     */
    private void initView() {
        rg_hjd = findViewById(R.id.rg_ddh_hjd);
        rg_gzdd = findViewById(R.id.rg_ddh_gzd);
        rg_dwlx = findViewById(R.id.rg_ddh_dwlx);
        rg_daszd = findViewById(R.id.rg_ddh_daszd);

        radioGroupMap.put("1", rg_hjd);
        radioGroupMap.put("2", rg_gzdd);
        radioGroupMap.put("3", rg_dwlx);
        radioGroupMap.put("4", rg_daszd);

        rb_gy = findViewById(R.id.rb_ddh_dwlx_gy);
        rb_mq = findViewById(R.id.rb_ddh_dwlx_mq);
        rb_hjd_bs = findViewById(R.id.rb_ddh_hj_bd);
        rb_hjd_ws = findViewById(R.id.rb_ddh_hj_ws);
        rb_gzd_bd = findViewById(R.id.rb_ddh_gzd_bd);
        rb_gzd_ws = findViewById(R.id.rb_ddh_gzd_ws);
        rb_gzd_zwgz = findViewById(R.id.rb_ddh_gzd_zwgz);
        rb_rczxjybm = findViewById(R.id.rb_ddh_daszd_rczxjybm);
        rb_ygydw = findViewById(R.id.rb_ddh_daszd_ygydw);

        radioBeanMap.put("1", rb_hjd_bs);
        radioBeanMap.put("2", rb_hjd_ws);
        radioBeanMap.put("3", rb_gzd_bd);
        radioBeanMap.put("4", rb_gzd_ws);
        radioBeanMap.put("5", rb_gzd_zwgz);
        radioBeanMap.put("6", rb_gy);
        radioBeanMap.put("7", rb_mq);
        radioBeanMap.put("8", rb_rczxjybm);
        radioBeanMap.put("9", rb_ygydw);

        // Every button outside group 1 starts disabled; the listeners below enable them step by
        // step.
        rb_gzd_bd.setEnabled(false);
        rb_gzd_ws.setEnabled(false);
        rb_gzd_zwgz.setEnabled(false);
        rb_gy.setEnabled(false);
        rb_mq.setEnabled(false);
        rb_rczxjybm.setEnabled(false);
        rb_ygydw.setEnabled(false);
        // Group 1 listener. Changing the first answer can make later answers invalid, so it
        // re-enables group 2 and undoes combinations it no longer allows.
        rg_hjd.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){

                    // Button "1" allows all three group 2 options. If "4" is already checked,
                    // group 3 is cleared and re-enabled so it must be answered again; this undoes
                    // the state left by the "2" plus "4" rejection below.
                    case R.id.rb_ddh_hj_bd:
                        radioBeanMap.get("3").setEnabled(true);
                         radioBeanMap.get("4").setEnabled(true);
                         radioBeanMap.get("5").setEnabled(true);
                         if(radioBeanMap.get("4").isChecked()){
                            radioGroupMap.get("3").setOnCheckedChangeListener(null);
                            radioGroupMap.get("3").clearCheck();
                            radioGroupMap.get("3").setOnCheckedChangeListener(listenerThree);

                             radioBeanMap.get("6").setEnabled(true);
                             radioBeanMap.get("7").setEnabled(true);
                         }

                         break;
                    // Button "2" does not allow "5"; an existing "5" answer is wiped first.
                    case R.id.rb_ddh_hj_ws:
                         radioBeanMap.get("3").setEnabled(true);
                         radioBeanMap.get("4").setEnabled(true);
                         // A previous "5" answer is dropped together with everything after it:
                         // groups 2, 3 and 4 are cleared silently and buttons "6" to "9" disabled.
                         // Because group 2 is cleared here, the "4" test below is then false.
                         if(radioBeanMap.get("5").isChecked()){
                            radioGroupMap.get("2").setOnCheckedChangeListener(null);
                            radioGroupMap.get("2").clearCheck();
                            radioGroupMap.get("2").setOnCheckedChangeListener(listenerTwo);
                            radioGroupMap.get("3").setOnCheckedChangeListener(null);
                            radioGroupMap.get("3").clearCheck();
                            radioGroupMap.get("3").setOnCheckedChangeListener(listenerThree);
                            radioGroupMap.get("4").setOnCheckedChangeListener(null);
                            radioGroupMap.get("4").clearCheck();
                            radioGroupMap.get("4").setOnCheckedChangeListener(listenerFour);

                            radioBeanMap.get("6").setEnabled(false);
                            radioBeanMap.get("7").setEnabled(false);
                            radioBeanMap.get("8").setEnabled(false);
                            radioBeanMap.get("9").setEnabled(false);
                         }
                        // "5" cannot be picked again until "1" is checked, whose branch re-enables
                        // it.
                        radioBeanMap.get("5").setEnabled(false);
                         // The "2" and "4" combination is rejected. A notice tells the user to
                         // contact the relevant service agency, groups 3 and 4 are disabled and
                         // cleared, and Next goes off at the check below.
                         if(radioBeanMap.get("4").isChecked()){
                             CommonDialogFragment dialog = CommonDialogFragment.newInstance("1");
                             dialog.setResult("提示")
                                     .setResultDetails("根据档案管理有关规定，请您联系户口或工作地人才服务机构。")
                                     .setFlag("1")
                                     .setResultDetailsColor(0xff878787)
                                     .setRightButtonStr("确定");
                             dialog.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                                 @Override
                                 public void onLeftButtonClick(View view) {

                                 }

                                 @Override
                                 public void onRightButtonClick(View view) {
                                     dialog.dismiss();
                                 }
                             });
                             dialog.show(getSupportFragmentManager(), "通用");
                             radioBeanMap.get("6").setEnabled(false);
                             radioBeanMap.get("7").setEnabled(false);
                             radioBeanMap.get("8").setEnabled(false);
                             radioBeanMap.get("9").setEnabled(false);

                             radioGroupMap.get("3").setOnCheckedChangeListener(null);
                             radioGroupMap.get("3").clearCheck();
                             radioGroupMap.get("3").setOnCheckedChangeListener(listenerThree);
                             radioGroupMap.get("4").setOnCheckedChangeListener(null);
                             radioGroupMap.get("4").clearCheck();
                             radioGroupMap.get("4").setOnCheckedChangeListener(listenerFour);
                         }
                         break;
                }
            // Next follows whether group 4 still has an answer, so any clear above turns it off;
            // the same test ends every listener.
            if (radioBeanMap.get("8").isChecked() || radioBeanMap.get("9").isChecked()) {
                bt_next.setEnabled(true);
                } else {
                    bt_next.setEnabled(false);
            }
            }
        });

        // Group 2 listener, stored in listenerTwo while registering so groups 1 and 2 can detach
        // it.
        rg_gzdd.setOnCheckedChangeListener(listenerTwo = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){

                    // Button "4" with "2" already checked gets the same rejection as in group 1:
                    // notice, buttons "6" to "9" disabled, groups 3 and 4 cleared.
                    case R.id.rb_ddh_gzd_ws:
                        if(radioBeanMap.get("2").isChecked()){
                            CommonDialogFragment dialog = CommonDialogFragment.newInstance("1");
                            dialog.setResult("提示")
                                    .setResultDetails("根据档案管理有关规定，请您联系户口或工作地人才服务机构。")
                                    .setFlag("1")
                                    .setResultDetailsColor(0xff878787)
                                    .setRightButtonStr("确定");
                            dialog.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                                @Override
                                public void onLeftButtonClick(View view) {

                                }

                                @Override
                                public void onRightButtonClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show(getSupportFragmentManager(), "通用");
                            radioBeanMap.get("6").setEnabled(false);
                            radioBeanMap.get("7").setEnabled(false);
                            radioBeanMap.get("8").setEnabled(false);
                            radioBeanMap.get("9").setEnabled(false);
                            radioGroupMap.get("3").setOnCheckedChangeListener(null);
                            radioGroupMap.get("3").clearCheck();
                            radioGroupMap.get("3").setOnCheckedChangeListener(listenerThree);
                            radioGroupMap.get("4").setOnCheckedChangeListener(null);
                            radioGroupMap.get("4").clearCheck();
                            radioGroupMap.get("4").setOnCheckedChangeListener(listenerFour);

                        }else {
                            // Otherwise group 3 is offered.
                            radioBeanMap.get("6").setEnabled(true);
                            radioBeanMap.get("7").setEnabled(true);
                            // Group 4 keeps its answer only while "7" is checked, the one group 3
                            // answer that enables it. With "6" or nothing in group 3 it is
                            // disabled and cleared; e.g. switching from "5", where "8" was chosen
                            // directly, to "4" clears "8", since "5" had cleared group 3.
                            if (radioBeanMap.get("6").isChecked() || !radioBeanMap.get("7").isChecked()) {
                                radioBeanMap.get("8").setEnabled(false);
                                radioBeanMap.get("9").setEnabled(false);
                                radioGroupMap.get("4").setOnCheckedChangeListener(null);
                                radioGroupMap.get("4").clearCheck();
                                radioGroupMap.get("4").setOnCheckedChangeListener(listenerFour);
                            }
                        }
                        break;
                    // Button "3" applies the same rule: the group 4 answer survives only under
                    // "7".
                    case R.id.rb_ddh_gzd_bd:
                        radioBeanMap.get("6").setEnabled(true);
                        radioBeanMap.get("7").setEnabled(true);
                        if(radioBeanMap.get("7").isChecked()){
                            // 不用处理
                        }else{
                            radioBeanMap.get("8").setEnabled(false);
                            radioBeanMap.get("9").setEnabled(false);

                            radioGroupMap.get("4").setOnCheckedChangeListener(null);
                            radioGroupMap.get("4").clearCheck();
                            radioGroupMap.get("4").setOnCheckedChangeListener(listenerFour);
                        }
                        break;
                    // Button "5" skips group 3: its buttons are disabled and it is cleared, while
                    // group 4 is enabled and also cleared so a fresh answer is needed. This is how
                    // next can send an empty dwlx.
                    case R.id.rb_ddh_gzd_zwgz:
                        radioBeanMap.get("6").setEnabled(false);
                        radioBeanMap.get("7").setEnabled(false);
                        radioBeanMap.get("8").setEnabled(true);
                        radioBeanMap.get("9").setEnabled(true);

                        radioGroupMap.get("3").setOnCheckedChangeListener(null);
                        radioGroupMap.get("3").clearCheck();
                        radioGroupMap.get("3").setOnCheckedChangeListener(listenerThree);
                        radioGroupMap.get("4").setOnCheckedChangeListener(null);
                        radioGroupMap.get("4").clearCheck();
                        radioGroupMap.get("4").setOnCheckedChangeListener(listenerFour);
                        break;
                }

                if (radioBeanMap.get("8").isChecked() || radioBeanMap.get("9").isChecked()) {
                    bt_next.setEnabled(true);
                } else {
                    bt_next.setEnabled(false);

                }

            }
        });

        // Group 3 listener, stored in listenerThree.
        rg_dwlx.setOnCheckedChangeListener(listenerThree = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){

                    // Button "6" shows a notice that the archive should be handled by the user's
                    // work unit and blocks group 4, so Next cannot be enabled while "6" is
                    // checked.
                    case R.id.rb_ddh_dwlx_gy:

                        CommonDialogFragment dialog = CommonDialogFragment.newInstance("1");
                        dialog.setResult("提示")
                                .setResultDetails("根据档案管理有关规定，你的档案请交由你的工作单位进行管理")
                                .setFlag("1")
                                .setResultDetailsColor(0xff878787)
                                .setRightButtonStr("确定");
                        dialog.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                            @Override
                            public void onLeftButtonClick(View view) {

                            }

                            @Override
                            public void onRightButtonClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "通用");
                        radioBeanMap.get("8").setEnabled(false);
                        radioBeanMap.get("9").setEnabled(false);
                        radioGroupMap.get("4").setOnCheckedChangeListener(null);
                        radioGroupMap.get("4").clearCheck();
                        radioGroupMap.get("4").setOnCheckedChangeListener(listenerFour);
                        break;
                    // Button "7" opens group 4 and clears it, so every new group 3 answer needs a
                    // new group 4 answer.
                    case R.id.rb_ddh_dwlx_mq:
                        radioBeanMap.get("8").setEnabled(true);
                        radioBeanMap.get("9").setEnabled(true);
                        radioGroupMap.get("4").setOnCheckedChangeListener(null);
                        radioGroupMap.get("4").clearCheck();
                        radioGroupMap.get("4").setOnCheckedChangeListener(listenerFour);
                        break;
                }

                if (radioBeanMap.get("8").isChecked() || radioBeanMap.get("9").isChecked()) {
                    bt_next.setEnabled(true);
                } else {
                    bt_next.setEnabled(false);
                }

            }
        });

        // Group 4 listener, stored in listenerFour; it only updates Next.
        radioGroupMap.get("4").setOnCheckedChangeListener(listenerFour = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (radioBeanMap.get("8").isChecked() || radioBeanMap.get("9").isChecked()) {
                    bt_next.setEnabled(true);
                } else {
                    bt_next.setEnabled(false);

                }

            }
        });


        // Bound after the listeners are registered, which works because they read bt_next only
        // when a check changes, after initView has returned. It starts disabled because group 4
        // has no answer yet.
        bt_next = findViewById(R.id.button_ddh_next);
        bt_next.setEnabled(false);
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canNext())
                    next();
            }
        });

    }

    /**
     * Last guard before the request, checked from the buttons' state rather than from Next being
     * enabled. "6" checked shows the work-unit notice, and "2" with "4" shows a toast. Either
     * returns false, so next is not called.
     */
    private boolean canNext() {
        if (radioBeanMap.get("6").isChecked()) {
            CommonDialogFragment dialog = CommonDialogFragment.newInstance("1");
            dialog.setResult("提示")
                    .setResultDetails("根据档案管理有关规定，你的档案请交由你的工作单位进行管理")
                    .setFlag("1")
                    .setResultDetailsColor(0xff878787)
                    .setRightButtonStr("确定");
            dialog.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                @Override
                public void onLeftButtonClick(View view) {

                }

                @Override
                public void onRightButtonClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager(), "通用");
            return false;
        } else {
            if (radioBeanMap.get("4").isChecked() && radioBeanMap.get("2").isChecked()) {
                ToastUtils.showToast(this, "根据档案管理有关规定，请您联系户口或工作地人才服务机构。");
                return false;
            }
        }
        return true;
    }

    /**
     * Turns the checked buttons into codes, posts them and handles the reply.
     */
    private void next() {

        // Each code comes from which button is checked, falling through to the last option. E.g.
        // "1", "5" and "9" give hjszd 10, gzszd 30, dwlx empty (group 3 was cleared under "5") and
        // daszd 20.
        if(radioBeanMap.get("1").isChecked()){
            hjszd = "10";
        }else{
            hjszd = "20";
        }
        if(radioBeanMap.get("3").isChecked()){
            gzszd = "10";
        }else if(radioBeanMap.get("4").isChecked()){
            gzszd = "20";
        }else{
            gzszd = "30";
        }
        if(radioBeanMap.get("6").isChecked()){
            dwlx="10";
        }else if(radioBeanMap.get("7").isChecked()){
            dwlx="20";
        }else{
            dwlx="";
        }
        if(radioBeanMap.get("8").isChecked()){
            daszd = "10";
        }else{
            daszd="20";
        }


        // The four codes go as body parameters of a POST to this path under BASE_URL.
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "dafw/dafw/kjddhgrxxCx");
        params.addBodyParameter("hjszd", hjszd);
        params.addBodyParameter("dwlx", dwlx);
        params.addBodyParameter("gzszd", gzszd);
        params.addBodyParameter("daszd", daszd);
        // The handler dismisses this progress dialog before looking at the reply, so it goes away
        // on every outcome.
        final ProgressDialog dialog = ProgressDialog.show(DDH1Activity.this, "温馨提示", "正在加载");
        // Created from the click on the UI thread, so the no-argument Handler uses the main looper
        // and the dialogs and toasts below run there. It expects msg.obj to be a JSONObject.
        Handler mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dialog.dismiss();
                super.handleMessage(msg);
                JSONObject object = (JSONObject) msg.obj;
                Log.i("success_result", object.toString());

                // Three nested checks, each with its own message on failure. First state must be
                // "success", then returnCode "1" (else returnMsg is toasted), then
                // returnData.executeResult "1" (else returnData.message is toasted).
                if (object.optString("state").equalsIgnoreCase("success")) {

                    if (object.optString("returnCode").equalsIgnoreCase("1")) { // 正确返回码
                        try {
                            JSONObject returnData = object.getJSONObject("returnData");
                            String executeResult = returnData.optString("executeResult");
                            if (executeResult.equalsIgnoreCase("1")) {
                                // 成功
                                DDHGetTuBean ddhGetTuBean = new Gson().fromJson(object.toString(), new TypeToken<DDHGetTuBean>() {
                                }.getType());

                                // The same reply is parsed again with Gson into DDHGetTuBean.
                                // sfkjddh "1" lets the user continue; anything else shows the
                                // contact-agency notice.
                                String sfkjddh = ddhGetTuBean.getReturnData().getGrxxpd().getSfkjddh();
                                if(sfkjddh.equalsIgnoreCase("1")){
                                    // Reusing this screen's own intent passes on every extra it
                                    // arrived with, such as jgmc; only the target class and the
                                    // added extras change.
                                    Intent intent = getIntent();
                                    intent.setClass(DDH1Activity.this, DDH2Activity.class);
                                    intent.putExtra("bean",ddhGetTuBean.getReturnData());
                                    intent.putExtra("hjszd", hjszd);
                                    intent.putExtra("dwlx", dwlx);
                                    intent.putExtra("gzszd", gzszd);
                                    intent.putExtra("daszd", daszd);
                                    intent.putExtra("jgid",jgid);
                                    intent.putExtra("jgszqx",jgszqx);
                                    intent.putExtra("szdbs",szdbs);
                                    startActivity(intent);
                                }else{
                                    CommonDialogFragment dialog = CommonDialogFragment.newInstance("1");
                                    dialog.setResult("提示")
                                            .setResultDetails("根据档案管理有关规定，请您联系户口或工作地人才服务机构。")
                                            .setFlag("1")
                                            .setResultDetailsColor(0xff878787)
                                            .setRightButtonStr("确定");
                                    dialog.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                                        @Override
                                        public void onLeftButtonClick(View view) {

                                        }

                                        @Override
                                        public void onRightButtonClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show(getSupportFragmentManager(), "通用");
                                }

                            } else {
                                String message = returnData.optString("message");
                                ToastUtils.showToast(DDH1Activity.this, message);
                            }

                        } catch (JSONException e) {
                            // getJSONObject throws when returnData is missing or not an object.
                            // The error is only logged, and the user sees nothing further since
                            // the progress dialog is already gone.
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(DDH1Activity.this.getApplicationContext(), object.optString("returnMsg"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any state other than "success" is reported as a network problem.
                    Toast.makeText(DDH1Activity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                }

            }
        };
        // Sends the request; the handler above runs when NetUtil posts the reply to it.
        nu.sendPost(mhandler, params, this);
    }

}
