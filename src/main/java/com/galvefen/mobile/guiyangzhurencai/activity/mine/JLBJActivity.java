/*
 * Shows one resume, fetched by the id from the "jlid" extra, and lets the user change its head
 * picture and open the editors for its sections. onResume calls getHttpMsg, which fetches the
 * resume as JSON and parses it with Gson into grjlBean. It then fills the text views and rebuilds
 * the five section lists, and most edit buttons refuse to act until grjlBean is set. Tapping the
 * picture runs AddPic, which checks permissions and starts the gallery or the camera;
 * onActivityResult sends the result through CameraResult or ImageResult, which compress the image
 * into picturePath1 and call changeHead. changeHead uploads the file, and its success callback
 * hands the returned server names to uploadHead, which posts them with the user id.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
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
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.GRJLBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.JlxqGrzsListAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.JlxqGzjlListAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.JlxqJybjListAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.JlxqXmjlListAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.JlxqYynlListAdapter;
import com.galvefen.mobile.guiyangzhurencai.application.BaseApplication;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.DialogUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ExpandUtil;
import com.galvefen.mobile.guiyangzhurencai.utils.PicDispose;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.Utils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 简历编辑
 */
public class JLBJActivity extends BaseAppCompatActivity {

    /**
     * Request code for the camera capture; AddPic also passes it as the request code of every
     * runtime permission request it makes.
     */
    private static final int SELECT_CAMER = 1;
    /**
     * Request code for the gallery pick; the chosen uri is read from the returned intent only
     * under this code.
     */
    private static final int SELECT_PICTURE = 0;
    /**
     * Static, so a switch to the storage root plus /gyrcapp/ made in AddPic stays for later
     * instances of this activity; CameraResult, ImageResult and the file-uri gallery branch all
     * build their output paths from it.
     */
    private static String picpath = "/storage/emulated/0/DCIM/Camera/";// 照片路径
    /**
     * Static like picpath. It gets a first value when the class loads and a new timestamp name
     * before each capture, and CameraResult uses it to find the photo the camera wrote.
     */
    private static String picfilename = System.currentTimeMillis() + ".jpg";//照片名称
    /**
     * Path of the compressed image that changeHead uploads and that the success handler in
     * uploadHead decodes again; each image result path sets it before calling changeHead.
     */
    private String picturePath1; /*选择后图片路径*/

    private NetUtil nu = NetUtil.getNetUtil();
    private RelativeLayout rl_topbar_left;
    private TextView tv_top_right;
    private TextView tv_top_title;
    private RelativeLayout rl_topbar_right;
    private CheckBox cb_zhedie;
    private LinearLayout llo_zhedie;
    private ImageView iv_bianji_basicinfo;
    private ImageView iv_bianji_jobhint;
    /**
     * Read from the launching intent in onCreate; getHttpMsg sends it, and after a successful bind
     * it is stored with MyString.setGrjlId.
     */
    private String JLID = "";
    /**
     * Null until getHttpMsg parses a response; while it is null, the basic info, job intention and
     * description edit buttons show a toast and do nothing.
     */
    private GRJLBean.ReturnDataBean.JlxqBean grjlBean;
    private ImageView iv_touxiang;
    private ListView lv_jybj;
    private ListView lv_gzjl;
    private ListView lv_xmjl;
    private ListView lv_grzs;
    private ListView lv_yynl;
    /**
     * These five lists are replaced from grjlBean on each load, and each is wrapped in a new
     * adapter for its ListView.
     */
    private List<GRJLBean.ReturnDataBean.JlxqBean.JybjBean> edus;
    private List<GRJLBean.ReturnDataBean.JlxqBean.GzjyBean> gzjl_list;
    private List<GRJLBean.ReturnDataBean.JlxqBean.XmjyBean> xmjl_list;
    private List<GRJLBean.ReturnDataBean.JlxqBean.YynlBean> yynl_list;
    private List<GRJLBean.ReturnDataBean.JlxqBean.GrzsBean> grzs_list;
    private JlxqJybjListAdapter jybjAdapter;
    private JlxqGzjlListAdapter gzjlAdapter;
    private JlxqYynlListAdapter yynlAdapter;
    private JlxqXmjlListAdapter xmjlAdapter;
    private JlxqGrzsListAdapter grzsAdapter;
    /**
     * Keeps the last dialog from showPermissionDialog so that a later call or onDestroy can
     * dismiss it.
     */
    private Dialog permissionDialog;

