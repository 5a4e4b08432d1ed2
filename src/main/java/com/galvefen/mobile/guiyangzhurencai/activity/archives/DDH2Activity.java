/*
 * Collects photos of up to four kinds of supporting documents, a unit name, an email address and a
 * handwritten signature, then forwards them with the person's archive record to SureMsgActivity. A
 * group button sets uploadPosition and opens a gallery or camera choice; onActivityResult
 * compresses the chosen image, addPictureToPosition puts it in the group's first free slot key,
 * shows it and uploads it at once. Each group keeps four maps keyed by the same slot keys (local
 * path, server path, client name, server name), seeded with "" in onCreate, and an upload reply
 * fills the last three. Pressing next validates, saves and uploads the signature as position 5,
 * and only that upload's success calls submit2. submit2 then queries the archive record before
 * starting the next screen.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import android.Manifest;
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
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.DDHGetTuBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.application.BaseApplication;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.DialogUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.DisplayUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ExpandUtil;
import com.galvefen.mobile.guiyangzhurencai.utils.ImageViewUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.PicDispose;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.Utils;
import com.galvefen.mobile.guiyangzhurencai.view.MySignView;
import com.blankj.utilcode.util.RegexUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Reads the required-photo flags from the serializable "bean" extra and, on submit, sends the
 * incoming intent on to SureMsgActivity with added extras, so extras from the previous screen such
 * as "sfzh" and "xm" are carried forward.
 */
public class DDH2Activity extends BaseAppCompatActivity {
    // 头部控件
    private FrameLayout fl_hd;// 红点
    private TextView tv_title;// 标题
    private TextView tv_tip;//红点上的消息
    private ImageView iv_back;// 返回键
    private ImageView iv_more;// 更多
    private ImageView iv_left;// 左侧图标
    // 中部控件
    private ScrollView sv;
    /**
     * Hidden on the first touch of the signature view and shown again when the signature is
     * cleared.
     */
    private TextView tv_tips;//手写签名时显示提示
    /**
     * Its label and the hint in the validation toast come from dwmc, which depends on the
     * sftxdacfjgmc flag.
     */
    private EditText et_dwmc;
    private TextView tv_dwmc;
    private Button bt_next;// 下一步
    private EditText et_yx;// 邮箱
    private RelativeLayout rl_tu_1;// 身份证照片
    private RelativeLayout rl_tu_2;// 户口簿照片
    private RelativeLayout rl_tu_3;// 曾经单位解除劳动关系证明照片
    private RelativeLayout rl_tu_4;// 现工作单位工作证明照片
    private LinearLayout llo_tu_1;// 身份证照片
    private LinearLayout llo_tu_2;// 户口簿照片
    private LinearLayout llo_tu_3;// 曾经单位解除劳动关系证明照片
    private LinearLayout llo_tu_4;// 现工作单位工作证明照片
    private Button bt_scsxzl_1;// 添加按钮
    private Button bt_scsxzl_2;// 添加按钮
    private Button bt_scsxzl_3;// 添加按钮
    private Button bt_scsxzl_4;// 添加按钮
    private Button bt_qingchu;// 清除按钮
    /**
     * Signature pad: getTouched gates validation, clear wipes it and save writes it to the file
     * that is uploaded as position 5.
     */
    private MySignView msv;

    /**
     * Each shown picture is a child of one of these containers, and its view id is its slot key,
     * which is how removal finds it.
     */
    private LinearLayout multiImgContainer1; // 身份证照片多图容器
    private LinearLayout multiImgContainer2; // 户口簿照片多图容器
    private LinearLayout multiImgContainer3; // 解除劳动关系证明多图容器
    private LinearLayout multiImgContainer4; // 现工作单位工作证明多图容器
    /**
     * Each position has a fixed set of slot keys; the array length is the photo limit (2, 2, 3 and
     * 5). A key is also used as the view id of the shown image item. The keys must stay distinct
     * across all four arrays, because removal searches every container for the id. No key may be
     * 0, since 0 means "no slot found" in addPictureToPosition and "signature upload" in
     * uploadPicture.
     */
    private static final int[] PIC_KEYS_1 = {100001, 100002};
    private static final int[] PIC_KEYS_2 = {200001, 200002};
    private static final int[] PIC_KEYS_3 = {300001, 300002, 300003};
    private static final int[] PIC_KEYS_4 = {100000, 200000, 300000, 400000, 500000};
    /**
     * Position 4 and any other value, including 5, map to the fourth key array, so group 4 allows
     * five pictures.
     */
    private int[] getKeysForPosition(int position) {
        switch (position) {
            case 1: return PIC_KEYS_1;
            case 2: return PIC_KEYS_2;
            case 3: return PIC_KEYS_3;
            default: return PIC_KEYS_4;
        }
    }

    /**
     * Local file path of the compressed picture per slot key; "" marks a free slot.
     * addPictureToPosition fills an entry before uploading, and both removal paths set it back to
     * "".
     */
    private HashMap<Integer, String> picPathMap1 = new HashMap<>();
    private HashMap<Integer, String> picPathMap2 = new HashMap<>();
    private HashMap<Integer, String> picPathMap3 = new HashMap<>();
    private HashMap<Integer, String> picPathMap4 = new HashMap<>();

    private HashMap<Integer, String> getPathMapForPosition(int position) {
        switch (position) { case 1: return picPathMap1; case 2: return picPathMap2; case 3: return picPathMap3; default: return picPathMap4; }
    }

