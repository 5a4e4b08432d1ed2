/*
 * Collects an exam application for the ks_id/zw_id pair passed in the Intent. It loads the
 * applicant's saved details and the extra fields to fill from getbmxxCx. It lets the user pick or
 * shoot up to four images, three attachment slots plus an avatar. Each image is compressed and
 * uploaded at once, and the returned server path triplet is stored per slot. On submit it
 * validates everything and posts ksbmBc. The field dianshui carries the target slot from a click
 * through AddPic and onActivityResult into uploadPicture and its upload callback, so it must be set
 * before AddPic is shown. The static picpath/picfilename pair links the camera launch to
 * CameraResult.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.baokao;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.BMXXBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.GRJLBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.mine.BasicInfoActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.BMXXListviewAdapter;
import com.galvefen.mobile.guiyangzhurencai.application.BaseApplication;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.DensityUtil;
import com.galvefen.mobile.guiyangzhurencai.utils.PicDispose;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.Utils;
import com.galvefen.mobile.guiyangzhurencai.view.CommonDialogFragment;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Holds all form, image and upload state as instance fields. Network results arrive through
 * Handler or listener callbacks that write back into those fields.
 */
public class BaoMingXinXiActivity extends BaseAppCompatActivity {
    /**
     * Activity used as the Context for toasts, dialogs, permission checks and the requests.
     */
    private Context mContext = this;
    private TextView tv_title;
    private ImageView iv_back;
    private TextView tv_tip;
    private ImageView iv_more;
    private ImageView iv_left;
    /**
     * ks_id and zw_id are sent to getbmxxCx. ks_id, zw_id and dwyh_id are sent together to ksbmBc.
     * Each is null when its Intent extra is absent.
     */
    private String ks_id;
    private String zw_id;
    private String dwyh_id;
    private ListView mListview;
    private BMXXListviewAdapter mAdapter;
    /**
     * One NetUtil instance serves the GET, POST and multipart upload calls in this activity.
     */
    private NetUtil nu = NetUtil.getNetUtil();
    private BMXXBean bean;
    /**
     * Holds only the fields whose sfxz is "1". TiJiao and JiaoYan reassign it to the adapter's
     * list, so edits made through the adapter are what gets validated and submitted.
     */
    private List<BMXXBean.ReturnDataBean.BmzdsBean> mList = new CopyOnWriteArrayList<>();
    /**
     * Not used here except to be passed on to BMCGActivity after a successful submission.
     */
    private String from;
    private TextView tv_djcc;
    private TextView tv_xm;
    private TextView tv_xb;
    private TextView tv_sjh;
    private TextView tv_sfzh;
    private TextView tv_csrq;
    private TextView tv_mz;
    private TextView tv_hj;
    private TextView tv_zzmm;
    private TextView tv_xl;
    private TextView tv_xw;
    private TextView tv_byrq;
    private TextView tv_byyx;
    private ImageView iv_touxiang;
    private RelativeLayout rl_tu_1;
    private RelativeLayout rl_tu_2;
    private RelativeLayout rl_tu_3;
    private LinearLayout llo_tu_1;
    private LinearLayout llo_tu_2;
    private LinearLayout llo_tu_3;
    private ImageView img_tu_1;
    private ImageView img_tu_2;
    private ImageView img_tu_3;
    private LinearLayout llo_jbxx;
    private Button bt_bm;
    private ScrollView sc;
    private FrameLayout fl_hd;
    /**
     * Starts as the measured height of llo_jbxx plus 48dp, set in initVew. JiaoYan adds i * 64dp
     * to it when it finds a blank field at index i and scrolls to the sum; this field keeps its value.
     */
    private int scto;
    /**
     * Set from the gallery result in onActivityResult and read by ImageResult's MediaStore query.
     */
    private Uri uri;
    /**
     * Local paths of the compressed images for slots 1 to 4; slot 4 is the avatar.
     */
    private String picturePath1;
    private String picturePath2;
    private String picturePath3;
    private String picturePath4;
    /**
     * Decoded bitmaps of the same four slots, shown in the matching ImageViews.
     */
    private Bitmap bm1;
    private Bitmap bm2;
    private Bitmap bm3;
    private Bitmap bm4;
    /**
     * Target slot of the current image pick: 1 to 3 for the attachment layouts, 4 for the avatar.
     * It is read again when the activity result and the upload response arrive, so a new tap in
     * between changes where a pending result is stored.
     */
    private int dianshui = 1;
    /**
     * Per-slot clientName (khdmc) and serverName (fwdmc) from the upload response. Together with
     * scytxlj1-4 they form the triplet sent by TiJiao.
     */
    private String txytkhdmc1, txytfwdmc1, txytkhdmc2, txytfwdmc2, txytkhdmc3, txytfwdmc3, txytkhdmc4, txytfwdmc4;

    /**
     * Request codes for startActivityForResult, matched again in onActivityResult.
     */
    private static final int SELECT_PICTURE = 0;
    private static final int SELECT_CAMER = 1;
    private static final int CHANGE_BMXX = 6;
    /**
     * Applicant details from returnData.bkzlcx. This is null until getbmxxCx succeeds and is
     * replaced by the bean returned from ChangeBMXXActivity. TiJiao, JiaoYan and initGrData all
     * read it.
     */
    private BMXXBean.ReturnDataBean.BkzlcxBean grbean;
    /**
     * Server flags: the value "1" makes JiaoYan require an upload in slot 1, 2 or 3 respectively.
     */
    private String sfscsfz;
    private String sfscxl;
    private String sfscxw;
    /**
     * serverPath per slot from the upload response. An empty value means that slot has nothing
     * uploaded, which is how TiJiao and JiaoYan test for it.
     */
    private String scytxlj1;
    private String scytxlj2;
    private String scytxlj3;
    private String scytxlj4;
    /**
     * Shared by all instances because it is static. AddPic switches it to getSDPath() +
     * "/gyrcapp/" when a file cannot be created here, and the new value stays for later launches.
     */
    private static String picpath = "/storage/emulated/0/DCIM/Camera/";
    /**
     * Set when the class loads and renamed with a fresh timestamp on each camera launch.
     * CameraResult rebuilds the photo's path from picpath plus this name after the camera returns.
     */
    private static String picfilename = System.currentTimeMillis() + ".jpg";
    /**
     * Only the most recently shown explanation dialog is kept here.
     */
    private Dialog permissionDialog;