    private TextView tv_zwmc;  /*职位名称*/
    private TextView tv_xm;  /*!姓名*/
    private TextView tv_xb;  /*!性别*/
    private TextView tv_nl;  /*!年龄*/
    private TextView tv_gzjy;  /*工作经验*/
    private TextView tv_xzdz;  /*!现在地址*/
    private TextView tv_sjh;  /*!手机号码*/
    private TextView tv_gddh;  /*座机号码*/
    private TextView tv_mz;  /*!民族*/
    private TextView tv_qq;  /*qq*/
    private TextView tv_csrq;  /*! 出生日期*/
    private TextView tv_hjdz;  /*!户籍地址*/
    private TextView tv_sfzh;  /*!身份证号*/
    private TextView tv_sg;  /*身高*/
    private TextView tv_tz;  /*体重*/
    private TextView tv_sl;  /*视力*/
    private TextView tv_hyzk;  /*婚育状况*/
    private TextView tv_zzmm;  /*政治面貌*/
    private TextView tv_qwzy;  /*!求职意向--期望工作*/
    private TextView tv_qwhy;  /*!求职意向--期望行业*/
    private TextView tv_qwdd;  /*!求职意向--期望地点*/
    private TextView tv_qwxz;  /*求职意向--期望薪资*/
    private TextView tv_gzxz;  /*求职意向--工作性质*/
    private TextView tv_mqzt;  /*求职意向--目前状态*/
    private TextView tv_yqtj;  /*求职意向--要求条件*/

    private TextView tv_zwms;  /*职位描述*/

    /**
     * Request code for BasicInfoActivity; an OK result from it reloads the resume through
     * getHttpMsg.
     */
    private final int JBZL_CODE = 100;
    private ImageView iv_zwpj;
    private TextView tv_tj_grzs;
    private TextView tv_tj_gzjl;
    private TextView tv_tj_xmjl;
    private TextView tv_tj_yynl;
    private TextView tv_tj_jybj;

    /**
     * Set from the gallery result data before ImageResult runs, because ImageResult queries this
     * field rather than a parameter; the AddPic listener uses its own local uri.
     */
    private Uri uri;
    /**
     * The last decoded head image. CameraResult and ImageResult write it through this field, even
     * though they also take a bitmap parameter.
     */
    private Bitmap bm1; // 生命一个Bitmap

