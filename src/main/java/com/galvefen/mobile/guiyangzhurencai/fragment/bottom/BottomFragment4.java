/*
 * Drives the personal-center tab. It shows the user's profile, avatar, phone number and red-dot
 * badges, and opens feature screens from a set of rows. onResume fires two GET requests, and their
 * Handlers fill the profile views and toggle seven badges. Tapping the avatar runs AddPic, which
 * checks permissions and starts the gallery or camera for a result. onActivityResult then
 * compresses the image into picturePath1 and bm1 through CameraResult or ImageResult, and
 * changeHead uploads it; on success uploadHead saves the returned names and calls requestHttp
 * again so the new avatar reloads. onCreate must build the license popup before onCreateView,
 * because initView wires the popup's close button.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.bottom;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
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
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.BlackList.BlackListActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5Activity;
import com.galvefen.mobile.guiyangzhurencai.activity.baokao.MyBaoKaoActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.collect.MineCollectActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.collect.SGWActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.collect.WDTDActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.mine.MyDownloadActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.mine.MyJlActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.mine.SaveNCActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.mine.SettingActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.mine2.IssueProofActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.mine2.JoinArchivesActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.partycenter.DFJNActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.partycenter.DYHDActivity;
import com.galvefen.mobile.guiyangzhurencai.application.BaseApplication;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.CheckUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ExpandUtil;
import com.galvefen.mobile.guiyangzhurencai.utils.PicDispose;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.Utils;
import com.bumptech.glide.Glide;
import com.mob.tools.utils.DH;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * The fragment is its own click listener for the menu rows and the settings button. The avatar,
 * the license text and the popup close button get separate anonymous listeners.
 */
public class BottomFragment4 extends Fragment implements View.OnClickListener {
    private Button bt;
    private Context mContext;
    private LinearLayout llo_wdjl, llo_wdxz,llo_wdsc, llo_kjdzm, llo_cjcx, llo_bmddyhd, llo_wddyjf, llo_cjdpx;
    private LinearLayout llo_bkdgw, llo_gzhdt, llo_qybkj, llo_tdjl, llo_lyb, llo_last;
    /**
     * Every request in this class goes through this shared NetUtil instance: GETs and the POST
     * take a Handler, while the file upload takes an OnResultListener.
     */
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Request codes 0 and 1 tell the gallery result from the camera result in onActivityResult.
     */
    private static final int SELECT_PICTURE = 0;
    private static final int SELECT_CAMER = 1;
    private String picturePath1;
    /**
     * This name is static, so it is shared by all instances and first set when the class loads.
     * AddPic replaces it with a fresh timestamp name before each camera launch, and the
     * SELECT_CAMER branch reads it back to find the photo.
     */
    private static String picfilename = System.currentTimeMillis() + ".jpg";
    /**
     * Folder for camera output and for compressed gallery copies. It is static, so when AddPic
     * switches it to the SD-card "/gyrcapp/" folder, that choice stays for later uses and other
     * instances. It must end with a slash, because callers join it to a file name by plain
     * concatenation.
     */
    private static String picpath = "/storage/emulated/0/DCIM/Camera/";
    /**
     * Holds the last decoded avatar bitmap, and picturePath1 holds the compressed file that
     * changeHead uploads. Both are set just before changeHead runs.
     */
    private Bitmap bm1;
    private ImageView iv_touxiang;
    private ImageView bt_bianji;
    private TextView tv_gender, tv_name;
    private ImageView iv_hongdian_gzhdt, iv_hongdian_tdjz, iv_hongdian_bkgw, iv_hongdian_kjzm, iv_hongdian_dyhd, iv_hongdian_dyjf, iv_hongdian_sc;
    private String name;
    /**
     * Holds the dialog that showPermissionDialog shows most recently, so the next call and
     * onDestroy can dismiss it.
     */
    private Dialog permissionDialog;
    private LinearLayout snackbar_anchor;
    private PopupWindow mLicensePopupWindow;
    private View mLicensePopView;
    private TextView tv_yyzz;

