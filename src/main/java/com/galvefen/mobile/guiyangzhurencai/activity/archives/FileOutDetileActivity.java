/*
 * Shows a read-only confirmation of a personal file transfer-out request and posts it to the
 * server once the user ticks the agreement box. onCreate reads the Intent, splits the
 * delivery-method extra, binds the top bar and form views, then fills the views and the six
 * picture maps from the Intent's extras and bundles. submit builds one form POST from the same
 * Intent extras and maps, then hands a main-thread Handler to NetUtil. The Handler reads the JSON
 * reply and either opens the next screen or re-enables the submit button.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 档案转出信息确认
 */
public class FileOutDetileActivity extends BaseAppCompatActivity {

    /**
     * Launching Intent, kept so getdata and submit can both read the same extras after onCreate.
     */
    Intent intent;
    Context mContext = this;

    /**
     * Split form of the "zdfs" extra: element 0 is the text shown on screen and element 1 is the
     * value posted as zcfs.
     */
    private String[] zdfs;

    private ImageView iv_back;
    private TextView tv_titile,tv_tip;
    private NetUtil nu = NetUtil.getNetUtil();// 访问服务器工具类
    private TextView tv_fileoutdetile_xm,tv_fileoutdetile_sfzhm,tv_fileoutdetile_sjhm,
            tv_fileoutdetile_zcyt,tv_fileoutdetile_zdfs,tv_fileoutdetile_dajsdwqc,tv_fileoutdetile_dajsdwxxdz,
            tv_fileoutdetile_dajsdqyzbm,tv_fileoutdetile_byyx;
    private CheckBox cb_fileoutdetile_bwtk;
    private Button bt_fileoutdetile_zbsq,bt_fileoutdetile_ljsq;
    private ImageView iv_left,iv_more;


    /**
     * First picture group, keyed by 100000 and 200000; each map holds path, client-side name or
     * server-side name for one slot. Seeded with empty strings in getdata unless a bundle replaces
     * the whole map.
     */
    private Map<Integer, String> scytxljMap1 = new HashMap<Integer, String>();
    private Map<Integer, String> txytkhdmcMap1 = new HashMap<Integer, String>();
    private Map<Integer, String> txytfwdmcMap1 = new HashMap<Integer, String>();
    /**
     * Second picture group, keyed by 300001 and 300002; submit reads these through safeGet because
     * a map taken from a bundle may lack a key.
     */
    private Map<Integer, String> scytxljMap2 = new HashMap<Integer, String>();
    private Map<Integer, String> txytkhdmcMap2 = new HashMap<Integer, String>();
    private Map<Integer, String> txytfwdmcMap2 = new HashMap<Integer, String>();