    /**
     * Server path per slot from the upload reply. A non-empty value is what counts as uploaded for
     * validation, for showing the add area again and for sending the group on in submit2.
     */
    private HashMap<Integer, String> scytxljMap1 = new HashMap<>();
    private HashMap<Integer, String> scytxljMap2 = new HashMap<>();
    private HashMap<Integer, String> scytxljMap3 = new HashMap<>();
    private HashMap<Integer, String> scytxljMap4 = new HashMap<>();

    private HashMap<Integer, String> getScytxljMapForPosition(int position) {
        switch (position) { case 1: return scytxljMap1; case 2: return scytxljMap2; case 3: return scytxljMap3; default: return scytxljMap4; }
    }

    /**
     * Client-side file name per slot, from the "clientName" field of the upload reply.
     */
    private HashMap<Integer, String> txytkhdmcMap1 = new HashMap<>();
    private HashMap<Integer, String> txytkhdmcMap2 = new HashMap<>();
    private HashMap<Integer, String> txytkhdmcMap3 = new HashMap<>();
    private HashMap<Integer, String> txytkhdmcMap4 = new HashMap<>();

    private HashMap<Integer, String> getTxytkhdmcMapForPosition(int position) {
        switch (position) { case 1: return txytkhdmcMap1; case 2: return txytkhdmcMap2; case 3: return txytkhdmcMap3; default: return txytkhdmcMap4; }
    }

    /**
     * Server-side file name per slot, from the "serverName" field of the upload reply.
     */
    private HashMap<Integer, String> txytfwdmcMap1 = new HashMap<>();
    private HashMap<Integer, String> txytfwdmcMap2 = new HashMap<>();
    private HashMap<Integer, String> txytfwdmcMap3 = new HashMap<>();
    private HashMap<Integer, String> txytfwdmcMap4 = new HashMap<>();

    private HashMap<Integer, String> getTxytfwdmcMapForPosition(int position) {
        switch (position) { case 1: return txytfwdmcMap1; case 2: return txytfwdmcMap2; case 3: return txytfwdmcMap3; default: return txytfwdmcMap4; }
    }

    /**
     * Add area of each group: hidden once a picture is shown and made visible again when the group
     * has no server path left.
     */
    private RelativeLayout getRlForPosition(int position) {
        switch (position) { case 1: return rl_tu_1; case 2: return rl_tu_2; case 3: return rl_tu_3; default: return rl_tu_4; }
    }

    /**
     * Outer area of each group, hidden only when the group's flag is not "1".
     */
    private LinearLayout getLloForPosition(int position) {
        switch (position) { case 1: return llo_tu_1; case 2: return llo_tu_2; case 3: return llo_tu_3; default: return llo_tu_4; }
    }

    /**
     * Request code for the gallery pick; onActivityResult compares it against requestCode.
     */
    private static final int SELECT_PICTURE=0;
    /**
     * Request code for the camera capture.
     */
    private static final int SELECT_CAMER=1;
    /**
     * The initializer runs when the object is built, so this is the activity itself; it is used
     * for dialogs, toasts and permission checks.
     */
    private Context mContext=this;
    private Intent intent;
    /**
     * Static, so after a fallback switches it to the external storage "/gyrcapp/" folder, every
     * later capture and signature in the same process uses that folder.
     */
    private static String picpath = "/storage/emulated/0/DCIM/Camera/";        //拍照后保存的文件路径
    /**
     * Set to a new timestamp name before each capture and each signature save. CameraResult
     * rebuilds the photo path from it, so it must still name the file handed to the camera when
     * the result arrives.
     */
    private static String picfilename=System.currentTimeMillis()+".jpg";       //图片文件的名字
    /**
     * 1 to 4 selects a photo group and 5 the signature. It is set before a picker or upload
     * starts, and is read again by the result handlers and by the upload callback.
     */
    private int uploadPosition=1;
    /**
     * Local file of the saved signature, read by uploadPicture for position 5.
     */
    private String picturePath5;
    /**
     * Server path of the uploaded signature; submit2 adds the three signature extras only when
     * this is non-empty.
     */
    private String scytxlj5;
    private String txytkhdmc5;
    private String txytfwdmc5;
    /**
     * Gallery result URI, set in onActivityResult and queried in ImageResult.
     */
    private Uri uri;
    private Dialog permissionDialog;
    private NetUtil nu = NetUtil.getNetUtil();