    /**
     * Builds the license popup once, sized to its content. It is focusable and touchable but does
     * not take outside touches, so showLicensePopWindow and the close button are what hide it.
     */
    private void initLicensePopWindow() {
        mLicensePopView = getLayoutInflater().inflate(R.layout.popwindow_license_layout, null);
        mLicensePopupWindow = new PopupWindow(mLicensePopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLicensePopupWindow.setClippingEnabled(false);
        mLicensePopupWindow.setOutsideTouchable(false);
        mLicensePopupWindow.setFocusable(true);
        mLicensePopupWindow.setTouchable(true);
    }

    /**
     * Inflates the tab layout and wires every view through initView. Because initView reads
     * mLicensePopView, onCreate must have run first, which the fragment lifecycle does.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_bottom4_2, viewGroup, false);

        initView(view);
        return view;
    }

    /**
     * mContext is cached here and used later by listeners, Handlers, toasts and Glide, which all
     * run after creation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLicensePopWindow();
        mContext = getContext();

    }

    /**
     * Only RESULT_OK results are handled; a cancelled pick or capture leaves the avatar and fields
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            //打开系统中存储的相片
            ContentResolver resolver = getActivity().getContentResolver();
            if (requestCode == SELECT_PICTURE) {
                uri = data.getData();
                Log.e("aaaaaaaaaa", "ImageResult:========== " + uri);
                // For file URIs, the picked file is compressed into a new timestamp-named file
                // under picpath. That copy becomes picturePath1, so the original is never
                // overwritten and the copy is what gets uploaded.
                if (uri.toString().startsWith("file")){
                    File file = null;
                    try {
                        file = new File(new URI(uri.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    picturePath1 = file.getPath();
                    String picpath_file = picpath + System.currentTimeMillis() + ".jpg";
                    /*图像压缩*/
                    PicDispose.compressImage(picturePath1, picpath_file, 5);
                    picturePath1 = picpath_file;
                    bm1 = BitmapFactory.decodeFile(picpath_file);
                    iv_touxiang.setImageBitmap(bm1);
                    /*上传头像*/
                    changeHead();
                }else {
                    try {
                        ImageResult(resolver, bm1, iv_touxiang, picturePath1, 1);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == SELECT_CAMER) {//现场采集图片
                // The static picfilename set by AddPic just before the launch tells CameraResult
                // which file the camera wrote.
                CameraResult(picturePath1, picfilename, bm1, iv_touxiang, 1);
            } else if (requestCode == 100) {
                // For request code 100, the "str" extra is stored in name only when the "fs" extra
                // is "1" (case-insensitive).
                if (data.getStringExtra("fs").equalsIgnoreCase("1")) {
                    name = data.getStringExtra("str");
                }
                Log.e("************", "onActivityResult: ");
            }
        }
    }

    /**
     * Locates the captured photo, compresses it in place (the source and target paths are the
     * same), shows it and uploads it. The parameters shadow the fields, so the results are copied
     * into this.picturePath1 and this.bm1, and changeHead reads those fields.
     */
    private void CameraResult(String picturePath1, String picfilename, Bitmap bm1, ImageView iv_zpqmx, int index) {
        /*拍照*/
        String picpath_file = picpath + picfilename;
        // If the camera output isn't at picpath + picfilename, the numbered file under /test is
        // used instead; index 1 gives "IMG_picpath1.jpg". If that is missing too, nothing happens.
        if (!new File(picpath_file).exists()) {
            picpath_file = getSDPath() + "/test/IMG_picpath" + index + ".jpg";
            if (!new File(picpath_file).exists()) {
                return;
            }
        }
        // Compression writes over the camera file itself, so decodeFile reads back the compressed
        // version.
        PicDispose.compressImage(picpath_file, picpath_file, 5);
        bm1 = BitmapFactory.decodeFile(picpath_file);
        iv_zpqmx.setImageBitmap(bm1);
        this.picturePath1 = picpath_file;
        this.bm1 = bm1;
        /*上传头像*/
        changeHead();
    }

    /**
     * Resolves a content URI (read from the uri field, not from a parameter) to a file path
     * through the MediaStore DATA column. It then compresses that file into a new copy, shows it
     * and uploads it. The uri field must be set by onActivityResult before this runs.
     */
    private void ImageResult(ContentResolver resolver, Bitmap bm1,
                             ImageView mImg, String picturePath1, int index) throws FileNotFoundException {
        /*照片*/
        String[] proj = {MediaStore.Images.Media.DATA};
        //好像是Android多媒体数据库的封装接口，具体的看Android文档
        Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
        Log.e("aaaaaaaaaa", "ImageResult:========== " + cursor);
        // Without a row nothing changes. Without moveToFirst, getString would read before the
        // first row.
        if (cursor == null) return;
        if (!cursor.moveToFirst()) { cursor.close(); return; }
        //将光标移至开头 ，这个很重要，不小心很容易引起越界
        int column_index = cursor.getColumnIndex(proj[0]);
        //按我个人理解 这个是获得用户选择的图片的存储路径
        picturePath1 = cursor.getString(column_index);
        // This is the path of the picked image on storage; it is only the compression source and
        // is replaced by the copy below.
        Log.e("aaaaaaaaaa", "PICpath" + picturePath1);
        cursor.close();
        // A fresh timestamp name under picpath is built first. If no file already exists at that
        // path, a timestamp name under the SD-card "/test" folder is used instead as the
        // compression target.
        String picpath_file = picpath + System.currentTimeMillis() + ".jpg";
        if (!new File(picpath_file).exists()) {
            picpath_file = getSDPath() + "/test/IMG_picpath" + System.currentTimeMillis() + ".jpg";
        }
        // The source and target differ here, so the gallery original stays untouched and only the
        // compressed copy is decoded, shown and uploaded.
        PicDispose.compressImage(picturePath1, picpath_file, 5);
        bm1 = BitmapFactory.decodeFile(picpath_file);
        mImg.setImageBitmap(bm1);//将图片填充到ImageView中
        // The fields are updated explicitly because the parameters of the same names shadow them,
        // and changeHead reads this.picturePath1.
        this.picturePath1 = picpath_file;
        this.bm1 = bm1;
        // After the upload starts, the application-wide flag is set so AddPic will not open the
        // all-files-access settings screen again.
        changeHead();
        ((BaseApplication) DH.SyncMtd.getApplication()).setAllFilesAccessAsked(true);
    }


    /**
     * URI of the last gallery pick, written in onActivityResult and read by ImageResult's
     * MediaStore query.
     */
    private Uri uri;

    /**
     * 修改用户头像
     */
    private void changeHead() {
        // The first of a two-step avatar change: the compressed file at picturePath1 is sent as a
        // multipart upload, then uploadHead links the stored file to the user.
        final File destFile = new File(picturePath1);
        RequestParams params = new RequestParams(URLConfig.BASE_IP + "/common/wjsc/wjsc/fileUpload");

        // The upload is tagged with the "jltouxiang" category, and the file goes in the multipart
        // "file" part.
        params.addBodyParameter("modeName", "jltouxiang");
        params.setMultipart(true);
        //传文件
        params.addBodyParameter("file", destFile);
        nu.upLoad(params, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int code, String message, JSONObject result) {
                // Only a "success" state moves on. The server path, client name and server name
                // from returnData are passed to uploadHead; any other state shows the retry toast.
                if (result.optString("state").equalsIgnoreCase("success")) {
                    try {
                        JSONObject returnData = result.getJSONObject("returnData");
                        String serverPath = returnData.optString("serverPath");
                        String clientName = returnData.optString("clientName");//上传的文件名
                        String serverName = returnData.optString("serverName");
                        uploadHead(serverPath, clientName, serverName, "jltouxiang");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToast(mContext, "网络异常请稍后重试");
                }
            }
        });
    }

    /**
     * Fetches the badge flags and shows or hides seven red-dot ImageViews. It runs on every
     * onResume, so badges follow server state each time the tab comes back.
     */
    private void getHongDian() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "xx/xx/xxsyCx");
        // A Handler built with no arguments binds to the looper of the calling thread; onResume
        // calls this on the UI thread, so handleMessage can touch views. The result arrives as a
        // JSONObject in msg.obj.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj = (JSONObject) msg.obj;
                Log.i("success_result", obj.toString());
                if (obj.optString("state").equalsIgnoreCase("success")) {
                    try {
                        JSONObject returnData = obj.getJSONObject("returnData");
                        if (returnData.optString("executeResult").equalsIgnoreCase("1")) {//执行成功
                            JSONObject xxtx = returnData.getJSONObject("xxtx");

                            // The same rule holds for each of the seven flags. A badge is visible
                            // unless the value is "0" or empty; optString gives "" for a missing
                            // key, so a missing flag hides it. For example, "tdxtx":"3" shows the
                            // dot, while "0" or an absent key hides it.
                            if (!xxtx.optString("tdxtx").equalsIgnoreCase("0")&&!TextUtils.isEmpty(xxtx.optString("tdxtx"))) {
                                iv_hongdian_tdjz.setVisibility(View.VISIBLE);
                            } else {
                                iv_hongdian_tdjz.setVisibility(View.GONE);
                            }
                            if (!xxtx.optString("gzhtx").equalsIgnoreCase("0")&&!TextUtils.isEmpty(xxtx.optString("gzhtx"))) {
                                iv_hongdian_gzhdt.setVisibility(View.VISIBLE);
                            } else {
                                iv_hongdian_gzhdt.setVisibility(View.GONE);
                            }
                            if (!xxtx.optString("bkgwts").equalsIgnoreCase("0")&&!TextUtils.isEmpty(xxtx.optString("bkgwts"))) {
                                iv_hongdian_bkgw.setVisibility(View.VISIBLE);
                            } else {
                                iv_hongdian_bkgw.setVisibility(View.GONE);
                            }
                            if (!xxtx.optString("kjzmtx").equalsIgnoreCase("0")&&!TextUtils.isEmpty(xxtx.optString("kjzmtx"))) {
                                iv_hongdian_kjzm.setVisibility(View.VISIBLE);
                            } else {
                                iv_hongdian_kjzm.setVisibility(View.GONE);
                            }
                            if (!xxtx.optString("dyhdts").equalsIgnoreCase("0")&&!TextUtils.isEmpty(xxtx.optString("dyhdts"))) {
                                iv_hongdian_dyhd.setVisibility(View.VISIBLE);
                            } else {
                                iv_hongdian_dyhd.setVisibility(View.GONE);
                            }
                            if (!xxtx.optString("dyjfts").equalsIgnoreCase("0")&&!TextUtils.isEmpty(xxtx.optString("dyjfts"))) {
                                iv_hongdian_dyjf.setVisibility(View.VISIBLE);
                            } else {
                                iv_hongdian_dyjf.setVisibility(View.GONE);
                            }
                            if (!xxtx.optString("sczwts").equalsIgnoreCase("0")&&!TextUtils.isEmpty(xxtx.optString("sczwts"))) {
                                iv_hongdian_sc.setVisibility(View.VISIBLE);
                            } else {
                                iv_hongdian_sc.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                    ToastUtils.showToast(mContext, "网络异常请稍后重试");
                }
            }
        };
        // The request runs with getActivity() as its context, and the response reaches the Handler
        // above.
        nu.sendGet(mHandler, params, getActivity());

    }

    /**
     * Loads the user's profile and fills the avatar, nickname and phone label. It also stores the
     * nickname, name and avatar path parts in MyString for other screens. It runs on each onResume
     * and after each successful avatar save.
     */
    private void requestHttp() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "wd/wdsy/wdsyCx");
        // Like getHongDian, this Handler is bound to the UI-thread looper because onResume and
        // uploadHead's Handler call it from there.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj = (JSONObject) msg.obj;
                Log.i("success_result", obj.toString());
                if (obj.optString("state").equalsIgnoreCase("success")) {
                    try {
                        JSONObject returnData = obj.getJSONObject("returnData");
                        // Fields are read with optString, so a missing key yields "" instead of an
                        // exception. Only a missing returnData or grxx object throws a
                        // JSONException, which skips the view updates.
                        JSONObject grxx = returnData.getJSONObject("grxx");
                        String yhid = grxx.optString("yh_id");
                        String yhxm = grxx.optString("yhxm");
                        String grsctxlj = grxx.optString("grsctxlj");//头像路径
                        String grtxfwdmc = grxx.optString("grtxfwdmc");//服务端名
                        String txkhdmc = grxx.optString("txkhdmc");//客户端名
                        String xb = grxx.optString("xb");
                        String nc = grxx.optString("nc");
                        String sjh = grxx.optString("sjh");
                        //获取个人昵称返回给全局变量
                        MyString.setNC(nc);
                        // This first phone assignment falls back to the stored MyString value. The
                        // block at the end of the try sets the label again, so that later block
                        // decides the final text.
                        if (TextUtils.isEmpty(sjh)) {
                            tv_gender.setText(MyString.getSJH());
                        } else {
                            tv_gender.setText(sjh);
                        }
                        MyString.setTXSCLJ(grsctxlj);
                        MyString.setTXFWDMC(grtxfwdmc);
                        MyString.setTXKHDMC(txkhdmc);
                        // The avatar URL is the server path joined to the server-side file name.
                        // If loading fails, Glide shows R.mipmap.admin instead.
                        Glide.with(mContext)
                                .load(grsctxlj + grtxfwdmc)
                                .error(R.mipmap.admin)
                                .into(iv_touxiang);


                        MyString.setYhXm(yhxm);
                        // An empty nickname is replaced by a generated one from characters 3 to 10
                        // of the phone number. For example, "13800001111" gives "00001111" after
                        // the fixed prefix, and the label and MyString get the same value.
                        if (!TextUtils.isEmpty(nc)) {//昵称不为空
                            tv_name.setText(nc);
                            MyString.setNC(nc);
                        } else {
                            tv_name.setText("昵称_" + sjh.substring(3, 11));
                            MyString.setNC("昵称_" + sjh.substring(3, 11));
                        }
                        // This is the final word on the phone label: the phone number, or blank
                        // when it is empty, regardless of the earlier fallback.
                        if (!TextUtils.isEmpty(sjh)) {
                            tv_gender.setText(sjh);//手机号
                        } else {
                            tv_gender.setText("");//手机号
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The edit-nickname button is wired only once a profile response arrives, in
                    // both the success and failure branches, so it stays inactive until the first
                    // reply.
                    bt_bianji.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, SaveNCActivity.class));
                        }
                    });
                    ExpandUtil.expandTouchRegion(bt_bianji, 50);

                } else {
                    // On failure the edit button is still wired and its touch area expanded, so
                    // the nickname screen stays reachable, and the retry toast is shown.
                    bt_bianji.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, SaveNCActivity.class));
                        }
                    });
                    ExpandUtil.expandTouchRegion(bt_bianji, 50);
                    ToastUtils.showToast(mContext, "网络异常请稍后重试");
                }
            }
        };
        // The request runs with getActivity() as its context, and the response reaches the Handler
        // above.
        nu.sendGet(mHandler, params, getActivity());
    }

    //@param serverPath   更换图片的服务器路径
    //@param clientName   图片客户端的名称
    //@param serverName   图片服务器名称
    //@param modeName     文件分类名称(必传)
    private void uploadHead(String serverPath, String clientName, final String serverName, String modeName) {
        // Step two of the avatar change: the uploaded file's server path and names are posted for
        // the current user id from MyString.
        RequestParams params = new RequestParams(URLConfig.BASE_IP + "/grapp/wd/wdsy/scgrtxxxBc");
        params.addBodyParameter("yh_id", MyString.getYhId());
        params.addBodyParameter("grscytxlj", serverPath);
        params.addBodyParameter("grtxytkhdmc", clientName);
        params.addBodyParameter("grtxytfwdmc", serverName);
        // The category sent here is the fixed "grtouxiang" value.
        params.addBodyParameter("modeName", "grtouxiang");//图片分类
        // On success the user sees a confirmation toast, and requestHttp reloads the profile so
        // Glide fetches the new avatar URL.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj = (JSONObject) msg.obj;
                Log.i("success_result", obj.toString());
                if (obj.optString("state").equalsIgnoreCase("success")) {
                    ToastUtils.showToast(mContext, "头像修改成功");
                    requestHttp();
                } else {
                    ToastUtils.showToast(mContext, "网络异常请稍后重试");
                }
            }
        };
        // This is the only POST in the class; the profile and badge loads use sendGet.
        nu.sendPost(mHandler, params, getActivity());
    }

    /**
     * Both loads repeat on every resume, so changes made on other screens, such as a new nickname,
     * show up when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestHttp();
        getHongDian();
    }

    /**
     * Routes each row id to its screen. Ids with no case, such as the one on llo_lyb, do nothing
     * here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This row starts its activity through mContext; the other cases use the fragment's
            // startActivity.
            case R.id.linearlayout_mine_wdjl: {
                //我的简历
                Intent intent = new Intent(mContext, MyJlActivity.class);
                mContext.startActivity(intent);
            }
            break;
            case R.id.button_mine_setting: {
                startActivity(new Intent(mContext, SettingActivity.class));
            }
            break;
            case R.id.linearlayout_mine_qybkj:
                startActivity(new Intent(mContext, BlackListActivity.class));
                break;
            case R.id.linearlayout_mine_cjcx: {
                // H5Activity receives a relative page path in the "url" extra, not a full URL.
                Intent intent = new Intent(mContext, H5Activity.class);
                intent.putExtra("url", "App/examSearch/examList.html");//考试H5
                startActivity(intent);
            }
            break;
            case R.id.linearlayout_mine_cjdpx:
                startActivity(new Intent(mContext, JoinArchivesActivity.class));
                break;
            case R.id.linearlayout_mine_kjdzm:

                startActivity(new Intent(getActivity(), IssueProofActivity.class));
                break;
            case R.id.linearlayout_mine_gzhdt:

                startActivity(new Intent(mContext, SGWActivity.class));
                break;
            case R.id.linearlayout_mine_wdsc:
                startActivity(new Intent(mContext, MineCollectActivity.class));
                break;
            case R.id.linearlayout_mine_wdxz:
                startActivity(new Intent(mContext, MyDownloadActivity.class));
                break;
            case R.id.linearlayout_mine_bmddyhd:
                // The two activity screens both get "flag" = 1001 as an int extra.
                startActivity(new Intent(mContext, DYHDActivity.class).putExtra("flag", 1001));
                break;
            case R.id.linearlayout_mine_wddyjf:
                startActivity(new Intent(mContext, DFJNActivity.class).putExtra("flag", 1001));
                break;
            case R.id.linearlayout_mine_tdjz:
                startActivity(new Intent(mContext, WDTDActivity.class));
                break;
            case R.id.linearlayout_mine_bkdgw: {
                startActivity(new Intent(mContext, MyBaoKaoActivity.class));
            }
            break;
        }
    }

    /**
     * Looks up the rows and badges and sets this fragment as their click listener. llo_lyb and
     * llo_last are only shown or hidden below, with no listener set here. It also wires the
     * avatar, the license text and the popup close button, which relies on initLicensePopWindow
     * having run in onCreate.
     */
    private void initView(View v) {
        llo_wdjl = v.findViewById(R.id.linearlayout_mine_wdjl);
        llo_wdjl.setOnClickListener(this);
        llo_wdxz=v.findViewById(R.id.linearlayout_mine_wdxz);
        llo_wdxz.setOnClickListener(this);
        llo_lyb = (LinearLayout) v.findViewById(R.id.linearlayout_mine_lyb);


        llo_wdsc= (LinearLayout) v.findViewById(R.id.linearlayout_mine_wdsc);
        llo_wdsc.setOnClickListener(this);

        iv_hongdian_gzhdt = (ImageView) v.findViewById(R.id.iv_hongdian_gzhdt);
        iv_hongdian_tdjz = (ImageView) v.findViewById(R.id.iv_hongdian_tdjz);
        iv_hongdian_bkgw = (ImageView) v.findViewById(R.id.iv_hongdian_bkdgw);
        iv_hongdian_kjzm = (ImageView) v.findViewById(R.id.iv_hongdian_kjdzm);
        iv_hongdian_dyjf = (ImageView) v.findViewById(R.id.iv_hongdian_dyjf);
        iv_hongdian_dyhd = (ImageView) v.findViewById(R.id.iv_hongdian_dyhd);
        iv_hongdian_sc = (ImageView) v.findViewById(R.id.iv_hongdian_sc);

        llo_tdjl = (LinearLayout) v.findViewById(R.id.linearlayout_mine_tdjz);
        llo_tdjl.setOnClickListener(this);
        llo_gzhdt = (LinearLayout) v.findViewById(R.id.linearlayout_mine_gzhdt);
        llo_gzhdt.setOnClickListener(this);

        llo_qybkj = (LinearLayout) v.findViewById(R.id.linearlayout_mine_qybkj);
        llo_qybkj.setOnClickListener(this);

        llo_bkdgw = (LinearLayout) v.findViewById(R.id.linearlayout_mine_bkdgw);

        llo_cjcx = (LinearLayout) v.findViewById(R.id.linearlayout_mine_cjcx);
        llo_cjcx.setOnClickListener(this);

        llo_bkdgw.setOnClickListener(this);
        llo_cjdpx = (LinearLayout) v.findViewById(R.id.linearlayout_mine_cjdpx);
        llo_cjdpx.setOnClickListener(this);
        llo_bmddyhd = (LinearLayout) v.findViewById(R.id.linearlayout_mine_bmddyhd);
        llo_bmddyhd.setOnClickListener(this);
        llo_kjdzm = (LinearLayout) v.findViewById(R.id.linearlayout_mine_kjdzm);
        llo_kjdzm.setOnClickListener(this);

        llo_wddyjf = (LinearLayout) v.findViewById(R.id.linearlayout_mine_wddyjf);
        llo_wddyjf.setOnClickListener(this);

        // llo_last is used only for the visibility switch at the end of this method.
        llo_last = (LinearLayout) v.findViewById(R.id.llo_last);


        //设置
        bt = v.findViewById(R.id.button_mine_setting);
        //延长点击事件的点击范围
        ExpandUtil.expandTouchRegion(bt, 50);
        bt.setOnClickListener(this);

        // Tapping the avatar opens the gallery-or-camera chooser in AddPic.
        iv_touxiang = v.findViewById(R.id.imageview_mine_touxiang);
        iv_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPic();
            }
        });

        tv_gender = v.findViewById(R.id.textview_mine_gender);
        tv_name = v.findViewById(R.id.textview_mine_name);
        bt_bianji = v.findViewById(R.id.imageview_mine_bianjinc);
        snackbar_anchor = v.findViewById(R.id.snackbar_anchor);
        tv_yyzz = v.findViewById(R.id.tv_yyzz);
        tv_yyzz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLicensePopWindow(v);
            }
        });
        // The close button lives in the popup's own view, so mLicensePopView must already be
        // inflated when this runs.
        mLicensePopView.findViewById(R.id.btn_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLicensePopupWindow.dismiss();
            }
        });

        // When CheckUtils.checkSFDY() is false, llo_last is GONE and frees its space, while the
        // other three rows are INVISIBLE and keep theirs.
        if (CheckUtils.checkSFDY()){
            llo_last.setVisibility(View.VISIBLE);
            llo_bmddyhd.setVisibility(View.VISIBLE);
            llo_wddyjf.setVisibility(View.VISIBLE);
            llo_lyb.setVisibility(View.VISIBLE);
        } else {
            llo_last.setVisibility(View.GONE);
            llo_bmddyhd.setVisibility(View.INVISIBLE);
            llo_wddyjf.setVisibility(View.INVISIBLE);
            llo_lyb.setVisibility(View.INVISIBLE);
        }
    }

    //这里定义 的requestCode必须是0或者正数
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * Offers two sources in a dialog. Each branch either asks for a missing permission or starts
     * an activity for a result; a tap never does both. After a permission is granted the user taps
     * again, since the picker or camera starts only when the permission is already held at the
     * time of the tap.
     */
    public void AddPic() {
        final CharSequence[] s = {"相册", "相机"};
        new AlertDialog.Builder(getActivity())
                .setTitle("选择图片来源")
                .setItems(s, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item index 0 is the album and index 1 is the camera, matching the order
                        // of the array.
                        if (which == 0) {//相册
                            BaseApplication app = (BaseApplication) DH.SyncMtd.getApplication();
                            // On Android 11 (API R) and later, the all-files-access settings
                            // screen opens once per application, tracked by a flag on
                            // BaseApplication. Control then still falls through to the storage
                            // permission check in the same tap.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && app.isAllFilesAccessAsked() == false) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                Uri uri = Uri.parse("package:" + mContext.getPackageName());
                                intent.setData(uri);
                                startActivity(intent);
                                app.setAllFilesAccessAsked(true);
                            }
                            // Without write-storage permission, the explanation dialog is shown
                            // and the system request follows right after. Request code 1 is reused
                            // for the camera requests too.
                            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")
                                    != PackageManager.PERMISSION_GRANTED) {
                                showPermissionDialog("获取存储权限以进行照片选择。");
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
                            } else {
                                Intent xiangce = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                xiangce.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(Intent.createChooser(xiangce, "选择图片"), SELECT_PICTURE);
                            }
                        } else {//相机
                            // Camera permission is checked before storage permission, so a tap
                            // with neither granted asks only for the camera.
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                showPermissionDialog("获取相机权限以进行照片拍摄。");
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, REQUEST_EXTERNAL_STORAGE);
                            } else if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")
                                    != PackageManager.PERMISSION_GRANTED) {
                                showPermissionDialog("获取存储权限以进行照片存储。");
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
                            } else {
                                Intent xiangji = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // A fresh name is made and an empty file is created first; the
                                // camera writes its output there. The static picfilename keeps the
                                // name so onActivityResult can find the photo.
                                picfilename = System.currentTimeMillis() + ".jpg";
                                File vFile = new File(picpath, picfilename);
                                try {
                                    vFile.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // If the file could not be created, picpath is switched to the
                                // "/gyrcapp/" folder on the SD card and a new name is chosen. That
                                // file is not created here, and the switched static picpath
                                // remains for later captures.
                                if (!vFile.exists()) {
                                    picpath = getSDPath() + "/gyrcapp/";
                                    picfilename = System.currentTimeMillis() + ".jpg";
                                    vFile = new File(picpath, picfilename);
                                }
                                if (Utils.getAndroidSDKVersion() < 24) {
                                    xiangji.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(vFile));
                                    startActivityForResult(xiangji, SELECT_CAMER);
                                } else {
                                    Log.i("=========", "CameraResult: aaaaaaaaaaaaaaaaaaaaaaaaa" + vFile);
                                    xiangji.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getImageContentUri(getActivity(), vFile));
                                    startActivityForResult(xiangji, SELECT_CAMER);
                                }

                            }
                        }

                    }
                }).create().show();
    }

    /**
     * Returns the external storage root as a string. sdDir stays null unless the storage state is
     * MEDIA_MOUNTED.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
        }
        return sdDir.toString();
    }

    /**
     * 显示权限说明dialog
     */
    public void showPermissionDialog(String text) {
        // The given text is put into the permission_explanation view of a freshly inflated layout
        // for each call.
        View dialogView = getLayoutInflater().inflate(R.layout.permission_dialog, null);
        TextView tvPermission = (TextView) dialogView.findViewById(R.id.permission_explanation);
        tvPermission.setText(text);
        // A new dialog is created on every call, and an earlier one still showing is dismissed.
        // It is shown at the top of the window, 50 pixels down, while the system permission
        // request follows right after.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        // The dialog is built from mContext and can be cancelled by back or by touching outside
        // it.
        permissionDialog = new Dialog(mContext);
        Window window = permissionDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.TOP;
            layoutParams.y = 50;
            window.setAttributes(layoutParams);
        }
        permissionDialog.setContentView(dialogView);
        permissionDialog.setCancelable(true);
        permissionDialog.show();
    }

    /**
     * A permission dialog still showing is dismissed here so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Toggles the license popup: a tap while it shows dismisses it, otherwise it shows centred
     * with a 30-pixel vertical offset. The view argument is not used for placement.
     */
    public void showLicensePopWindow(View view) {
        if (mLicensePopupWindow.isShowing()) {
            mLicensePopupWindow.dismiss();
        } else {
            mLicensePopupWindow.showAtLocation(mLicensePopView, Gravity.CENTER, 0, 30);
        }
    }

}
