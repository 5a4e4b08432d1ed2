/*
 * Collects a proof of after-tax salary and sends it to the server: up to three images, an amount,
 * the month the salary changed and a remark. Pictures come from the gallery or the camera through
 * AddPic and onActivityResult, and then CameraResult, ImageResult or the inline file branch. Each
 * of those compresses the picture, claims the first free slot in picPathMap (keys 100000, 200000,
 * 300000), shows a preview whose view id equals the slot key, and uploads it. The upload callback
 * fills three maps keyed by slot, which submit reads after validation. picpath and picfilename are
 * kept across recreation so a camera result can still find its file.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.application.BaseApplication;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.DialogUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.DisplayUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ImageViewUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.PicDispose;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.Utils;
import com.galvefen.mobile.guiyangzhurencai.view.CommonDialogFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Screen state lives in the slot maps and the preview container. Each slot key is used both as a
 * map key and as the id of its preview view, so lookups and removals match views to slots by id.
 */
public class SrzmSubmitActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_help)
    ImageView iv_left;

    @BindView(R.id.framelayout_shouye_xiaoxi)
    FrameLayout framelayout_shouye_xiaoxi;

    @BindView(R.id.framelayout_hongdian)
    FrameLayout framelayout_hongdian;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_title)
    TextView tv_titile;
    @BindView(R.id.tv_more_tip)
    TextView tv_tip;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * Opens the picture-source chooser, but only while at least one slot is free.
     */
    @BindView(R.id.rlo_srzmzp1)
    Button rloSrzmzp1;
    @BindView(R.id.tv_srzmsub_gzsrbdny)
    TextView tvSrzmsubGzsrbdny;
    @BindView(R.id.et_srzmsub_shgzje)
    EditText etSrzmsubShgzje;
    @BindView(R.id.et_srzmsub_tsqkbz)
    EditText etSrzmsubTsqkbz;
    @BindView(R.id.button_srzmsub_sub)
    Button button_srzmsub_sub;
    /**
     * Placeholder for the picture area. It is hidden as soon as a preview is added and shown again
     * when every slot is empty.
     */
    @BindView(R.id.rl_after_tax_income_occupy)
    RelativeLayout rlAfterTaxIncomeOccupy;
    /**
     * Holds one inflated preview per occupied slot. Each child's id is set to its slot key.
     */
    @BindView(R.id.multi_img_container)
    LinearLayout multiImgContainer;
    /**
     * Holds this activity, so dialogs, toasts and content queries use the activity context.
     */
    private Context mContext = SrzmSubmitActivity.this;
    /**
     * Request code for the gallery chooser. onActivityResult compares against it.
     */
    private static final int SELECT_PICTURE = 0;
    /**
     * Request code for the camera capture. It is also passed as the request code for both
     * permission requests.
     */
    private static final int SELECT_CAMER = 1;
    Date dateBegin = new Date();
    private Uri uri;
    /**
     * Directory for camera output and compressed copies. It is static and is replaced for good by
     * "<external storage>/gyrcapp/" when a file can't be created here. It is saved in
     * onSaveInstanceState.
     */
    private static String picpath = "/storage/emulated/0/DCIM/Camera/";
    /**
     * File name of the pending camera capture. AddPic regenerates it before each capture, and
     * CameraResult reads it when the result arrives.
     */
    private static String picfilename = System.currentTimeMillis() + ".jpg";
    /**
     * Local path of the most recently compressed picture. uploadPicture reads it when called, so
     * it must be set just before each upload.
     */
    private String picturePath1;
    /**
     * Bitmap of the latest picture. dynamicImgViewCompose shows it, so it must be decoded before
     * the preview is built.
     */
    private Bitmap bm1;
    private Dialog permissionDialog;
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Slot key to local picture path, where an empty string means the slot is free. The first free
     * entry in the map's iteration order is the one claimed.
     */
    private Map<Integer, String> picPathMap = new HashMap<>();
    /**
     * Per-slot server values from the upload response ("serverPath" here, and "clientName" and
     * "serverName" in the next two maps). They are sent as the three numbered field groups in
     * submit.
     */
    private HashMap<Integer, String> scytxljMap1 = new HashMap<>();  //上传图像的路径
    private HashMap<Integer, String> txytkhdmcMap1 = new HashMap<>();
    private HashMap<Integer, String> txytfwdmcMap1 = new HashMap<>();

    /**
     * Launching intent. submit reads "dydjid" from it and onCreate reads "dyjfrq".
     */
    Intent intent;
    String dyjfrq = "";
    int year;
    /**
     * Year and month parsed from the first six characters of dyjfrq. For "202305…" this gives year
     * 2023 and month 5. They set the lower bound of the month picker.
     */
    int month;
    /**
     * Values from the latest successful upload response, copied into the per-slot maps under the
     * slot being uploaded.
     */
    private String scytxlj1;
    private String txytkhdmc1;
    private String txytfwdmc1;

    /**
     * Handles a finished camera capture. It resolves the file under picpath, or falls back to a
     * fixed test path, then compresses it, decodes it into bm1, claims a free slot, adds the
     * preview and uploads.
     */
    private void CameraResult(String tempname, int a) {
        String picpath_tmp = picpath + tempname;
        File f = new File(picpath_tmp);
        if (!f.exists()) {
            // Falls back to a fixed name under external storage when the camera file is missing.
            // With a = 1 this is "/test/IMG_picpath1.jpg"; if that is missing too, nothing happens.
            picpath_tmp = getSDPath() + "/test/IMG_picpath" + a + ".jpg";
            if (!new File(picpath_tmp).exists()) {
                return;
            }
        }
        // Source and destination are the same path, so the captured file is overwritten by its
        // compressed version.
        PicDispose.compressImage(picpath_tmp, picpath_tmp, 50);
        bm1 = BitmapFactory.decodeFile(picpath_tmp);
        picturePath1 = picpath_tmp;
        // Stays 0 when no slot is free. The upload then stores its result under key 0, which
        // submit never sends.
        int picNoInt = 0;
        for (Map.Entry<Integer, String> entry : picPathMap.entrySet()) {
            if (entry.getValue().equals("")) {
                entry.setValue(picturePath1);
                picNoInt = entry.getKey();
                dynamicImgViewCompose(entry.getKey());
                break;
            }
        }
        // Runs after the preview exists, so a failed upload can remove that preview by slot key.
        uploadPicture(picNoInt);
    }

    /**
     * Resolves a gallery content Uri to a file path through the MediaStore DATA column. It writes
     * a compressed copy with a timestamped name and then claims a slot and uploads, like the
     * camera path.
     */
    private void ImageResult() {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = mContext.getContentResolver().query(uri, proj, null, null, null);
        // A null cursor or an empty result changes nothing. The path comes from the DATA column
        // of the picked content Uri.
        if (cursor == null) return;
        if (!cursor.moveToFirst()) { cursor.close(); return; }
        String picpath_tmp = cursor.getString(cursor.getColumnIndex(proj[0]));
        cursor.close();
        String testPath = picpath + System.currentTimeMillis() + ".jpg";
        File f = new File(testPath);
        if (!f.exists()) {
            testPath = getSDPath() + "/test/IMG_picpath" + System.currentTimeMillis() + ".jpg";
        }
        // The picked original is left untouched; only the copy at testPath is decoded, shown and
        // uploaded.
        PicDispose.compressImage(picpath_tmp, testPath, 50);
        int picNoInt = 0;
        bm1 = BitmapFactory.decodeFile(testPath);
        picturePath1 = testPath;
        for (Map.Entry<Integer, String> entry : picPathMap.entrySet()) {
            if (entry.getValue().equals("")) {
                entry.setValue(picturePath1);
                picNoInt = entry.getKey();
                dynamicImgViewCompose(entry.getKey());
                break;
            }
        }
        uploadPicture(picNoInt);
        // Marks the all-files-access prompt as handled so AddPic does not open that settings
        // screen again.
        BaseApplication app = (BaseApplication) getApplication();
        app.setAllFilesAccessAsked(true);
    }

    /**
     * Sends picturePath1 as a multipart upload with modeName "dysrzm". On a response with state
     * "success", the returnData fields are stored under finalNo. Otherwise the slot's preview is
     * removed, which frees the slot, and a network error toast is shown.
     */
    private void uploadPicture(final int finalNo) {
        File file = new File(picturePath1);
        RequestParams params = new RequestParams(URLConfig.BASE_IP + "/common/wjsc/wjsc/fileUpload");
        // 设置请求参数
        params.addBodyParameter("modeName", "dysrzm");
        params.setMultipart(true);
        params.addBodyParameter("file", file);

        // Opens the file only to log its available byte count. Errors here are printed and do not
        // stop the upload.
        try (FileInputStream fis = new FileInputStream(file)) {
            Log.e("===========", "changeHead:\n" + fis.available());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Blocks the screen until the upload callback arrives. The callback dismisses it first in
        // every outcome.
        final ProgressDialog dialog = ProgressDialog.show(mContext, "温馨提示", "正在加载");
        nu.upLoad(params, new OnResultListener<String, org.json.JSONObject>() {
            @Override
            public void onResultCallback(int code, String message, JSONObject result) {
                dialog.dismiss();
                Log.i("success_result", result.toString());
                if (result.optString("state").equalsIgnoreCase("success")) {
                    try {
                        JSONObject jsonObject = result.getJSONObject("returnData");
                        scytxlj1 = jsonObject.optString("serverPath");
                        txytkhdmc1 = jsonObject.optString("clientName");
                        txytfwdmc1 = jsonObject.optString("serverName");

                        scytxljMap1.put(finalNo, scytxlj1);
                        txytkhdmcMap1.put(finalNo, txytkhdmc1);
                        txytfwdmcMap1.put(finalNo, txytfwdmc1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Slot keys are all positive, so finalNo 0 means no slot was claimed and there
                    // is no preview to remove.
                    if (finalNo > 0) {
                        removeViewByPosition(finalNo);
                    }
                    Toast.makeText(mContext, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the preview for one slot. It drops any existing child with the same id, inflates the
     * item, tags it with the slot key, shows bm1 at a fixed 220dp height with rounded corners, and
     * hides the placeholder.
     */
    private void dynamicImgViewCompose(Integer picNo) {
        int childCount = multiImgContainer.getChildCount();
        if (childCount > 0) {
            // Removes the child carrying this slot's id, so a slot never shows two previews.
            for (int i = 0; i < multiImgContainer.getChildCount(); ++i) {
                View childAt = multiImgContainer.getChildAt(i);
                int currentId = childAt.getId();
                if (currentId == picNo) {
                    multiImgContainer.removeViewAt(i);
                }
            }
        }
        LinearLayout.LayoutParams layoutParams1 =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View frameLayout = getLayoutInflater().inflate(R.layout.multi_img_show_item, null);
        frameLayout.setId(picNo);
        ImageView imageView = (ImageView) frameLayout.findViewById(R.id.imageview_scsxzl_4);
        ImageView closeImageView = (ImageView) frameLayout.findViewById(R.id.iv_img_close);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot in picPathMap is freed here, and the server-side maps for that slot
                // are cleared.
                int slotId = ((View) v.getParent()).getId();
                scytxljMap1.put(slotId, "");
                txytkhdmcMap1.put(slotId, "");
                txytfwdmcMap1.put(slotId, "");
                removeViewByView(v);

                // The placeholder returns only once all three slots are free, not when just one
                // preview is closed.
                if (allSlotsEmpty()) {
                    rlAfterTaxIncomeOccupy.setVisibility(View.VISIBLE);
                }

            }
        });
        // A 10dp top margin separates stacked previews.
        layoutParams1.setMargins(0, DisplayUtils.dp2px(this, 10), 0, 0);
        multiImgContainer.addView(frameLayout, layoutParams1);
        imageView.setImageBitmap(bm1);
        rlAfterTaxIncomeOccupy.setVisibility(View.GONE);

        // Only the height is fixed, at 220dp; the width follows the item layout.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        int dp2px = DisplayUtils.dp2px(this, 220);
        lp.height = dp2px;
        imageView.setLayoutParams(lp);

        ImageViewUtils.setRoundRect(imageView, 40);
    }

    /**
     * Wires the title bar. Back finishes the screen, help opens XiaoZhuActivity, and more shows a
     * popup anchored at iv_more. The two views are looked up again even though they are bound.
     */
    private void initTopBar() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        iv_more = findViewById(R.id.iv_more);
        iv_left = findViewById(R.id.iv_help);
        tv_titile.setText("税后工资收入证明上传");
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
                PopMoreUtils.morePopwindow(SrzmSubmitActivity.this, iv_more);
            }
        });

    }

    /**
     * Attaches the listeners for adding a picture, picking the change month and submitting. They
     * rely on the slot maps that onCreate seeds.
     */
    private void initView() {

        rloSrzmzp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasEmptySlot()) {
                    AddPic();
                } else {
                    Toast.makeText(SrzmSubmitActivity.this, "最多可传3张", Toast.LENGTH_LONG).show();
                }
            }
        });

        tvSrzmsubGzsrbdny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers months from the dyjfrq year and month up to December twenty years later.
                // For year 2023 the upper bound is Date(2043 - 1900, 11, 1), which is 1 December
                // 2043.
                DialogUtils.showPopuDate(SrzmSubmitActivity.this, getWindow().getDecorView().getRootView(),
                        "请选择变动年月", new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The deprecated Date constructor takes years since 1900 and 0-based
                        // months. onDateSet(2024, 2, 15) gives Date(124, 2, 15), which formats as
                        // "2024-03".
                        tvSrzmsubGzsrbdny.setText(new SimpleDateFormat("yyyy-MM")
                                .format(new Date(year - 1900, monthOfYear, dayOfMonth)));
                    }
                }, false, new Date(year - 1900, month, 1, 00, 00).getTime(),
                        new Date(year + 20 - 1900, 11, 1, 00, 00).getTime());
            }
        });

        button_srzmsub_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: at least one slot has a server path, the amount is
                // present, the amount is above zero, and a month other than the "请选择" prompt is
                // chosen. A preview whose upload hasn't succeeded doesn't count as uploaded.
                if (TextUtils.isEmpty(scytxljMap1.get(100000)) && TextUtils.isEmpty(scytxljMap1.get(200000)) && TextUtils.isEmpty(scytxljMap1.get(300000))) {
                    ToastUtils.showToast(mContext, "请上传税后收入证明图片");
                } else if (TextUtils.isEmpty(etSrzmsubShgzje.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入税后工资金额");
                } else if (Float.parseFloat(etSrzmsubShgzje.getText().toString().trim()) <= 0) {
                    ToastUtils.showToast(mContext, "税后工资金额应该大于零");
                } else if (!TextUtils.isEmpty(tvSrzmsubGzsrbdny.getText().toString().trim()) &&
                        !tvSrzmsubGzsrbdny.getText().toString().trim().equalsIgnoreCase("请选择")) {
                    submit();
                } else {
                    ToastUtils.showToast(mContext, "请选择工资收入变动年月");
                }
            }
        });
    }

    /**
     * Removes the preview whose id equals the slot key and marks that slot free. It is called
     * after a failed upload; the server-value maps for the slot are not touched.
     */
    private void removeViewByPosition(int position) {
        int childCount = multiImgContainer.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < multiImgContainer.getChildCount(); ++i) {
                View childAt = multiImgContainer.getChildAt(i);
                int currentId = childAt.getId();
                if (currentId == position) {
                    multiImgContainer.removeViewAt(i);
                    picPathMap.put(position, "");
                }
            }
        }
    }

    /**
     * Same removal as removeViewByPosition, but the slot key is the id of the clicked view's
     * parent, which is cast to FrameLayout.
     */
    private void removeViewByView(View v) {
        int indexViewId = ((FrameLayout) v.getParent()).getId();

        int childCount = multiImgContainer.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < multiImgContainer.getChildCount(); ++i) {
                View childAt = multiImgContainer.getChildAt(i);
                int currentId = childAt.getId();
                if (currentId == indexViewId) {
                    multiImgContainer.removeViewAt(i);
                    picPathMap.put(indexViewId, "");
                }
            }
        }
    }

    /**
     * Posts the form as JSON: registration id from the launching intent, month, remark, amount,
     * and for each of the three slots its client name, server name and server path. Unused slots
     * send the empty strings seeded in onCreate.
     */
    private void submit() {
        RequestParams rp = new RequestParams(URLConfig.BASE_URL + "dyfw/dyfw/gzsrxxsc");
        rp.addBodyParameter("dydjid", intent.getStringExtra("dydjid"));
        rp.addBodyParameter("gzsrbdny", tvSrzmsubGzsrbdny.getText().toString().trim());
        rp.addBodyParameter("bz", etSrzmsubTsqkbz.getText().toString().trim());
        rp.addBodyParameter("shgz", etSrzmsubShgzje.getText().toString().trim());
        rp.addBodyParameter("clientname", txytkhdmcMap1.get(100000));
        rp.addBodyParameter("clientname2", txytkhdmcMap1.get(200000));
        rp.addBodyParameter("clientname3", txytkhdmcMap1.get(300000));
        rp.addBodyParameter("servername", txytfwdmcMap1.get(100000));
        rp.addBodyParameter("servername2", txytfwdmcMap1.get(200000));
        rp.addBodyParameter("servername3", txytfwdmcMap1.get(300000));
        rp.addBodyParameter("serverpath", scytxljMap1.get(100000));
        rp.addBodyParameter("serverpath2", scytxljMap1.get(200000));
        rp.addBodyParameter("serverpath3", scytxljMap1.get(300000));
        rp.setAsJsonContent(true);
        final ProgressDialog dialog = ProgressDialog.show(SrzmSubmitActivity.this, "温馨提示", "正在加载");
        // Created on the thread running the click listener, the main thread, so handleMessage can
        // update the UI. NetUtil.sendPost delivers the response JSONObject in msg.obj.
        Handler handle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                org.json.JSONObject o = (org.json.JSONObject) msg.obj;
                Log.i("success_result", o.toString());
                // Success needs three levels: state "success", then returnCode "1", then
                // returnData.executeResult "1". Lower failures show the server message or
                // returnMsg, and a non-success state shows a network error.
                if (o.optString("state").equalsIgnoreCase("success")) {
                    dialog.dismiss();
                    if (o.optString("returnCode").equalsIgnoreCase("1")) {
                        try {
                            JSONObject jsonObject = o.getJSONObject("returnData");
                            if (jsonObject.optString("executeResult").equalsIgnoreCase("1")) {

                                final CommonDialogFragment fragment = CommonDialogFragment.newInstance("1");
                                fragment.setResult("申请成功")
                                        .setResultDetails(jsonObject.optString("message"))
                                        .setRightButtonStr("好的，知道了！");
                                fragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                                    @Override
                                    public void onLeftButtonClick(View view) {
                                        fragment.dismiss();
                                    }

                                    @Override
                                    public void onRightButtonClick(View view) {
                                        // After confirmation, MyConstants.WhereToProof "1" leads
                                        // to FileServiceActivity and any other value leads to
                                        // MainActivity2. This activity is not finished here.
                                        if (MyConstants.WhereToProof.equalsIgnoreCase("1")) {
                                            Intent intent = new Intent(SrzmSubmitActivity.this, FileServiceActivity.class);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(SrzmSubmitActivity.this, MainActivity2.class);
                                            startActivity(intent);
                                        }
                                    }
                                });
                                fragment.show(getSupportFragmentManager(), "通用");
                            } else {
                                ToastUtils.showToast(SrzmSubmitActivity.this, jsonObject.optString("message"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(SrzmSubmitActivity.this.getApplicationContext(), o.optString("returnMsg"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SrzmSubmitActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        };
        nu.sendPost(handle, rp, this);

    }

    /**
     * Returns true as soon as any slot holds an empty path. The add-picture button uses it to cap
     * pictures at the number of seeded slots.
     */
    private boolean hasEmptySlot() {
        boolean b = false;
        for (Map.Entry<Integer, String> entry : picPathMap.entrySet()) {
            if (entry.getValue().equals("")) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * Returns true when no slot holds a path, which includes an empty map.
     */
    private boolean allSlotsEmpty() {
        boolean b = true;
        for (Map.Entry<Integer, String> entry : picPathMap.entrySet()) {
            if (!entry.getValue().equals("")) {
                b = false;
                break;
            }
        }
        return b;
    }

    /**
     * Shows a two-item chooser. Gallery (item 0) first, on Android 11 and later, opens the
     * all-files-access settings once per app, then needs WRITE_EXTERNAL_STORAGE. Camera needs
     * CAMERA and then WRITE_EXTERNAL_STORAGE. When a permission is missing it shows an explanation
     * and requests it, and nothing is launched in that tap.
     */
    public void AddPic() {

        final CharSequence[] items = {"相册", "相机"};
        AlertDialog imageDialog = new AlertDialog.Builder(mContext)
                .setTitle("选择图片来源")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {


                        if (item == 0) {
                            BaseApplication app = (BaseApplication) getApplication();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                if (app.isAllFilesAccessAsked() == false) {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                                    startActivity(intent);
                                    app.setAllFilesAccessAsked(true);
                                }
                            }
                            int hasCameraPermission = ContextCompat.checkSelfPermission(mContext,
                                    WRITE_EXTERNAL_STORAGE);
                            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                                //没有权限，申请权限。
                                showPermissionDialog("获取存储权限以进行照片选择。");
                                ActivityCompat.requestPermissions(SrzmSubmitActivity.this, new String[]{WRITE_EXTERNAL_STORAGE}, SELECT_CAMER);
                            } else {
                                //有权限了，去放肆吧。
                                Intent intent = new Intent(Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(Intent.createChooser(intent, "选择图片"), SELECT_PICTURE);
                            }


                        } else {


                            int hasCameraPermission = ContextCompat.checkSelfPermission(mContext,
                                    CAMERA);
                            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                                //没有权限，申请权限。
                                showPermissionDialog("获取相机权限以进行照片拍摄。");
                                ActivityCompat.requestPermissions(SrzmSubmitActivity.this, new String[]{CAMERA}, SELECT_CAMER);
                            } else {

                                int writePermission = ContextCompat.checkSelfPermission(mContext,
                                        WRITE_EXTERNAL_STORAGE);
                                if (writePermission != PackageManager.PERMISSION_GRANTED) {
                                    //没有权限，申请权限。
                                    showPermissionDialog("获取存储权限以进行照片存储。");
                                    ActivityCompat.requestPermissions(SrzmSubmitActivity.this, new String[]{WRITE_EXTERNAL_STORAGE}, SELECT_CAMER);
                                } else {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // A fresh name per capture keeps earlier captures from being
                                    // overwritten. CameraResult later finds the file through this
                                    // same static field.
                                    picfilename = System.currentTimeMillis() + ".jpg";
                                    File outputImage = new File(picpath, picfilename);
                                    try {
                                        outputImage.createNewFile();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    // When the file couldn't be created in picpath, capture moves
                                    // to "<external storage>/gyrcapp/". Because picpath is static,
                                    // later captures and compressed copies go there too.
                                    if (!outputImage.exists()) {
                                        picpath = getSDPath() + "/gyrcapp/";
                                        picfilename = System.currentTimeMillis() + ".jpg";
                                        outputImage = new File(picpath, picfilename);
                                    }
                                    // Below API 24 a file Uri is passed to the camera app. From
                                    // API 24 the platform rejects file Uris shared with other
                                    // apps, so a content Uri is obtained from Utils instead.
                                    if (Utils.getAndroidSDKVersion() < 24) {
                                        Log.i("=========", "CameraResult: aaaaaaaaaaaaaaaaaaaaaaaaa" + outputImage);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                                Uri.fromFile(outputImage));
                                        startActivityForResult(intent, SELECT_CAMER);
                                    } else {
                                        Log.i("=========", "CameraResult: aaaaaaaaaaaaaaaaaaaaaaaaa" + outputImage);
                                        Uri contentUri = Utils.getImageContentUri(mContext, outputImage);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                                        startActivityForResult(intent, SELECT_CAMER);
                                    }

                                }
                            }
                        }
                    }
                }).create();
        imageDialog.show();
    }

    /**
     * Returns the path of the external storage root. It is looked up only when the storage state
     * is MEDIA_MOUNTED.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }

    @SuppressWarnings({"deprecation", "deprecation"})
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PICTURE) {
                // Kept in a field because ImageResult reads the Uri from here rather than from a
                // parameter.
                uri = data.getData();
                if (uri.toString().startsWith("file")) {
                    File file = null;
                    try {
                        file = new File(new URI(uri.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    picturePath1 = file.getPath();
                    String tempPicPath = picpath + System.currentTimeMillis() + ".jpg";
                    PicDispose.compressImage(picturePath1, tempPicPath, 50);
                    picturePath1 = tempPicPath;
                    bm1 = BitmapFactory.decodeFile(tempPicPath);

                    int picNoInt = 0;
                    for (Map.Entry<Integer, String> entry : picPathMap.entrySet()) {
                        if (entry.getValue().equals("")) {
                            entry.setValue(picturePath1);
                            picNoInt = entry.getKey();
                            dynamicImgViewCompose(entry.getKey());
                            break;
                        }
                    }

                    uploadPicture(picNoInt);
                } else {
                    ImageResult();
                }
            } else if (requestCode == SELECT_CAMER) {

                CameraResult(picfilename, 1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_srzm_submit);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            picpath = savedInstanceState.getString("picpath", picpath);
            picfilename = savedInstanceState.getString("picfilename", picfilename);
        }

        intent = getIntent();
        dyjfrq = intent.getStringExtra("dyjfrq");
        year = Integer.parseInt(dyjfrq.substring(0, 4));
        month = Integer.parseInt(dyjfrq.substring(4, 6));
        Log.e("aaaaaaaaaaaaaaaa", "onCreate: year===>" + year + "month==>" + month);

        initTopBar();
        // Three slots cap the screen at three pictures. Seeding every map with empty strings lets
        // hasEmptySlot find free slots and lets submit send empty values instead of nulls.
        picPathMap.put(100000, "");
        picPathMap.put(200000, "");
        picPathMap.put(300000, "");
        scytxljMap1.put(100000, "");
        scytxljMap1.put(200000, "");
        scytxljMap1.put(300000, "");

        txytkhdmcMap1.put(100000, "");
        txytkhdmcMap1.put(200000, "");
        txytkhdmcMap1.put(300000, "");

        txytfwdmcMap1.put(100000, "");
        txytfwdmcMap1.put(200000, "");
        txytfwdmcMap1.put(300000, "");

        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picpath", picpath);
        outState.putString("picfilename", picfilename);
    }

    /**
     * Shows an explanation at the top of the screen, 50px down, next to the system permission
     * prompt. Any dialog still showing is dismissed first, so at most one is visible.
     */
    public void showPermissionDialog(String contect) {
        View inflate = getLayoutInflater().inflate(R.layout.permission_dialog, null);
        TextView viewById = inflate.findViewById(R.id.permission_explanation);
        viewById.setText(contect);
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        permissionDialog = new Dialog(mContext);
        Window dialogWindow = permissionDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值

            p.gravity = Gravity.TOP;

            p.y = 50;     //设置Dialog距离顶部的距离
            dialogWindow.setAttributes(p);     //将属性设置给窗体
        }
        permissionDialog.setContentView(inflate);
        permissionDialog.setCancelable(true); //设置按返回键是否消失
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
