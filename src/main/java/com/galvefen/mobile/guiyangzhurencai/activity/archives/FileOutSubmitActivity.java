/*
 * Runs a form screen for an archive transfer-out application and forwards the collected data to
 * FileOutDetileActivity. The user picks a purpose from a local code table and a delivery method,
 * fills in recipient fields and attaches photos in four groups. A photo button sets uploadPosition
 * and calls AddPic, which starts a gallery pick or a camera capture. onActivityResult then
 * compresses the picture, records its local path, shows a thumbnail and calls uploadPicture, which
 * uploads the file and stores the server's path and names for that group. uploadPosition is shared
 * by every step of this chain, including the asynchronous upload callback, so it must not change
 * until the upload answers. The next-step button checks every required value in order and starts
 * the next screen only when all are present.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.application.BaseApplication;
import com.galvefen.mobile.guiyangzhurencai.db.SqliteCodeTable;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.DisplayUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ImageViewUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.PicDispose;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.Utils;
import com.galvefen.mobile.guiyangzhurencai.view.SelectViewAndCallbackMsg;
import com.galvefen.mobile.guiyangzhurencai.view.SelectViewAndHandlerAndMsg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/***
 * 档案转出申请页面
 *
 */
public class FileOutSubmitActivity extends BaseAppCompatActivity implements SelectViewAndCallbackMsg.SelectedCallBack {
    /**
     * Request codes for the gallery pick and the camera capture; onActivityResult tells the two
     * sources apart by these values.
     */
    private static final int SELECT_PICTURE = 0;
    private static final int SELECT_CAMER = 1;
    /**
     * Taken from the launching intent. A value of "01" hides photo group 4 in initView, and a
     * value of "02" makes group 4 required when the form is submitted.
     */
    private String cdlx;
    private RelativeLayout rl_tu_1, rl_tu_2, rl_tu_3, rl_tu_4;
    private LinearLayout llo_tu_4;
    private Button btFileOut_1, btFileOut_2, btFileOut_3;
    private ImageView img_tu_4;
    /**
     * Upload results for group 4, filled in by the uploadPicture callback and forwarded only when
     * cdlx is "02".
     */
    private String  txytkhdmc4,   txytfwdmc4;
    private String scytxlj4;

    /**
     * Fixed slot key for the single group-3 picture, also used as its thumbnail view id;
     * removeViewByView matches a close button's parent id against it.
     */
    private static final int PIC_3_VIEW_ID = 400001;

    Context mContext = this;
    private LinearLayout multiImgContainer,multiImgContainer2,multiImgContainer3;
    private Dialog permissionDialog;
    private View mPopView;
    private PopupWindow mPopupWindow;
    private Button btnOk;
    private Intent intent;
    //顶部标题栏
    private TextView tv_titile;
    private ImageView iv_back;
    private ImageView iv_more;
    private ImageView iv_left;
    private TextView tv_tip;
    private LinearLayout action_tip;

    private EditText et_dajsdwqc;
    private EditText  et_dajsdwxxdz, et_dajsdqyzbm, et_byyx;
    private Button bt_syb, bt_xyb;
    /**
     * Delivery-method text delivered through callBack; while it is empty, submitting stops with a
     * prompt.
     */
    private String selectedData = "";
    private ArrayAdapter arrayAdapter;
    private List<String> showData = new ArrayList<>();
    /**
     * Options handed to the delivery-method selector. The keys 2 and 4 are the code ids the
     * selector works with, and a LinkedHashMap keeps the entries in display order.
     */
    private LinkedHashMap<Integer, String> tranTypeMap = new LinkedHashMap<>();

    /**
     * Photo group (1–4) that the current pick belongs to. It is written by the group buttons and
     * read again in onActivityResult and in the upload callback.
     */
    private int uploadPosition =1;
    /**
     * Group-1 slots keyed 100000 and 200000, each holding the local path of a compressed photo,
     * with "" meaning free. The keys double as thumbnail view ids, and uploadPicture uses them to
     * file the upload results.
     */
    private Map<Integer,String> picPathMap1=new HashMap<>();
    /**
     * Group-2 slots, the same as picPathMap1 but keyed 300001 and 300002.
     */
    private Map<Integer,String> picPathMap2=new HashMap<>();