    /**
     * The extras are read before getNetData because its request sends zw_id and ks_id. initVew
     * runs first so the views written by the response handler are already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_ming_xin_xi);
        initTopBar();
        ks_id = getIntent().getStringExtra("ks_id");
        zw_id = getIntent().getStringExtra("zw_id");
        dwyh_id = getIntent().getStringExtra("dwyh_id");
        from = getIntent().getStringExtra("from");
        initVew();
        getNetData();
        initImage();
    }

    /**
     * Binds the three attachment slots. Each click records its slot number in dianshui before
     * opening AddPic. Once an image is placed in a slot, its llo_tu_* placeholder is hidden.
     */
    private void initImage() {

        rl_tu_1 = (RelativeLayout) findViewById(R.id.relativelayout_scsxzl_1);
        rl_tu_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dianshui = 1;
                AddPic();
            }
        });
        rl_tu_2 = (RelativeLayout) findViewById(R.id.relativelayout_scsxzl_2);
        rl_tu_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dianshui = 2;
                AddPic();
            }
        });
        rl_tu_3 = (RelativeLayout) findViewById(R.id.relativelayout_scsxzl_3);
        rl_tu_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dianshui = 3;
                AddPic();
            }
        });
        llo_tu_1 = (LinearLayout) findViewById(R.id.linearlayout_scsxzl_1);
        llo_tu_2 = (LinearLayout) findViewById(R.id.linearlayout_scsxzl_2);
        llo_tu_3 = (LinearLayout) findViewById(R.id.linearlayout_scsxzl_3);
        img_tu_1 = (ImageView) findViewById(R.id.imageview_scsxzl_1);
        img_tu_2 = (ImageView) findViewById(R.id.imageview_scsxzl_2);
        img_tu_3 = (ImageView) findViewById(R.id.imageview_scsxzl_3);
    }

    /**
     * Shows a two-item chooser where index 0 is the gallery and 1 is the camera. If a permission
     * is missing, this call only asks for it and opens nothing, so the user taps again after
     * granting. All requests use request code 1.
     */
    public void AddPic() {
        final CharSequence[] items = {"相册", "相机"};
//初始化对话框
        AlertDialog dialog = new AlertDialog.Builder(BaoMingXinXiActivity.this)
                .setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Gallery branch; any other index falls through to the camera branch
                        // below.
                        if (which == 0) {
                            BaseApplication application = (BaseApplication) getApplication();
                            // On Android 11 and later, the all-files-access settings screen opens
                            // once, until the BaseApplication flag is true. The flag is set right
                            // away, and the code then goes on to the storage check in the same
                            // tap.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !application.isAllFilesAccessAsked()) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                Uri uri = Uri.parse("package:" + mContext.getPackageName());
                                intent.setData(uri);
                                startActivity(intent);
                                application.setAllFilesAccessAsked(true);
                            }
                            // The explanation dialog and the system request are shown together.
                            // The picker only opens when storage permission is already granted.
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // 申请WRITE_EXTERNAL_STORAGE权限
                                showPermissionDialog("获取存储权限以进行照片选择。");
                                ActivityCompat.requestPermissions(BaoMingXinXiActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            } else {
                                //打开本地文件
                                Intent intent = new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
//绑定功能和请求码
                                startActivityForResult(Intent.createChooser(intent, "选择图片"), SELECT_PICTURE);
                            }
                        } else {
                            // Camera permission is checked before storage, so a user missing both
                            // needs two taps to be asked for both.
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                // 申请CAMERA权限
                                showPermissionDialog("获取相机权限以进行照片拍摄。");
                                ActivityCompat.requestPermissions(BaoMingXinXiActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                            } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                showPermissionDialog("获取存储权限以进行照片存储。");
                                ActivityCompat.requestPermissions(BaoMingXinXiActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            } else {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // A fresh timestamp name per launch lets CameraResult find this
                                // exact photo later through the static picfilename.
                                picfilename = System.currentTimeMillis() + ".jpg";
                                File f = new File(picpath, picfilename);
                                try {
                                    f.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // If the empty file could not be created in picpath, the base
                                // switches to external storage plus "/gyrcapp/" with a new name.
                                // That second file is not created here.
                                if (!f.exists()){
                                    picpath = getSDPath() + "/gyrcapp/";
                                    picfilename = System.currentTimeMillis() + ".jpg";
                                    f = new File(picpath, picfilename);
                                }
                                if (Utils.getAndroidSDKVersion() < 24) {
                                    Log.i("=========", "CameraResult: aaaaaaaaaaaaaaaaaaaaaaaaa" + f);
                                    intent.putExtra("output", Uri.fromFile(f));
                                    startActivityForResult(intent, SELECT_CAMER);
                                } else {
                                    Log.i("=========", "CameraResult: aaaaaaaaaaaaaaaaaaaaaaaaa" + f);
                                    intent.putExtra("output", Utils.getImageContentUri(mContext, f));
                                    startActivityForResult(intent, SELECT_CAMER);
                                }

                            }

                        }
                    }

                }).create();
        dialog.show();

    }

    /**
     * Returns the external storage root as a string. It requires mounted storage, because sdDir is
     * only assigned when the state is MEDIA_MOUNTED.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }


    /**
     * Handles a non-file gallery Uri. The bm1, img_tu_1 and picturePath1 parameters are local
     * copies, so the results are written back to the fields through the dianshui switch below. The
     * w argument does not take part in that routing.
     */
    private void ImageResult(ContentResolver resolver, Bitmap bm1, ImageView
            img_tu_1, String picturePath1, int w) {
//mcursor是选择完成之后返回的数据集合
        Cursor mcursor = mContext.getContentResolver().query(uri,
//只查询文件路径这一列
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (mcursor == null) return;
        if (!mcursor.moveToFirst()) { mcursor.close(); return; }
//查询的选择，查询出来的信息是选择文件的信息
        int columnIndex = mcursor.getColumnIndex(MediaStore.Images.Media.DATA);
        picturePath1 = mcursor.getString(columnIndex);
        mcursor.close();
        // temp names a file that is not written yet, so exists() is false unless a file with that
        // timestamp name is already there. The path under getSDPath() + "/test/" is then used.
        String temp = picpath + System.currentTimeMillis() + ".jpg";
        File f = new File(temp);
        if (!f.exists()){
            temp = getSDPath() + "/test/IMG_picpath" + System.currentTimeMillis() + ".jpg";
        }

        // The avatar (slot 4) goes through compressImageSmall with 5; the attachment slots use
        // compressImage with 50. Both write to temp and leave the source untouched.
        if (dianshui == 4) {
            PicDispose.compressImageSmall(picturePath1, temp, 5);
        } else {
            PicDispose.compressImage(picturePath1, temp, 50);
        }
        picturePath1 = temp;

        bm1 = BitmapFactory.decodeFile(picturePath1);
        img_tu_1.setImageBitmap(bm1);
        // Copies the local results into the fields of the slot chosen by dianshui. For the avatar
        // it also stores the bitmap in MyString.setXT, and no placeholder is hidden for it.
        switch (dianshui) {
            case 1:
                this.picturePath1 = picturePath1;
                this.bm1 = bm1;
                llo_tu_1.setVisibility(View.GONE);
                break;
            case 2:
                this.picturePath2 = picturePath1;
                llo_tu_2.setVisibility(View.GONE);
                this.bm2 = bm1;
                break;
            case 3:
                this.picturePath3 = picturePath1;
                this.bm3 = bm1;
                llo_tu_3.setVisibility(View.GONE);
                break;
            case 4:
                this.picturePath4 = picturePath1;
                this.bm4 = bm1;
                MyString.setXT(bm4);
                break;
        }
        // Uploads right away. Setting the BaseApplication flag afterwards also suppresses the
        // Android 11 settings redirect in AddPic from then on.
        uploadPicture();
        ((BaseApplication) getApplication()).setAllFilesAccessAsked(true);
    }

    /**
     * Handles a camera result; the intent data is not consulted. The photo is expected at picpath
     * + picfileName, as set in AddPic, and the picturepath and bm1 parameters are overwritten
     * locally.
     */
    private void CameraResult(String picturepath, String picfileName, Bitmap bm1, ImageView imageView, int fanzhuan) {
        picturepath = picpath + picfileName;
        File f = new File(picpath, picfileName);
        // If the photo is not there, a fixed per-slot name is used, named by fanzhuan. For
        // example, slot 2 gives getSDPath() + "/test/IMG_picpath2.jpg"; if that is missing too,
        // nothing happens.
        if (!f.exists()){
            picturepath = getSDPath() + "/test/IMG_picpath" + fanzhuan + ".jpg";
            if (!new File(picturepath).exists()) {
                return;
            }
        }

        // Source and destination are the same path, so the photo is compressed in place. The
        // avatar uses compressImageSmall with 5; the others use compressImage with 50.
        if (dianshui == 4) {
            PicDispose.compressImageSmall(picturepath, picturepath, 5);
        } else {
            PicDispose.compressImage(picturepath, picturepath, 50);
        }
        bm1 = BitmapFactory.decodeFile(picturepath);
        imageView.setImageBitmap(bm1);
        // Stores the path and bitmap into the fields of the current slot and hides the placeholder
        // for slots 1 to 3. Slot 4 also stores its bitmap in MyString.setXT.
        switch (dianshui) {
            case 1:
                this.picturePath1 = picturepath;
                this.bm1 = bm1;
                llo_tu_1.setVisibility(View.GONE);
                break;
            case 2:
                this.picturePath2 = picturepath;
                this.bm2 = bm1;
                llo_tu_2.setVisibility(View.GONE);
                break;
            case 3:
                this.picturePath3 = picturepath;
                this.bm3 = bm1;
                llo_tu_3.setVisibility(View.GONE);
                break;
            case 4:
                this.picturePath4 = picturepath;
                this.bm4 = bm1;
                MyString.setXT(bm4);
                break;
        }
        uploadPicture();
    }

    /**
     * Uploads the current slot's image as multipart to BASE_IP + /common/wjsc/wjsc/fileUpload. The
     * file and modeName are picked by dianshui: 1 gives "ksfjxxsfz", 2 gives "ksbyzjytjb", 4 gives
     * "kszp". Slot 3 and any other value keep "ksfjxxxwz" and use picturePath3.
     */
    private void uploadPicture() {
        File file = null;
        String modeName = "ksfjxxxwz";
        switch (dianshui) {
            case 1:
                modeName = "ksfjxxsfz";
                file = new File(picturePath1);
                break;
            case 2:
                modeName = "ksbyzjytjb";
                file = new File(picturePath2);
                break;
            case 3:
                file = new File(picturePath3);
                break;
            case 4:
                modeName = "kszp";
                file = new File(picturePath4);
                break;
            default:
                file = new File(picturePath3);
                break;
        }
        RequestParams params = new RequestParams(URLConfig.BASE_IP + "/common/wjsc/wjsc/fileUpload");
        params.addBodyParameter("modeName", modeName);
        params.setMultipart(true);
        params.addBodyParameter("file", file);
        try (FileInputStream fis = new FileInputStream(file)) {
            // Opens the file only to log its available byte count together with the slot number.
            int i = fis.available();

            Log.e("===========", "changeHead:" + "\n" + dianshui + "\n" + i);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Kept visible until the callback runs, which dismisses it before looking at the result.
        ProgressDialog dialog = ProgressDialog.show(mContext, "温馨提示", "正在加载");
        nu.upLoad(params, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int code, String message, JSONObject jsonObject) {
                dialog.dismiss();
                // On success, serverPath, clientName and serverName are stored into the triplet of
                // the slot in dianshui at the moment the response arrives. Any failure state shows
                // a generic network-error toast and leaves that triplet unchanged.
                if (jsonObject.optString("state").equalsIgnoreCase("success")) {

                    try {
                        JSONObject js = jsonObject.getJSONObject("returnData");
                        switch (dianshui) {
                            case 1:
                            // case 1 shares this branch with default, so an unexpected dianshui
                            // value fills slot 1's triplet. uploadPicture, by contrast, uploads slot
                            // 3's file in that case.
                            default:
                                scytxlj1 = js.optString("serverPath");
                                txytkhdmc1 = js.optString("clientName");
                                txytfwdmc1 = js.optString("serverName");
                                break;
                            case 2:
                                scytxlj2 = js.optString("serverPath");
                                txytkhdmc2 = js.optString("clientName");
                                txytfwdmc2 = js.optString("serverName");
                                break;
                            case 3:
                                scytxlj3 = js.optString("serverPath");
                                txytkhdmc3 = js.optString("clientName");
                                txytfwdmc3 = js.optString("serverName");
                                break;
                            case 4:
                                scytxlj4 = js.optString("serverPath");
                                txytkhdmc4 = js.optString("clientName");
                                txytfwdmc4 = js.optString("serverName");
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(mContext, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Loads the form with GET bkxt/bkxt/getbmxxCx. The Handler is created on the main thread in
     * onCreate, so its handleMessage can touch views directly.
     */
    private void getNetData() {

        RequestParams params = new RequestParams(URLConfig.BASE_URL + "bkxt/bkxt/getbmxxCx");
        params.addBodyParameter("zw_id", zw_id);
        params.addBodyParameter("ks_id", ks_id);
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject js = (JSONObject) msg.obj;
                if (js.optString("state").equalsIgnoreCase("success")) {
                    try {
                        // executeResult "1" means the form can be filled. Any other value shows
                        // the server message in a dialog whose confirm button leaves this screen.
                        if (js.getJSONObject("returnData").optString("executeResult").equalsIgnoreCase("1")) {
                            Gson gson = new Gson();
                            // Parses the whole response, not only returnData, into BMXXBean.
                            BMXXBean bean = gson.fromJson(js.toString(), new TypeToken<BMXXBean>() {
                            }.getType());
                            BaoMingXinXiActivity.this.bean = bean;
                            sfscsfz = bean.getReturnData().getSfscsfz();
                            sfscxl = bean.getReturnData().getSfscbyzhjytjb();
                            sfscxw = bean.getReturnData().getSfscxwz();
                            grbean = bean.getReturnData().getBkzlcx();
                            // Clears the list first so a repeated load does not duplicate entries.
                            // Only fields whose sfxz is "1" are kept for the adapter.
                            mList.clear();
                            for (int i = 0; i < bean.getReturnData().getBmzds().size(); i++) {
                                if (bean.getReturnData().getBmzds().get(i).getSfxz().equalsIgnoreCase("1")){
                                    mList.add(bean.getReturnData().getBmzds().get(i));
                                }
                            }
                            initListView();
                            // An existing avatar seeds the slot-4 triplet from the server.
                            // JiaoYan's avatar check then passes without a new upload, and TiJiao
                            // resends those values.
                            if (!TextUtils.isEmpty(grbean.getTxlj()) || !TextUtils.isEmpty(grbean.getTxfwd())){
                                Glide.with(mContext).load(grbean.getTxlj()+grbean.getTxfwd()).error(R.mipmap.admin).into(iv_touxiang);
                                scytxlj4 = grbean.getTxlj();
                                txytfwdmc4 = grbean.getTxfwd();
                                txytkhdmc4 = grbean.getTxkhd();
                                MyString.setBKTXLJ(scytxlj4 + txytfwdmc4);
                            }

                            initGrData();


                            // The listener is set only after grbean is loaded, so the editor never
                            // opens without data. The edited bean must come back under the "bean"
                            // extra with requestCode CHANGE_BMXX.
                            tv_djcc.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, ChangeBMXXActivity.class);
                                    intent.putExtra("bean", grbean);
                                    startActivityForResult(intent, CHANGE_BMXX);
                                }
                            });

                        } else {
                            CommonDialogFragment fragment = CommonDialogFragment.newInstance("1");
                            fragment.setResult("提示")
                                    .setResultDetails(js.getJSONObject("returnData").optString("message"))
                                    .setRightButtonStr("确认");
                            fragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                                @Override
                                public void onLeftButtonClick(View m) {
                                    fragment.dismiss();
                                }

                                @Override
                                public void onRightButtonClick(View m) {
                                    // The confirm button fetches the profile for BasicInfoActivity
                                    // and then finishes this activity. The left button only closes
                                    // the dialog.
                                    getNewJLZL();
                                    fragment.dismiss();
                                    BaoMingXinXiActivity.this.finish();
                                }
                            });
                            fragment.show(getSupportFragmentManager(), "通用");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A non-success state shows returnMsg. If that key is missing, getString
                    // throws and the exception is only printed.
                    try {
                        Toast.makeText(mContext, js.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        nu.sendGet(handler, params, mContext);
    }

    /**
     * Submits the application as a JSON body to bkxt/bkxt/ksbmBc after JiaoYan passes. Attachment
     * triplets are added only for slots that have a serverPath.
     */
    private void TiJiao() {
        if (grbean == null || mAdapter == null) {
            return;
        }
        if (!JiaoYan()) {
            return;
        }
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "bkxt/bkxt/ksbmBc");
        params.addBodyParameter("ks_id", ks_id);
        params.addBodyParameter("zw_id", zw_id);
        params.addBodyParameter("dwyh_id", dwyh_id);
        if (!TextUtils.isEmpty(scytxlj1)) {
            params.addBodyParameter("sfzlj", scytxlj1);
            params.addBodyParameter("sfzkhd", txytkhdmc1);
            params.addBodyParameter("sfzfwd", txytfwdmc1);
        }
        if (!TextUtils.isEmpty(scytxlj2)) {
            params.addBodyParameter("byzlj", scytxlj2);
            params.addBodyParameter("byzkhd", txytkhdmc2);
            params.addBodyParameter("byzfwd", txytfwdmc2);
        }
        if (!TextUtils.isEmpty(scytxlj3)) {
            params.addBodyParameter("xwzlj", scytxlj3);
            params.addBodyParameter("xwzkhd", txytkhdmc3);
            params.addBodyParameter("xwzfwd", txytfwdmc3);
        }
        params.addBodyParameter("xm", grbean.getXm());
        params.addBodyParameter("sfzhm", grbean.getSfzhm());
        params.addBodyParameter("xb", grbean.getXb());
        params.addBodyParameter("csrq", grbean.getCsrq());
        params.addBodyParameter("zzmm", grbean.getZzmm());
        params.addBodyParameter("mz", grbean.getMz());
        params.addBodyParameter("sjh", grbean.getSjh());
        params.addBodyParameter("hjszd", grbean.getHjq());
        params.addBodyParameter("xl", grbean.getXl());
        params.addBodyParameter("xw", grbean.getXw());
        params.addBodyParameter("bysj", grbean.getBysj());
        params.addBodyParameter("byyx", grbean.getByyx());
        // Uses the newly uploaded avatar triplet when present, otherwise grbean's stored avatar
        // values.
        if (TextUtils.isEmpty(scytxlj4)) {
            params.addBodyParameter("txlj", grbean.getTxlj());
            params.addBodyParameter("txkhd", grbean.getTxkhd());
            params.addBodyParameter("txfwd", grbean.getTxfwd());
        } else {
            params.addBodyParameter("txlj", scytxlj4);
            params.addBodyParameter("txkhd", txytkhdmc4);
            params.addBodyParameter("txfwd", txytfwdmc4);
        }
        // Each dynamic field is sent with its getZdpymc() value as key and getYh_id() as value,
        // read from the adapter's current list.
        mList = mAdapter.getmList();
        for (int i = 0; i < mList.size(); i++) {
            Log.e("~~~~~~~~~~~", mList.get(i).getZdpymc() + "\t\t" + mList.get(i).getYh_id());
            params.addBodyParameter(mList.get(i).getZdpymc(), mList.get(i).getYh_id());
        }
        params.setAsJsonContent(true);
        ProgressDialog dialog = ProgressDialog.show(BaoMingXinXiActivity.this, "温馨提示", "正在提交");
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject js = (JSONObject) msg.obj;
                Log.i("success_result", js.toString());
                // Both the success and failure branches dismiss the progress dialog. Inside the
                // success branch, returnCode "1" and executeResult "1" must both hold before
                // BMCGActivity opens with the returned zw_id and bk_id.
                if (js.optString("state").equalsIgnoreCase("success")) {
                    dialog.dismiss();
                    if (js.optString("returnCode").equalsIgnoreCase("1")) {
                        try {
                            JSONObject returnData = js.getJSONObject("returnData");

                            if (returnData.optString("executeResult").equalsIgnoreCase("1")) {
                                Intent intent = new Intent(BaoMingXinXiActivity.this,BMCGActivity.class);
                                intent.putExtra("from", from);
                                intent.putExtra("zw_id", returnData.optString("zw_id"));
                                intent.putExtra("bk_id", returnData.optString("bk_id"));
                                startActivity(intent);
                            } else {
                                ToastUtils.showToast(BaoMingXinXiActivity.this,returnData.optString("message"));
                                // A rejected submission shows the server message and scrolls back
                                // to the top of the form.
                                sc.smoothScrollTo(0,0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showToast(BaoMingXinXiActivity.this,js.optString("returnMsg"));
                    }
                } else {
                    Toast.makeText(BaoMingXinXiActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        };
        nu.sendPost(handler, params, BaoMingXinXiActivity.this);

    }

    /**
     * Checks in a fixed order and stops at the first failure with a toast: grbean fields, then
     * dynamic fields, then avatar, then the attachments the server flags as required. It returns
     * true only when all checks pass.
     */
    private boolean JiaoYan() {
        if (TextUtils.isEmpty(grbean.getHjq())) {
            ToastUtils.showToast(mContext, "请选择户籍");
            return false;
        } else if (TextUtils.isEmpty(grbean.getZzmmdm())) {
            ToastUtils.showToast(mContext, "请选择政治面貌");
            return false;
        } else if (TextUtils.isEmpty(grbean.getXl())) {
            ToastUtils.showToast(mContext, "请选择学历");
            return false;
        } else if (TextUtils.isEmpty(grbean.getXw())) {
            ToastUtils.showToast(mContext, "请选择学位");
            return false;
        } else if (TextUtils.isEmpty(grbean.getBysj())) {
            ToastUtils.showToast(mContext, "请选择毕业时间");
            return false;
        } else if (TextUtils.isEmpty(grbean.getByyx())) {
            ToastUtils.showToast(mContext, "请输入毕业院校");
            return false;
        } else {

            // For the first dynamic field with an empty yh_id, both the ListView and the outer
            // ScrollView are scrolled to it. For example, i = 3 on a density-3 screen scrolls to
            // scto + 3 * 192 = scto + 576px.
            mList = mAdapter.getmList();
            for (int i = 0; i < mList.size(); i++) {
                if (TextUtils.isEmpty(mList.get(i).getYh_id())) {
                    mListview.smoothScrollToPosition(i);
                    ToastUtils.showToast(mContext, mList.get(i).getZdmc() + "不能为空");
                    sc.smoothScrollTo(0, scto + i * DensityUtil.dip2px(mContext, 64));
                    return false;
                }
            }
            // The avatar is checked through scytxlj4, so either a fresh upload or an avatar seeded
            // by getNetData satisfies it.
            if (TextUtils.isEmpty(scytxlj4)) {
                ToastUtils.showToast(mContext, "请上传头像");
                sc.smoothScrollTo(0, 0);
                return false;
            }
            // Each attachment is required only when its flag is "1"; the form scrolls to the
            // bottom where the upload slots are.
            if (sfscsfz.equalsIgnoreCase("1")) {
                if (TextUtils.isEmpty(scytxlj1)) {
                    ToastUtils.showToast(mContext, "请上传身份证照片");
                    sc.fullScroll(ScrollView.FOCUS_DOWN);
                    return false;
                }
            }
            if (sfscxl.equalsIgnoreCase("1")) {
                if (TextUtils.isEmpty(scytxlj2)) {
                    ToastUtils.showToast(mContext, "请上传毕业证照片");
                    sc.fullScroll(ScrollView.FOCUS_DOWN);
                    return false;
                }
            }
            if (sfscxw.equalsIgnoreCase("1")) {
                if (TextUtils.isEmpty(scytxlj3)) {
                    ToastUtils.showToast(mContext, "请上传学位证照片");
                    sc.fullScroll(ScrollView.FOCUS_DOWN);
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Displays grbean. Gender, ethnicity, political status, education and degree are shown from
     * the *dm getters, while TiJiao submits the plain getters.
     */
    private void initGrData() {
        tv_xm.setText(grbean.getXm());
        tv_xb.setText(grbean.getXbdm());
        tv_sjh.setText(grbean.getSjh());
        tv_sfzh.setText(grbean.getSfzhm());
        tv_csrq.setText(grbean.getCsrq());
        tv_mz.setText(grbean.getMzdm());
        tv_hj.setText(grbean.getHjszdmc());
        tv_zzmm.setText(grbean.getZzmmdm());
        tv_xl.setText(grbean.getXldm());
        tv_xw.setText(grbean.getXwdm());
        tv_byrq.setText(grbean.getBysj());
        tv_byyx.setText(grbean.getByyx());
    }

    /**
     * Builds a new adapter over mList each time data loads. The adapter also gets the support
     * FragmentManager. TiJiao and JiaoYan read the same list back through getmList.
     */
    private void initListView() {
        mListview = (ListView) findViewById(R.id.listview_bmxx);
        mAdapter = new BMXXListviewAdapter(mContext, mList, getSupportFragmentManager());
        mListview.setAdapter(mAdapter);

    }

    /**
     * Binds the main views. The avatar click sets dianshui to 4 before AddPic, so the avatar uses
     * slot 4 throughout.
     */
    private void initVew() {
        tv_djcc = (TextView) findViewById(R.id.textview_bmxx_djcc);
        tv_djcc.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tv_xm = (TextView) findViewById(R.id.textview_bmxx_xm);
        tv_byyx = (TextView) findViewById(R.id.textview_bmxx_byyx);
        tv_xb = (TextView) findViewById(R.id.textview_bmxx_xb);
        tv_sjh = (TextView) findViewById(R.id.textview_bmxx_sjh);
        tv_sfzh = (TextView) findViewById(R.id.textview_bmxx_sfzh);
        tv_csrq = (TextView) findViewById(R.id.textview_bmxx_csrq);
        tv_mz = (TextView) findViewById(R.id.textview_bmxx_mz);
        tv_hj = (TextView) findViewById(R.id.textview_bmxx_hj);
        tv_zzmm = (TextView) findViewById(R.id.textview_bmxx_zzmm);
        tv_xl = (TextView) findViewById(R.id.textview_bmxx_xl);
        tv_xw = (TextView) findViewById(R.id.textview_bmxx_xw);
        tv_byrq = (TextView) findViewById(R.id.textview_bmxx_bysj);
        iv_touxiang = (ImageView) findViewById(R.id.iv_touxiang_bmxx);
        bt_bm = (Button) findViewById(R.id.button_bmxx_tj);
        llo_jbxx = (LinearLayout) findViewById(R.id.llo_jbxx_bmxx);
        sc = (ScrollView) findViewById(R.id.sc_bmxx);

        bt_bm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TiJiao();
            }
        });
        iv_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dianshui = 4;
                AddPic();
            }
        });

        // llo_jbxx is measured with UNSPECIFIED specs to get its natural height before layout. For
        // example, 300px plus 48dp at density 3 gives scto = 444.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        llo_jbxx.measure(w, h);
        scto = llo_jbxx.getMeasuredHeight() + DensityUtil.dip2px(mContext, 48);
    }

    /**
     * Sets up the title bar. The help icon is replaced with the kefu drawable and opens
     * XiaoZhuActivity. The red-dot badge shows MyString.getXXTS() only when that value is
     * non-empty and not "0".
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
        iv_left.setImageDrawable(getResources().getDrawable(R.mipmap.kefu));
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, XiaoZhuActivity.class);
                startActivity(intent);
            }
        });

        tv_title.setText("填写报名信息");

        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopMoreUtils.morePopwindow(BaoMingXinXiActivity.this, iv_more);
            }
        });
        fl_hd = (FrameLayout) findViewById(R.id.framelayout_hongdian);
        if (TextUtils.isEmpty(MyString.getXXTS()) || MyString.getXXTS().equalsIgnoreCase("0")) {
            fl_hd.setVisibility(View.GONE);
        } else {
            fl_hd.setVisibility(View.VISIBLE);
            tv_tip.setText(MyString.getXXTS());
        }
    }

    /**
     * Resets the upload triplets to empty strings and drops the bitmap references when the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        super.onDestroy();
        scytxlj1 = "";
        scytxlj2 = "";
        scytxlj3 = "";
        scytxlj4 = "";
        bm1 = null;
        bm2 = null;
        bm3 = null;
        bm4 = null;
        txytfwdmc1 = "";
        txytfwdmc2 = "";
        txytfwdmc3 = "";
        txytfwdmc4 = "";
        txytkhdmc1 = "";
        txytkhdmc2 = "";
        txytkhdmc3 = "";
        txytkhdmc4 = "";
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick or edit leaves every field as it was.
     * SELECT_PICTURE and SELECT_CAMER are the gallery and camera; CHANGE_BMXX is the detail editor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (resultCode == RESULT_OK) {
            //得到内容解析者
            ContentResolver resolver = getContentResolver();
            switch (requestCode) {
                case SELECT_PICTURE:
                    // 获取返回的图片 Uri
                    uri = imageReturnedIntent.getData();
                    Log.e("aaaaaaaaaa", "ImageResult:========== "+ uri );

                    // A file: Uri is turned directly into a File and compressed into picpath
                    // inline. Any other scheme goes through ImageResult and its MediaStore lookup.
                    if (uri.toString().startsWith("file")){
                        File file = null;
                        try {
                             file = new File(new URI(uri.toString()));
                        } catch (URISyntaxException e1) {
                            e1.printStackTrace();
                        }
                        switch (dianshui) {
                            case 1:
                                this.picturePath1 = file.getPath();

                                // The compressed copy goes straight into picpath with a timestamp
                                // name; this branch has no getSDPath() fallback.
                                String temp = picpath + System.currentTimeMillis() + ".jpg";
                                PicDispose.compressImage(this.picturePath1, temp, 50);
                                this.picturePath1 = temp;
                                bm1 = BitmapFactory.decodeFile(this.picturePath1);
                                img_tu_1.setImageBitmap(bm1);
                                llo_tu_1.setVisibility(View.GONE);
                                break;
                            case 2:
                                this.picturePath2 = file.getPath();
                                String temp2 = picpath + System.currentTimeMillis() + ".jpg";
                                PicDispose.compressImage(this.picturePath2, temp2, 50);
                                this.picturePath2 = temp2;
                                bm2 = BitmapFactory.decodeFile(this.picturePath2);
                                img_tu_2.setImageBitmap(bm2);
                                llo_tu_2.setVisibility(View.GONE);

                                break;
                            case 3:
                                this.picturePath3 = file.getPath();
                                String temp3 = picpath + System.currentTimeMillis() + ".jpg";
                                PicDispose.compressImage(this.picturePath3, temp3, 50);
                                this.picturePath3 = temp3;
                                bm3 = BitmapFactory.decodeFile(this.picturePath3);
                                img_tu_3.setImageBitmap(bm3);
                                llo_tu_3.setVisibility(View.GONE);
                                break;
                            case 4:
                                this.picturePath4 = file.getPath();
                                String temp4 = picpath + System.currentTimeMillis() + ".jpg";
                                // Same split as in ImageResult: the avatar uses compressImageSmall
                                // with 5, the attachment slots compressImage with 50.
                                PicDispose.compressImageSmall(this.picturePath4, temp4, 5);
                                this.picturePath4 = temp4;
                                bm4 = BitmapFactory.decodeFile(this.picturePath4);
                                iv_touxiang.setImageBitmap(bm4);
                                MyString.setXT(bm4);
                                break;
                        }
                        // Uploads whichever slot dianshui names, once the switch above has stored
                        // its path.
                        uploadPicture();

                    }else {
                        switch (dianshui) {
                            case 1:
                                ImageResult(resolver, bm1, img_tu_1, picturePath1, 1);
                                break;
                            case 2:
                                ImageResult(resolver, bm2, img_tu_2, picturePath2, 2);
                                break;
                            case 3:
                                ImageResult(resolver, bm3, img_tu_3, picturePath3, 3);
                                break;
                            case 4:
                                ImageResult(resolver, bm4, iv_touxiang, picturePath4, 4);
                                break;
                        }
                    }


                    break;
                case SELECT_CAMER:
                    // The camera writes to the path chosen in AddPic, so only the slot and the
                    // static picfilename are passed on.
                    switch (dianshui) {
                        //调用摄像头的照片
                        case 1:
                            CameraResult(picturePath1, picfilename, bm1, img_tu_1, 1);
                            break;
                        case 2:
                            CameraResult(picturePath2, picfilename, bm2, img_tu_2, 2);
                            break;
                        case 3:
                            CameraResult(picturePath3, picfilename, bm3, img_tu_3, 3);
                            break;
                        case 4:
                            CameraResult(picturePath4, picfilename, bm4, iv_touxiang, 4);
                            break;
                    }
                    break;
                case CHANGE_BMXX:
                    // The bean returned by ChangeBMXXActivity replaces grbean completely, and the
                    // labels are refreshed from it.
                    grbean = (BMXXBean.ReturnDataBean.BkzlcxBean) imageReturnedIntent.getSerializableExtra("bean");
                    initGrData();
                    break;
            }
        }
    }
    /**
     * Inflates the permission explanation layout and shows it as a cancelable dialog near the top
     * of the screen, 50px down. It appears while the system permission prompt is requested.
     */
    public void showPermissionDialog(String str) {
        // 获取布局
        View dialogView = getLayoutInflater().inflate(R.layout.permission_dialog, null);
        TextView explanationTextView = dialogView.findViewById(R.id.permission_explanation);
        explanationTextView.setText(str);

        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        permissionDialog = new Dialog(mContext);
        // 设置 Dialog 的位置
        Window window = permissionDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.TOP; // 设置为顶部
            layoutParams.y = 50; // 设置距离顶部的距离
            window.setAttributes(layoutParams);
        }

        permissionDialog.setContentView(dialogView);
        permissionDialog.setCancelable(true);
        permissionDialog.show();
    }
    /**
     * Fetches the saved profile from wd/wdjl/xzjlCx and copies each jbzl field one by one into a
     * new JbzlBean. It stores the avatar path parts in MyString and opens BasicInfoActivity with
     * czlx and cnl set to "0".
     */
    private void getNewJLZL() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "wd/wdjl/xzjlCx");
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject js = (JSONObject) msg.obj;
                Log.i("success_result", js.toString());
                if (js.optString("state").equalsIgnoreCase("success")) {
                    if (js.optString("returnCode").equalsIgnoreCase("1")) {
                        try {
                            JSONObject returnData = js.getJSONObject("returnData");
                            JSONObject jlxq = returnData.getJSONObject("jlxq");
                            JSONObject jbzl = jlxq.getJSONObject("jbzl");
                            JSONObject tx = jlxq.getJSONObject("tx");
                            GRJLBean.ReturnDataBean.JlxqBean.JbzlBean jbzlBean = new GRJLBean.ReturnDataBean.JlxqBean.JbzlBean();
                            jbzlBean.setXm(jbzl.optString("xm"));
                            jbzlBean.setXb(jbzl.optString("xb"));
                            jbzlBean.setSjh(jbzl.optString("sjh"));
                            jbzlBean.setYx(jbzl.optString("yx"));
                            jbzlBean.setCsrq(jbzl.optString("csrq"));
                            jbzlBean.setZjhm(jbzl.optString("zjhm"));
                            jbzlBean.setHjsfmc(jbzl.optString("hjsfmc"));
                            jbzlBean.setHjsmc(jbzl.optString("hjsmc"));
                            jbzlBean.setHjqmc(jbzl.optString("hjqmc"));
                            jbzlBean.setHjq(jbzl.optString("hjq"));
                            jbzlBean.setHyzk(jbzl.optString("hyzk"));
                            jbzlBean.setHyzkmc(jbzl.optString("hyzkmc"));
                            jbzlBean.setQq(jbzl.optString("qq"));
                            jbzlBean.setSg(jbzl.optString("sg"));
                            jbzlBean.setTz(jbzl.optString("tz"));
                            jbzlBean.setSl(jbzl.optString("sl"));
                            jbzlBean.setMz(jbzl.optString("mz"));
                            jbzlBean.setMzmc(jbzl.optString("mzmc"));
                            jbzlBean.setGddh(jbzl.optString("gddh"));
                            jbzlBean.setGrjbxx_id(jbzl.optString("grjbxx_id"));
                            jbzlBean.setZzmm(jbzl.optString("zzmm"));
                            jbzlBean.setZzmmmc(jbzl.optString("zzmmmc"));
                            jbzlBean.setXjzdsfmc(jbzl.optString("xjzdsfmc"));
                            jbzlBean.setXjzdsmc(jbzl.optString("xjzdsmc"));
                            jbzlBean.setXjzdqmc(jbzl.optString("xjzdqmc"));
                            jbzlBean.setXjzdq(jbzl.optString("xjzdq"));
                            jbzlBean.setGznx(jbzl.optString("gznx"));
                            jbzlBean.setNl(jbzl.optString("nl"));
                            jbzlBean.setYh_id(jbzl.optString("yh_id"));

                            // The avatar path parts go into MyString's static fields rather than
                            // the Intent.
                            MyString.setTXSCLJ(tx.optString("sctxlj"));
                            MyString.setTXFWDMC(tx.optString("txfwdmc"));
                            MyString.setTXKHDMC(tx.optString("txkhdmc"));

                            Intent intent = new Intent(mContext, BasicInfoActivity.class);
                            intent.putExtra("jbzl", jbzlBean);
                            intent.putExtra("czlx", "0");
                            intent.putExtra("cnl","0");
                            mContext.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(mContext, js.optString("returnMsg"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-success state shows the generic network-error toast, as the other
                    // requests in this activity do.
                    Toast.makeText(mContext, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        };
        nu.sendGet(handler, params, mContext);

    }
}
