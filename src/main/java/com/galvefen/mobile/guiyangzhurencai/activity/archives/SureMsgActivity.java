/*
 * Shows a read-only confirmation screen for an archive or certificate application whose details
 * arrive as extras on the launching Intent, and posts them to one of three server endpoints when
 * the user confirms. onCreate caches the Intent and its "mode" extra, then initTopBar and initView
 * bind the views and set visibility by mode, and getData fills the text views and, in mode "4",
 * loads attachment maps and location codes into fields. The confirm button sends mode "5" to
 * submit, "4" to submit1 and any other mode to submit2. Each of these builds RequestParams, shows
 * a ProgressDialog and posts through NetUtil with a Handler that reads the JSON reply and shows a
 * success dialog or a toast. The submit methods read the fields that getData fills, so getData
 * must run before any of them.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.Utils;
import com.galvefen.mobile.guiyangzhurencai.view.CommonDialogFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Holds all of its state in instance fields that are set once in onCreate and read later by the
 * button handlers.
 */
public class SureMsgActivity extends BaseAppCompatActivity {

    private TextView tv_xm;
    private TextView tv_dabh;
    private TextView tv_byyx;
    private TextView tv_bysj;
    /**
     * The three archive-date and archive-unit views are filled in every mode, with "暂无" shown when
     * the extra is missing or empty.
     */
    private TextView tv_dazrrq;//档案转入日期
    private TextView tv_dazcrq;//档案转出日期
    private TextView tv_dazcdw;//档案转出单位
    private TextView tv_sxzy;
    private TextView tv_yx;
    private TextView tv_nr;
    private TextView tv_hjd;
    private TextView tv_gzd;
    private TextView tv_dwlx;
    private TextView tv_daszd;
    /**
     * bt_retry closes the screen; bt_submit picks the endpoint by mode.
     */
    private Button bt_retry;
    private Button bt_submit;
    /**
     * tv_dwdw is the label and tv_dwmc the value of the unit-name row, which only mode "4" fills;
     * the label text depends on daszd.
     */
    private TextView tv_dwdw,tv_dwmc;
    /**
     * Row group shown only in mode "4"; tv_nr is hidden whenever this group is shown.
     */
    private LinearLayout llo_ddh;
    //以下头内容
    private TextView tv_title, tv_tip;
    private ImageView iv_back;
    private ImageView iv_more,iv_left;
    private FrameLayout fl_hd;
    /**
     * Replaced in onCreate by the "mode" extra; the code checks the values "2", "3", "4" and "5",
     * and any other value takes the submit2 path with kjzmlx "10".
     */
    private String mode="";
    /**
     * The launching Intent, cached so that the submit methods can read extras again at submit time
     * instead of copying each one into a field.
     */
    private Intent intent;
    private LinearLayout llo_suremsg_nr;
    /**
     * Sent as grda_id by all three submit methods.
     */
    private String grda_id="";
    /**
     * Shared NetUtil instance; sendPost returns at once and the reply reaches the Handler passed
     * to it.
     */
    private NetUtil nu=NetUtil.getNetUtil();//网络请求
    /**
     * One attachment triple (upload path, client name, server name); submit2 sends it as the
     * sfzzp* fields only when scytxlj is non-empty.
     */
    private String scytxlj="";
    private String txytkhdmc="";
    private String txytfwdmc="";