    //图片存储路径
    private String picturePath1, picturePath3,picturePath4;
    /**
     * Folder for camera output and for the compressed copies. AddPic may replace it with a folder
     * on external storage; being static, the new value then holds for every later picture.
     */
    private static String picpath = "/storage/emulated/0/DCIM/Camera/";// 图片路径
    /**
     * Name of the camera output file. AddPic makes a new one for each capture, and CameraResult
     * joins it to picpath to find the photo.
     */
    private static String picfilename = System.currentTimeMillis() + ".jpg";// 图片文件名
    private Uri uri;   //图片路径（相册中）
    /**
     * Bitmaps decoded from the compressed copies. dynamicImgViewCompose reads bm1–bm3, so each
     * must be assigned before that call.
     */
    private Bitmap bm1, bm2,bm3,bm4;// 缩略图
    //档案转出用途id  转出用途名称
    private String zcyt_id, zcyt_mc;
    private TextView tv_zcyt;
    private SelectViewAndHandlerAndMsg sv_zcyt;
    //转递方式控件
    private TextView tv_zdfs;
    private SelectViewAndCallbackMsg sv_zdfs;
    /**
     * Per-slot upload results for groups 1 and 2, keyed like picPathMap1 and picPathMap2. onCreate
     * seeds both keys with "", so the Bundles sent on submit always contain both entries.
     */
    private HashMap<Integer,String> scytxljMap1 = new HashMap<>();
    private HashMap<Integer,String> txytkhdmcMap1 = new HashMap<>();
    private HashMap<Integer,String> txytfwdmcMap1 = new HashMap<>();
    private HashMap<Integer,String> scytxljMap2 = new HashMap<>();
    private HashMap<Integer,String> txytkhdmcMap2 = new HashMap<>();
    private HashMap<Integer,String> txytfwdmcMap2 = new HashMap<>();
    /**
     * Upload results for groups 1 and 3 kept as single values. Group 3 is checked on submit
     * through scytxlj3, and removeViewByView resets all three group-3 values.
     */
    private String scytxlj1, txytkhdmc1, txytfwdmc1, scytxlj3, txytkhdmc3, txytfwdmc3;

    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * sv_zcyt is built with this handler and code 10, so a message with what 10 means a purpose
     * was chosen, and its name and id are copied into zcyt_mc and zcyt_id.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    zcyt_mc = sv_zcyt.getCodeName();
                    zcyt_id = sv_zcyt.getCodeId();
                    break;

            }
        }
    };

    /**
     * initPopWindow must run before initView, because initView looks up the OK button inside
     * mPopView; the slot maps are seeded before any photo can be picked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_out_submit);
        intent = getIntent();
        cdlx = intent.getStringExtra("cdlx");
        initTopBar();
        showData.add("机要");
        showData.add("EMS");

        // Keys 2 and 4 are the code ids that sv_zdfs offers for the two delivery options.
        tranTypeMap.put(2,"机要");
        tranTypeMap.put(4,"EMS");

        // Seeding each slot with "" is what lets hasEmptySlot and the first-free-slot loops find a
        // place; the HashMap's iteration order decides which slot fills first.
        picPathMap1.put(100000,"");
        picPathMap1.put(200000,"");

        scytxljMap1.put(100000,"");
        scytxljMap1.put(200000,"");

        txytkhdmcMap1.put(100000,"");
        txytkhdmcMap1.put(200000,"");

        txytfwdmcMap1.put(100000,"");
        txytfwdmcMap1.put(200000,"");

        picPathMap2.put(300001,"");
        picPathMap2.put(300002,"");

        scytxljMap2.put(300001,"");
        scytxljMap2.put(300002,"");

        txytkhdmcMap2.put(300001,"");
        txytkhdmcMap2.put(300002,"");

        txytfwdmcMap2.put(300001,"");
        txytfwdmcMap2.put(300002,"");

        initPopWindow();
        initView();

    }


    /**
     * 初始化消息气泡
     **/
    private void initPopWindow() {
        // The popup is inflated once here and reused; showPopWindow only shows or hides it.
        mPopView = getLayoutInflater().inflate(R.layout.popwindow_layout, null);
        mPopupWindow = new PopupWindow(mPopView,
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);

        // When the popup closes, whether by the OK button or otherwise, the window goes back to
        // full brightness, undoing the 0.4 dimming set in showPopWindow.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);//0.0-1.0  1都不暗了  0全暗了
            }
        });

    }

    /**
     * 显示或隐藏气泡
     * @param view
     */
    public void showPopWindow(View view) {
        // Acts as a toggle: a tap while the popup is showing closes it, and otherwise the popup
        // opens centred, shifted 30 px down, and the window dims to 0.4.
        if (mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }else {
            mPopupWindow.showAtLocation(mPopView, Gravity.CENTER, 0, 30);
            backgroundAlpha(0.4f);
        }

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha)
    {
        // Changing the alpha of the activity window dims or restores the whole screen behind the
        // popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Wires the top bar: back closes this screen, the help icon opens XiaoZhuActivity, and the
     * more icon opens the shared PopMoreUtils menu.
     */
    private void initTopBar(){
        //标题栏控件初始化
        tv_titile = (TextView) findViewById(R.id.tv_title);
        tv_tip = (TextView) findViewById(R.id.tv_more_tip);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileOutSubmitActivity.this.finish();
            }
        });
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_left = (ImageView) findViewById(R.id.iv_help);
        //设置标题
        tv_titile.setText("档案转出申请");
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, XiaoZhuActivity.class);
                startActivity(intent);
            }
        });

        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopMoreUtils.morePopwindow(FileOutSubmitActivity.this,iv_more);

            }
        });
    }

    //初始化View
    private void initView() {
        // Each container holds the dynamically added thumbnails of one group: group 1, group 2 and
        // group 3.
        multiImgContainer = (LinearLayout) findViewById(R.id.multi_img_container);
        multiImgContainer2 = (LinearLayout) findViewById(R.id.multi_img_container_2);
        multiImgContainer3 = (LinearLayout) findViewById(R.id.multi_img_container_3);
        // The button is looked up in the popup's own view, which is why mPopView must already be
        // inflated.
        btnOk = (Button) mPopView.findViewById(R.id.btn_pop_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        //点击显示消息气泡
        action_tip = (LinearLayout) findViewById(R.id.action_tip);
        action_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(v);
            }
        });

        tv_zcyt = (TextView) findViewById(R.id.tv_fileout_zcyt);

        // "Previous step" only closes this screen; nothing entered here is kept.
        bt_syb = (Button) findViewById(R.id.bt_fileout_syb);
        bt_xyb = (Button) findViewById(R.id.bt_fileout_xyb);

        bt_syb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileOutSubmitActivity.this.finish();
            }
        });
        bt_xyb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching intent is reused and redirected, so the caller's extras, cdlx
                // among them, travel on to FileOutDetileActivity together with the ones added
                // below.
                intent = getIntent();
                cdlx = intent.getStringExtra("cdlx");
                intent.setClass(FileOutSubmitActivity.this, FileOutDetileActivity.class);
                intent.putExtra("mode", "6");

                //把转出用途的数据放进去
                if (TextUtils.isEmpty(zcyt_mc)||zcyt_mc.equalsIgnoreCase("请选择")) {
                    ToastUtils.showToast(mContext, "请选择转出用途");
                } else {
                    intent.putExtra("zcyt_id", zcyt_id);
                    intent.putExtra("zcyt_mc", zcyt_mc);

                    if (TextUtils.isEmpty(selectedData)){
                        ToastUtils.showToast(mContext, "请选择转递方式");
                    }else {
                        // Sends the chosen text and the selector's code id joined by "@@"; for
                        // example "EMS" with a code id of 4 gives "EMS@@4".
                        intent.putExtra("zdfs", selectedData + "@@" + sv_zdfs.getCodeId());
                        if (TextUtils.isEmpty(et_dajsdwqc.getText().toString().trim())) {
                            ToastUtils.showToast(mContext, "请输入档案接收单位全称");
                        } else {
                            intent.putExtra("dajsdwqc", et_dajsdwqc.getText().toString().trim());
                            if (TextUtils.isEmpty(et_dajsdwxxdz.getText().toString().trim())) {
                                ToastUtils.showToast(mContext, "请输入档案接收单位详细地址");
                            } else {
                                intent.putExtra("dajsdwxxdz", et_dajsdwxxdz.getText().toString().trim());
                                if (TextUtils.isEmpty(et_dajsdqyzbm.getText().toString().trim())) {
                                    ToastUtils.showToast(mContext, "请输入档案接收地区邮政编码");
                                } else {
                                    intent.putExtra("dajsdqyzbm", et_dajsdqyzbm.getText().toString().trim());
                                    //备用邮箱为选填
                                    if (!TextUtils.isEmpty(et_byyx.getText().toString().trim())) {
                                        intent.putExtra("byyx", et_byyx.getText().toString().trim());
                                    }
                                    // This check looks at the upload-result maps that the Bundle
                                    // carries, whose entries stay "" until the server has answered
                                    // for that slot.
                                    if (hasAnyImage(scytxljMap1)) {
                                        Bundle picPositionFourBundle = new Bundle();
                                        picPositionFourBundle.putSerializable("scytxljMap1", scytxljMap1);
                                        picPositionFourBundle.putSerializable("txytkhdmcMap1", txytkhdmcMap1);
                                        picPositionFourBundle.putSerializable("txytfwdmcMap1", txytfwdmcMap1);
                                        intent.putExtra("picPositionFourBundle", picPositionFourBundle);

                                    } else {
                                        ToastUtils.showToast(mContext, "请上传调档函照片");
                                        return;
                                    }
                                    if (hasAnyImage(scytxljMap2)) {
                                        Bundle picPositionTwoBundle = new Bundle();
                                        picPositionTwoBundle.putSerializable("scytxljMap2", scytxljMap2);
                                        picPositionTwoBundle.putSerializable("txytkhdmcMap2", txytkhdmcMap2);
                                        picPositionTwoBundle.putSerializable("txytfwdmcMap2", txytfwdmcMap2);
                                        intent.putExtra("picPositionTwoBundle", picPositionTwoBundle);


                                    } else {
                                        ToastUtils.showToast(mContext, "请上传身份证照片");
                                        return;
                                    }
                                    // Group 3 is checked through its server path, so it passes
                                    // only after an upload has succeeded.
                                    if (TextUtils.isEmpty(scytxlj3)) {
                                        ToastUtils.showToast(mContext, "请上传手持身份证照片");
                                    } else {
                                        intent.putExtra("scytxlj3", scytxlj3);
                                        intent.putExtra("txytkhdmc3", txytkhdmc3);
                                        intent.putExtra("txytfwdmc3", txytfwdmc3);
                                        //图4  cdlx 等于01的时候隐藏  等于02的时候显示  并且为必传
                                        if (cdlx.equalsIgnoreCase("02")) {
                                            if (TextUtils.isEmpty(scytxlj4)) {
                                                ToastUtils.showToast(mContext, "请上传离职证明照片");
                                                return;
                                            } else {
                                                intent.putExtra("scytxlj4", scytxlj4);
                                                intent.putExtra("txytkhdmc4", txytkhdmc4);
                                                intent.putExtra("txytfwdmc4", txytfwdmc4);
                                            }
                                        }
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                }


            }
        });
        tv_zdfs = (TextView) findViewById(R.id.tv_fileout_zdfs);
        // The selector reports the chosen text back through callBack on this activity.
        sv_zdfs = new SelectViewAndCallbackMsg(mContext, "转递方式", tranTypeMap, tv_zdfs, this, null);


        et_dajsdwqc = (EditText) findViewById(R.id.et_fileout_dajsdwqc);
        et_dajsdwxxdz = (EditText) findViewById(R.id.et_fileout_dajsdwxxdz);
        et_dajsdqyzbm = (EditText) findViewById(R.id.et_fileout_dajsdqyzbm);
        et_byyx = (EditText) findViewById(R.id.et_fileout_byyx);
        // Purpose options come from the local code table through getMap, and each choice is posted
        // to handler with what 10.
        sv_zcyt = new SelectViewAndHandlerAndMsg(mContext, "转出用途", getMap("gyrlzyw_qzzp_d_dazcyt"), tv_zcyt, handler, 10,"");

        rl_tu_1 = (RelativeLayout) findViewById(R.id.rl_after_transfer_out_occupy);

        btFileOut_1 = (Button) findViewById(R.id.bt_file_out_1);
        btFileOut_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Group 1 accepts a new picture only while one of its two slots is free.
                uploadPosition = 1;
                if (hasEmptySlot(picPathMap1)) {
                    AddPic();
                } else {
                    Toast.makeText(FileOutSubmitActivity.this, "最多可传2张", Toast.LENGTH_LONG).show();
                }
            }
        });
        btFileOut_2 = (Button) findViewById(R.id.bt_file_out_2);
        btFileOut_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadPosition = 2;

                // Group 2 follows the same two-slot limit, checked against picPathMap2.
                if (hasEmptySlot(picPathMap2)) {
                    AddPic();
                } else {
                    Toast.makeText(FileOutSubmitActivity.this, "最多可传2张", Toast.LENGTH_LONG).show();
                }
            }
        });

        btFileOut_3 = (Button) findViewById(R.id.bt_file_out_3);
        btFileOut_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadPosition = 3;
                //只能传一张
                if (TextUtils.isEmpty(picturePath3)) {
                    AddPic();
                } else {
                    Toast.makeText(FileOutSubmitActivity.this, "最多可传1张", Toast.LENGTH_LONG).show();
                }
            }
        });

        //离职证明照片rl_tu_4
        rl_tu_2=((RelativeLayout)findViewById(R.id.rlo_dazczp2));
        rl_tu_3=((RelativeLayout)findViewById(R.id.rlo_dazczp3));
        rl_tu_4 = ((RelativeLayout) findViewById(R.id.rlo_dazczp4));
        // Group 4 has no limit check; a new pick replaces the picture shown in img_tu_4.
        rl_tu_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadPosition = 4;
                AddPic();
            }
        });



        llo_tu_4 = ((LinearLayout) findViewById(R.id.llo_dazczp4));
        img_tu_4 = (ImageView) findViewById(R.id.iv_dazczp4);
        // Only "01" hides group 4; any other value shows it.
        if (cdlx.equalsIgnoreCase("01")) {
            rl_tu_4.setVisibility(View.GONE);
        } else {
            rl_tu_4.setVisibility(View.VISIBLE);
        }

    }



    /**
     * 从指定的数据表查询数据，并组合成LinkedHashMap<String,String>
     * @param tableNmae 数据表名
     * @return
     */
    private LinkedHashMap<String, String> getMap(String tableNmae) {
        // Selects only rows whose sfky is '1', ordered by xh, with dmid as key and the trimmed
        // dmmc as label. With no rows the method returns null; otherwise the ""→"请选择" placeholder
        // comes first. A repeated dmid replaces the label but keeps its first position, as
        // LinkedHashMap does.
        String sql = "select dmid,dmmc from " + tableNmae + " where sfky='1' order by xh";
        String id = "dmid";
        String name = "dmmc";
        SqliteCodeTable sqliteCodeTable = SqliteCodeTable.getInstance(this);
        Cursor cdata = sqliteCodeTable.Query(sql, null);
        //没有查询到，直接返回null  有查询结果的话默认给个"请选择"
        LinkedHashMap<String, String> m = null;
        if (cdata.getCount() > 0) {
            m = new LinkedHashMap<String, String>();
            m.put("","请选择");
            while (cdata.moveToNext()) {
                m.put(cdata.getString(cdata.getColumnIndex(id)), cdata.getString(cdata.getColumnIndex(name)).trim());
            }
        }
        // The cursor and the code-table helper are both closed before the map is returned.
        cdata.close();
        sqliteCodeTable.close();
        return m;
    }

    /**
     * Asks whether the picture comes from the gallery (item 0) or the camera. If a needed
     * permission is missing, it shows an explanation and requests it, and this tap starts no pick.
     */
    public void AddPic() {
        final CharSequence[] items = {"相册", "相机"};
        AlertDialog dlg = new AlertDialog.Builder(mContext).setTitle("选择图片来源")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // 这里item是根据选择的方式，
                        if (item == 0) {
                                //针对于Android 11（API 30）适配，所有文件访问权限
                                BaseApplication application = (BaseApplication) getApplication();

                                // On API 30 and above, the all-files-access settings screen opens
                                // once, guarded by the application flag. The flag is set to true
                                // right after launching the screen, whatever the user does there.
                                if(Build.VERSION.SDK_INT >=30){
                                    if(!application.isAllFilesAccessAsked()){
                                        Intent intent1 = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                                        Uri uri = Uri.parse("package:" + mContext.getPackageName());
                                        intent1.setData(uri);
                                        startActivity(intent1);
                                        //设置为true

                                        application.setAllFilesAccessAsked(true);
                                    }

                                }


                            // Before the gallery can be opened, WRITE_EXTERNAL_STORAGE must be
                            // granted.
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.
                                    WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                //提示用户进行操作
                                FileOutSubmitActivity.this.showPermissionDialog("获取存储权限以进行照片选择。");
                                // 没有被授予过权限则去申请权限
                                ActivityCompat.requestPermissions(FileOutSubmitActivity.this, new
                                        String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            } else {
                                // Opens the gallery for images only, and the result returns under
                                // SELECT_PICTURE.
                                Intent intent = new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                //arg1是文件类型
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(Intent.createChooser(intent, "选择图片"), FileOutSubmitActivity.SELECT_PICTURE);

                            }
                        } else {
                            //先判断是否被授予相机的相关权限，如果没有则去申请
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.
                                    CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                //提示用户进行操作
                                FileOutSubmitActivity.this.showPermissionDialog("获取相机权限以进行照片拍摄。");
                                // CAMERA is requested first; storage is requested on a later tap,
                                // once the camera permission is granted.
                                ActivityCompat.requestPermissions(FileOutSubmitActivity.this, new String[]{Manifest.permission
                                        .CAMERA}, 1);
                            } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.
                                    WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                FileOutSubmitActivity.this.showPermissionDialog("获取存储权限以进行照片存储。");
                                //先判断是否被授予存储的相关权限，如果没权限则去申请权限
                                ActivityCompat.requestPermissions(FileOutSubmitActivity.this, new
                                        String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            } else {
                                //如果被授予了权限则可以跳转到拍照页面
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // 以当前时间戳作为文件名
                                picfilename = System.currentTimeMillis()+".jpg";

                                // The empty file is created in advance. If it still does not exist
                                // afterwards, picpath switches to the gyrcapp folder on external
                                // storage, and it keeps that value for every later picture.
                                File file = new File(picpath, picfilename);
                                try {
                                    file.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                if (!file.exists()){
                                    picpath= ""+getSDPath()+"/gyrcapp/";
                                    picfilename = System.currentTimeMillis()+".jpg";
                                    file = new File(picpath, picfilename);
                                }


                                //7.0以上通过内容Uri传递照片保存位置
                                if (Utils.getAndroidSDKVersion() < 24) {
                                    Log.i("=========","CameraResult: aaaaaaaaaaaaaaaaaaaaaaaaa"+file);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                                    startActivityForResult(intent,
                                            FileOutSubmitActivity.SELECT_CAMER);
                                } else {
                                    Log.i("=========","CameraResult: aaaaaaaaaaaaaaaaaaaaaaaaa"+file);
                                    Uri imageUri = Utils.getImageContentUri(mContext,file);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    startActivityForResult(intent,
                                            FileOutSubmitActivity.SELECT_CAMER);
                                }


                            }
                        }
                    }
                }).create();
        dlg.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled pick leaves every slot and field
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            getContentResolver();
            //相册
            if (requestCode == FileOutSubmitActivity.SELECT_PICTURE) {
                File file = null;
                uri = data.getData();
                Log.e("aaaaaaaaaa", "ImageResult:"+"========== "+ uri);


                //针对 Android 10以上版本 拍照图片与选择的图片路径是 content://
                if(uri.toString().startsWith("file")){
                    try {
                        file = new File(new URI(uri.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    int picno = 0;
                    switch (uploadPosition) {
                        case 1:
                            picturePath1 = file.getPath();
                            // The compressed copy is written under picpath with a timestamp name,
                            // and that copy, not the original, is stored in the slot and uploaded.
                            String picNewPath = picpath + System.currentTimeMillis() + ".jpg";
                            PicDispose.compressImageKeepSize(picturePath1, picNewPath, 50);
                            picturePath1 = picNewPath;
                            bm1 = BitmapFactory.decodeFile(picNewPath);
                            //放入第一个空位置
                            Iterator<Map.Entry<Integer, String>> iterator = picPathMap1.entrySet().iterator();
                            while (iterator.hasNext()){
                                Map.Entry<Integer, String> next = iterator.next();
                                if (next.getValue().equals("")){
                                    next.setValue(picturePath1);
                                    picno = dynamicImgViewCompose(1, next.getKey());
                                    break;
                                }
                            }

                            break;
                        case 2:
                            String picNewPath2 = file.getPath();
                            String picNewPath22 = picpath + System.currentTimeMillis() + ".jpg";
                            PicDispose.compressImageKeepSize(picNewPath2, picNewPath22, 50);
                            bm2 = BitmapFactory.decodeFile(picNewPath22);

                            Iterator<Map.Entry<Integer, String>> picPathMap = picPathMap2.entrySet().iterator();
                            while (picPathMap.hasNext()){
                                Map.Entry<Integer, String> next = picPathMap.next();
                                if (next.getValue().equals("")){
                                    next.setValue(picNewPath22);
                                    picno = dynamicImgViewCompose(2, next.getKey());
                                    break;
                                }
                            }


                            break;
                        case 3:
                            picturePath3 = file.getPath();
                            String picNewPath3 = picpath + System.currentTimeMillis() + ".jpg";
                            PicDispose.compressImageKeepSize(picturePath3, picNewPath3, 50);
                            picturePath3 = picNewPath3;
                            bm3 = BitmapFactory.decodeFile(picNewPath3);
                            picno = dynamicImgViewCompose(3, PIC_3_VIEW_ID);

                            break;
                        // Group 4 has no dynamic thumbnail: the image goes straight into img_tu_4,
                        // which is stretched to 220 dp, and its placeholder text is hidden.
                        case 4:
                            picturePath4 = file.getPath();
                            String picNewPath4 = picpath + System.currentTimeMillis() + ".jpg";
                            PicDispose.compressImageKeepSize(picturePath4, picNewPath4, 50);
                            picturePath4 = picNewPath4;
                            bm4 = BitmapFactory.decodeFile(picNewPath4);
                            img_tu_4.setImageBitmap(bm4);
                            llo_tu_4.setVisibility(View.GONE); //隐藏右边布局  不显示照片这三个字
                            ViewGroup.LayoutParams llp4 = img_tu_4.getLayoutParams();
                            llp4.height = DisplayUtils.dp2px(this, 220);
                            img_tu_4.setLayoutParams(llp4);

                            break;
                    }
                    // Uploads the picture just stored, with picno naming the slot for groups 1 and
                    // 2.
                    uploadPicture(picno);
                }else {
                    // Only group 4 passes its own ImageView; groups 1–3 get their thumbnails
                    // through dynamicImgViewCompose inside ImageResult.
                    switch (uploadPosition) {
                        case 1:
                            ImageResult(null);
                            break;
                        case 2:
                            ImageResult(null);
                            break;
                        case 3:
                            ImageResult(null);
                            break;
                        case 4:
                            ImageResult(img_tu_4);
                            break;
                    }
                }

            }
            //相机
            else if (requestCode == FileOutSubmitActivity.SELECT_CAMER) {
                // The camera route handles every group the same way, apart from group 4, which
                // also passes img_tu_4 for direct display.
                int picPosition;
                switch (uploadPosition) {
                    case 1:picPosition=1;CameraResult(picfilename, null, picPosition);break;
                    case 2:picPosition=2;CameraResult(picfilename, null, picPosition);break;
                    case 3:
                        picPosition=3;
                        CameraResult(picfilename, null, picPosition);break;
                    case 4: picPosition=4;
                        CameraResult(picfilename, img_tu_4, picPosition);break;
                }
            }
        }
    }

    /**
     * 检查一个存放文件位置的键值对中是否全部为空
     * @param positionMap 存放文件位置的键值对
     * @return true为全部为空
     */
    private boolean allSlotsEmpty(Map<Integer,String> positionMap){
        // Returns false at the first non-empty value; an empty map therefore counts as all empty.
        Iterator<Map.Entry<Integer, String>> iterator = positionMap.entrySet().iterator();
        while (iterator.hasNext()){
            if (!iterator.next().getValue().equals("")){
                return false;
            }
        }
        return true;
    }

    /**
     * 检查一个存放文件位置的键值对中是否有空位置
     * @param positionMap 文件存放位置的键值对
     * @return true为还有空位置
     */
    private boolean hasEmptySlot(Map<Integer,String>positionMap){
        // Returns true at the first "" value; an empty map has no free slot.
        Iterator<Map.Entry<Integer, String>> iterator = positionMap.entrySet().iterator();
        while (iterator.hasNext()){
            if (iterator.next().getValue().equals("")){
                return true;
            }
        }
        return false;
    }

    /**
     * 检查一个存放文件位置的键值对中是否已有图片
     * @param positionMap 文件存放位置的键值对
     * @return true为至少有一张图片
     */
    private boolean hasAnyImage(Map<Integer,String>positionMap){
        // Null entries and null values are skipped, and the method returns true as soon as one
        // non-empty path is found.
        for (Map.Entry<Integer, String> entry : positionMap.entrySet()) {
            if (entry!=null && entry.getValue()!=null && !(entry.getValue().equals(""))){
                return true;
            }
        }
        return false;
    }
    /**
     * 获取相册中图片的路径
     *
     * @param imgView
     */
    private void  ImageResult(ImageView imgView) {
        // Reads the MediaStore DATA column of the picked uri from the first cursor row to get the
        // file path on disk.
        String[] pojo = {MediaStore.Images.Media.DATA};

        //查询相应的图片的Cursor
        Cursor cursor = mContext.getContentResolver().query(uri, pojo, null, null, null);

        //移动到第一行
        if (cursor == null) return;
        if (!cursor.moveToFirst()) { cursor.close(); return; }

        String picPath = cursor.getString(cursor.getColumnIndex(pojo[0]));

        cursor.close();

        //指定存储的图像的地址
        String picNewPath = picpath + System.currentTimeMillis() + ".jpg";
        if (!new File(picNewPath).exists()) {
            picNewPath = getSDPath() + "/test/IMG_picpath" + System.currentTimeMillis() + ".jpg";
        }

        //将图片压缩
        PicDispose.compressImageKeepSize(picPath, picNewPath, 50);
        Bitmap bm = BitmapFactory.decodeFile(picNewPath);
        // Only group 4 calls this with a view, so in practice this block sets the group-4 image
        // and its 220 dp height.
        if (uploadPosition != 1 && imgView != null) {
            imgView.setImageBitmap(bm);
            ViewGroup.LayoutParams llp = imgView.getLayoutParams();
            llp.height = DisplayUtils.dp2px(this, 220);
            imgView.setLayoutParams(llp);
        }
        int picno = 0;
        // Each group stores the compressed path and bitmap where dynamicImgViewCompose and
        // uploadPicture expect to find them.
        switch (uploadPosition) {
            case 1:
                picturePath1 = picNewPath;
                bm1 = bm;

                Iterator<Map.Entry<Integer, String>> iterator = picPathMap1.entrySet().iterator();
                while (iterator.hasNext()){
                    Map.Entry<Integer, String> next = iterator.next();
                    if (next.getValue().equals("")){
                        next.setValue(picturePath1);
                        picno = dynamicImgViewCompose(1, next.getKey());
                        break;
                    }
                }

                break;
            case 2:
                bm2 = bm;
                Iterator<Map.Entry<Integer, String>> picPathMap = picPathMap2.entrySet().iterator();
                while (picPathMap.hasNext()){
                    Map.Entry<Integer, String> next = picPathMap.next();
                    if (next.getValue().equals("")){
                        next.setValue(picNewPath);
                        picno = dynamicImgViewCompose(2, next.getKey());
                        break;
                    }
                }
                break;
            case 3:
                picturePath3 = picNewPath;
                bm3 = bm;

                picno = dynamicImgViewCompose(3, PIC_3_VIEW_ID);

                break;
            case 4:
                picturePath4 = picNewPath;
                bm4 = bm;
                llo_tu_4.setVisibility(View.GONE); //隐藏右边布局  不显示照片这三个字
                break;

        }

        uploadPicture(picno);

        ((BaseApplication) getApplication()).setAllFilesAccessAsked(true);

    }


    /***
     * 处理相机拍摄的照片
     */
    private void CameraResult(String picfilename, ImageView imgView, int picno) {
        //获取到保存的位置
        String picPath = picpath + picfilename;
        // The photo path is rebuilt from picpath and the name passed in. If no file is there, a
        // per-group name is used instead, for example group 3 gives getSDPath() +
        // "/test/IMG_picpath3.jpg"; if that is missing too, nothing happens.
        Bitmap bm = null;
        if (!new File(picPath).exists()) {
            picPath = getSDPath() + "/test/IMG_picpath" + picno + ".jpg";
            if (!new File(picPath).exists()) {
                return;
            }
        }
        //将图片压缩，压缩后存放在同一位置上
        PicDispose.compressImageKeepSize(picPath, picPath, 50);
        // 将图片显示到imgView上
        bm = BitmapFactory.decodeFile(picPath);
        if (uploadPosition !=1){
            if (imgView!=null){
            imgView.setImageBitmap(bm);
            ViewGroup.LayoutParams llp = imgView.getLayoutParams();
            llp.height = DisplayUtils.dp2px(this, 220);
            imgView.setLayoutParams(llp);
            }
        }

        // viewNo ends up as the slot key for groups 1 and 2, and is otherwise used only by
        // uploadPicture's group 3 and 4 branches, which ignore it.
        int viewNo = 0;
        switch (uploadPosition) {
            case 1:
                picturePath1 = picPath;
                bm1 = bm;

                Iterator<Map.Entry<Integer, String>> iterator = picPathMap1.entrySet().iterator();
                while (iterator.hasNext()){
                    Map.Entry<Integer, String> next = iterator.next();
                    if (next.getValue().equals("")){
                        next.setValue(picPath);
                        viewNo = dynamicImgViewCompose(1, next.getKey());
                        break;
                    }
                }


                break;
            case 2:
                bm2 = bm;

                Iterator<Map.Entry<Integer, String>> picPathMap = picPathMap2.entrySet().iterator();
                while (picPathMap.hasNext()){
                    Map.Entry<Integer, String> next = picPathMap.next();
                    if (next.getValue().equals("")){
                        next.setValue(picPath);
                        viewNo = dynamicImgViewCompose(2, next.getKey());
                        break;
                    }
                }


                break;
            case 3:
                picturePath3 = picPath;
                bm3 = bm;

                viewNo = dynamicImgViewCompose(3, PIC_3_VIEW_ID);

                break;
            case 4:
                picturePath4 = picPath;
                bm4 = bm;
                llo_tu_4.setVisibility(View.GONE); //隐藏右边布局  不显示照片这三个字
                break;
        }

        uploadPicture(viewNo);
    }


    /**
     * Gives the external storage root when the storage state is MEDIA_MOUNTED.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        return sdDir.toString();
    }


    //上传图片
    private void uploadPicture(final int slot) {
        // Picks the file and a modeName for the current group; slot is the slot key for groups 1
        // and 2, while groups 3 and 4 use their single path fields.
        File f = null;
        String modeName = "";
        switch (uploadPosition) {
            case 1:f = new File(picPathMap1.get(slot)); modeName = "dazcddh"; break;
            case 2:
                String filePath = picPathMap2.get(slot);
                f = new File(filePath);
                modeName = "dazcsfz";break;
            case 3:f = new File(picturePath3);modeName  = "dazcscsfz";break;
            case 4:f = new File(picturePath4);modeName="dazclzzm";break;
            default:f = new File(picturePath4);modeName="dazclzzm"; break;
        }
        //上传参数
        String url = URLConfig.BASE_IP + "/common/wjsc/wjsc/fileUpload";
        // The request is multipart, with modeName as a form field and the file as the "file" part.
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("modeName", modeName);

        params.setMultipart(true);
        //要上传的目标文件
        params.addBodyParameter("file", f);

        try (InputStream inputStream = new FileInputStream(f)) {
            int leng = inputStream.available();
            Log.e("===========", "changeHead:\n"+uploadPosition+"\n"+leng);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A blocking progress dialog stays up until the upload callback dismisses it, on success
        // and on failure alike.
        final ProgressDialog dialog = ProgressDialog.show(mContext, "温馨提示", "正在加载");

        nu.upLoad(params, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int i, String s, JSONObject jsonObject) {
                dialog.dismiss();
                // A result code of 1 means success. On any other code the server message s is
                // shown and the result maps keep their previous values, so the submit checks that
                // rely on them do not pass.
                if (i == 1) {
                    try {
                        JSONObject returnData = jsonObject.getJSONObject("returnData");
                        switch (uploadPosition){
                            case 1:
                                scytxlj1 =  returnData.optString("serverPath");
                                txytkhdmc1 = returnData.optString("clientName");
                                txytfwdmc1 = returnData.optString("serverName");
                                // Storing by slot key keeps separate results for the two group-1
                                // pictures; slot is final so the callback still sees the key it
                                // was called with.
                                scytxljMap1.put(slot, scytxlj1);
                                txytkhdmcMap1.put(slot, txytkhdmc1);
                                txytfwdmcMap1.put(slot, txytfwdmc1);

                                break;
                            case 2:
                                // Group 2 results go only into the per-slot maps that are later
                                // sent in picPositionTwoBundle.
                                scytxljMap2.put(slot, returnData.optString("serverPath"));
                                txytkhdmcMap2.put(slot, returnData.optString("clientName"));
                                txytfwdmcMap2.put(slot, returnData.optString("serverName"));



                                break;
                            case 3:
                                scytxlj3 =  returnData.optString("serverPath");
                                txytkhdmc3 = returnData.optString("clientName");
                                txytfwdmc3 = returnData.optString("serverName");

                                break;
                            case 4:
                                scytxlj4 =  returnData.optString("serverPath");
                                txytkhdmc4 = returnData.optString("clientName");
                                txytfwdmc4 = returnData.optString("serverName");

                                break;
                            default:
                                scytxlj1 =  returnData.optString("serverPath");
                                txytkhdmc1 = returnData.optString("clientName");
                                txytfwdmc1 = returnData.optString("serverName");


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(FileOutSubmitActivity.this, s, Toast.LENGTH_LONG).show();
                    return;
                }
            }
        });
    }

    /**
     * 动态添加一张图片视图，视图的id设为picNo，
     * removeViewByView通过（FrameLayout）view.getParent()的id找到并删除
     *
     * @param picPosition 图片所属的组 1,2,3
     * @param picNo 图片编号，此编号关联保存图片路径的键值对
     * @return 图片编号
     */
    private int dynamicImgViewCompose(int picPosition, int picNo) {
        //判断当前属于哪一组图  变量取值
        LinearLayout container;
        Bitmap currentPic;
        RelativeLayout rl_tu_n;
        // Chooses the container, bitmap and placeholder row of group 1, 2 or 3 (any value other
        // than 1 or 2 means 3). It replaces any thumbnail with the same id, inflates a new item
        // whose id is picNo, hides the placeholder, and returns picNo.
        if (picPosition == 1) {
            container = multiImgContainer;
            currentPic = bm1;
            rl_tu_n=rl_tu_1;
        } else if (picPosition == 2){
            container = multiImgContainer2;
            currentPic =bm2;
            rl_tu_n=rl_tu_2;
        }else {
            container = multiImgContainer3;
            currentPic =bm3;
            rl_tu_n=rl_tu_3;
        }



        //首先检测当前代表的位置是否已经有了图片，有的话先移除再添加
        if (container.getChildCount() > 0) {

            // Slot keys are unique, so at most one child matches; this is what lets a re-pick for
            // the same slot replace its thumbnail instead of adding a second one.
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i).getId() == picNo) {
                    container.removeViewAt(i);
                }
            }
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LayoutInflater layoutinf = this.getLayoutInflater();
        View view = layoutinf.inflate(R.layout.multi_img_show_item, null);
        //这个id 标识图片文件所在的位置
        view.setId(picNo);
        ImageView multiImgShow = (ImageView) view.findViewById(R.id.imageview_scsxzl_4);
        ImageView multiImgClose = (ImageView) view.findViewById(R.id.iv_img_close);
        multiImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeViewByView(v);
            }
        });
        //设置margin属性
        layoutParams.setMargins(0, DisplayUtils.dp2px(this, 10), 0, 0);
        container.addView(view, layoutParams);
        multiImgShow.setImageBitmap(currentPic);

        //隐藏原有控件
        rl_tu_n.setVisibility(View.GONE);

        //设置照片大小相同
        ViewGroup.LayoutParams llp = multiImgShow.getLayoutParams();
        llp.height = DisplayUtils.dp2px(this, 220);
        multiImgShow.setLayoutParams(llp);

        ImageViewUtils.setRoundRect(multiImgShow, 40);

        return picNo;
    }

    /**
     * Removes the first child whose id equals picNo and reports whether anything was removed, so
     * the caller knows which group held the view.
     */
    private boolean removeViewFromContainer(LinearLayout container,int picNo){
        if (container.getChildCount() > 0) {
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i).getId() == picNo) {
                    container.removeViewAt(i);
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 按图片编号从第一组图片中移除对应的视图，并清空该位置
     *
     * @param picNo 图片编号
     */
    private void removeViewByPosition(int picNo) {
        // Works on group 1 only: it removes the matching thumbnail and frees the slot in
        // picPathMap1, leaving the upload-result maps as they are.
        if (multiImgContainer.getChildCount() > 0) {
            for (int i = 0; i < multiImgContainer.getChildCount(); i++) {
                if (multiImgContainer.getChildAt(i).getId() == picNo) {
                    multiImgContainer.removeViewAt(i);
                    picPathMap1.put(picNo,"");
                }
            }
        }
    }

    /**
     * 通过删除按钮父布局的id找到图片所在的组并删除
     *
     * @param v
     */
    private void removeViewByView(View v) {
        // The close button's parent is the inflated item root, whose id is the slot key. Groups
        // are tried in order 1, 2, 3. For groups 1 and 2 the local path slot and its upload
        // results for that key are freed together.
        int index  = ((FrameLayout) v.getParent()).getId();
        if (removeViewFromContainer(multiImgContainer, index)){
            picPathMap1.put(index,"");
            scytxljMap1.put(index,"");
            txytkhdmcMap1.put(index,"");
            txytfwdmcMap1.put(index,"");
            // The placeholder row comes back only when no picture is left in the group, for
            // example after the second of two group-1 photos is removed.
            if (allSlotsEmpty(picPathMap1)){
                rl_tu_1.setVisibility(View.VISIBLE);
            }
        }else {
            if (removeViewFromContainer(multiImgContainer2, index)){
                picPathMap2.put(index,"");
                scytxljMap2.put(index,"");
                txytkhdmcMap2.put(index,"");
                txytfwdmcMap2.put(index,"");
                if (allSlotsEmpty(picPathMap2)){
                    rl_tu_2.setVisibility(View.VISIBLE);
                }
            }else {
                if (removeViewFromContainer(multiImgContainer3, index)) {
                    // Group 3 clears its path, bitmap and upload results together, so the submit
                    // check for group 3 fails until a new upload succeeds.
                    picturePath3="";
                    bm3 =null;
                    scytxlj3= "";
                    txytkhdmc3 = "";
                    txytfwdmc3 ="";
                    rl_tu_3.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Called by sv_zdfs with the chosen delivery text, which the next-step check then requires to
     * be non-empty.
     */
    @Override
    public void callBack(String data) {
        selectedData = data;
    }


    /**
     * 显示权限提示Dialog
     *
     * @param msg
     */
    public void showPermissionDialog(String msg) {
        // A new dialog is built on every call and replaces the previous reference, dismissing an
        // earlier one still showing. It shows msg near the top of the screen, 50 px down, and can
        // be dismissed by the user.
        LayoutInflater inflater = getLayoutInflater();
        View dialogContent = inflater.inflate(R.layout.permission_dialog, null);
        TextView tvMsg = (TextView) dialogContent.findViewById(R.id.permission_explanation);
        tvMsg.setText(msg);
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        permissionDialog = new Dialog(mContext);
        Window dialogWindow = permissionDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.TOP;
            lp.y = 50;
            dialogWindow.setAttributes(lp);
        }
        permissionDialog.setContentView(dialogContent);
        permissionDialog.setCancelable(true);
        permissionDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        super.onDestroy();
    }
}