    /**
     * Order matters: initView must run before getdata, because getdata writes into the text views
     * that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_out_detile);
        intent = getIntent();
        // Expects a value of the form "text@@code". For example "By post@@2" shows "By post" and
        // later posts zcfs=2.
        zdfs=intent.getStringExtra("zdfs").split("@@");
        initTopBar();
        initView();
        getdata();
    }

    /**
     * Seeds every picture map with empty strings for its two keys, then swaps in any maps passed
     * through the Intent bundles, and finally copies the plain string extras into the text views.
     */
    private void getdata() {
        scytxljMap1.put(100000, "");
        scytxljMap1.put(200000, "");
        txytkhdmcMap1.put(100000, "");
        txytkhdmcMap1.put(200000, "");
        txytfwdmcMap1.put(100000, "");
        txytfwdmcMap1.put(200000, "");

        scytxljMap2.put(300001, "");
        scytxljMap2.put(300002, "");
        txytkhdmcMap2.put(300001, "");
        txytkhdmcMap2.put(300002, "");
        txytfwdmcMap2.put(300001, "");
        txytfwdmcMap2.put(300002, "");

        // A passed map replaces the seeded one as a whole, so its own entries decide which keys
        // exist. Any exception, including a missing picPositionFourBundle, stops the copying, and
        // every map not yet replaced keeps its defaults.
        try{
            // 用传入的图片信息覆盖默认的空值
            Bundle bundle = intent.getBundleExtra("picPositionFourBundle");
            Serializable scytxlj1 = bundle.getSerializable("scytxljMap1");
            if (scytxlj1!=null){
                scytxljMap1 = (HashMap<Integer, String>) scytxlj1;
            }
            Serializable txytkhdmc1 = bundle.getSerializable("txytkhdmcMap1");
            if (txytkhdmc1!=null) {
                txytkhdmcMap1 = (HashMap<Integer, String>) txytkhdmc1;
            }
            Serializable txytfwdmc1 = bundle.getSerializable("txytfwdmcMap1");
            if (txytfwdmc1!=null) {
                txytfwdmcMap1 = (HashMap<Integer, String>) txytfwdmc1;
            }

            // The second bundle is optional; each of its maps is taken only when present.
            Bundle bundle_two = intent.getBundleExtra("picPositionTwoBundle");
            if (bundle_two!=null){
                Serializable scytxlj2 = bundle_two.getSerializable("scytxljMap2");
                if (scytxlj2!=null) {
                    scytxljMap2 = (HashMap<Integer, String>) scytxlj2;
                }
                Serializable txytkhdmc2 = bundle_two.getSerializable("txytkhdmcMap2");
                if (txytkhdmc2!=null) {
                    txytkhdmcMap2 = (HashMap<Integer, String>) txytkhdmc2;
                }
                Serializable txytfwdmc2 = bundle_two.getSerializable("txytfwdmcMap2");
                if (txytfwdmc2!=null) {
                    txytfwdmcMap2 = (HashMap<Integer, String>) txytfwdmc2;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The identity fields use different extra keys than the posted names (sfzh shown here,
        // sent as sfzhm), so both places must change together.
        tv_fileoutdetile_xm.setText(intent.getStringExtra("xm"));
        tv_fileoutdetile_sfzhm.setText(intent.getStringExtra("sfzh"));
        tv_fileoutdetile_sjhm.setText(intent.getStringExtra("sjh"));
        tv_fileoutdetile_zcyt.setText(intent.getStringExtra("zcyt_mc"));
        // Only the display half of the delivery method is shown; the code half is used in submit.
        tv_fileoutdetile_zdfs.setText(zdfs[0]);
        tv_fileoutdetile_dajsdwqc.setText(intent.getStringExtra("dajsdwqc"));
        tv_fileoutdetile_dajsdwxxdz.setText(intent.getStringExtra("dajsdwxxdz"));
        tv_fileoutdetile_dajsdqyzbm.setText(intent.getStringExtra("dajsdqyzbm"));
        tv_fileoutdetile_byyx.setText(intent.getStringExtra("byyx"));

    }

    /**
     * Wires the shared top bar: back closes this screen, the help icon opens XiaoZhuActivity, and
     * the more icon opens the PopMoreUtils popup anchored to itself.
     */
    private void initTopBar() {
        tv_titile=(TextView) findViewById(R.id.tv_title);
        tv_tip=(TextView) findViewById(R.id.tv_more_tip);
        iv_back=(ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileOutDetileActivity.this.finish();
            }
        });

        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_left=(ImageView) findViewById(R.id.iv_help);
        tv_titile.setText("转出信息确认");
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new  Intent(mContext,XiaoZhuActivity.class);
                startActivity(intent);
            }
        });
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopMoreUtils.morePopwindow(FileOutDetileActivity.this,iv_more);
            }
        });

    }

    /**
     * Looks up the form views and sets the two bottom buttons: one closes the screen and the other
     * submits, guarded by the checkbox.
     */
    private void initView(){
        tv_fileoutdetile_xm = (TextView) findViewById(R.id.tv_fileoutdetile_xm);
        tv_fileoutdetile_sfzhm = (TextView) findViewById(R.id.tv_fileoutdetile_sfzhm);
        tv_fileoutdetile_sjhm = (TextView) findViewById(R.id.tv_fileoutdetile_sjhm);
        tv_fileoutdetile_zcyt = (TextView) findViewById(R.id.tv_fileoutdetile_zcyt);
        tv_fileoutdetile_zdfs = (TextView) findViewById(R.id.tv_fileoutdetile_zdfs);
        tv_fileoutdetile_dajsdwqc = (TextView) findViewById(R.id.tv_fileoutdetile_dajsdwqc);
        tv_fileoutdetile_dajsdwxxdz = (TextView) findViewById(R.id.tv_fileoutdetile_dajsdwxxdz);
        tv_fileoutdetile_dajsdqyzbm = (TextView) findViewById(R.id.tv_fileoutdetile_dajsdqyzbm);
        tv_fileoutdetile_byyx = (TextView) findViewById(R.id.tv_fileoutdetile_byyx);

        cb_fileoutdetile_bwtk = (CheckBox) findViewById(R.id.cb_fileoutdetile_bwtk);
        bt_fileoutdetile_zbsq = (Button) findViewById(R.id.bt_fileoutdetile_zbsq);
        bt_fileoutdetile_zbsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileOutDetileActivity.this.finish();
            }
        });
        bt_fileoutdetile_ljsq = (Button) findViewById(R.id.bt_fileoutdetile_ljsq);
        // Submission happens only when the agreement checkbox is ticked; otherwise a toast asks
        // the user to tick it and nothing is sent.
        bt_fileoutdetile_ljsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (cb_fileoutdetile_bwtk.isChecked()) {
                    submit();
                } else {
                    ToastUtils.showToast(mContext, "先打钩");
                }
            }

        });
    }

    /**
     * Returns "" for a missing key or a null value, so each second-group parameter always gets a
     * string.
     */
    private String safeGet(Map<Integer, String> map, int key) {
        String v = map.get(key);
        return v == null ? "" : v;
    }

    /**
     * Makes sure the first picture group has a value for both keys, builds the POST body from
     * extras and maps, sends it, and disables the submit button until a reply arrives. The isEmpty
     * checks turn a null or missing entry into ""; an entry that is already "" is simply written
     * again.
     */
    private void submit() {
        if (TextUtils.isEmpty(scytxljMap1.get(100000))) {
            scytxljMap1.put(100000, "");
        }
        if (TextUtils.isEmpty(scytxljMap1.get(200000))) {
            scytxljMap1.put(200000, "");
        }

        if (TextUtils.isEmpty(txytkhdmcMap1.get(100000))) {
            txytkhdmcMap1.put(100000, "");
        }
        if (TextUtils.isEmpty(txytkhdmcMap1.get(200000))) {
            txytkhdmcMap1.put(200000, "");
        }
        if (TextUtils.isEmpty(txytfwdmcMap1.get(100000))) {
            txytfwdmcMap1.put(100000, "");
        }
        if (TextUtils.isEmpty(txytfwdmcMap1.get(200000))) {
            txytfwdmcMap1.put(200000, "");
        }

        // Endpoint path is appended to the shared base URL from URLConfig.
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "dafw/dafw/grdazcxxtj");

        params.addBodyParameter("xm", intent.getStringExtra("xm"));
        params.addBodyParameter("sfzhm", intent.getStringExtra("sfzh"));
        params.addBodyParameter("sjhm", intent.getStringExtra("sjh"));
        params.addBodyParameter("zcyt", intent.getStringExtra("zcyt_id"));

        // Posts the code half of the "text@@code" extra, not the text shown on screen.
        params.addBodyParameter("zcfs", zdfs[1]);

        params.addBodyParameter("dajsdwmc", intent.getStringExtra("dajsdwqc"));
        params.addBodyParameter("xxdz", intent.getStringExtra("dajsdwxxdz"));
        params.addBodyParameter("yzbm", intent.getStringExtra("dajsdqyzbm"));
        // byyx and the three "4" extras below are sent as "" when empty or absent, so the field is
        // always present in the body.
        if (!TextUtils.isEmpty(intent.getStringExtra("byyx"))) {
            params.addBodyParameter("byyx", intent.getStringExtra("byyx"));
        } else {
            params.addBodyParameter("byyx", "");
        }
        // bysj is always sent empty from this screen.
        params.addBodyParameter("bysj", "");

        // Picture slot 100000 feeds the unsuffixed names and slot 200000 feeds the "2" names; the
        // same pairing is used for path, client name and server name.
        params.addBodyParameter("dhlj", scytxljMap1.get(100000));
        params.addBodyParameter("dhlj2", scytxljMap1.get(200000));
        params.addBodyParameter("dhkhdmc", txytkhdmcMap1.get(100000));
        params.addBodyParameter("dhkhdmc2", txytkhdmcMap1.get(200000));
        params.addBodyParameter("dhfwdmc", txytfwdmcMap1.get(100000));
        params.addBodyParameter("dhfwdmc2", txytfwdmcMap1.get(200000));


        // Slot 300001 of the second group goes with the sfz fields, while the "front" and lzzm
        // fields come straight from Intent extras ending in 3 and 4.
        params.addBodyParameter("sfzkhdmc", safeGet(txytkhdmcMap2, 300001));
        params.addBodyParameter("frontkhdmc", intent.getStringExtra("txytkhdmc3"));
        if (!TextUtils.isEmpty(intent.getStringExtra("txytkhdmc4"))) {
            params.addBodyParameter("lzzmcl", intent.getStringExtra("txytkhdmc4"));
        } else {
            params.addBodyParameter("lzzmcl", "");
        }

        params.addBodyParameter("sfzcllj", safeGet(scytxljMap2, 300001));
        params.addBodyParameter("frontsfzcllj", intent.getStringExtra("scytxlj3"));
        if (!TextUtils.isEmpty(intent.getStringExtra("scytxlj4"))) {
            params.addBodyParameter("lzzmlj", intent.getStringExtra("scytxlj4"));
        } else {
            params.addBodyParameter("lzzmlj", "");
        }

        params.addBodyParameter("sfzfwdmc", safeGet(txytfwdmcMap2, 300001));
        params.addBodyParameter("frontfwdmc", intent.getStringExtra("txytfwdmc3"));
        if (!TextUtils.isEmpty(intent.getStringExtra("txytfwdmc4"))) {
            params.addBodyParameter("lzzmfwdmc", intent.getStringExtra("txytfwdmc4"));
        } else {
            params.addBodyParameter("lzzmfwdmc", "");
        }
        // Slot 300002 of the second group fills the "2" variants of the same three fields.
        params.addBodyParameter("sfzcllj2", safeGet(scytxljMap2, 300002));
        params.addBodyParameter("sfzkhdmc2", safeGet(txytkhdmcMap2, 300002));
        params.addBodyParameter("sfzfwdmc2", safeGet(txytfwdmcMap2, 300002));

        // Created on the UI thread inside the click handler, so the reply handling runs on the
        // main looper and may touch views. It expects msg.obj to hold the JSON reply.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject json = (JSONObject) msg.obj;
                Log.i("success_result", json.toString());
                // Two levels of success: state must equal "success", and then
                // returnData.executeResult must equal "1". Both comparisons ignore case.
                if (json.optString("state").equalsIgnoreCase("success")) {
                    JSONObject jo_returnData;
                    try {
                        jo_returnData = json.getJSONObject("returnData");
                        if (jo_returnData.optString("executeResult")
                                .equalsIgnoreCase("1")) {
                            ToastUtils.showToast(getApplicationContext(), jo_returnData.optString("message"));
                            // On success the server message is shown, and MyConstants.WhereToProof
                            // picks the next screen: "1" opens FileServiceActivity and any other
                            // value opens MainActivity2. The submit button stays disabled on this
                            // path.
                            if (MyConstants.WhereToProof.equalsIgnoreCase("1")) {
                                Intent intent = new Intent(mContext,FileServiceActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext,MainActivity2.class);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtils.showToast(mContext, jo_returnData.optString("message"));
                            bt_fileoutdetile_ljsq.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToast(mContext, "网络异常请稍后重试");
                    bt_fileoutdetile_ljsq.setEnabled(true);
                }
            }
        };

        nu.sendPost(handler, params, mContext);
        // Disabled right after the request is handed off, so a second tap cannot send the same
        // form again while waiting.
        bt_fileoutdetile_ljsq.setEnabled(false);
    }


}