    private String dwmc;// 单位名称提示文字
    private DDHGetTuBean.ReturnDataBean bean;// 必传图片标志集合类
    private DDHGetTuBean.ReturnDataBean.GrxxpdBean tubean;// 必传图片标志集合类
    /**
     * 上传图片到服务器
     */
    private void uploadPicture(final int finalNo) {
        String url = URLConfig.BASE_IP+"/common/wjsc/wjsc/fileUpload";

        String modeName;
        File file5;
        String file5path;
        // Cases 5 and default both upload the signature file under the same mode name, so any
        // position outside 1 to 4 is treated as the signature.
        switch (uploadPosition) {
            case 1: case 2: case 3: case 4:
                file5path = getPathMapForPosition(uploadPosition).get(finalNo);
                file5 = new File(file5path);
                modeName = getModenameForPosition(uploadPosition);
                break;
            case 5:
                modeName = "dazmdzqm";
                file5path = picturePath5;
                file5 = new File(file5path);
                break;
            default:
                modeName = "dazmdzqm";
                file5path = picturePath5;
                file5 = new File(file5path);
                break;
        }

        RequestParams params = new RequestParams(url);
        // Opens the file only to log its available byte count. An open or read error is printed
        // and the request is still sent.
        try (FileInputStream fis = new FileInputStream(file5)) {
            int i = fis.available();
            Log.e("===========", "changeHead:\n" + uploadPosition+"\n"+i );
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Multipart body with the file and the group's mode name from getModenameForPosition, so
        // the server can tell the document kinds apart.
        params.setMultipart(true);
        params.addBodyParameter("file",file5);
        params.addBodyParameter("modeName",modeName);
        // Stays on screen until the callback runs, which blocks further taps while the upload is
        // in flight.
        final ProgressDialog dialog = ProgressDialog.show(mContext, "温馨提示", "正在加载");
        nu.upLoad(params, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int code, String data, JSONObject json) {
                dialog.dismiss();
                // Code 0 is treated as a failed request. For a photo, its view is removed and its
                // local path cleared, so the slot can be filled again. For the signature (finalNo
                // 0) nothing is removed and submit2 is not reached, so next must be pressed again.
                if (code==0){
                    if (finalNo>0){
                        //移除容器中指定id的子view
                        removeViewByPosition(finalNo);
                    }
                    Toast.makeText(DDH2Activity.this, "系统错误，请联系管理员！", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Return codes "-2" and "-4" open the login dialog and store nothing for this
                    // slot.
                    if (json.optString("returnCode").equalsIgnoreCase("-2")||json.optString("returnCode").equalsIgnoreCase("-4")){
                        DialogUtils.logDialog(DDH2Activity.this, MyBean.getManager());
                        return;
                    }
                    // A missing "returnData" throws, the catch below shows a toast, and the slot
                    // keeps its picture with an empty server path, so it still counts as not
                    // uploaded.
                    JSONObject returnData = json.getJSONObject("returnData");
                    switch (uploadPosition) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            // Stored under the same key as the local path; for example, the second
                            // ID-card photo fills entry 100002 in all four maps of group 1.
                            getScytxljMapForPosition(uploadPosition).put(finalNo, returnData.optString("serverPath"));
                            getTxytkhdmcMapForPosition(uploadPosition).put(finalNo, returnData.optString("clientName"));
                            getTxytfwdmcMapForPosition(uploadPosition).put(finalNo, returnData.optString("serverName"));
                            break;
                        case 5:
                            scytxlj5=returnData.optString("serverPath");
                            txytkhdmc5=returnData.optString("clientName");
                            txytfwdmc5=returnData.optString("serverName");
                            // The signature's server fields are set first because submit2 reads
                            // them when building the next intent.
                            submit2();
                            break;
                    }
                } catch (JSONException e) {
                    Toast.makeText(mContext, "json解析异常", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }

    /** 检查指定位置是否还有空槽位 */
    private boolean hasEmptySlot(int position) {
        HashMap<Integer, String> map = getPathMapForPosition(position);
        for (int key : getKeysForPosition(position)) {
            String v = map.get(key);
            if (v == null || v.isEmpty()) return true;
        }
        return false;
    }

    /** 检查指定位置是否有 serverPath（已服务器确认上传） */
    private boolean anyUploadedForPosition(int position) {
        HashMap<Integer, String> map = getScytxljMapForPosition(position);
        for (int key : getKeysForPosition(position)) {
            String p = map.get(key);
            if (p != null && !p.isEmpty()) return true;
        }
        return false;
    }

    /**
     * 是否被删光
     */
    private boolean allDeletedForPosition(int position) {
        return !anyUploadedForPosition(position);
    }

    /**
     * 添加图片到多图容器，根据 uploadPosition 动态添加
     * <p>
     * 每次添加图片时自动检测当前位置的空槽位数，找到后填入图片。
     * 如果该位置已满，则弹出提示。
     * </p>
     */
    private void addPictureToPosition(int position, String picturePath, Bitmap bitmap) {
        HashMap<Integer, String> pathMap = getPathMapForPosition(position);
        int[] keys = getKeysForPosition(position);
        // 找到第一个空的槽位
        int assignedNo = 0;
        for (int key : keys) {
            String existing = pathMap.get(key);
            if (existing == null || existing.isEmpty()) {
                assignedNo = key;
                pathMap.put(key, picturePath);
                break;
            }
        }
        // Reached only when every slot already has a path; the toast gives the key count as the
        // limit, such as 5 for group 4.
        if (assignedNo == 0) {
            Toast.makeText(this, "最多可传" + keys.length + "张", Toast.LENGTH_LONG).show();
            return;
        }
        // The view is added before uploading so that a failed upload can find and remove it by its
        // slot key.
        dynamicImgViewCompose(position, assignedNo, bitmap);
        // 执行上传到服务器的操作
        uploadPicture(assignedNo);
    }

    /**
     * 动态添加图片显示
     * <p>
     * 在对应多图容器中添加一个带关闭按钮的图片项。
     * </p>
     */
    private void dynamicImgViewCompose(int position, final int assignedNo, Bitmap bitmap) {
        LinearLayout multiImgContainer = getContainerForPosition(position);

        // 移除可能已存在的同 assignedNo 子 view
        for (int i = 0; i < multiImgContainer.getChildCount(); i++) {
            View childView = multiImgContainer.getChildAt(i);
            if (childView.getId() == assignedNo) {
                multiImgContainer.removeViewAt(i);
                break;
            }
        }

        LinearLayout.LayoutParams responseParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        responseParam.setMargins(0, DisplayUtils.dp2px(this, 10), 0, 0);
        // Inflated without a parent, so the layout params given to addView below are the ones
        // applied.
        View view = getLayoutInflater().inflate(R.layout.multi_img_show_item, null);
        // The slot key as view id is the link that both removal methods search for.
        view.setId(assignedNo);

        ImageView imageView = view.findViewById(R.id.imageview_scsxzl_4);
        // 点击关闭
        ImageView ivClose = view.findViewById(R.id.iv_img_close);
        // The click passes the close icon itself. removeViewByView casts its parent to FrameLayout
        // and reads that parent's id, so the icon must sit directly in the item's root
        // FrameLayout, which carries the key.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeViewByView(view);
            }
        });

        multiImgContainer.addView(view, responseParam);
        imageView.setImageBitmap(bitmap);

        // 有图片后隐藏上传按钮
        getRlForPosition(position).setVisibility(View.GONE);

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Fixes the preview height at 220 dp, converted by DisplayUtils.dp2px, before the
        // rounded-corner helper is applied.
        params.height = DisplayUtils.dp2px(this, 220);
        imageView.setLayoutParams(params);
        ImageViewUtils.setRoundRect(imageView, 40);
    }

    /** 根据 position 获取多图容器 */
    private LinearLayout getContainerForPosition(int position) {
        switch (position) {
            case 1: return multiImgContainer1;
            case 2: return multiImgContainer2;
            case 3: return multiImgContainer3;
            default: return multiImgContainer4;
        }
    }

    /**
     * The returned string is sent as "modeName" in the upload; position 4 and any other value
     * share the last name.
     */
    private String getModenameForPosition(int position) {
        switch (position) {
            case 1: return "dazmsfz";
            case 2: return "dazmhk";
            case 3: return "dazmgzzm";
            default: return "dazmjcht";
        }
    }

    /**
     * 在所有位置的多图容器中移除 ID 为 viewId 的子 view
     */
    private void removeViewByPosition(int viewId) {
        for (int pos = 1; pos <= 4; pos++) {
            LinearLayout mc = getContainerForPosition(pos);
            for (int i = 0; i < mc.getChildCount(); i++) {
                View childView = mc.getChildAt(i);
                if (childView.getId() == viewId) {
                    mc.removeViewAt(i);
                    getPathMapForPosition(pos).put(viewId, "");
                    if (allDeletedForPosition(pos)) {
                        // If the group has no server path left, its add area is shown again so the
                        // user can pick anew.
                        getRlForPosition(pos).setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
        }
    }

    /**
     * 删除操作
     */
    private void removeViewByView(View view) {
        FrameLayout fl = (FrameLayout) view.getParent();
        int id = fl.getId();
        for (int pos = 1; pos <= 4; pos++) {
            LinearLayout mc = getContainerForPosition(pos);
            for (int i = 0; i < mc.getChildCount(); i++) {
                View childView = mc.getChildAt(i);
                if (childView.getId() == id) {
                    mc.removeViewAt(i);
                    getPathMapForPosition(pos).put(id, "");
                    getScytxljMapForPosition(pos).put(id, "");
                    getTxytkhdmcMapForPosition(pos).put(id, "");
                    getTxytfwdmcMapForPosition(pos).put(id, "");
                    if (allDeletedForPosition(pos)) {
                        getRlForPosition(pos).setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
        }
    }

    /**
     * 步骤一：校验图片是否需要上传，非法输入等
     */
    private boolean jiaoYan() {
        // 检查必须上传的图片容器
        if (tubean.getSfsfzsc().equalsIgnoreCase("1") && !anyUploadedForPosition(1)) {
            ToastUtils.showToast(mContext, "请上传身份证正面照片");
            return false;
        }
        if (tubean.getSfhkbsc().equalsIgnoreCase("1") && !anyUploadedForPosition(2)) {
            ToastUtils.showToast(mContext, "请上传户口簿照片");
            return false;
        }
        if (tubean.getSfygydwjcldgxzmsc().equalsIgnoreCase("1") && !anyUploadedForPosition(3)) {
            ToastUtils.showToast(mContext, "请上传原国有单位解除劳动关系证明");
            return false;
        }
        if (tubean.getSfxgzdwgzzmsc().equalsIgnoreCase("1") && !anyUploadedForPosition(4)) {
            ToastUtils.showToast(mContext, "请上传现工作单位工作证明");
            return false;
        }
        // 单位名称
        if (TextUtils.isEmpty(et_dwmc.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入" + dwmc);
            return false;
        }
        if (TextUtils.isEmpty(et_yx.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入邮箱");
            return false;
        }
        // 邮箱校验
        String mailRegex = "^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$";
        if (!RegexUtils.isMatch(mailRegex, et_yx.getText().toString())) {
            ToastUtils.showToast(et_yx.getContext(), "请输入正确的邮箱");
            return false;
        }
        // The signature view must report a touch; an untouched pad stops submission here.
        if (!msv.getTouched()){
            ToastUtils.showToast(mContext, "请手写签名");
            return false;
        }
        return true;
    }

    /**
     * On success, the signature upload starts, and its callback goes on to submit2. Nothing is
     * navigated directly from here.
     */
    private void next() {
        if (jiaoYan()) {
            uploadPosition = 5;
            scSign();
        }
    }

    /**
     * 根据sfsfzsc、sfhkbsc、sfygydwjcldgxzmsc、sfxgzdwgzzmsc控制是否出现上传图片区域
     */
    private void setPositionVisible(int position, boolean visible) {
        int v = visible ? View.VISIBLE : View.GONE;
        getContainerForPosition(position).setVisibility(v);
        getRlForPosition(position).setVisibility(v);
        getLloForPosition(position).setVisibility(v);
    }

    /**
     * 初始化照片上传区域
     */
    private void initView() {
        sv = findViewById(R.id.scrollView_ddh2);
        tv_tips=findViewById(R.id.textview_ddh2_tips);
        tv_dwmc=findViewById(R.id.textview_ddh2_dwmc);

        // 初始化多图容器
        multiImgContainer1 = findViewById(R.id.multi_img_container_1);
        multiImgContainer2 = findViewById(R.id.multi_img_container_2);
        multiImgContainer3 = findViewById(R.id.multi_img_container_3);
        multiImgContainer4 = findViewById(R.id.multi_img_container_4);

        // The flag "1" selects the first label; any other value selects the second. The same text
        // is kept in dwmc for the validation toast.
        if (tubean.getSftxdacfjgmc().equalsIgnoreCase("1")){
            dwmc="现档案存放处全称";
            tv_dwmc.setText("现档案存放处全称");
        }else {
            dwmc="原国有单位名称";
            tv_dwmc.setText("原国有单位名称");
        }
        et_dwmc = findViewById(R.id.edittext_ddh2_dwmc);
        et_yx=findViewById(R.id.edittext_ddh2_yx);
        bt_next = findViewById(R.id.button_ddh2_submit);
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        rl_tu_1 = findViewById(R.id.relativelayout_scsxzl_1);
        rl_tu_2 = findViewById(R.id.relativelayout_scsxzl_2);
        rl_tu_3 = findViewById(R.id.relativelayout_scsxzl_3);
        rl_tu_4 = findViewById(R.id.relativelayout_scsxzl_4);
        llo_tu_1 = findViewById(R.id.linearlayout_scsxzl_1);
        llo_tu_2 = findViewById(R.id.linearlayout_scsxzl_2);
        llo_tu_3 = findViewById(R.id.linearlayout_scsxzl_3);
        llo_tu_4 = findViewById(R.id.linearlayout_scsxzl_4);

        bt_scsxzl_1 = findViewById(R.id.bt_scsxzl_1);
        bt_scsxzl_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uploadPosition must be set before the picker opens, since the result handlers
                // add the picture to whatever group it names when the result comes back.
                uploadPosition = 1;
                tryAddPic();
            }
        });
        bt_scsxzl_2 = findViewById(R.id.bt_scsxzl_2);
        bt_scsxzl_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadPosition = 2;
                tryAddPic();
            }
        });
        bt_scsxzl_3 = findViewById(R.id.bt_scsxzl_3);
        bt_scsxzl_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadPosition = 3;
                tryAddPic();
            }
        });
        bt_scsxzl_4 = findViewById(R.id.bt_scsxzl_4);
        bt_scsxzl_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadPosition = 4;
                tryAddPic();
            }
        });
        bt_qingchu = findViewById(R.id.button_ddh2_qingchu);
        bt_qingchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the pad shows the hint again, which was hidden by the first touch.
                msv.clear();
                //重新显示签名
                tv_tips.setVisibility(View.VISIBLE);
            }
        });
        // Enlarges the tap area of the small clear button by 80, through ExpandUtil.
        ExpandUtil.expandTouchRegion(bt_qingchu, 80);

        // 根据必传标记控制各区域显示
        if (!tubean.getSfsfzsc().equalsIgnoreCase("1")) setPositionVisible(1, false);
        if (!tubean.getSfhkbsc().equalsIgnoreCase("1")) setPositionVisible(2, false);
        if (!tubean.getSfygydwjcldgxzmsc().equalsIgnoreCase("1")) setPositionVisible(3, false);
        if (!tubean.getSfxgzdwgzzmsc().equalsIgnoreCase("1")) setPositionVisible(4, false);
    }

    /**
     * 尝试添加图片：检查是否还有空槽位
     * 内部会检测当前 uploadPosition 的空槽位，有则打开相册/相机
     */
    private void tryAddPic() {
        if (hasEmptySlot(uploadPosition)) {
            AddPic();
        } else {
            int max = getKeysForPosition(uploadPosition).length;
            Toast.makeText(this, "最多可传" + max + "张", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 从相册选择、拍照
     */
    public void AddPic() {
        final CharSequence[] items={"相册","相机"};
        AlertDialog dlg=new android.app.AlertDialog.Builder(mContext)
                .setTitle("选择图片来源")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        //这里item是根据选择的方式
                        if(item==0) {
                            BaseApplication myApp = (BaseApplication) getApplication();
                            // On Android 11 and later, the all-files-access settings screen opens
                            // once per app, tracked by a flag on BaseApplication. The code goes
                            // straight on to the permission check without waiting for the user to
                            // return.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // 首次进入时申请所有文件访问权限
                                if (!myApp.isAllFilesAccessAsked()) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                                    startActivity(intent);
                                    myApp.setAllFilesAccessAsked(true);
                                }
                            }

                            // Without storage permission, it shows the explanation and asks for
                            // it. Nothing in this class opens the picker after the grant, so the
                            // user taps add again.
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // 显示权限解释对话框
                                showPermissionDialog("获取存储权限以进行照片选择。");
                                ActivityCompat.requestPermissions(DDH2Activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            } else {
                                // The picked image comes back to onActivityResult with
                                // SELECT_PICTURE.
                                Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");             //设置图片类型：位图（image）
                                startActivityForResult(Intent.createChooser(intent, "选择图片"),SELECT_PICTURE);            //启动相册，传入请求码
                            }
                        }else{
                            // 如果权限没有被授予提示用户
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                // 显示权限解释对话框
                                showPermissionDialog("获取相机权限以进行照片拍摄。");
                                ActivityCompat.requestPermissions(DDH2Activity.this, new String[]{Manifest.permission.CAMERA}, 1);
                            } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // 显示权限解释对话框并请求权限
                                showPermissionDialog("获取存储权限以进行照片存储。");
                                ActivityCompat.requestPermissions(DDH2Activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            } else {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // A fresh file name is kept in the static field so that
                                // CameraResult can rebuild the same path later.
                                picfilename=System.currentTimeMillis()+".jpg";
                                File outputImage = new File(picpath,picfilename);       //新建一个文件代表图片文件
                                try {
                                    // Creating the file tests whether the folder is writable. If
                                    // it still doesn't exist afterwards, picpath switches to the
                                    // "/gyrcapp/" folder on external storage with a new name.
                                    outputImage.createNewFile();                        // 创建一个文件用来存储照片
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (!outputImage.exists()){
                                    picpath = getSDPath() + "/gyrcapp/";
                                    picfilename=System.currentTimeMillis()+".jpg";
                                    outputImage = new File(picpath,picfilename);
                                }
                                // Below API 24 the camera gets a file Uri. From 24 on, passing a
                                // file Uri to another app throws FileUriExposedException, so a
                                // content Uri from Utils.getImageContentUri is used instead.
                                if(Utils.getAndroidSDKVersion()<24 ) {
                                    //如果版本低于24，直接输出拍摄的照片到指定目录
                                    Log.i("=========", "CameraResult: aaaaaaaaaaaaaaaaaaaaaaaaa"+outputImage);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputImage));    //调用相机拍照,存放在指定路径。
                                    startActivityForResult(intent, SELECT_CAMER);                           //开启请求码并开启照相
                                }else{
                                    //版本24及以上使用content uri
                                    Log.i("=========", "CameraResult: aaaaaaaaaaaaaaaaaaaaaaaaa"+outputImage);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getImageContentUri(mContext,outputImage));
                                    startActivityForResult(intent, SELECT_CAMER);
                                }
                            }
                        }
                    }
                }).create();
        dlg.show();

    }

    /**
     * 拍照完成后，压缩图片、显示并上传到服务器
     */
    private void CameraResult(String fileName) {
        String picpath1 = picpath + fileName;
        File file1 = new File(picpath1);
        if (!file1.exists()) {
            picpath1 = getSDPath() + "/test/IMG_picpath" + System.currentTimeMillis() + ".jpg";
            if (!new File(picpath1).exists()) {
                return;
            }
        }
        // Source and target are the same path, so the capture is replaced by its compressed form;
        // the same file is then shown and uploaded.
        PicDispose.compressImageKeepSize(picpath1, picpath1, 50);            //绝对路径下操作
        Bitmap bitmap = BitmapFactory.decodeFile(picpath1);
        // 使用新的方法添加到对应位置
        addPictureToPosition(uploadPosition, picpath1, bitmap);
    }

    /**
     * 从相册选择图片后，压缩图片、显示并上传到服务器
     */
    private void ImageResult() {
        Bitmap bitmap = null;
        String[] proj = { MediaStore.Images.Media.DATA };                                   //查找指定的字段
        Cursor cursor = mContext.getContentResolver().query(uri, proj, null, null, null);   //获取图片
        if (cursor == null) return;
        if (!cursor.moveToFirst()) { cursor.close(); return; }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String picturePath1 = cursor.getString(column_index);                               //获取照片路径String类型
        cursor.close();

        String savepicPath1 = picpath + System.currentTimeMillis() + ".jpg";
        File file1 = new File(savepicPath1);
        if (!file1.exists()) {
            savepicPath1 = getSDPath() + "/test/IMG_picpath" + System.currentTimeMillis() + ".jpg";
        }
        PicDispose.compressImageKeepSize(picturePath1, savepicPath1, 50);
        bitmap = BitmapFactory.decodeFile(savepicPath1);
        // 使用新的方法添加到对应位置
        addPictureToPosition(uploadPosition, savepicPath1, bitmap);
    }

    /**
     * Returns the external storage root when it is mounted; the fallback capture and signature
     * folders are built under it.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture changes nothing.
        if(resultCode==RESULT_OK) {
            getContentResolver();
            if (requestCode == SELECT_PICTURE) {
                //选择图片返回数据
                uri = data.getData();
                Log.e("aaaaaaaaaa","ImageResult:========== "+uri);
                // A file: URI is turned straight into a File path without a content query; it then
                // follows the same compress-and-add steps as ImageResult.
                if (uri.toString().startsWith("file")){
                    URI uri1 = null;
                    try {
                        uri1 = new URI(uri.toString());
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    if (uri1 == null) {
                        return;
                    }
                    File file = new File( uri1 );
                    String picturePath1 = file.getPath();
                    String savepicPath1 = picpath + System.currentTimeMillis() + ".jpg";
                    file =new File(savepicPath1);
                    if (!file.exists()){
                        savepicPath1 = getSDPath() + "/test/IMG_picpath" + System.currentTimeMillis() + ".jpg";
                    }
                    PicDispose.compressImageKeepSize(picturePath1, savepicPath1, 50);
                    Bitmap bitmap1 = BitmapFactory.decodeFile(savepicPath1);
                    // 使用新的方法添加到对应位置
                    addPictureToPosition(uploadPosition, savepicPath1, bitmap1);
                }else {
                    ImageResult();
                }
                // After a successful gallery pick, the all-files flag is set so the settings
                // screen won't open on later picks.
                BaseApplication myApp = (BaseApplication)getApplication();
                myApp.setAllFilesAccessAsked(true);
            } else if (requestCode == SELECT_CAMER) {
                // The camera returns no path here; CameraResult relies on picfilename still
                // holding the name given to the camera.
                CameraResult(picfilename);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddh2);
        bean=((DDHGetTuBean.ReturnDataBean) getIntent().getSerializableExtra("bean"));
        tubean=bean.getGrxxpd();

        initTopBar();
        seedMaps();
        initView();
        initMySignView();
    }

    /**
     * Puts "" under every key in all sixteen maps. This makes every slot read as free and not
     * uploaded, and means submit2 sends full maps with "" for empty slots.
     */
    private void seedMaps() {
        for (int k : PIC_KEYS_1) { picPathMap1.put(k, ""); scytxljMap1.put(k, ""); txytkhdmcMap1.put(k, ""); txytfwdmcMap1.put(k, ""); }
        for (int k : PIC_KEYS_2) { picPathMap2.put(k, ""); scytxljMap2.put(k, ""); txytkhdmcMap2.put(k, ""); txytfwdmcMap2.put(k, ""); }
        for (int k : PIC_KEYS_3) { picPathMap3.put(k, ""); scytxljMap3.put(k, ""); txytkhdmcMap3.put(k, ""); txytfwdmcMap3.put(k, ""); }
        for (int k : PIC_KEYS_4) { picPathMap4.put(k, ""); scytxljMap4.put(k, ""); txytkhdmcMap4.put(k, ""); txytfwdmcMap4.put(k, ""); }
    }

    /**
     * 初始化mysignview
     */
    private void initMySignView() {
        msv = findViewById(R.id.mysignview_ddh2);
        msv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tv_tips.setVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * 初始化头部栏目
     */
    private void initTopBar() {
        // 消息提示
        fl_hd = findViewById(R.id.framelayout_hongdian);

        // 标题
        tv_title = findViewById(R.id.tv_title);
        //右上角更多下的提示
        tv_tip = findViewById(R.id.tv_more_tip);

        // 返回键
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_more = findViewById(R.id.iv_more);
        iv_left = findViewById(R.id.iv_help);
        iv_left.setOnClickListener(new View.OnClickListener() {//查看帮助
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, XiaoZhuActivity.class);
                startActivity(i);
            }
        });

        // 设置标题
        tv_title.setText("上传或填写其他信息");

        // 更多点击事件
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopMoreUtils.morePopwindow(DDH2Activity.this, iv_more);
            }
        });

        // 消息数量控制
        // 消息提示判断
        if (TextUtils.isEmpty(MyString.getXXTS()) || MyString.getXXTS().equalsIgnoreCase("0")) {
            fl_hd.setVisibility(View.GONE);
        } else {
            fl_hd.setVisibility(View.VISIBLE);
            tv_tip.setText(MyString.getXXTS());
        }
    }

    /**
     * 提交第二步请求
     */
    private void submit2() {
        // 传递到下一页的intent
        intent = getIntent();
        intent.setClass(DDH2Activity.this, SureMsgActivity.class);
        intent.putExtra("yx",et_yx.getText().toString().trim());
        intent.putExtra("dwmc",et_dwmc.getText().toString().trim());

        // A group's bundle is added only when it has at least one server path; each bundle holds
        // the group's three full maps.
        if (anyUploadedForPosition(1)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("scytxljMap1", scytxljMap1);
            bundle.putSerializable("txytkhdmcMap1", txytkhdmcMap1);
            bundle.putSerializable("txytfwdmcMap1", txytfwdmcMap1);
            intent.putExtra("picPositionOneBundle", bundle);
        }
        if (anyUploadedForPosition(2)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("scytxljMap2", scytxljMap2);
            bundle.putSerializable("txytkhdmcMap2", txytkhdmcMap2);
            bundle.putSerializable("txytfwdmcMap2", txytfwdmcMap2);
            intent.putExtra("picPositionTwoBundle", bundle);
        }
        if (anyUploadedForPosition(3)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("scytxljMap3", scytxljMap3);
            bundle.putSerializable("txytkhdmcMap3", txytkhdmcMap3);
            bundle.putSerializable("txytfwdmcMap3", txytfwdmcMap3);
            intent.putExtra("picPositionThreeBundle", bundle);
        }
        if (anyUploadedForPosition(4)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("scytxljMap4", scytxljMap4);
            bundle.putSerializable("txytkhdmcMap4", txytkhdmcMap4);
            bundle.putSerializable("txytfwdmcMap4", txytfwdmcMap4);
            intent.putExtra("picPositionFourBundle", bundle);
        }
        if(!TextUtils.isEmpty(scytxlj5)){
            intent.putExtra("scytxlj5",scytxlj5);
            intent.putExtra("txytkhdmc5",txytkhdmc5);
            intent.putExtra("txytfwdmc5",txytfwdmc5);
        }
        intent.putExtra("mode","4");//重要:传递到下一个activity

        /**
         * 请求档案信息并传递到下一个界面
         */
        String url2 = URLConfig.BASE_URL+"dafw/dafw/grxxCx";
        RequestParams params2 = new RequestParams(url2);
        // Identity number and name come from the extras of the previous screen; the phone number
        // comes from MyString.
        String sfzh = intent.getStringExtra("sfzh");
        String xm = intent.getStringExtra("xm");
        String sjh = MyString.getSJH();
        params2.addBodyParameter("sfz", sfzh);
        params2.addBodyParameter("xm", xm);
        params2.addBodyParameter("sjh",sjh);
        Log.d("===========", "submit2");
        final ProgressDialog dialog2 = ProgressDialog.show(DDH2Activity.this, "温馨提示", "正在加载");
        nu.sendPost(params2, new OnResultListener<String, String>() {
            @Override
            public void onResultCallback(int code, String data, String str) {
                dialog2.dismiss();
                // Code 0 shows a network toast and stays on this screen; the uploads already done
                // are kept.
                if (code==0){
                    Toast.makeText(DDH2Activity.this, "网络异常请稍后重试", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    JSONObject j = new JSONObject(str);
                    //"-2"(登录信息有误)，如果"-4"(您未登录或登录已过期，请重新登录),弹dialog跳转到重新登录界面
                    if (j.optString("returnCode").equalsIgnoreCase("-2")||j.optString("returnCode").equalsIgnoreCase("-4")){
                        DialogUtils.logDialog(DDH2Activity.this, MyBean.getManager());
                        return;
                    }
                    JSONObject rd = j.getJSONObject("returnData");
                    // executeResult "1" copies the archive fields into the intent and opens the
                    // next screen; any other value shows the server message and stays here.
                    if (rd.optString("executeResult").equalsIgnoreCase("1")) {//查询成功
                        JSONObject grda = rd.getJSONObject("grda");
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
                        intent.putExtra("dwmc",et_dwmc.getText().toString().trim());
                        intent.putExtra("mode","4");
                        startActivity(intent);
                    }else {//查询失败，显示提示信息
                        ToastUtils.showToast(mContext,rd.optString("message"));
                    }
                } catch (JSONException e) {
                    //请求失败进入下一步界面
                    intent.putExtra("grda_id", "");
                    intent.putExtra("byyx", "");
                    intent.putExtra("byrq", "");
                    intent.putExtra("dazrrq", "");
                    intent.putExtra("dazcrq", "");
                    intent.putExtra("sxzy", "");
                    intent.putExtra("dazcdw", "");
                    intent.putExtra("xm", intent.getStringExtra("xm"));
                    intent.putExtra("dabh", "");
                    intent.putExtra("xl", "");
                    intent.putExtra("xb", "");
                    intent.putExtra("sjh", intent.getStringExtra("sjh"));
                    intent.putExtra("sfz", intent.getStringExtra("sfzh"));
                    intent.putExtra("dwmc",et_dwmc.getText().toString().trim());
                    intent.putExtra("mode","4");
                    startActivity(intent);
                    e.printStackTrace();

                }
            }
        });
    }

    /**
     * 签名上传
     */
    private void scSign() {
        picfilename=System.currentTimeMillis()+".jpg";
        File outputImage = new File(picpath,picfilename);       //新建一个文件代表图片文件
        try {
            outputImage.createNewFile();                        // 创建一个文件用来存储照片
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!outputImage.exists()){
            picpath = getSDPath() + "/gyrcapp/";
            picfilename=System.currentTimeMillis()+".jpg";
            outputImage = new File(picpath,picfilename);
        }
        // Kept in a field because uploadPicture reads the signature path from picturePath5, not from
        // a slot map.
        picturePath5 = picpath + picfilename;
        try {
            msv.save(picturePath5);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "签名保存失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }

        // 执行签名上传操作
        uploadPosition = 5;
        // Key 0 marks the signature, so a failed upload removes no picture view.
        uploadPicture(0);
    }

    /**
     * Shown next to the system permission request to explain it, placed at the top with a 50 pixel
     * offset. Every call creates a new dialog and overwrites the field; an earlier dialog still
     * showing is dismissed first.
     */
    public void showPermissionDialog(String permissionExplanation) {
        View dialogView = getLayoutInflater().inflate(R.layout.permission_dialog, null);
        TextView permissionExplanationTextView = dialogView.findViewById(R.id.permission_explanation);
        permissionExplanationTextView.setText(permissionExplanation);

        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        permissionDialog = new Dialog(mContext);
        Window window = permissionDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.TOP; // 设置Dialog在屏幕的顶部显示
            layoutParams.y = 50; // 距离顶部50像素
            window.setAttributes(layoutParams);
        }

        permissionDialog.setContentView(dialogView);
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
