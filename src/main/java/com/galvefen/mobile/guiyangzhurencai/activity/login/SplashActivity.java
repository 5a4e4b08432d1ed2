/*
 * Runs the app's start-up sequence and hands off to the main screen. The first launch goes to a
 * guide screen, and later launches wait for privacy consent. After consent it runs a chain of
 * requests in order: a version check (which may show a maintenance or update dialog), a fetch of
 * the H5 link table, an advertisement fetch, and an optional automatic login before opening the
 * main activity. Each step starts the next from its network handler. Results are stored in static
 * holders (MyBean, MyString, MyConstants) and in SpUtils flags for later screens. An APK update
 * path downloads the file in an AsyncTask and handles the Android 8.0+ unknown-sources permission
 * through request codes 300 and 200.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.AdvertisementBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.H5Bean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.Bean.VersionInfoBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.register.LoginBean;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.WebUpDateActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.mine.ChangePhoneActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.CheckUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.DialogHelper;
import com.galvefen.mobile.guiyangzhurencai.utils.GrayManager;
import com.galvefen.mobile.guiyangzhurencai.utils.PermissionHelper;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.SystemUtil;
import com.galvefen.mobile.guiyangzhurencai.view.CommonDialogFragment;
import com.galvefen.mobile.guiyangzhurencai.view.PrivacyPolicyDialog;
import com.galvefen.mobile.guiyangzhurencai.view.StatusBarUtil;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.http.cookie.DbCookieStore;

public class SplashActivity extends BaseAppCompatActivity implements PrivacyPolicyDialog.OnDialogListener {

    /**
     * Shared network helper; enterActivity clears its context once this screen hands off.
     */
    NetUtil netUtil = NetUtil.getNetUtil();
    private Context mContext = SplashActivity.this;
    /**
     * The permission dialog currently on screen, kept so a new one replaces it and onDestroy can
     * dismiss it.
     */
    private Dialog permissionDialog;
    /**
     * Last parsed advertisement response, written by the handler in netAdvertisement.
     */
    private AdvertisementBean bean;
    /**
     * Random UUID created on first use by getUUID; it lives only as long as this activity
     * instance.
     */
    private String uuid;
    /**
     * Running download task, kept so onActivityResult can rerun its install check after the user
     * returns from system settings; null until a download starts.
     */
    private DownloadAPK downclass;
    private static final String TAG = "SplashActivity";

    /**
     * Matched in onActivityResult after the system unknown-sources settings screen returns.
     */
    private final static int GET_UNKNOWN_APP_SOURCES = 200; // 8.0未知来源权限
    /**
     * Matched in onRequestPermissionsResult for the install-packages request made in
     * checkIsAndroidO.
     */
    private final static int INSTALL_PACKAGES_REQUESTCODE = 300; // 8.0安装权限


    /**
     * Shown when the version response flags maintenance; the start-up chain stops here because
     * both buttons close the activity.
     */
    private void showWarningDialog(String response) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // Dialog takes two thirds of the width and half of the height, e.g. a 1080x2340 screen
        // gives 720x1170.
        int dialogWidth = screenWidth * 2 / 3 ;
        int dialogHeight = screenHeight * 1 / 2 ;

        CommonDialogFragment commonDialog = CommonDialogFragment.newInstance("1");
        commonDialog.setResult("温馨提示").isNrBold(true)
                .setHeight(dialogHeight)
                .setWidth(dialogWidth)
                .setResultDetails(response)
                .setRightButtonStr("知道了");
        // Neither button continues the chain, so the app cannot be entered while this dialog is
        // shown.
        commonDialog.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {

            @Override
            public void onLeftButtonClick(View view) {
                finish();
            }

            @Override
            public void onRightButtonClick(View view) {
                finish();
            }
        });
        commonDialog.show(getSupportFragmentManager(),"通用");
    }

    /**
     * Final hand-off: opens the target screen, closes the splash and detaches the shared NetUtil
     * from this activity.
     */
    private void enterActivity(Context context, Class<? extends Activity> clzss){
        Intent intent = new Intent(context, clzss);
        // The newsId extra is copied only when the launching intent carries one, so the target
        // screen can open that item.
        if(getIntent().getStringExtra("newsId") != null){
            intent.putExtra("newsId", getIntent().getStringExtra("newsId"));
        }
        startActivity(intent);
        finish();
        // Runs after finish so the shared NetUtil no longer holds a reference to this finishing
        // activity.
        netUtil.setContext(null);
    }


    /**
     * Last link of the start-up chain, reached from the advertisement handler and from the version
     * check's error path.
     */
    private void login() {
        // With the auto-login flag set, the stored user name and password are posted; netLogin
        // then picks the next screen.
        if (SpUtils.getBoolean(mContext, "isAutoLogin", false)) {
            // 自动登录
            netLogin(SpUtils.getString(mContext, "userName"), SpUtils.getString(mContext, "passWord"));
        } else {
            enterActivity(this, MainActivity2.class);
        }
    }

    /**
     * Fetches the advertisement banner and stores the first banner's image address and link id in
     * the shared H5 link table. Any exception in the handler, including an empty banner list from
     * get(0), clears those two fields instead. Both paths end in login, so this step never stops
     * the chain.
     */
    private void netAdvertisement() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "common/dtlj/appydCx");
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    Gson gson = new Gson();
                    bean = gson.fromJson(jsonObject.toString(),
                            new TypeToken<AdvertisementBean>() {}.getType());
                    String ggtpsclj = bean.getReturnData().getBanners().get(0).getGgtpsclj();
                    String ggtpfwdmc = bean.getReturnData().getBanners().get(0).getGgtpfwdmc();
                    // The image address is the storage path followed by the file name from the
                    // same banner.
                    String imageUrl = ggtpsclj + ggtpfwdmc;
                    if (TextUtils.isEmpty(imageUrl)) {
                        MyBean.getH5Bean().getReturnData().getDtljs().setRchd("");
                        MyBean.getH5Bean().getReturnData().getDtljs().setRchd_id("");
                    } else {
                        MyBean.getH5Bean().getReturnData().getDtljs().setRchd(imageUrl);
                        MyBean.getH5Bean().getReturnData().getDtljs().setRchd_id(bean.getReturnData().getBanners().get(0).getLjbs());
                        // The content type is stored only when an image address was found.
                        MyString.setGgnrlxSp(bean.getReturnData().getBanners().get(0).getGgnrlx());
                    }
                    login();
                } catch (Exception e) {
                    MyBean.getH5Bean().getReturnData().getDtljs().setRchd("");
                    MyBean.getH5Bean().getReturnData().getDtljs().setRchd_id("");
                    login();
                }
            }
        };
        netUtil.sendGet(handler, params, this);

    }

    /**
     * Requests version information for the installed version name. Depending on the response it
     * shows maintenance, shows the update dialog or continues with requestHttp. An "error" state
     * skips all of that and goes straight to login.
     */
    private void netVersionInfo() {
        Handler handler = NetZHB.NetHandler(this, new NetZHB.MyResponse() {
            @Override
            public void netEnd(JSONObject returnObj) {
                String state = returnObj.optString("state");
                // Only an "error" state is handled here; other outcomes are handled in the success
                // callback below.
                if (state.equalsIgnoreCase("error")) {
                    login();
                }
            }

            @Override
            public void success(JSONObject returnObj) {
                VersionInfoBean versionInfoBean = new Gson().fromJson(returnObj.toString(), VersionInfoBean.class);
                VersionInfoBean.ReturnDataBean.BbxxBean bbxx = versionInfoBean.getReturnData().getBbxx();

                // A value of "1" marks server maintenance; the warning dialog is shown and nothing
                // further runs.
                if ("1".equalsIgnoreCase(bbxx.getSfwhz())) {
                    showWarningDialog(bbxx.getWhtsxx());
                    return;
                }
                String sjtsxx = bbxx.getSjtsxx();
                // Copies the xUtils cookie store into two parallel lists, where index i of both
                // lists belongs to the same cookie.
                List<HttpCookie> cookies = DbCookieStore.INSTANCE.getCookies();
                List<String> cookieNames = new CopyOnWriteArrayList<>();
                List<String> cookieValues = new CopyOnWriteArrayList<>();
                for (HttpCookie cookie : cookies) {
                    String cookieName = cookie.getName();
                    String cookieValue = cookie.getValue();
                    cookieNames.add(cookieName);
                    cookieValues.add(cookieValue);
                }
                MyString.setCookieNames(cookieNames);
                MyString.setCookieValues(cookieValues);

                // When sfzh is "1", the window is shown in gray and the flag is saved so onCreate
                // can apply gray on the next launch before this response arrives.
                if(bbxx.getSfzh() != null && bbxx.getSfzh().equals("1")) {
                    GrayManager.getInstance().setLayerGrayType(getWindow().getDecorView());
                    SpUtils.putBoolean(SplashActivity.this, "isGrayedOut", true);
                } else {
                    //恢复默认显示
                    GrayManager.getInstance().setLayerColorType(getWindow().getDecorView());
                    SpUtils.putBoolean(SplashActivity.this, "isGrayedOut", false);
                }

                // bbxh must hold a decimal integer. An installed version code equal to or above it
                // continues the chain; a lower one shows the update dialog, e.g. installed 25
                // against "26".
                if (AppUtils.getAppVersionCode() >= Integer.parseInt(bbxx.getBbxh())) {
                    requestHttp();
                } else {
                    update(bbxx, sjtsxx);
                }

            }

            @Override
            public void error(JSONObject object) {

            }
        });
        // The installed version name is sent so the server can answer for this build.
        NetZHB.sendGetBbxxCx(NetUtil.getNetUtil(), handler, AppUtils.getAppVersionName(), this);
    }

    /**
     * Fetches the table of H5 page links and continues with netAdvertisement on every outcome.
     * Afterwards it makes sure the shared table has a usable qnrcgy entry, installing a built-in
     * default table when it does not.
     */
    private void requestHttp() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "common/dtlj/dtljCx");
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject jsonObject = (JSONObject) msg.obj;
                Log.i("success_result", jsonObject.toString());
                String state = jsonObject.optString("state");
                // The stored bean is replaced only on state "success" with returnCode "1";
                // otherwise the previous or default table stays.
                if (state.equalsIgnoreCase("success")) {
                    String returnCode = jsonObject.optString("returnCode");
                    if (returnCode.equalsIgnoreCase("1")) {
                        H5Bean h5Bean = new Gson().fromJson(jsonObject.toString(), H5Bean.class);
                        MyBean.setH5Bean(h5Bean);
                        // Both handlers run on the main looper, so this whole method, including
                        // the fallbacks below, finishes before the advertisement handler can write
                        // into the table.
                        netAdvertisement();
                    } else {
                        netAdvertisement();
                    }
                } else {
                    netAdvertisement();
                }
                // The log call works as a probe: reading through a missing bean or nested object
                // throws, and the catch installs the built-in table.
                try {
                    Log.e("aaaaaa", MyBean.getH5Bean().getReturnData().getDtljs().getQnrcgy());
                } catch (Exception e1) {
                    // Built-in table: most links are BASE_IP plus a fixed page path, and two are
                    // absolute addresses.
                    H5Bean h5Bean1 = new H5Bean();
                    H5Bean.ReturnDataBean returnDataBean = new H5Bean.ReturnDataBean();
                    H5Bean.ReturnDataBean.DtljsBean dtljsBean = new H5Bean.ReturnDataBean.DtljsBean();
                    dtljsBean.setZyjnpx(URLConfig.BASE_IP + "/App/trainOrgan/organList.html");
                    dtljsBean.setGjrcgy(URLConfig.BASE_IP + "/App/apartment/SeniorTalentApartment.html");
                    dtljsBean.setDqrcgy(URLConfig.BASE_IP + "/App/apartment/ShortTermApartment.html");
                    dtljsBean.setRclk(URLConfig.BASE_IP + "/App/apartment/TalentGreenCard.html");
                    dtljsBean.setRcfwLxwm(URLConfig.BASE_IP + "/App/apartment/contactUsRcfw.html");
                    dtljsBean.setQnrcgy("http://c.sailapartment.com/app/index.html#/home");
                    dtljsBean.setZmyz("https://compus.gzkwai.com:8643/refm-01n7yO00jFUD_01XGHObO/index.html");
                    dtljsBean.setXlrz(URLConfig.BASE_IP + "/App/#/");
                    dtljsBean.setXczp(URLConfig.BASE_IP + "/App/apartment/localeFair.html");
                    dtljsBean.setWszp(URLConfig.BASE_IP + "/App/apartment/onlineFair.html");
                    dtljsBean.setJyjx(URLConfig.BASE_IP + "/App/apartment/graduate.html");
                    dtljsBean.setJyfwLxwm(URLConfig.BASE_IP + "/App/apartment/contactUsJyfw.html");
                    dtljsBean.setDafwLxwm(URLConfig.BASE_IP + "/App/apartment/contactUsGgfw.html");
                    dtljsBean.setCxzj(URLConfig.BASE_IP + "/App/apartment/agencyNew.html");
                    dtljsBean.setGyzj(URLConfig.BASE_IP + "/App/apartment/agency.html");
                    dtljsBean.setWblj(URLConfig.BASE_IP + "/App/apartment/friendlyLink.html");
                    dtljsBean.setTstd(URLConfig.BASE_IP + "/App/apartment/contactUsZjgl.html");
                    returnDataBean.setDtljs(dtljsBean);
                    h5Bean1.setReturnData(returnDataBean);
                    MyBean.setH5Bean(h5Bean1);
                }
                // A second fallback for a table that exists but has an empty qnrcgy entry; it
                // installs the same built-in links.
                if (TextUtils.isEmpty(MyBean.getH5Bean().getReturnData().getDtljs().getQnrcgy())) {
                    H5Bean h5Bean1 = new H5Bean();
                    H5Bean.ReturnDataBean returnDataBean = new H5Bean.ReturnDataBean();
                    H5Bean.ReturnDataBean.DtljsBean dtljsBean = new H5Bean.ReturnDataBean.DtljsBean();
                    dtljsBean.setZyjnpx(URLConfig.BASE_IP + "/App/trainOrgan/organList.html");
                    dtljsBean.setGjrcgy(URLConfig.BASE_IP + "/App/apartment/SeniorTalentApartment.html");
                    dtljsBean.setDqrcgy(URLConfig.BASE_IP + "/App/apartment/ShortTermApartment.html");
                    dtljsBean.setRclk(URLConfig.BASE_IP + "/App/apartment/TalentGreenCard.html");
                    dtljsBean.setRcfwLxwm(URLConfig.BASE_IP + "/App/apartment/contactUsRcfw.html");
                    dtljsBean.setQnrcgy("http://c.sailapartment.com/app/index.html#/home");
                    dtljsBean.setZmyz("https://compus.gzkwai.com:8643/refm-01n7yO00jFUD_01XGHObO/index.html");
                    dtljsBean.setXlrz(URLConfig.BASE_IP + "/App/#/");
                    dtljsBean.setXczp(URLConfig.BASE_IP + "/App/apartment/localeFair.html");
                    dtljsBean.setWszp(URLConfig.BASE_IP + "/App/apartment/onlineFair.html");
                    dtljsBean.setJyjx(URLConfig.BASE_IP + "/App/apartment/graduate.html");
                    dtljsBean.setJyfwLxwm(URLConfig.BASE_IP + "/App/apartment/contactUsJyfw.html");
                    dtljsBean.setDafwLxwm(URLConfig.BASE_IP + "/App/apartment/contactUsGgfw.html");
                    dtljsBean.setCxzj(URLConfig.BASE_IP + "/App/apartment/agencyNew.html");
                    dtljsBean.setGyzj(URLConfig.BASE_IP + "/App/apartment/agency.html");
                    dtljsBean.setWblj(URLConfig.BASE_IP + "/App/apartment/friendlyLink.html");
                    dtljsBean.setTstd(URLConfig.BASE_IP + "/App/apartment/contactUsZjgl.html");
                    returnDataBean.setDtljs(dtljsBean);
                    h5Bean1.setReturnData(returnDataBean);
                    MyBean.setH5Bean(h5Bean1);
                }
            }
        };
        netUtil.sendGet(handler, params, mContext);

    }

    /**
     * Shows a non-cancelable horizontal progress dialog from 0 to 100 and starts the download task
     * that updates it.
     */
    private void showDownloadProgressDialog(Context context, String apkXzlj) {
        ProgressDialog materialDialog = new ProgressDialog(context);
        materialDialog.setTitle("提示");
        materialDialog.setMessage("正在下载...");
        materialDialog.setIndeterminate(false);
        materialDialog.setMax(100);
        materialDialog.setCancelable(false);
        materialDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        materialDialog.show();

        downclass = new DownloadAPK(materialDialog);
        downclass.execute(apkXzlj);
    }

    /**
     * Builds the update prompt from a custom layout. Accepting either downloads the APK in-app or
     * opens the address in a web screen. Declining continues with requestHttp, the same path as an
     * up-to-date app. When sfqzgx is "1" the decline button and its divider are removed, which
     * forces the update.
     */
    private void update(VersionInfoBean.ReturnDataBean.BbxxBean bbxxBean, String sjtsxx) {
        LayoutInflater factory = LayoutInflater.from(this);
        final LinearLayout dialogUpdate = (LinearLayout) factory.inflate(R.layout.dialog_update_0, null);
        Button btnUpdateYes = dialogUpdate.findViewById(R.id.btn_update_yes);
        Button btnUpdateNo = dialogUpdate.findViewById(R.id.btn_update_no);
        View viewLine = dialogUpdate.findViewById(R.id.v_line);
        TextView tvVersionContent = dialogUpdate.findViewById(R.id.tv_version_content);
        tvVersionContent.setText(sjtsxx);
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog
                .Builder(SplashActivity.this,R.style.NobackDialog)
                .setView(dialogUpdate).create();
        // The dialog is cancelled before work starts, so it cannot be tapped twice.
        btnUpdateYes.setOnClickListener(v -> {
            dialog.cancel();
            // In-app download is used only for addresses on the fixed update host, and only after
            // storage permission is granted.
            if(isUpdateHost(bbxxBean.getApkxzlj())){
                PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        // 权限被授予
                        Log.i("TAG", "===onPermissionGranted: " + bbxxBean.getApkxzlj());
                        showDownloadProgressDialog(mContext, bbxxBean.getApkxzlj());
                    }
                });
            } else {
                Log.i("TAG", "===onPermissionGranted: " + bbxxBean.getApkxzlj());
                // Other addresses open in WebUpDateActivity and the splash closes, ending the
                // chain.
                Intent intent = new Intent(mContext, WebUpDateActivity.class);
                intent.putExtra("url", bbxxBean.getApkxzlj());
                startActivity(intent);
                finish();
            }

        });
        btnUpdateNo.setOnClickListener(v -> {
            requestHttp();
            dialog.cancel();
        });
        if (bbxxBean.getSfqzgx().equalsIgnoreCase("1")) {
            viewLine.setVisibility(View.GONE);
            btnUpdateNo.setEnabled(false);
            btnUpdateNo.setVisibility(View.GONE);
        }
        // Back key and outside taps are disabled, so a button is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is set after show to two thirds of the display, e.g. 1080 px gives 720 px.
        lp.width = (int) (display.getWidth() * 2 / 3.0); //设置宽度
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Returns true only for the fixed host or a subdomain of it. Null input or an address without
     * a host gives false. Case is ignored, and a subdomain must be separated by a dot, so a longer
     * name that merely ends with the same letters does not match.
     */
    private static boolean isUpdateHost(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url.trim()).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("app.talent-service.example") || host.endsWith(".app.talent-service.example");
    }

    /**
     * 记录机型和系统版本号信息
     */
    private void uploadData() {
        // Stores the ROM type in MyConstants and a "manufacturer-model" string in MyString; the
        // other lines only write to the log.
        MyConstants.RomType = SystemUtil.getRomType();
        Log.e(TAG, "onCreate: 系统ROM名称" + SystemUtil.getRomType().name());
        Log.e(TAG, "onCreate: 系统版本信息" + SystemUtil.getSystemVersionRelease() + "~" + SystemUtil.getSystemVersionSDK());
        Log.e(TAG, "onCreate: 手机厂商" + SystemUtil.getDeviceManufacturer() + "~" + SystemUtil.getDeviceBrand() + "~" + SystemUtil.getDeviceModel() + "~" + SystemUtil.getDeviceName() + "~");
        MyString.setUNITTYPE(SystemUtil.getDeviceManufacturer() + "-" + SystemUtil.getDeviceModel());
    }

    /**
     * Restores the splash layout and reruns the whole chain from the version check.
     */
    public void callBack() {
        setContentView(R.layout.activity_splash);
        netVersionInfo();
    }

    /**
     * Builds a device identifier that starts with "a" followed by a tag and a value. The IMEI is
     * tried first ("aimei…"), then the SIM serial ("asn…"), then this instance's random UUID
     * ("aid…"). An exception while reading the phone values also falls back to the UUID form.
     */
    public String getPhoneSign() {
        StringBuilder sb = new StringBuilder();
        sb.append("a");

        try {
            final TelephonyManager tm = (TelephonyManager) SplashActivity.this
                    .getSystemService(Context.TELEPHONY_SERVICE);
            final String imei = tm.getDeviceId();

            if (!TextUtils.isEmpty(imei)) {
                sb.append("imei");
                sb.append(imei);
                return sb.toString();
            }

            final String sn = tm.getSimSerialNumber();
            if (!TextUtils.isEmpty(sn)) {
                sb.append("sn");
                sb.append(sn);
                return sb.toString();
            }

            final String uuid = getUUID();
            if (!TextUtils.isEmpty(uuid)) {
                sb.append("id");
                sb.append(uuid);
                return sb.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
            sb.append("id");
            sb.append(getUUID());
            return sb.toString();
        }

        return sb.toString();
    }

    /**
     * Created once per activity instance; later calls return the same value, while a new instance
     * gets a new one.
     */
    public String getUUID() {
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }

        return uuid;
    }

    /**
     * Posts the stored credentials and chooses the next screen from the reply. A returnCode other
     * than "1" goes to the main screen from netEnd. A successful execute result stores login
     * state, user id, cookies, phone and id number, then sends the user either to the main screen
     * or to ChangePhoneActivity depending on CheckUtils.checkSFRZ.
     */
    public void netLogin(String zh, String mm) {
        Handler handler = NetZHB.NetHandler(this, new NetZHB.MyResponse() {
            @Override
            public void netEnd(JSONObject returnObj) {
                String state = returnObj.optString("returnCode");
                if (!"1".equals(state)) {
                    enterActivity(SplashActivity.this, MainActivity2.class);
                }
            }

            @Override
            public void success(JSONObject obj) {
                Gson gson = new Gson();
                // The parsed reply is kept in MyConstants for other screens.
                MyConstants.beanLogin = gson.fromJson(obj.toString(), LoginBean.class);

                if ("1".equals(MyConstants.beanLogin.getReturnData().getExecuteResult())) {
                    // Set before the JSON reads below, so it stays true even if those reads throw.
                    MyConstants.isLogin = true;
                    try {
                        // A JSONException here skips the remaining stores but still reaches the
                        // screen choice below.
                        JSONObject object = obj.getJSONObject("returnData");
                        JSONObject grSessionConf = object.getJSONObject("grSessionConf");
                        String yh_id = grSessionConf.optString("yh_id");
                        MyString.setYhId(yh_id);

                        //-------------存cookieName和值------------
                        List<HttpCookie> cookies = DbCookieStore.INSTANCE.getCookies();
                        // Same parallel name/value copy of the cookie store as in the version
                        // check, refreshed now that the login cookies are present.
                        List<String> cookieNames = new CopyOnWriteArrayList<>();
                        List<String> cookieValues = new CopyOnWriteArrayList<>();
                        for (HttpCookie cookie : cookies) {
                            String cookieName = cookie.getName();
                            String cookieValue = cookie.getValue();
                            cookieNames.add(cookieName);
                            cookieValues.add(cookieValue);
                        }
                        MyString.setCookieNames(cookieNames);
                        MyString.setCookieValues(cookieValues);

                        String sjh = MyConstants.beanLogin.getReturnData().getGrSessionConf().getSjh();
                        MyString.setSJH(sjh);
                        String sfzhm = MyConstants.beanLogin.getReturnData().getGrSessionConf().getSfzhm();
                        MyString.setSFZHM(sfzhm);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This branch does not call enterActivity, so the splash is not finished and
                    // NetUtil keeps this context.
                    if (!CheckUtils.checkSFRZ()) {
                        Intent intent = new Intent(SplashActivity.this, ChangePhoneActivity.class);
                        // The flag value 1 is passed to ChangePhoneActivity as given.
                        intent.putExtra("flag", 1);
                        startActivity(intent);
                    } else {
                        enterActivity(SplashActivity.this, MainActivity2.class);
                    }
                } else {
                    enterActivity(SplashActivity.this, MainActivity2.class);
                }
            }

            @Override
            public void error(JSONObject object) {

            }
        });
        NetZHB.sendPostLogin(netUtil, handler, this, zh, mm);
    }

    /**
     * Downloads the APK to a fixed file name in the external cache directory and reports progress
     * as a percentage. doInBackground returns null on success and "error" on a non-200 reply or an
     * IOException. onPostExecute then installs the file or cleans up and restarts the version
     * check.
     */
    private class DownloadAPK extends AsyncTask<String, Integer, String> {

        ProgressDialog progressDialog;
        File file;

        public DownloadAPK(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
        }

        @Override
        protected String doInBackground(String... params) {
            BufferedInputStream bufferedInputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                URL url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // Requests an uncompressed body so the reported length matches the bytes read and
                // the percentage stays correct.
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.setConnectTimeout(5 * 1000);
                connection.connect();
                if (connection.getResponseCode() == 200) {
                    // getContentLength gives -1 when the length is unknown; progress is then not
                    // published, but the download still runs.
                    long apkLength = connection.getContentLength();
                    bufferedInputStream = new BufferedInputStream(connection.getInputStream());
                    String filePath = SplashActivity.this.getExternalCacheDir().getAbsolutePath() + File.separator + "gyrc_pe.apk";
                    file = new File(filePath);
                    // An existing file is reused; opening the FileOutputStream below truncates it.
                    if (!file.exists()) {
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        file.createNewFile();
                    }
                    // 写入文件
                    fileOutputStream = new FileOutputStream(file);
                    int len;
                    byte[] data = new byte[1024 * 4];
                    long total = 0;
                    while ((len = bufferedInputStream.read(data)) != -1) {
                        total += len; // 总共下载的大小
                        if (apkLength > 0) {
                            // The multiplication comes first so the long keeps precision, e.g.
                            // 2,000,000 of 8,000,000 bytes gives 25.
                            int progress = (int) (total * 100 / apkLength); // 计算进度
                            publishProgress(progress); // 更新进度
                        }
                        fileOutputStream.write(data, 0, len);
                        fileOutputStream.flush();
                    }
                    fileOutputStream.flush();
                } else {
                    return "error";
                }
            } catch (IOException e) {
                e.printStackTrace();
                return "error";
            } finally {
                // Both streams are closed on every path, including the early "error" return.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Null tells onPostExecute the download succeeded.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Any non-null result is a failure: the partial file is deleted and the version check
            // runs again, which shows the update dialog once more.
            if (s != null) {
                progressDialog.dismiss();
                if (file != null) {
                    file.delete();
                }
                file = null;
                Toast.makeText(SplashActivity.this, "下载失败，请重试", Toast.LENGTH_SHORT).show();
                netVersionInfo();
                return;
            }
            // 进行安装
            checkIsAndroidO();
            progressDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // values[0] is the percentage computed in doInBackground, from 0 to 100.
            super.onProgressUpdate(values);
            // 更新下载进度
            progressDialog.setProgress(values[0]);
        }

        //适配Android 8.0安装
        private void checkIsAndroidO() {
            // From API 26 the app must be allowed to install from unknown sources. Without that, a
            // hint dialog is shown and the permission is requested; a denial leads to the settings
            // screen and back to onActivityResult, which calls this method again.
            if (Build.VERSION.SDK_INT >= 26) {
                boolean haveInstallPermission = SplashActivity.this.getPackageManager().canRequestPackageInstalls();
                if (haveInstallPermission) {
                    openFile(file);
                } else {
                    /**
                     * 提示用户打开未知应用安装权限
                     */
                    SplashActivity.this.showPermissionDialog("需要打开允许安装来自此来源的应用才能继续升级安装。");
                    ActivityCompat.requestPermissions(SplashActivity.this, new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"}, INSTALL_PACKAGES_REQUESTCODE);
                }
            } else {
                openFile(file);
            }
        }

        /**
         * 开启文件
         */
        private void openFile(File file) {
            // file is null when the download failed before the file was created.
            if (file != null) {
                AppUtils.installApp(file.getAbsolutePath());
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the unknown-sources settings screen is handled; downclass is set
        // because that screen is opened only after a download.
        if (requestCode == GET_UNKNOWN_APP_SOURCES) {
            downclass.checkIsAndroidO();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The saved gray flag is applied at once, before the version response can update it.
        if (SpUtils.getBoolean(this, "isGrayedOut", false)) {
            GrayManager.getInstance().setLayerGrayType(getWindow().getDecorView());
        }
        boolean guideSeen = SpUtils.getBoolean(mContext, "first_open");
        StatusBarUtil.transparencyBar(this);
        Log.i("TAG", "===onCreate: " + guideSeen);
        // 第一次安装，进入引导页
        if (!guideSeen) {
            Intent intent = new Intent(mContext, WelcomeGuideActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Consent already given starts the chain directly; otherwise the privacy dialog's
            // answer arrives in onDialogClick.
            if (SpUtils.getBoolean(mContext, "agree_privacy_policy", false)) {
                netVersionInfo();
            } else {
                // 调用隐私弹窗
                PrivacyPolicyDialog fragment = new PrivacyPolicyDialog();
                fragment.setOnDialogListener(this);
                fragment.show(getSupportFragmentManager(), "tipDialog");
            }
        }
    }

    @Override
    public void onDialogClick(String str) {
        if (str.equals("agree")) {
            MyString.setUDID(getPhoneSign());
            SpUtils.putBoolean(this, "agree_privacy_policy", true);
            setContentView(R.layout.activity_splash);
            uploadData();
            netVersionInfo();
        }else if(str.equals("un_agree")){
            SpUtils.putBoolean(this, "agree_privacy_policy", false);
            DialogHelper.showPrivacyPolicyAlterDialog("提示", "在基本功能模式下，我们仅为了保障软件及服务的安全运行，收集的部分无法识别您身份的设备参数。为了保证最小限度的涉及到您的个人信息，您将无法使用注册和登录以及需要注册和登录后才能享受的功能及服务。", this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == INSTALL_PACKAGES_REQUESTCODE
                && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("安装权限");
            builder.setMessage("需要打开允许安装来自此来源的应用才能继续升级安装，请去设置中开启此权限");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
                }
            });

            builder.setCancelable(false);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.create().show();
        }
    }

    /**
     * Shows a cancelable hint dialog near the top of the screen, 50 px down, replacing any hint
     * that is still showing.
     */
    public void showPermissionDialog( String hint) {
        View view = getLayoutInflater()
                .inflate(R.layout.permission_dialog, null);
        TextView explanation = view.findViewById(R.id.permission_explanation);
        explanation.setText(hint);

        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        permissionDialog = new Dialog(mContext);
        Window window = permissionDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.TOP;
            wlp.y = 50;
            window.setAttributes(wlp);
        }
        permissionDialog.setContentView(view);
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