    @SuppressLint("InlinedApi")
    public void AddPic() {
        String[] items = new String[]{"相册", "相机"};
        new AlertDialog.Builder(this)
                .setTitle("选择图片来源")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            //获取全部文件访问权限
                            BaseApplication myApplication = (BaseApplication) getApplication();
                            // On Android 11 and later, the all-files settings page is opened only
                            // while BaseApplication's flag is unset, and the flag is then set.
                            // Opening that page does not stop the code below, so the storage check
                            // runs straight after.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !myApplication.isAllFilesAccessAsked()) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                Uri uri = Uri.parse("package:" + getPackageName());
                                intent.setData(uri);
                                startActivity(intent);
                                myApplication.setAllFilesAccessAsked(true);
                            }
                            // The gallery path still needs WRITE_EXTERNAL_STORAGE. When it is
                            // missing, the explanation dialog is shown and the request goes out
                            // with SELECT_CAMER as its code.
                            int permissionCheck = ContextCompat.checkSelfPermission(JLBJActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                showPermissionDialog("获取存储权限以进行照片选择。");
                                ActivityCompat.requestPermissions(JLBJActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, SELECT_CAMER);
                            } else {
                                // Picks from external images with ACTION_PICK wrapped in a
                                // chooser; the result comes back to onActivityResult under
                                // SELECT_PICTURE.
                                Intent wrapperIntent = new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                wrapperIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*");
                                Intent chooserIntent = Intent.createChooser(wrapperIntent, "选择图片");
                                startActivityForResult(chooserIntent, SELECT_PICTURE);
                            }
                        } else {
                            /* 动态申请相机权限*/
                            int permissionCheck = ContextCompat.checkSelfPermission(JLBJActivity.this,
                                    Manifest.permission.CAMERA);
                            // The camera needs both CAMERA and WRITE_EXTERNAL_STORAGE. They are
                            // checked in that order, and only the first missing one is requested
                            // on a given tap.
                            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                showPermissionDialog("获取相机权限以进行照片拍摄。");
                                ActivityCompat.requestPermissions(JLBJActivity.this,
                                        new String[]{Manifest.permission.CAMERA}, SELECT_CAMER);
                            } else {
                                permissionCheck = ContextCompat.checkSelfPermission(JLBJActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                    showPermissionDialog("获取存储权限以进行照片存储。");
                                    ActivityCompat.requestPermissions(JLBJActivity.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, SELECT_CAMER);
                                } else {
                                    Intent openCameraIntent = new Intent(
                                            MediaStore.ACTION_IMAGE_CAPTURE);
                                    // 用户点击了从照相机获取
                                    picfilename = System.currentTimeMillis() + ".jpg";
                                    // Each capture gets a fresh name such as 123456789.jpg. The
                                    // empty file is created first so that its existence shows
                                    // whether the default camera folder can be written.
                                    File file = new File(picpath, picfilename);
                                    try {
                                        file.createNewFile();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    // If the file could not be created, picpath moves to the
                                    // storage root's gyrcapp folder and a new name is made.
                                    // Because picpath is static, this switch also holds for later
                                    // captures and gallery picks, and the fallback file is not
                                    // created here.
                                    if (!file.exists()) {
                                        picpath = getSDPath() + "/gyrcapp/";
                                        picfilename = System.currentTimeMillis() + ".jpg";
                                        file = new File(picpath, picfilename);
                                    }
                                    // Below API 24 a file uri goes straight to the camera. From 24
                                    // on, Utils.getImageContentUri supplies a content uri, since
                                    // the platform rejects file uris exposed to other apps from
                                    // that level.
                                    if (Utils.getAndroidSDKVersion() < 24) {
                                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                                Uri.fromFile(file));
                                        startActivityForResult(openCameraIntent, SELECT_CAMER);
                                    } else {
                                        // 把Uri路径转化为Content://media/....格式
                                        Log.i("=========", "CameraResult: aaaaaaaaaaaaaaaaaaaaaaaaa" + file);
                                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                                Utils.getImageContentUri(JLBJActivity.this, file));
                                        startActivityForResult(openCameraIntent, SELECT_CAMER);
                                    }
                                }
                            }
                        }
                    }
                }).create().show();
    }

    /**
     * 获取SD卡根目录
     */
    public String getSDPath() {
        // sdDir is assigned only when the storage state equals MEDIA_MOUNTED; AddPic, CameraResult
        // and ImageResult use the returned root for their fallback paths.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState() // 判断sd卡是否存在
                .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        return sdDir.toString();
    }

    /**
     * 获取照片拍照
     */
    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker, camera or basic info editor changes
        // nothing here.
        if (resultCode == RESULT_OK) {
            ContentResolver resolver = getContentResolver();
            switch (requestCode) {
                // 拍照返回
                case SELECT_CAMER:
                    // The camera returns no data to read, so the photo is located by the static
                    // picfilename set in AddPic. The picturePath1 and bm1 passed here are not used
                    // to find it, because CameraResult rebuilds the path itself.
                    CameraResult(picturePath1, picfilename, bm1, iv_touxiang, 1);
                    break;
                // 从相册获取
                case SELECT_PICTURE:
                    uri = data.getData();
                    Log.e("aaaaaaaaaa", "ImageResult:========== " + uri);
                    // A file uri is turned straight into a path here. Every other scheme, such as
                    // content, goes to ImageResult, which looks the path up through the content
                    // resolver.
                    if (uri.toString().startsWith("file")) {
                        File file = null;
                        try {
                            file = new File(new URI(uri.toString()));
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        picturePath1 = file.getPath();
                        // The compressed copy is written into picpath under a timestamp name. That
                        // copy, not the original, becomes picturePath1, is shown, and is uploaded
                        // by changeHead.
                        String path = picpath + System.currentTimeMillis() + ".jpg";
                        PicDispose.compressImage(picturePath1, path, 5);
                        picturePath1 = path;
                        bm1 = BitmapFactory.decodeFile(path);
                        iv_touxiang.setImageBitmap(bm1);
                        changeHead();
                    } else {
                        ImageResult(resolver, bm1, iv_touxiang, picturePath1, 1);
                    }
                    break;
                // Reloads after BasicInfoActivity returns OK. onResume runs right after this
                // callback and calls getHttpMsg as well, so two loads are started.
                case JBZL_CODE:
                    getHttpMsg();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 拍照结果图片显示
     */
    @SuppressLint("SdCardPath")
    private void CameraResult(String path, String picfilename1,
                              Bitmap bm, ImageView iv, int CameraResult) {
        // 拍照保存的图片路径
        String path1 = picpath + picfilename1;
        // Looks first for picpath plus picfilename1. If that file is absent, it tries a fixed name
        // under /test on the storage root, for example <root>/test/IMG_picpath1.jpg when
        // CameraResult is 1, and returns with nothing changed when that is missing too.
        // Compression then writes over the found file itself.
        File file=new File(path1);
        if (!file.exists()) {
            path1 = getSDPath() + "/test/IMG_" + "picpath" + CameraResult + ".jpg";
            if (!new File(path1).exists()) {
                return;
            }
        }

        // 压缩图片
        PicDispose.compressImage(path1, path1, 5);
        // 所谓的把图片转为bitmap只不过是从文件路径下读取图片，一开始是保存的，是吧有个名字的文件，这里只不过是把文件。转为了位图。显示在iv控件上
        bm = BitmapFactory.decodeFile(path1);
        iv.setImageBitmap(bm);
        // Both fields must be set before changeHead, because changeHead uploads picturePath1 and
        // the success handler in uploadHead decodes it again.
        picturePath1 = path1;
        bm1 = bm;
        changeHead();
    }

    /**
     * 从相册获取的时候，显示图片
     */
    private void ImageResult(ContentResolver resolver, Bitmap bm1, ImageView iv, String picturePath, int IRcode) {

        // The path read from the DATA column of the picked uri's row is the compression source.
        // Without such a row nothing changes.
        String[] filePathColumns = {MediaStore.Images.Media.DATA};
        // Queries the uri field set in onActivityResult. The picturePath argument is replaced by
        // the DATA value from the cursor, so its incoming value is never used.
        Cursor c = getContentResolver().query(uri, filePathColumns, null, null, null);
        Log.e("aaaaaaaaaa", "ImageResult:========== " + c);
        if (c == null) {
            return;
        }
        int columnIndex = c.getColumnIndex(filePathColumns[0]);
        // An empty cursor or a missing DATA column closes the cursor and returns before anything
        // is compressed, shown or uploaded.
        if (!c.moveToFirst() || columnIndex < 0) {
            c.close();
            return;
        }
        picturePath = c.getString(columnIndex);
        Log.e("aaaaaaaaaa", "PICpath" + picturePath);
        c.close();
        // When no file exists at the picpath name, path1 moves to
        // <root>/test/IMG_picpath<millis>.jpg, and the compressed copy is written to whichever
        // path remains.
        String path1 = picpath + System.currentTimeMillis() + ".jpg";
        File file = new File(path1);
        if (!file.exists()) {
            path1 = getSDPath() + "/test/IMG_" + "picpath" + System.currentTimeMillis() + ".jpg";
        }
        PicDispose.compressImage(picturePath, path1, 5);
        bm1 = BitmapFactory.decodeFile(path1);
        iv.setImageBitmap(bm1);
        picturePath1 = path1;
        // The bm1 parameter shadows the field, so this explicit assignment is what keeps the
        // decoded bitmap for the activity.
        this.bm1 = bm1;
        changeHead();
        // After a content-uri gallery result the all-files flag is set, so AddPic will not open
        // that settings page afterwards.
        BaseApplication myApplication = (BaseApplication) getApplication();
        myApplication.setAllFilesAccessAsked(true);
    }

    /**
     * Uploads picturePath1 as a multipart form with modeName "jltouxiang". Only a reply whose
     * state equals "success", ignoring case, goes on to uploadHead with serverPath, clientName and
     * serverName from returnData. Any other state shows the network error toast, and a missing
     * returnData object only prints the stack trace.
     */
    private void changeHead() {
        File file = new File(picturePath1);
        RequestParams params = new RequestParams(URLConfig.BASE_IP + "/common/wjsc/wjsc/fileUpload");
        params.addBodyParameter("modeName", "jltouxiang");
        params.setMultipart(true);
        params.addBodyParameter("file", file);
        nu.upLoad(params, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int code, String message, JSONObject jsonObject) {
                if (jsonObject.optString("state").equalsIgnoreCase("success")) {
                    try {
                        JSONObject object = jsonObject.getJSONObject("returnData");
                        String serverPath = object.optString("serverPath");
                        String clientName = object.optString("clientName");
                        String serverName = object.optString("serverName");
                        uploadHead(serverPath, clientName, serverName, "jltouxiang");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(JLBJActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Second step after changeHead: posts the user id from MyString together with the path and
     * both names returned by the file upload. The reply arrives as a JSONObject in msg.obj on a
     * Handler bound to the calling thread's looper. On success the picture is redrawn from
     * picturePath1, which therefore has to still hold the uploaded path.
     */
    private void uploadHead(String result, String clientName, String serverName, String modeName) {
        RequestParams params = new RequestParams(URLConfig.BASE_IP + "/grapp/wd/wdsy/sctxxxBc ");
        params.addBodyParameter("yh_id", MyString.getYhId());
        params.addBodyParameter("scytxlj", result);
        params.addBodyParameter("txytkhdmc", clientName);
        params.addBodyParameter("txytfwdmc", serverName);
        params.addBodyParameter("modeName", modeName);
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject jsonObject = (JSONObject) msg.obj;
                Log.i("success_result", jsonObject.toString());
                if (jsonObject.optString("state").equalsIgnoreCase("success")) {
                    ToastUtils.showToast(JLBJActivity.this, "头像修改成功");
                    iv_touxiang.setImageBitmap(BitmapFactory.decodeFile(picturePath1));
                } else {
                    Toast.makeText(JLBJActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                }

            }
        };
        nu.sendPost(handler, params, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jlbj);
        // JLID is read before any view is set up. The first load happens in onResume, which runs
        // after onCreate, so every view that getHttpMsg binds has been found by then.
        JLID = getIntent().getStringExtra("jlid");
        initTopBar();
        initCheckbox();
        initView();
    }

    /**
     * Each call builds a new dialog near the top of the window, 50 pixels down, and overwrites
     * permissionDialog. An earlier dialog still showing is dismissed first.
     */
    public void showPermissionDialog(String description) {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.permission_dialog, null);
        // 设置 TextView 的文本内容
        TextView permissionExplanation = dialogView.findViewById(R.id.permission_explanation);
        permissionExplanation.setText(description);
        // 创建一个自定义的对话框
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        // A new Dialog is made on every call, so the text and layout always match the description
        // just passed in.
        permissionDialog = new Dialog(this);
        // 设置对话框的布局参数
        Window window = permissionDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.TOP;
            layoutParams.y = 50;
            window.setAttributes(layoutParams);
        }
        // 设置自定义的布局
        permissionDialog.setContentView(dialogView);
        // 设置对话框可以取消
        permissionDialog.setCancelable(true);
        permissionDialog.show();
    }

    /**
     * Only binds views and click handlers; the data arrives later from getHttpMsg. The five add
     * buttons open their editors with czlx "0" and need no loaded resume, while the basic info,
     * job intention and description buttons need grjlBean.
     */
    private void initView() {
        iv_bianji_basicinfo = (ImageView) findViewById(R.id.imageview_jlbj_jbxxbj);
        iv_bianji_basicinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (grjlBean == null) {
                    Toast.makeText(JLBJActivity.this, "简历数据为空，不能操作!", Toast.LENGTH_LONG).show();
                    return;
                }
                // Only the basic info editor is started for a result, so only it reloads through
                // JBZL_CODE; the other editors rely on the reload in onResume.
                Intent intent = new Intent(JLBJActivity.this, BasicInfoActivity.class);
                intent.putExtra("jbzl", grjlBean.getJbzl());
                intent.putExtra("czlx", "1");
                intent.putExtra("cnl", "1");
                startActivityForResult(intent, JBZL_CODE);
            }
        });
        iv_bianji_jobhint = (ImageView) findViewById(R.id.imageview_jlbj_qzyxbj);
        iv_bianji_jobhint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (grjlBean == null) {
                    Toast.makeText(JLBJActivity.this, "简历数据为空，不能操作!", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(JLBJActivity.this, JobHintActivity.class);
                intent.putExtra("bean", grjlBean.getQzyx());
                startActivity(intent);
            }
        });
        // Enlarges the tap area of the two small edit icons by handing each view and the value 300
        // to ExpandUtil.
        ExpandUtil.expandTouchRegion(iv_bianji_jobhint, 300);
        ExpandUtil.expandTouchRegion(iv_bianji_basicinfo, 300);
        iv_touxiang = (ImageView) findViewById(R.id.imageview_jlbj_touxiang);
        iv_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPic();
                // 拍照添加图片
            }
        });


        tv_zwmc = findViewById(R.id.tv_jlbj_positionName); /*职位名称*/
        tv_xm = findViewById(R.id.tv_jlbj_Name);  /*!姓名*/
        tv_xb = findViewById(R.id.tv_jlbj_gender);  /*!性别*/
        tv_nl = findViewById(R.id.tv_jlbj_age);  /*!年龄*/
        tv_gzjy = findViewById(R.id.tv_jlbj_exp);  /*工作经验*/
        tv_xzdz = findViewById(R.id.textview_r_xzdz);  /*!现在地址*/
        tv_sjh = findViewById(R.id.textview_r_sjhm);  /*!手机号码*/
        tv_gddh = findViewById(R.id.textview_r_gddh);  /*座机号码*/
        tv_mz = findViewById(R.id.textview_r_mz);  /*!民族*/
        tv_qq = findViewById(R.id.textview_r_qq);  /*qq*/
        tv_csrq = findViewById(R.id.textview_r_csrq);  /*! 出生日期*/
        tv_hjdz = findViewById(R.id.textview_r_hjdz);  /*!户籍地址*/
        tv_sfzh = findViewById(R.id.textview_r_sfzh);  /*!身份证号*/
        tv_sg = findViewById(R.id.textview_r_sg);  /*身高*/
        tv_tz = findViewById(R.id.textview_r_tz);  /*体重*/
        tv_sl = findViewById(R.id.textview_r_sl);  /*视力*/
        tv_hyzk = findViewById(R.id.textview_r_hyzk);  /*婚育状况*/
        tv_zzmm = findViewById(R.id.textview_r_zzmm);  /*政治面貌*/
        tv_qwzy = findViewById(R.id.textview_r_qwzy);  /*!求职意向--期望工作*/
        tv_qwhy = findViewById(R.id.textview_r_qwhy);  /*!求职意向--期望行业*/
        tv_qwdd = findViewById(R.id.textview_r_qwdd);  /*!求职意向--期望地点*/
        tv_qwxz = findViewById(R.id.textview_r_qwxz);  /*求职意向--期望薪资*/
        tv_gzxz = findViewById(R.id.textview_r_gzxz);  /*求职意向--工作性质*/
        tv_mqzt = findViewById(R.id.textview_r_mqzt);  /*求职意向--目前状态*/
        tv_yqtj = findViewById(R.id.textview_r_yqtj);  /*求职意向--要求条件*/
        tv_zwms = findViewById(R.id.textView_jlbj_zwms);
        iv_zwpj = findViewById(R.id.imageview_jlbj_zwmsbj);
        tv_tj_grzs = findViewById(R.id.textview_jlbj_grzstj);
        tv_tj_gzjl = findViewById(R.id.textview_jlbj_gzjltj);
        tv_tj_xmjl = findViewById(R.id.textview_jlbj_xmjltj);
        tv_tj_yynl = findViewById(R.id.textview_jlbj_yynltj);
        tv_tj_jybj = findViewById(R.id.textview_jlbj_jyjltj);
        tv_tj_jybj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JLBJActivity.this, JYJLActivity.class);
                intent.putExtra("czlx", "0");
                startActivity(intent);
            }
        });
        tv_tj_grzs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JLBJActivity.this, GrzsActivity.class);
                intent.putExtra("czlx", "0");
                startActivity(intent);
            }
        });
        tv_tj_gzjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JLBJActivity.this, GZJLActivity.class);
                intent.putExtra("czlx", "0");
                startActivity(intent);
            }
        });
        tv_tj_xmjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JLBJActivity.this, XMJLActivity.class);
                intent.putExtra("czlx", "0");
                startActivity(intent);
            }
        });
        tv_tj_yynl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JLBJActivity.this, YynlActivity.class);
                intent.putExtra("czlx", "0");
                startActivity(intent);
            }
        });
        iv_zwpj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (grjlBean == null) {
                    Toast.makeText(JLBJActivity.this, "简历数据为空，不能操作!", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(JLBJActivity.this, ZwpjActivity.class);
                // The description editor gets the text currently shown, trimmed, instead of a
                // field read from grjlBean.
                intent.putExtra("zwpj",tv_zwms.getText().toString().trim());
                intent.putExtra("grjl_id", grjlBean.getGrjl_id());
                startActivity(intent);
            }
        });

    }

    private void initCheckbox() {
        cb_zhedie = (CheckBox) findViewById(R.id.checkbox_jlbj_shouqi);
        // The checkbox controls the folding section: checked shows it, unchecked removes it from
        // the layout with GONE. Its state before the first change comes from the layout file.
        ExpandUtil.expandTouchRegion(cb_zhedie, 1000);
        llo_zhedie = (LinearLayout) findViewById(R.id.linearlayout_jlbj_zhedie);
        cb_zhedie.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llo_zhedie.setVisibility(View.VISIBLE);
                } else {
                    llo_zhedie.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initTopBar() {
        rl_topbar_left = (RelativeLayout) findViewById(R.id.rl_topbar_left);
        tv_top_title = (TextView) findViewById(R.id.tv_title);
        tv_top_right = (TextView) findViewById(R.id.tv_item);
        rl_topbar_right = (RelativeLayout) findViewById(R.id.rl_topbar_right);
        rl_topbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand text is cleared so the top bar shows only the title, and the left area
        // closes the screen.
        tv_top_right.setText("");
        tv_top_title.setText("简历编辑");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the activity comes back to the front, so changes saved in any section
        // editor show after returning.
        getHttpMsg();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy avoids the leaked-window error Android reports when an
        // activity is destroyed with a dialog still showing.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * A progress dialog covers the screen until the callback, which dismisses it first in every
     * case. Code 0 shows the callback message; a returnCode of "-2" or "-4" goes to
     * DialogUtils.logDialog; anything else is bound as resume data. A JSONException from the reply
     * text shows its message as a long toast.
     */
    private void getHttpMsg() {
        RequestParams params = new RequestParams(URLConfig.BASE_IP + "/common/tyxq/tyxq/jlxqCx");
        params.addBodyParameter("jlid", JLID);
        final ProgressDialog dialog = ProgressDialog.show(this, "温馨提示", "正在加载");
        nu.sendGet(params, new OnResultListener<String, String>() {
            @Override
            public void onResultCallback(int code, String message, String s) {
                dialog.dismiss();
                if (code == 0) {
                    Toast.makeText(JLBJActivity.this, message, Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.optString("returnCode").equalsIgnoreCase("-2") || jsonObject.optString("returnCode").equalsIgnoreCase("-4")) {
                            DialogUtils.logDialog(JLBJActivity.this, MyBean.getManager());
                        } else {
                            // The reply is turned back into text and parsed by Gson into GRJLBean,
                            // and only the jlxq part of its returnData is kept.
                            grjlBean = jsonConvertDataBean(jsonObject.toString()).getJlxq();
                            GRJLBean.ReturnDataBean.JlxqBean.JbzlBean jbzlBean = grjlBean.getJbzl();
                            GRJLBean.ReturnDataBean.JlxqBean.QzyxBean qzyxBean = grjlBean.getQzyx();

                            // The picture url is the upload path and the server file name joined
                            // with no separator. The default icon is used while loading, on error
                            // and for a null model.
                            Glide.with(JLBJActivity.this).load(grjlBean.getTx().getSctxlj() + grjlBean.getTx().getTxfwdmc())
                                    .error(R.mipmap.icon_touxiang)
                                    .fallback(R.mipmap.icon_touxiang)
                                    .placeholder(R.mipmap.icon_touxiang)
                                    .into(iv_touxiang);
                            MyString.setJLMC(grjlBean.getJlmc());
                            tv_zwmc.setText(grjlBean.getJlmc());
                            // Names longer than 7 characters are cut to their first 7 plus an
                            // ellipsis, so a 9-character name shows 7 characters followed by "…".
                            if (jbzlBean.getXm().length() > 7) {
                                tv_xm.setText(jbzlBean.getXm().substring(0, 7) + "…");
                            } else {
                                tv_xm.setText(jbzlBean.getXm());
                            }
                            // A value of "1", compared ignoring case, shows 男; every other value
                            // shows 女.
                            if (jbzlBean.getXb().equalsIgnoreCase("1")) {
                                tv_xb.setText("男");
                            } else {
                                tv_xb.setText("女");
                            }
                            tv_nl.setText(jbzlBean.getNl() + "岁");
                            tv_gzjy.setText(jbzlBean.getGznx() + "年");
                            // Each address shows its first part followed by a space, then the
                            // second and third parts joined directly, so parts A, B and C appear
                            // as "A BC". The same pattern is used for the expected place below.
                            tv_xzdz.setText(jbzlBean.getXjzdsfmc() + " " + jbzlBean.getXjzdsmc() + jbzlBean.getXjzdqmc());
                            tv_sjh.setText(jbzlBean.getSjh());
                            tv_gddh.setText(jbzlBean.getGddh());
                            tv_mz.setText(jbzlBean.getMzmc());
                            tv_qq.setText(jbzlBean.getQq());
                            tv_csrq.setText(jbzlBean.getCsrq());
                            tv_hjdz.setText(jbzlBean.getHjsfmc() + " " + jbzlBean.getHjsmc() + jbzlBean.getHjqmc());
                            tv_sfzh.setText(jbzlBean.getZjhm());
                            tv_sg.setText(jbzlBean.getSg());
                            tv_tz.setText(jbzlBean.getTz());
                            tv_sl.setText(jbzlBean.getSl());
                            tv_hyzk.setText(jbzlBean.getHyzkmc());
                            tv_zzmm.setText(jbzlBean.getZzmmmc());
                            tv_qwzy.setText(qzyxBean.getZwlbmc());
                            tv_qwhy.setText(qzyxBean.getHylbmc());
                            tv_qwdd.setText(qzyxBean.getGzdsfmc() + " " + qzyxBean.getGzdsmc() + qzyxBean.getGzdqmc());
                            String qwxzqmc = qzyxBean.getQwxzqmc();
                            String qwxzzmc = qzyxBean.getQwxzzmc();
                            String xz = "";
                            // Salary text: with both bounds it reads "low-high", so 3000 and 5000
                            // give "3000-5000". With only the lower bound it is that value plus
                            // 以上. With no lower bound the text stays empty, even when an upper
                            // bound is present.
                            if (!TextUtils.isEmpty(qwxzqmc)) {
                                if (TextUtils.isEmpty(qwxzzmc)) {
                                    xz = qwxzqmc + "以上";
                                } else {
                                    xz = qwxzqmc + "-" + qwxzzmc;
                                }
                            }
                            tv_qwxz.setText(xz);
                            tv_gzxz.setText(qzyxBean.getGzxzmc());
                            tv_mqzt.setText(qzyxBean.getGzztmc());
                            tv_yqtj.setText(qzyxBean.getYqtj());
                            tv_zwms.setText(grjlBean.getZwpj());
                            // Each section gets a new adapter on every load instead of refreshing
                            // the old one, so the order of these calls after grjlBean is set is
                            // what fills the lists.
                            edus = grjlBean.getJybj();
                            initJybjListView();
                            gzjl_list = grjlBean.getGzjy();
                            initGzjlListView();
                            xmjl_list = grjlBean.getXmjy();
                            initXmjlListView();
                            grzs_list = grjlBean.getGrzs();
                            initGrzsListView();
                            yynl_list = grjlBean.getYynl();
                            initYynlListView();
                            // Stored through MyString only after every view above has been bound
                            // without an exception.
                            MyString.setGrjlId(JLID);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(JLBJActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Each of these five helpers finds its ListView and wraps the matching list field in a new
     * adapter, so it has to run after that field has been set from grjlBean.
     */
    private void initJybjListView() {
        lv_jybj = (ListView) findViewById(R.id.listView_jlbj_edu);
        jybjAdapter = new JlxqJybjListAdapter(this,edus);
        lv_jybj.setAdapter(jybjAdapter);
    }

    private void initGzjlListView() {
        lv_gzjl = (ListView) findViewById(R.id.listView_jlbj_workexp);
        gzjlAdapter = new JlxqGzjlListAdapter(this, gzjl_list);
        lv_gzjl.setAdapter(gzjlAdapter);
    }

    private void initXmjlListView() {
        lv_xmjl = (ListView) findViewById(R.id.listView_jlbj_xmexp);
        xmjlAdapter = new JlxqXmjlListAdapter(this, xmjl_list);
        lv_xmjl.setAdapter(xmjlAdapter);
    }

    private void initGrzsListView() {
        lv_grzs = (ListView) findViewById(R.id.listView_jlbj_grzs);
        grzsAdapter = new JlxqGrzsListAdapter(this,grzs_list);
        lv_grzs.setAdapter(grzsAdapter);
    }


    private void initYynlListView() {
        lv_yynl = (ListView) findViewById(R.id.listView_jlbj_yynl);
        yynlAdapter = new JlxqYynlListAdapter(this, yynl_list);
        lv_yynl.setAdapter(yynlAdapter);

    }

    /**
     * Parses the reply with Gson through a TypeToken for GRJLBean and returns only its returnData
     * part; the caller then takes jlxq from that.
     */
    private GRJLBean.ReturnDataBean jsonConvertDataBean(String str) {
        Gson gson = new Gson();
        Type type = new TypeToken<GRJLBean>() {
        }.getType();
        GRJLBean dataBean = gson.fromJson(str, type);
        return dataBean.getReturnData();
    }

}