  /**
   * Attachment maps for mode "4", three per group holding parallel values for the same slot key:
   * group 1 uses keys 100001 and 100002, group 2 uses 200001 and 200002, group 3 uses 300001 to
   * 300003, and group 4 uses 100000 to 500000; submit1 reads them through safeGet.
   */
  private Map<Integer,String> scytxljMap1=new HashMap<>();
  private Map<Integer,String> txytkhdmcMap1=new HashMap<>();
  private Map<Integer,String> txytfwdmcMap1=new HashMap<>();
  private Map<Integer,String> scytxljMap2=new HashMap<>();
  private Map<Integer,String> txytkhdmcMap2=new HashMap<>();
  private Map<Integer,String> txytfwdmcMap2=new HashMap<>();
  private Map<Integer,String> scytxljMap3=new HashMap<>();
  private Map<Integer,String> txytkhdmcMap3=new HashMap<>();
  private Map<Integer,String> txytfwdmcMap3=new HashMap<>();
  private Map<Integer,String> scytxljMap4=new HashMap<>();
  private Map<Integer,String> txytkhdmcMap4=new HashMap<>();
  private Map<Integer,String> txytfwdmcMap4=new HashMap<>();
    /**
     * Single attachment triple for the sjqm fields; submit1 sends "" for any of the three that is
     * null.
     */
    private String scytxlj5="";
    private String txytkhdmc5="";
    private String txytfwdmc5="";
  /**
   * Unit name; submit1 sends it as dacfjgmc when daszd is "10" and as sfbdsy otherwise.
   */
  private String dwmc="";
  /**
   * Starts as the location code from the extra and, when that code is "10", is replaced in getData
   * by the szdbs extra before submit1 sends it.
   */
  private String hjszd="";//户籍所在地
  private String dwlx="";
  private String gzszd="";//工作所在地
  private String daszd="";//档案所在地
  /**
   * Sent by submit1 as sqjgid.
   */
  private String jgid="";//机构ID
  /**
   * Display text put into the household and work location views when their code is "10".
   */
  private String jgszqx="";//机构所在区县
  /**
   * Hidden in mode "4" and shown in every other mode.
   */
  private LinearLayout linearlayout_ddh_gone;//顶顶号隐藏布局
  /**
   * Copies the extras into fields and views, so initView must already have bound the views and
   * onCreate must already have set mode. The first part runs in every mode, while the mode "4"
   * branch also loads attachment maps and turns location, unit-type and archive codes into display
   * text.
   */
  private void getData() {
      scytxlj=intent.getStringExtra("scytxlj");
        txytkhdmc=intent.getStringExtra("txytkhdmc");
        txytfwdmc=intent.getStringExtra("txytfwdmc");
        grda_id=intent.getStringExtra("grda_id");
        tv_xm.setText(intent.getStringExtra("xm"));//姓名
        // The archive number row appears only when mode is not "4" and the dabh extra is
        // non-empty; for example, mode "2" with an empty dabh hides the row.
        if (!mode.equalsIgnoreCase("4")){
            if (!TextUtils.isEmpty(intent.getStringExtra("dabh"))){
                tv_dabh.setText("档案编号 ： "+intent.getStringExtra("dabh"));//档案编号
            }else {
                tv_dabh.setVisibility(View.GONE);
            }
        }else {
            tv_dabh.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty is true for both null and "", so a missing extra and an empty one both
        // show "暂无"; only the display changes, because the submit methods still send the raw
        // extras.
        if (TextUtils.isEmpty(intent.getStringExtra("byyx"))){
            tv_byyx.setText("暂无");
        }else {
            tv_byyx.setText(intent.getStringExtra("byyx"));//毕业院校
        }
        if (TextUtils.isEmpty(intent.getStringExtra("byrq"))){
            tv_bysj.setText("暂无");
        }else {
            tv_bysj.setText(intent.getStringExtra("byrq"));//毕业时间
        }
        if (TextUtils.isEmpty(intent.getStringExtra("dazcrq"))){
            tv_dazcrq.setText("暂无");
        }else {
            tv_dazcrq.setText(intent.getStringExtra("dazcrq"));//档案转出日期
        }
        if (TextUtils.isEmpty(intent.getStringExtra("dazcdw"))){
            tv_dazcdw.setText("暂无");
        }else {
            tv_dazcdw.setText(intent.getStringExtra("dazcdw"));//档案转出单位
        }
        if (TextUtils.isEmpty(intent.getStringExtra("dazrrq"))){
            tv_dazrrq.setText("暂无");
        }else {
            tv_dazrrq.setText(intent.getStringExtra("dazrrq"));//档案转入日期
        }
        if (TextUtils.isEmpty(intent.getStringExtra("sxzy"))){
            tv_sxzy.setText("暂无");
        }else {
            tv_sxzy.setText(intent.getStringExtra("sxzy"));//所学专业
        }
        if (TextUtils.isEmpty(intent.getStringExtra("yx"))){
            tv_yx.setText("暂无");
        }else {
            tv_yx.setText(intent.getStringExtra("yx"));//电子邮箱
        }
      if (TextUtils.isEmpty(intent.getStringExtra("xq"))){
          tv_nr.setText("暂无");
      }else {
          tv_nr.setText(intent.getStringExtra("xq"));//证明内容
      }
        //以下是是顶顶号相关
        if (mode.equalsIgnoreCase("4")){
            dwmc=intent.getStringExtra("dwmc");//单位名称

        //图片map默认值
        scytxljMap1.put(100001,"");scytxljMap1.put(100002,"");
        txytkhdmcMap1.put(100001,"");txytkhdmcMap1.put(100002,"");
        txytfwdmcMap1.put(100001,"");txytfwdmcMap1.put(100002,"");

        scytxljMap2.put(200001,"");scytxljMap2.put(200002,"");
        txytkhdmcMap2.put(200001,"");txytkhdmcMap2.put(200002,"");
        txytfwdmcMap2.put(200001,"");txytfwdmcMap2.put(200002,"");

        scytxljMap3.put(300001,"");scytxljMap3.put(300002,"");scytxljMap3.put(300003,"");
        txytkhdmcMap3.put(300001,"");txytkhdmcMap3.put(300002,"");txytkhdmcMap3.put(300003,"");
        txytfwdmcMap3.put(300001,"");txytfwdmcMap3.put(300002,"");txytfwdmcMap3.put(300003,"");

        scytxljMap4.put(100000,"");scytxljMap4.put(200000,"");scytxljMap4.put(300000,"");scytxljMap4.put(400000,"");scytxljMap4.put(500000,"");
        txytkhdmcMap4.put(100000,"");txytkhdmcMap4.put(200000,"");txytkhdmcMap4.put(300000,"");txytkhdmcMap4.put(400000,"");txytkhdmcMap4.put(500000,"");
        txytfwdmcMap4.put(100000,"");txytfwdmcMap4.put(200000,"");txytfwdmcMap4.put(300000,"");txytfwdmcMap4.put(400000,"");txytfwdmcMap4.put(500000,"");

          // The casts run inside one try; if any bundle value is not a HashMap the exception is
          // logged, and later bundles are skipped so their maps keep the defaults.
          try {
              // Each of the four bundles carries three maps whose names end in the same group
              // number as the bundle.
              Bundle picPositionOneBundle = intent.getBundleExtra("picPositionOneBundle");
              if (null != picPositionOneBundle) {
                  Serializable scytxljMap = picPositionOneBundle.getSerializable("scytxljMap1");
                  if (null != scytxljMap) {
                      // The passed map takes the place of the default one instead of being merged
                      // into it, so any key it lacks reads as "" through safeGet.
                      scytxljMap1 = (HashMap<Integer, String>) scytxljMap;
                  }
                  Serializable txytkhdmcMap = picPositionOneBundle.getSerializable("txytkhdmcMap1");
                  if (null != txytkhdmcMap) {
                      txytkhdmcMap1 = (HashMap<Integer, String>) txytkhdmcMap;
                  }
                  Serializable txytfwdmcMap = picPositionOneBundle.getSerializable("txytfwdmcMap1");
                  if (null != txytfwdmcMap) {
                      txytfwdmcMap1 = (HashMap<Integer, String>) txytfwdmcMap;
                  }

              }
              Bundle picPositionTwoBundle = intent.getBundleExtra("picPositionTwoBundle");
              if (null != picPositionTwoBundle) {
                  Serializable scytxljMap = picPositionTwoBundle.getSerializable("scytxljMap2");
                  if (null != scytxljMap) {
                      scytxljMap2 = (HashMap<Integer, String>) scytxljMap;
                  }
                  Serializable txytkhdmcMap = picPositionTwoBundle.getSerializable("txytkhdmcMap2");
                  if (null != txytkhdmcMap) {
                      txytkhdmcMap2 = (HashMap<Integer, String>) txytkhdmcMap;
                  }
                  Serializable txytfwdmcMap = picPositionTwoBundle.getSerializable("txytfwdmcMap2");
                  if (null != txytfwdmcMap) {
                      txytfwdmcMap2 = (HashMap<Integer, String>) txytfwdmcMap;
                  }

              }
              Bundle picPositionThreeBundle = intent.getBundleExtra("picPositionThreeBundle");
              if (null != picPositionThreeBundle) {
                  Serializable scytxljMap = picPositionThreeBundle.getSerializable("scytxljMap3");
                  if (null != scytxljMap) {
                      scytxljMap3 = (HashMap<Integer, String>) scytxljMap;
                  }
                  Serializable txytkhdmcMap = picPositionThreeBundle.getSerializable("txytkhdmcMap3");
                  if (null != txytkhdmcMap) {
                      txytkhdmcMap3 = (HashMap<Integer, String>) txytkhdmcMap;
                  }
                  Serializable txytfwdmcMap = picPositionThreeBundle.getSerializable("txytfwdmcMap3");
                  if (null != txytfwdmcMap) {
                      txytfwdmcMap3 = (HashMap<Integer, String>) txytfwdmcMap;
                  }

              }
              Bundle picPositionFourBundle = intent.getBundleExtra("picPositionFourBundle");
              if (null != picPositionFourBundle) {
                  Serializable scytxljMap = picPositionFourBundle.getSerializable("scytxljMap4");
                  if (null != scytxljMap) {
                      scytxljMap4 = (HashMap<Integer, String>) scytxljMap;
                  }
                  Serializable txytkhdmcMap = picPositionFourBundle.getSerializable("txytkhdmcMap4");
                  if (null != txytkhdmcMap) {
                      txytkhdmcMap4 = (HashMap<Integer, String>) txytkhdmcMap;
                  }
                  Serializable txytfwdmcMap = picPositionFourBundle.getSerializable("txytfwdmcMap4");
                  if (null != txytfwdmcMap) {
                      txytfwdmcMap4 = (HashMap<Integer, String>) txytfwdmcMap;
                  }

              }
          }catch (Exception e){
              e.printStackTrace();
          }
          // These three may be null when the extras are absent; submit1 turns null into "".
          scytxlj5=intent.getStringExtra("scytxlj5");
          txytkhdmc5=intent.getStringExtra("txytkhdmc5");
          txytfwdmc5=intent.getStringExtra("txytfwdmc5");
          dwlx=intent.getStringExtra("dwlx");
        daszd=intent.getStringExtra("daszd");
        jgid=intent.getStringExtra("jgid");
        jgszqx=intent.getStringExtra("jgszqx");
        linearlayout_ddh_gone.setVisibility(View.GONE);
         // Archive location code "10" labels the unit row as the current archive holder's full
         // name, and any other code labels it as the former state-owned unit's name.
         if (daszd.equalsIgnoreCase("10")){
              tv_dwdw.setText("现档案存放处全称");
          }else {
              tv_dwdw.setText("原国有单位名称");
          }
            tv_dwmc.setText(dwmc);//单位名称
        hjszd=intent.getStringExtra("hjszd");//户籍所在地
        // Household code "10" shows jgszqx and swaps the stored code for the szdbs district id, so
        // submit1 sends that id rather than "10"; any other code shows "贵阳市外" (outside Guiyang)
        // and is sent unchanged.
        if (hjszd.equalsIgnoreCase("10")){
            tv_hjd.setText(jgszqx);
            hjszd=intent.getStringExtra("szdbs");//具体区县的id
        }else {
            tv_hjd.setText("贵阳市外");
        }
          gzszd=intent.getStringExtra("gzszd");//工作所在地
          // Work location has three cases: "10" shows jgszqx and stores the szdbs id, "20" shows
          // outside Guiyang, and any other code shows "暂无工作" (no current job); in each case gzszd
          // keeps the value that submit1 will send.
          if (gzszd.equalsIgnoreCase("10")){
              tv_gzd.setText(jgszqx);
              gzszd=intent.getStringExtra("szdbs");//具体区县的id
          }else if (gzszd.equalsIgnoreCase("20")){
              tv_gzd.setText("贵阳市外");
          }else {
              tv_gzd.setText("暂无工作");
          }
          // Only the label is translated, "10" to state-owned and "20" to non-public enterprise;
          // dwlx itself keeps its code for submit1.
          if (dwlx.equalsIgnoreCase("10")){
              tv_dwlx.setText("国有");
          }else if (dwlx.equalsIgnoreCase("20")){
              tv_dwlx.setText("非公有制企业");
          }else {
              tv_dwlx.setText("暂无");
          }

           // Second view for the archive location code, using the same "10" test as the unit-row
           // label above.
           if (daszd.equalsIgnoreCase("10")){
              tv_daszd.setText("人才中心、毕业院校、教育部门");
          }else {
              tv_daszd.setText("原国有单位");
          }
      }else {
          // Every mode other than "4" sets the content text and shows the layout that mode "4"
          // hides.
          if (TextUtils.isEmpty(intent.getStringExtra("xq"))){
              tv_nr.setText("暂无");
          }else {
              tv_nr.setText(intent.getStringExtra("xq"));//证明内容
          }
             linearlayout_ddh_gone.setVisibility(View.VISIBLE);
      }
  }

    /**
     * Binds the header. Back finishes the screen, the help icon opens XiaoZhuActivity, the more
     * icon opens the popup anchored on itself, and the badge shows the stored count.
     */
    private void initTopBar() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_tip=(TextView)findViewById(R.id.tv_more_tip);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_more=(ImageView)findViewById(R.id.iv_more);
        iv_left=(ImageView)findViewById(R.id.iv_help);
        //跳转到小助手
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SureMsgActivity.this, XiaoZhuActivity.class);
                startActivity(intent);
            }
        });
        tv_title.setText("确认信息");
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopMoreUtils.morePopwindow(SureMsgActivity.this,iv_more);
            }
        });
        fl_hd=(FrameLayout)findViewById(R.id.framelayout_hongdian);
        // The badge is hidden when MyString.getXXTS() is empty or "0"; otherwise it shows that
        // text, so "3" makes it visible with "3" as its label.
        if (TextUtils.isEmpty(MyString.getXXTS())||MyString.getXXTS().equalsIgnoreCase("0")){
            fl_hd.setVisibility(View.GONE);
        }else {
            fl_hd.setVisibility(View.VISIBLE);
            tv_tip.setText(MyString.getXXTS());
        }
    }

    /**
     * Binds the body views, sets visibility by mode and wires both buttons; it reads mode, so
     * onCreate sets mode before calling it.
     */
    private void initView() {
        tv_xm=(TextView)findViewById(R.id.textview_suremsg_xm);
        tv_dabh=(TextView)findViewById(R.id.textview_suremsg_dabh);
        tv_byyx=(TextView)findViewById(R.id.textview_suremsg_byyx);
        tv_bysj=(TextView)findViewById(R.id.textview_suremsg_bysj);
        tv_dazcrq=(TextView)findViewById(R.id.textview_suremsg_zcrq);
        tv_dazrrq=(TextView)findViewById(R.id.textview_suremsg_zrrq);
        tv_dazcdw=(TextView)findViewById(R.id.textview_suremsg_dazcdw);
        tv_sxzy=(TextView)findViewById(R.id.textview_suremsg_sxzy);
        tv_yx=(TextView)findViewById(R.id.textview_suremsg_yx);
        tv_nr=(TextView)findViewById(R.id.textview_suremsg_nr);
        tv_hjd=(TextView)findViewById(R.id.textview_suremsg_hjd);
        tv_gzd=(TextView)findViewById(R.id.textview_suremsg_gzd);
        tv_dwlx=(TextView)findViewById(R.id.textview_suremsg_dwlx);
        tv_daszd=(TextView)findViewById(R.id.textview_suremsg_daszd);
        bt_retry=(Button)findViewById(R.id.button_suremsg_retry);
        bt_submit=(Button)findViewById(R.id.button_suremsg_sure);
        tv_dwdw=(TextView)findViewById(R.id.textview_suremsg_daszd2);
        tv_dwmc=(TextView)findViewById(R.id.textview_suremsg_dwmc);
        llo_suremsg_nr=(LinearLayout)findViewById(R.id.llo_suremsg_nr);
        linearlayout_ddh_gone=(LinearLayout)findViewById(R.id.linearlayout_ddh_gone);
        // The content block is visible only in mode "3".
        if (mode.equalsIgnoreCase("3")){
            llo_suremsg_nr.setVisibility(View.VISIBLE);
        }else {
            llo_suremsg_nr.setVisibility(View.GONE);
        }
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Endpoint dispatch: mode "5" sends only grda_id and the email, mode "4" sends the
                // full record with attachments, and every other mode sends the certificate request
                // with a type derived from mode.
                if (mode.equalsIgnoreCase("5")){
                    submit();
                }else  if (mode.equalsIgnoreCase("4")){
                    submit1();
                }else {
                    submit2();
                }

            }
        });
        // Retry only closes this screen, returning to the activity that launched it.
        bt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llo_ddh=(LinearLayout)findViewById(R.id.linearlayout_suremsg_ddh);
        // Mode "4" swaps the content text for the ddh row group; every other mode shows the text
        // and hides that group.
        if (mode.equalsIgnoreCase("4")){
            llo_ddh.setVisibility(View.VISIBLE);
            tv_nr.setVisibility(View.GONE);
        }else {
            llo_ddh.setVisibility(View.GONE);
            tv_nr.setVisibility(View.VISIBLE);
        }
    }

      /**
       * Returns "" for an absent key or a null value, so that submit1 adds a string for every
       * attachment key even when a map passed in a bundle lacks a slot; for example, a map without
       * 100002 yields "".
       */
      private String safeGet(Map<Integer, String> map, int key) {
        String val = map.get(key);
        return (val == null) ? "" : val;
    }

    //档案申请接口
    private void submit() {
        // Used for mode "5": posts grda_id and the trimmed email to dyfw/dyfw/dydazmsqBc.
        RequestParams rp=new RequestParams(URLConfig.BASE_URL+"dyfw/dyfw/dydazmsqBc");
        String dzyx=TextUtils.isEmpty(intent.getStringExtra("yx"))?"":intent.getStringExtra("yx").trim();//电子邮箱
        rp.addBodyParameter("grda_id", grda_id);//申请人档案id
        rp.addBodyParameter("dzyx",dzyx);
        // Asks xUtils to send the body parameters as JSON content; submit1 does the same, submit2
        // does not.
        rp.setAsJsonContent(true);
        // Modal progress dialog; the Handler dismisses it on each outcome it handles.
        final ProgressDialog dialog=ProgressDialog.show(this,"温馨提示","正在加载");
        // Created inside the click handler, so it is bound to the UI thread's looper and its
        // callback can update views; handleMessage expects msg.obj to be a JSONObject.
        Handler handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result;
                final JSONObject json=(JSONObject)msg.obj;
                // The reply is checked at three levels: state must be "success", then returnCode
                // "1", then returnData.executeResult "1". optString returns "" for a missing key,
                // so a missing field falls into the failure branch of its level.
                result=json.optString("state");
                Log.i("success_result",json.toString());
                if (result.equalsIgnoreCase("success")){
                    dialog.dismiss();
                    String returnCode=json.optString("returnCode");
                    if (returnCode.equalsIgnoreCase("1")){
                        try {
                            // getJSONObject throws when returnData is absent; the catch below only
                            // logs it, so the user sees neither dialog nor toast in that case.
                            JSONObject returnData=json.getJSONObject("returnData");
                            String executeResult=returnData.optString("executeResult");
                            if (executeResult.equalsIgnoreCase("1")){
                                // Success dialog: the left button dismisses it, and the right
                                // button opens FileServiceActivity when MyConstants.WhereToProof
                                // is "1" and MainActivity2 otherwise, leaving this activity on the
                                // back stack.
                                final CommonDialogFragment fragment=CommonDialogFragment.newInstance("1");
                                fragment.setResult("申请成功").setResultDetails(returnData.optString("message")).setRightButtonStr("好的，知道了！");
                                fragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                                    @Override
                                    public void onLeftButtonClick(View v) {
                                        fragment.dismiss();

                                    }

                                    @Override
                                    public void onRightButtonClick(View v) {
                                        if (MyConstants.WhereToProof.equalsIgnoreCase("1")){
                                            Intent intent=new Intent(SureMsgActivity.this, FileServiceActivity.class);
                                            startActivity(intent);
                                        }else {
                                            Intent intent=new Intent(SureMsgActivity.this,MainActivity2.class);
                                            startActivity(intent);
                                        }
                                    }
                                });
                                fragment.show(getSupportFragmentManager(),"通用");
                            }else {
                                // Request accepted but not executed: shows the server's message.
                                String content=returnData.optString("message");
                                ToastUtils.showToast(SureMsgActivity.this,content);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else {
                        // returnCode other than "1": shows returnMsg using the application
                        // context.
                        Toast.makeText(getApplicationContext(),json.optString("returnMsg"),Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // Any state other than "success" gives a generic network error toast and
                    // closes the progress dialog.
                    Toast.makeText(SureMsgActivity.this,"网络异常请稍后重试",Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        };
        nu.sendPost(handler,rp,this);
    }
    //个人材料接口
    private void submit1() {
        RequestParams rp=new RequestParams(URLConfig.BASE_URL+"dafw/dafw/kjddhzmBc");
        String dzyx=TextUtils.isEmpty(intent.getStringExtra("yx"))?"":intent.getStringExtra("yx").trim();//电子邮箱
        rp.addBodyParameter("grda_id", grda_id);//grda_id
        rp.addBodyParameter("dzyx",dzyx);//邮箱
        // These fields are sent from the raw extras, which may be null; the "暂无" text shown on
        // screen is never sent.
        rp.addBodyParameter("byyx",intent.getStringExtra("byyx"));//毕业院校
        rp.addBodyParameter("byrq",intent.getStringExtra("byrq"));//毕业日期
        rp.addBodyParameter("sxzy",intent.getStringExtra("sxzy"));//所学专业
        rp.addBodyParameter("dazrrq",intent.getStringExtra("dazrrq"));//档案转入日期
        rp.addBodyParameter("xm",intent.getStringExtra("xm"));//姓名
        rp.addBodyParameter("xb",intent.getStringExtra("xb"));//性别
        rp.addBodyParameter("xl",intent.getStringExtra("xl"));//学历
        // The request key is sfzh but the value comes from the "sfz" extra; submit2 reads it the
        // same way.
        rp.addBodyParameter("sfzh",intent.getStringExtra("sfz"));//身份证号
        rp.addBodyParameter("sjh",intent.getStringExtra("sjh"));//手机号
        rp.addBodyParameter("dabh",intent.getStringExtra("dabh"));//档案编号
        // Data source is fixed at "20" here and in submit2.
        rp.addBodyParameter("sjly","20");//数据来源
        // hjszd and gzszd hold either their original code or, for code "10", the szdbs district id
        // that getData stored.
        rp.addBodyParameter("hjszd",hjszd);//户籍所在地
        rp.addBodyParameter("dwlx",dwlx);//单位类型
        rp.addBodyParameter("gzszd",gzszd);//工作所在地
        rp.addBodyParameter("daszd",daszd);//档案所在地
        //档案所在地为10时传档案存放机构名称，否则传sfbdsy
        if (daszd.equalsIgnoreCase("10")){
            // dwmc goes into exactly one of the two fields and the other is sent as "", so both
            // keys are always present; for example, daszd "20" sends dacfjgmc "" and sfbdsy set to
            // dwmc.
            rp.addBodyParameter("dacfjgmc",dwmc);//档案存放机构名称
            rp.addBodyParameter("sfbdsy","");
        }else {
            rp.addBodyParameter("dacfjgmc","");//档案存放机构名称
            rp.addBodyParameter("sfbdsy",dwmc);
        }


        //身份证
        rp.addBodyParameter("sfzsclj",    safeGet(scytxljMap1, 100001));
        rp.addBodyParameter("sfzkhdmc",   safeGet(txytkhdmcMap1, 100001));
        rp.addBodyParameter("sfzfwdmc",   safeGet(txytfwdmcMap1, 100001));
        // The second slot of each two-slot group uses the key ending in 2 and the fields with
        // suffix "2".
        rp.addBodyParameter("sfzsclj2",   safeGet(scytxljMap1, 100002));
        rp.addBodyParameter("sfzkhdmc2",  safeGet(txytkhdmcMap1, 100002));
        rp.addBodyParameter("sfzfwdmc2",  safeGet(txytfwdmcMap1, 100002));
        //户口簿
        rp.addBodyParameter("hkbsclj",    safeGet(scytxljMap2, 200001));
        rp.addBodyParameter("hkbkhdmc",   safeGet(txytkhdmcMap2, 200001));
        rp.addBodyParameter("hkbfwdmc",   safeGet(txytfwdmcMap2, 200001));
        rp.addBodyParameter("hkbsclj2",   safeGet(scytxljMap2, 200002));
        rp.addBodyParameter("hkbkhdmc2",  safeGet(txytkhdmcMap2, 200002));
        rp.addBodyParameter("hkbfwdmc2",  safeGet(txytfwdmcMap2, 200002));
        //原有单位解除劳动关系证明
        rp.addBodyParameter("ygydwjcldgxzmsclj",    safeGet(scytxljMap3, 300001));
        rp.addBodyParameter("ygydwjcldgxzmkhdmc",   safeGet(txytkhdmcMap3, 300001));
        rp.addBodyParameter("ygydwjcldgxzmfwdmc",   safeGet(txytfwdmcMap3, 300001));
        rp.addBodyParameter("ygydwjcldgxzmsclj2",   safeGet(scytxljMap3, 300002));
        rp.addBodyParameter("ygydwjcldgxzmkhdmc2",  safeGet(txytkhdmcMap3, 300002));
        rp.addBodyParameter("ygydwjcldgxzmfwdmc2",  safeGet(txytfwdmcMap3, 300002));
        rp.addBodyParameter("ygydwjcldgxzmsclj3",   safeGet(scytxljMap3, 300003));
        rp.addBodyParameter("ygydwjcldgxzmkhdmc3",  safeGet(txytkhdmcMap3, 300003));
        rp.addBodyParameter("ygydwjcldgxzmfwdmc3",  safeGet(txytfwdmcMap3, 300003));

        // Group 4 slots map to field suffixes in order, 100000 to none and 200000 to 500000 to "2"
        // through "5"; for example, key 300000 fills xgzdwgzzmsclj3.
        rp.addBodyParameter("xgzdwgzzmsclj",    safeGet(scytxljMap4, 100000));
        rp.addBodyParameter("xgzdwgzzmsclj2",   safeGet(scytxljMap4, 200000));
        rp.addBodyParameter("xgzdwgzzmsclj3",   safeGet(scytxljMap4, 300000));
        rp.addBodyParameter("xgzdwgzzmsclj4",   safeGet(scytxljMap4, 400000));
        rp.addBodyParameter("xgzdwgzzmsclj5",   safeGet(scytxljMap4, 500000));

        rp.addBodyParameter("xgzdwgzzmkhdmc",   safeGet(txytkhdmcMap4, 100000));
        rp.addBodyParameter("xgzdwgzzmkhdmc2",  safeGet(txytkhdmcMap4, 200000));
        rp.addBodyParameter("xgzdwgzzmkhdmc3",  safeGet(txytkhdmcMap4, 300000));
        rp.addBodyParameter("xgzdwgzzmkhdmc4",  safeGet(txytkhdmcMap4, 400000));
        rp.addBodyParameter("xgzdwgzzmkhdmc5",  safeGet(txytkhdmcMap4, 500000));

        rp.addBodyParameter("xgzdwgzzmfwdmc",   safeGet(txytfwdmcMap4, 100000));
        rp.addBodyParameter("xgzdwgzzmfwdmc2",  safeGet(txytfwdmcMap4, 200000));
        rp.addBodyParameter("xgzdwgzzmfwdmc3",  safeGet(txytfwdmcMap4, 300000));
        rp.addBodyParameter("xgzdwgzzmfwdmc4",  safeGet(txytfwdmcMap4, 400000));
        rp.addBodyParameter("xgzdwgzzmfwdmc5",  safeGet(txytfwdmcMap4, 500000));
        //手机签名
        rp.addBodyParameter("sjqmsclj",  (scytxlj5==null?"":scytxlj5));
        rp.addBodyParameter("sjqmkhdmc", (txytkhdmc5==null?"":txytkhdmc5));
        rp.addBodyParameter("sjqmfwdmc", (txytfwdmc5==null?"":txytfwdmc5));
        // The request information field is always sent empty in this mode.
        rp.addBodyParameter("xqxx","");//需求信息
        rp.addBodyParameter("sqjgid",jgid);//申请机构ID
        rp.setAsJsonContent(true);
        final ProgressDialog dialog=ProgressDialog.show(this,"温馨提示","正在加载");
        // Handles the reply exactly as submit does, including the success dialog that navigates
        // without finishing this activity.
        Handler handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result;
                final JSONObject json=(JSONObject)msg.obj;
                result=json.optString("state");
                Log.i("success_result",json.toString());
                if (result.equalsIgnoreCase("success")){
                    dialog.dismiss();
                    String returnCode=json.optString("returnCode");
                    if (returnCode.equalsIgnoreCase("1")){
                        try {
                            JSONObject returnData=json.getJSONObject("returnData");
                            String executeResult=returnData.optString("executeResult");
                            if (executeResult.equalsIgnoreCase("1")){
                                final CommonDialogFragment fragment=CommonDialogFragment.newInstance("1");
                                fragment.setResult("申请成功").setResultDetails(returnData.optString("message")).setRightButtonStr("好的，知道了！");
                                fragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                                    @Override
                                    public void onLeftButtonClick(View v) {
                                        fragment.dismiss();

                                    }

                                    @Override
                                    public void onRightButtonClick(View v) {
                                        if (MyConstants.WhereToProof.equalsIgnoreCase("1")){
                                            Intent intent=new Intent(SureMsgActivity.this, FileServiceActivity.class);
                                            startActivity(intent);
                                        }else {
                                            Intent intent=new Intent(SureMsgActivity.this,MainActivity2.class);
                                            startActivity(intent);
                                        }
                                    }
                                });
                                fragment.show(getSupportFragmentManager(),"通用");
                            }else {
                                String content=returnData.optString("message");
                                ToastUtils.showToast(SureMsgActivity.this,content);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else {
                        Toast.makeText(getApplicationContext(),json.optString("returnMsg"),Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(SureMsgActivity.this,"网络异常请稍后重试",Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        };
        nu.sendPost(handler,rp,this);
    }
    //材料接口
    private void submit2() {
        RequestParams rp=new RequestParams(URLConfig.BASE_URL+"dafw/dafw/kjzmBc");
        String dzyx=TextUtils.isEmpty(intent.getStringExtra("yx"))?"":intent.getStringExtra("yx").trim();//电子邮箱
        // dzyx and xxnr are read from the yx and xq extras, or "" when they are empty.
        String xxnr=TextUtils.isEmpty(intent.getStringExtra("xq"))?"":intent.getStringExtra("xq").trim();//信息内容
        rp.addBodyParameter("grda_id", grda_id);//grda_id
        rp.addBodyParameter("dzyx",dzyx);//邮箱
        rp.addBodyParameter("xxnr",xxnr);//证明内容
        // The ID photo triple is added only when an upload path exists; otherwise the three keys
        // are left out, whereas submit1 sends attachment keys with "" values.
        if (!TextUtils.isEmpty(scytxlj)) {
            rp.addBodyParameter("sfzzpsclj", scytxlj);//身份证照片上传路径
            rp.addBodyParameter("sfzzpkhdmc", txytkhdmc);//身份证照片客户端名称
            rp.addBodyParameter("sfzzpfwdmc", txytfwdmc);//身份证照片服务端名称
            }
        rp.addBodyParameter("byyx",intent.getStringExtra("byyx"));//毕业院校
        rp.addBodyParameter("byrq",intent.getStringExtra("byrq"));//毕业日期
        rp.addBodyParameter("sxzy",intent.getStringExtra("sxzy"));//所学专业
        rp.addBodyParameter("dazrrq",intent.getStringExtra("dazrrq"));//档案转入日期
        // Archive transfer-out date and unit are sent only by this method.
        rp.addBodyParameter("dazcrq",intent.getStringExtra("dazcrq"));//档案转出日期
        rp.addBodyParameter("dazcdw",intent.getStringExtra("dazcdw"));//档案转出单位
        rp.addBodyParameter("xm",intent.getStringExtra("xm"));//姓名
        rp.addBodyParameter("xb",intent.getStringExtra("xb"));//性别
        rp.addBodyParameter("xl",intent.getStringExtra("xl"));//学历
        rp.addBodyParameter("sfzh",intent.getStringExtra("sfz"));//身份证号
        rp.addBodyParameter("sjh",intent.getStringExtra("sjh"));//手机号
        rp.addBodyParameter("dabh",intent.getStringExtra("dabh"));//档案编号
        rp.addBodyParameter("sjly","20");//数据来源
        // The certificate type comes from mode: "3" gives "30", "2" gives "20", and any other
        // mode, for example "1", gives "10".
        if (mode.equalsIgnoreCase("3")){
            rp.addBodyParameter("kjzmlx","30");
        }else if (mode.equalsIgnoreCase("2")){
            rp.addBodyParameter("kjzmlx","20");
        }else {
            rp.addBodyParameter("kjzmlx","10");
        }

        // Same progress dialog and three-level reply check as submit.
        final ProgressDialog dialog=ProgressDialog.show(this,"温馨提示","正在加载");
        Handler handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result;
                final JSONObject json=(JSONObject)msg.obj;
                result=json.optString("state");
                Log.i("success_result",json.toString());
                if (result.equalsIgnoreCase("success")){
                    dialog.dismiss();
                    String returnCode=json.optString("returnCode");
                    if (returnCode.equalsIgnoreCase("1")){
                        try {
                            JSONObject returnData=json.getJSONObject("returnData");
                            String executeResult=returnData.optString("executeResult");
                            if (executeResult.equalsIgnoreCase("1")){
                                String message=returnData.optString("message");
                                mode.equalsIgnoreCase("1");
                                final CommonDialogFragment fragment=CommonDialogFragment.newInstance("1");
                                fragment.setResult("申请成功").setResultDetails(message).setRightButtonStr("好的，知道了！");
                                fragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                                    @Override
                                    public void onLeftButtonClick(View v) {
                                        fragment.dismiss();

                                    }

                                    @Override
                                    public void onRightButtonClick(View v) {
                                        // Unlike the other two methods, this success path also
                                        // finishes the activity after starting the next screen, so
                                        // returning from there does not land back on this
                                        // confirmation.
                                        if (MyConstants.WhereToProof.equalsIgnoreCase("1")){
                                            Intent intent=new Intent(SureMsgActivity.this, FileServiceActivity.class);
                                            startActivity(intent);
                                        }else {
                                            Intent intent=new Intent(SureMsgActivity.this,MainActivity2.class);
                                            startActivity(intent);
                                        }
                                        finish();
                                    }
                                });
                                fragment.show(getSupportFragmentManager(),"通用");
                            }else {
                                String content=returnData.optString("message");
                                ToastUtils.showToast(SureMsgActivity.this,content);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else {
                        Toast.makeText(getApplicationContext(),json.optString("returnMsg"),Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(SureMsgActivity.this,"网络异常请稍后重试",Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        };
        nu.sendPost(handler,rp,this);
    }

    /**
     * Order matters: the layout must be set before views are looked up, and mode must be read
     * before initView and getData branch on it. getData runs last because it writes into views
     * bound by initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_msg);
        Utils.SetStatusBarLightMode(this.getWindow() ,true);
        intent=getIntent();
        mode=intent.getStringExtra("mode");
        initTopBar();
        initView();
        getData();
    }
}
