/*
 * Builds the home tab shown inside MainActivity2. When the view is created it inflates the layout,
 * wires click handlers for the shortcut tiles, search, message and scan buttons, and fires
 * asynchronous GET requests through the shared NetUtil for two banners, a marquee list and a set
 * of configurable entrance tiles. Every response callback follows the same path: it returns early
 * when the fragment has no context, treats code 0 as a failed request, opens the login dialog on
 * returnCode "-2" or "-4", and parses returnData only when executeResult is "1". Parsed results
 * are kept in fields (banners, dynamicEntrance and the four Position fields) that the click
 * handlers read later. onResume refetches both banners and, when logged in, the unread message
 * count.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.bottom;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.DynamicEntrance;
import com.galvefen.mobile.guiyangzhurencai.Bean.H5Bean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.Bean.RCZXBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.banner.SYBanner2Bean;
import com.galvefen.mobile.guiyangzhurencai.Bean.banner.SYBannerBean;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.MessageActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.SSActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5Activity;
import com.galvefen.mobile.guiyangzhurencai.activity.archives.FileServiceActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.CompanyDetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.GsyRecommendedJobActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.NewFindJobActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.handsome.SchoolHandsomeActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.handsome.TalentEventsDetailActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.login.LoginActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.newsinfo.NewsDetailActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.people.RCZCActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.MarqueeViewAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.DialogUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ExpandUtil;
import com.galvefen.mobile.guiyangzhurencai.utils.GlideImageLoader;
import com.galvefen.mobile.guiyangzhurencai.view.CommonDialogFragment;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stx.xmarqueeview.XMarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Must be hosted by MainActivity2, because onCreate casts getActivity() to that class and the tile
 * handlers call its tab methods toTwo and toThree.
 */
public class BottomFragment2_1 extends Fragment {

    private MainActivity2 activity2;
    private BottomFragment2_2 fragment22;
    private Context mContext;
    private LinearLayout llo_gxyc;
    private LinearLayout llo_rczc;
    private LinearLayout llo_rcfw;
    private RelativeLayout llo_kefu;
    private FrameLayout flo_message;
    private ScrollView scrollview;
    private ImageView iv_sys;
    private ImageView iv_zixun;
    private Dialog permissionDialog;
    private LinearLayout linearlayout_shouye_search;

    /**
     * Passed to startActivityForResult for the scanner, and matched again in onActivityResult to
     * recognise the scan result.
     */
    private static final int SCANNING_REQUEST_CODE = 888;

    private Banner banner;
    private Banner banner2;
    private View xian2;

    /**
     * The single shared NetUtil instance used by all five request methods.
     */
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Image URLs for the top banner. Index i holds the URL built from banners.get(i), and the
     * banner click handler relies on that alignment.
     */
    private List<String> mList;
    /**
     * Image URLs for the second banner, built from banners2 in the same index order.
     */
    private List<String> mListb;
    private List<SYBannerBean.ReturnDataBean.BannersBean> banners;
    private List<SYBanner2Bean.ReturnDataBean.BannersBean> banners2;
    /**
     * Looked up in onCreate. Both this field and urlBean stay null if that lookup throws.
     */
    private H5Bean h5bean;
    private H5Bean.ReturnDataBean.DtljsBean urlBean;
    private XMarqueeView xmv;
    private RCZXBean rcBean;
    /**
     * Marquee rows taken from rcBean and handed to rcAdapter.
     */
    private List<RCZXBean.ReturnDataBean.ZzzxBean> _data;
    private MarqueeViewAdapter rcAdapter;
    private LinearLayout llGsyRecommendedJob;
    private ImageView ivGsyRecommendedJob;
    private LinearLayout llOneStopServicePlatform;
    private ImageView ivOneStopServicePlatform;
    private LinearLayout llArchivesService;
    private ImageView ivArchivesService;
    private LinearLayout llJobHunting;
    private ImageView ivJobHunting;
    /**
     * Each of the four tile entries starts as a freshly built Position, so the click handlers have
     * an object to read before the entrance response arrives. handleDynamicIcon replaces an entry
     * when the server sends one for the matching position code.
     */
    private DynamicEntrance.Position gsyRecommendedJob = new DynamicEntrance.Position();
    private DynamicEntrance.Position oneStopServicePlatform = new DynamicEntrance.Position();
    private DynamicEntrance.Position archivesService = new DynamicEntrance.Position();
    private DynamicEntrance.Position jobHunting = new DynamicEntrance.Position();
    /**
     * Set only when the entrance request succeeds. handleDynamicIcon checks it for null before
     * reading positions.
     */
    private DynamicEntrance dynamicEntrance;
    private FrameLayout fl_msg;
    private TextView tv_msg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // The cast throws ClassCastException under any other host. getActivity() is available here
        // because onCreate runs after the fragment is attached.
        activity2 = (MainActivity2) getActivity();
        fragment22 = activity2.getSeccondFragment();

        // Any exception in this lookup chain is swallowed, so a missing H5 bean leaves h5bean or
        // urlBean null instead of failing fragment creation.
        try{
            h5bean = MyBean.getH5Bean();
            urlBean = h5bean.getReturnData().getDtljs();
        }catch (Exception e){

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_bottom2_1, container, false);

        // The lists are recreated on every view creation, so a rebuilt view starts with empty URL
        // lists until the banner responses refill them. CopyOnWriteArrayList lets the lists be
        // read while being replaced.
        mList = new CopyOnWriteArrayList<>();
        mListb = new CopyOnWriteArrayList<>();
        // banner, banner2 and xian2 must be found before the requests below, because the response
        // callbacks configure or hide these views.
        banner = (Banner)view.findViewById(R.id.banner_main);
        banner2 = (Banner)view.findViewById(R.id.banner_main2);
        xian2 = view.findViewById(R.id.banner_xian2);

        // onResume also calls both banner requests. On first display each banner is therefore
        // requested twice, and the later response rebuilds the list again.
        getBanner();
        getBanner2();

        scrollview = (ScrollView) view.findViewById(R.id.scrollview_shouye);
        // An immediate scroll and a smooth scroll to the origin are both issued so the page opens
        // at its top.
        scrollview.scrollTo(0, 0);
        scrollview.smoothScrollTo(0, 0);

        //初始化按钮的点击事件
        initView(view);
        // Receives the root view because the marquee view is looked up only when the response
        // arrives. Unlike the banners, the marquee is requested only here and not on resume.
        getRCZX(view);
        initDynamicEntranceData();

        return view;
    }


    /**
     * Fetches the top banner list. On success it rebuilds mList from the response and reconfigures
     * the banner through startBanner. On failure it shows a toast and leaves the banner as it was.
     */
    private void getBanner(){
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "rcfw/rczc/zcxctCx");

        nu.sendGet(params, new OnResultListener<String, String>() {
            @Override
            public void onResultCallback(int code, String msg, String result) {
                // A null context means the fragment was detached before the response arrived.
                // Returning here avoids creating a Toast or dialog without a context.
                if (getContext() == null) return;
                // Code 0 is the failure path of NetUtil. Its message is shown as is.
                if (code == 0) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String string;
                    // These two return codes route to DialogUtils.logDialog instead of parsing.
                    // optString gives "" when returnCode is missing, which matches neither code.
                    if ((string = jsonObject.optString("returnCode")).equalsIgnoreCase("-2") || string.equalsIgnoreCase("-4")) {
                        DialogUtils.logDialog(getContext(), MyBean.getManager());
                        return;
                    }
                    // getJSONObject throws JSONException when returnData is missing. The catch
                    // below then shows the exception message.
                    JSONObject jo = jsonObject.getJSONObject("returnData");
                    String executeResult = jo.optString("executeResult");
                    // Any value other than "1" skips the update, leaving mList and the displayed
                    // banner unchanged.
                    if (executeResult.equalsIgnoreCase("1")) {
                        // Gson parses the whole envelope again, not just jo, so SYBannerBean
                        // mirrors the full response including returnData.
                        SYBannerBean sy = new Gson().fromJson(jsonObject.toString(), SYBannerBean.class);
                        banners = sy.getReturnData().getBanners();


                        // The list is cleared first because the request repeats on every resume.
                        // Without the clear, images would be appended again each time.
                        mList.clear();
                        for (int i = 0; i< banners.size(); i++){
                            SYBannerBean.ReturnDataBean.BannersBean banner = banners.get(i);

                            String url = "";
                            url += banner.getGgtpsclj();
                            url += banner.getGgtpfwdmc();

                            mList.add(url);
                        }

                        // Called even when the response holds no banners. startBanner then shows
                        // its local default image.
                        startBanner();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Fetches the second banner. Unlike getBanner, every failure (request error, executeResult
     * other than "1", or a JSON error) hides both banner2 and the divider xian2 instead of showing
     * a toast. No code in this file sets them back to VISIBLE, so once hidden they stay hidden for
     * this view even if a later request succeeds.
     */
    private void getBanner2(){
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "tjsy/tjsy/bannerCx");

        nu.sendGet(params, new OnResultListener<String, String>() {
            @Override
            public void onResultCallback(int code, String msg, String result) {
                if (getContext() == null) return;
                if (code == 0) {
                    xian2.setVisibility(View.GONE);
                    banner2.setVisibility(View.GONE);
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String string;
                    if ((string = jsonObject.optString("returnCode")).equalsIgnoreCase("-2") || string.equalsIgnoreCase("-4")) {
                        DialogUtils.logDialog(getContext(), MyBean.getManager());
                        return;
                    }
                    JSONObject jo = jsonObject.getJSONObject("returnData");
                    String executeResult = jo.optString("executeResult");
                    if (executeResult.equalsIgnoreCase("1")) {
                        SYBanner2Bean sy = new Gson().fromJson(jsonObject.toString(), SYBanner2Bean.class);
                        banners2 = sy.getReturnData().getBanners();

                        // Cleared before refilling for the same reason as mList: the request
                        // repeats on each resume.
                        mListb.clear();
                        for (int i = 0; i< banners2.size(); i++){
                            SYBanner2Bean.ReturnDataBean.BannersBean banner = banners2.get(i);

                            String url = "";
                            url += banner.getGgtpsclj();
                            url += banner.getGgtpfwdmc();

                            mListb.add(url);
                        }

                        startBanner2();
                    }else {
                        xian2.setVisibility(View.GONE);
                        banner2.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    xian2.setVisibility(View.GONE);
                    banner2.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches the marquee items and binds them to the marquee view. Each success builds a new
     * MarqueeViewAdapter and replaces the previous one.
     */
    private void getRCZX(final View v){
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "tjsy/tjsy/zxhyCx");

        nu.sendGet(params, new OnResultListener<String, String>() {
            @Override
            public void onResultCallback(int code, String msg, String result) {
                if (getContext() == null) return;
                if (code == 0) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String string;
                    if ((string = jsonObject.optString("returnCode")).equalsIgnoreCase("-2") || string.equalsIgnoreCase("-4")) {
                        DialogUtils.logDialog(getContext(), MyBean.getManager());
                        return;
                    }
                    JSONObject jo = jsonObject.getJSONObject("returnData");
                    String executeResult = jo.optString("executeResult");
                    if (executeResult.equalsIgnoreCase("1")) {
                        Gson gson = new Gson();
                        // The TypeToken here has no type parameters, so it resolves to the same
                        // type as RCZXBean.class.
                        rcBean = gson.fromJson(jsonObject.toString(), new TypeToken<RCZXBean>() {}.getType());


                        // Looked up from the captured root view at response time. The view
                        // therefore comes from the layout this request was started for.
                        xmv = (XMarqueeView)v.findViewById(R.id.xmarqueeview_main);

                        _data = rcBean.getReturnData().getZzzx();
                        rcAdapter = new MarqueeViewAdapter(_data, getActivity());
                        xmv.setAdapter(rcAdapter);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Applies the server's entrance list to the four tiles. Position "0" sets the one-stop entry,
     * "1" archives, "2" job hunting and "3" gsy, and any other code is ignored. An entry is stored
     * whenever is_external is non-null. For codes 1 to 3 the server icon is loaded only when
     * is_external is "1". Code "0" always loads its icon. If two entries share a code, the later
     * one wins. For example, {position "2", is_external "0"} becomes jobHunting, keeps the
     * layout's icon, and makes the tile open H5Activity.
     */
    private void handleDynamicIcon() {
        if (dynamicEntrance != null && dynamicEntrance.getPosition() != null && dynamicEntrance.getPosition().size() > 0) {
            for (DynamicEntrance.Position entrance : dynamicEntrance.getPosition()) {
                // Entries without is_external are skipped entirely, so the matching tile keeps its
                // previous Position and icon.
                if (entrance.getIs_external() != null) {
                    //is_external=1表示该功能取自身的功能

                    switch (entrance.getPosition()) {
                        case "1":
                            archivesService = entrance;
                            if (entrance.getIs_external().equals("1")) {
                                // Glide shows the placeholder while loading and falls back to
                                // R.mipmap.mr if the load fails.
                                Glide
                                        .with(getContext())
                                        .load(archivesService.getIcon())
                                        .placeholder(R.mipmap.archives_service)
                                        .error(R.mipmap.mr)
                                        .into(ivArchivesService);
                            }
                            break;
                        case "0":
                            oneStopServicePlatform = entrance;
                            Glide
                                    .with(getContext())
                                    .load(oneStopServicePlatform.getIcon())
                                    .placeholder(R.mipmap.one_stop_service)
                                    .error(R.mipmap.mr)
                                    .into(ivOneStopServicePlatform);
                            break;
                        case "3":
                            gsyRecommendedJob = entrance;
                            if (gsyRecommendedJob.getIs_external().equals("1")) {
                                Glide
                                        .with(getContext())
                                        .load(gsyRecommendedJob.getIcon())
                                        .placeholder(R.mipmap.gsy_recommended_job)
                                        .error(R.mipmap.mr)
                                        .into(ivGsyRecommendedJob);
                            }
                            break;

                        case "2":
                            jobHunting = entrance;
                            if (jobHunting.getIs_external().equals("1")) {
                                Glide
                                        .with(getContext())
                                        .load(jobHunting.getIcon())
                                        .placeholder(R.mipmap.job_hunting)
                                        .error(R.mipmap.mr)
                                        .into(ivJobHunting);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Requests the tile configuration with type 0. On success it parses returnData into
     * dynamicEntrance and applies it through handleDynamicIcon.
     */
    private void initDynamicEntranceData() {
        String reqUrl = (URLConfig.BASE_URL + "position/queryPositionsByType").replace("/grapp", "");
        RequestParams params = new RequestParams(reqUrl);
        params.addParameter("type", 0);
        nu.sendGet(params, new OnResultListener<String, String>() {
            @Override
            public void onResultCallback(int code, String msg, String result) {
                if (getContext() == null) return;
                if (code == 0) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String string;
                    if ((string = jsonObject.optString("returnCode")).equalsIgnoreCase("-2") || string.equalsIgnoreCase("-4")) {
                        DialogUtils.logDialog(getContext(), MyBean.getManager());
                        return;
                    }
                    JSONObject jo = jsonObject.getJSONObject("returnData");
                    String executeResult = jo.optString("executeResult");
                    if (executeResult.equalsIgnoreCase("1")) {
                        Gson gson = new Gson();
                        // Unlike the other parsers, this one reads from jo (returnData), so
                        // DynamicEntrance matches the inner object, not the envelope.
                        dynamicEntrance = gson.fromJson(jo.toString(), DynamicEntrance.class);


                        handleDynamicIcon();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Looks up every header and tile view, then installs the click handlers. Tile handlers read
     * the Position fields at tap time, so a tap always uses whatever handleDynamicIcon has stored
     * most recently.
     */
    private void initView(View view){
        llo_gxyc = (LinearLayout) view.findViewById(R.id.llo_main_gxyc);
        llo_rczc = (LinearLayout) view.findViewById(R.id.llo_main_rczc);
        iv_zixun = (ImageView) view.findViewById(R.id.iv_zixun);
        llo_rcfw = (LinearLayout) view.findViewById(R.id.llo_main_rcfw);
        iv_sys = (ImageView) view.findViewById(R.id.iv_saoyisao);
        fl_msg = (FrameLayout) view.findViewById(R.id.fl_msg);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);

        // Widens the touch area of the small scan icon through ExpandUtil, with 100 as its
        // argument.
        ExpandUtil.expandTouchRegion(iv_sys, 100);

        iv_sys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission, this tap shows the explanation dialog and requests
                // the permission with request code 1. ActivityCompat delivers the result to the
                // host activity. The scanner is not opened on this tap, so the user taps again
                // once permission is granted.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog("获取相机权限以进行扫码。");
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CaptureActivity.class);
                    // Started from the fragment, not the activity, so the result comes back to
                    // this fragment's onActivityResult with SCANNING_REQUEST_CODE.
                    startActivityForResult(intent, SCANNING_REQUEST_CODE);
                }
            }
        });

        //客服
        llo_kefu = (RelativeLayout) view.findViewById(R.id.linearlayout_shouye_kefu);

        flo_message = (FrameLayout) view.findViewById(R.id.framelayout_shouye_xiaoxi);

        iv_zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.toThree();
            }
        });

        llGsyRecommendedJob = (LinearLayout) view.findViewById(R.id.ll_gsy_recommended_job);
        ivGsyRecommendedJob = (ImageView) view.findViewById(R.id.iv_gsy_recommended_job);
        llGsyRecommendedJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tile opens the configured URL in H5Activity only when is_external is present
                // and not "1". Otherwise, including before any entrance data arrives, it opens the
                // native GsyRecommendedJobActivity.
                if (gsyRecommendedJob != null && gsyRecommendedJob.getIs_external() != null && !gsyRecommendedJob.getIs_external().equals("1")) {
                    Intent intent = new Intent(mContext, H5Activity.class);
                    //自定义的第三方功能
                    intent.putExtra("url", gsyRecommendedJob.getUrl());
                    intent.putExtra("topBarColor", "#1779E8");
                    intent.putExtra("topBarTitle", gsyRecommendedJob.getP_title());
                    // The back button is shown unless is_button is exactly "0". For example, "1"
                    // or "" both give true.
                    intent.putExtra("haveBackBtn", !gsyRecommendedJob.getIs_button().equals("0"));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, GsyRecommendedJobActivity.class);
                    startActivity(intent);
                }
            }
        });

        llOneStopServicePlatform = (LinearLayout) view.findViewById(R.id.ll_one_stop_service_platform);
        ivOneStopServicePlatform = (ImageView) view.findViewById(R.id.iv_one_stop_service_platform);
        llOneStopServicePlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tile always opens H5Activity, whatever is_external says. With no URL
                // configured it builds a fallback entry for BASE_WWW_IP + "/onestop/" with
                // is_button "0", so no back button is shown. The fallback replaces the field and
                // is reused on later taps until handleDynamicIcon stores a server entry.
                if (oneStopServicePlatform == null || oneStopServicePlatform.getUrl() == null || oneStopServicePlatform.getUrl().equals("")) {
                    oneStopServicePlatform = new DynamicEntrance.Position();
                    oneStopServicePlatform.setPosition("0");
                    oneStopServicePlatform.setIs_button("0");
                    oneStopServicePlatform.setP_title("一站式平台");
                    oneStopServicePlatform.setUrl(URLConfig.BASE_WWW_IP + "/onestop/");
                }

                Intent intent = new Intent(mContext, H5Activity.class);
                //自定义的第三方功能
                intent.putExtra("url", oneStopServicePlatform.getUrl());
                intent.putExtra("topBarColor", "#1779E8");
                intent.putExtra("topBarTitle", oneStopServicePlatform.getP_title());
                intent.putExtra("haveBackBtn", !oneStopServicePlatform.getIs_button().equals("0"));
                startActivity(intent);
            }
        });

        llArchivesService = (LinearLayout) view.findViewById(R.id.ll_archives_service);
        ivArchivesService = (ImageView) view.findViewById(R.id.iv_archives_service);
        llJobHunting = (LinearLayout) view.findViewById(R.id.ll_job_hunting);
        ivJobHunting = (ImageView) view.findViewById(R.id.iv_job_hunting);

        llArchivesService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the gsy tile: only a non-"1" is_external opens the configured URL,
                // and otherwise the native FileServiceActivity opens.
                if (archivesService != null && archivesService.getIs_external() != null && !archivesService.getIs_external().equals("1")) {
                    Intent intent = new Intent(mContext, H5Activity.class);
                    //自定义的第三方功能
                    intent.putExtra("url", archivesService.getUrl());
                    intent.putExtra("topBarColor", "#1779E8");
                    intent.putExtra("topBarTitle", archivesService.getP_title());
                    intent.putExtra("haveBackBtn", !archivesService.getIs_button().equals("0"));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, FileServiceActivity.class);
                    startActivity(intent);
                }
            }
        });

        llJobHunting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule again. The native fallback passes from "0", the same value the
                // banner's "nblj01" link uses.
                if (jobHunting != null && jobHunting.getIs_external() != null && !jobHunting.getIs_external().equals("1")) {
                    Intent intent = new Intent(mContext, H5Activity.class);
                    //自定义的第三方功能
                    intent.putExtra("url", jobHunting.getUrl());
                    intent.putExtra("topBarColor", "#1779E8");
                    intent.putExtra("topBarTitle", jobHunting.getP_title());
                    intent.putExtra("haveBackBtn", !jobHunting.getIs_button().equals("0"));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, NewFindJobActivity.class);
                    intent.putExtra("from", "0");
                    startActivity(intent);
                }
            }
        });

        //高校引才
        llo_gxyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fixed page under BASE_WWW_IP, opened without a back button.
                String url = URLConfig.BASE_WWW_IP + "/yxyc/#/gxyc";
                Intent intent = new Intent(mContext, H5Activity.class);
                intent.putExtra("topBarColor","#1779E8");
                intent.putExtra("url", url);
                intent.putExtra("topBarTitle","高校毕业生引才专区");
                intent.putExtra("haveBackBtn", false);
                startActivity(intent);
            }
        });

        llo_rczc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, RCZCActivity.class));
            }
        });

        //人才服务
        llo_rcfw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the host to its second tab, passing 0.
                activity2.toTwo(0);
            }
        });


        //客服
        llo_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, XiaoZhuActivity.class);
                startActivity(intent);
            }
        });

        flo_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static login flag is read at tap time, so logging in elsewhere takes effect
                // without rebuilding this view.
                if(!MyConstants.isLogin){
                    Intent intent = new Intent(mContext, LoginActivity.class);//登录界面
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, MessageActivity.class);
                    startActivity(intent);
                }
            }
        });

        linearlayout_shouye_search = (LinearLayout) view.findViewById(R.id.linearlayout_shouye_search);
        linearlayout_shouye_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SSActivity.class));
            }
        });
    }

    /**
     * Configures and starts the top banner from mList. The style and indicator gravity are passed
     * as raw ints to the Banner library. GlideImageLoader loads each entry.
     */
    private void startBanner(){
        //设置banner样式
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());


        // When mList is empty, the banner shows a single local default drawable instead. The flag
        // is copied into a final local so the click listener can see it.
        boolean isDefault = false;
        // A raw list holding a drawable resource id, which setImages accepts in place of URL
        // strings.
        List list = new ArrayList();
        list.add(R.mipmap.top_banner_default);
        if (mList.size() == 0){
            isDefault = true;
        }
        //设置图片集合
        banner.setImages(mList.size() == 0 ? list : mList);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(4000);

        final boolean finalIsDefault = isDefault;
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The default image has no matching entry in banners, so a tap shows a toast and
                // returns.
                if (finalIsDefault){
                    Toast.makeText(getContext(), "没有对应的跳转链接", Toast.LENGTH_LONG).show();
                    return;
                }


                // position indexes banners, which lines up with mList. For example, tapping the
                // third slide reads banners.get(2).
                String ggnrlx = banners.get(position).getGgnrlx();
                String ljbs = banners.get(position).getLjbs();
                // Dispatches on the entry's ggnrlx code, with ljbs as the target. "10" opens
                // CompanyDetailsActivity with ljbs as dwxx_id. "30" opens ljbs in H5Activity. "50"
                // opens news, and "60" opens an event. "80" goes to another app through
                // toOtherApp. "90" goes to an internal screen. Any other code does nothing.
                switch (ggnrlx){
                    case "10"://企业详情
                        Intent intent = new Intent(mContext,CompanyDetailsActivity.class);
                        intent.putExtra("dwxx_id",ljbs);
                        startActivity(intent);
                        break;
                    case "30":
                        Intent intent2 = new Intent(mContext,H5Activity.class);
                        intent2.putExtra("url",ljbs);
                        startActivity(intent2);
                        break;
                    case "50":
                        Intent intent3 = new Intent(mContext,NewsDetailActivity.class);
                        intent3.putExtra("newsId",ljbs);
                        startActivity(intent3);
                        break;
                    case "60":
                        Intent intent4 = new Intent(mContext, TalentEventsDetailActivity.class);
                        intent4.putExtra("rchd_id", ljbs);
                        intent4.putExtra("rchdbt", "活动详情");
                        startActivity(intent4);
                        break;
                    case "80":
                        toOtherApp(ljbs);
                        break;
                    case "90":
                        // Internal links: "nblj01", "nblj02" and "nblj03" open NewFindJobActivity
                        // with from "0", "2" and "3" (the last also with type "online"). "nblj04"
                        // opens SchoolHandsomeActivity. Any other value is ignored.
                        switch (ljbs){
                            case "nblj01":
                                Intent intent91 = new Intent(mContext, NewFindJobActivity.class);
                                intent91.putExtra("from", "0");
                                startActivity(intent91);
                                break;
                            case "nblj02":
                                Intent intent92 = new Intent(mContext, NewFindJobActivity.class);
                                intent92.putExtra("from", "2");
                                startActivity(intent92);
                                break;
                            case "nblj03":
                                Intent intent93 = new Intent(mContext, NewFindJobActivity.class);
                                intent93.putExtra("from", "3");
                                intent93.putExtra("type", "online");
                                startActivity(intent93);
                                break;
                            case "nblj04":
                                Intent intent94 = new Intent(mContext, SchoolHandsomeActivity.class);
                                startActivity(intent94);
                                break;
                        }
                        break;
                }
            }
        }).start();

    }

    /**
     * Configures and starts the second banner like startBanner, falling back to its own default
     * drawable when mListb is empty. Its click listener is empty, so taps on this banner do
     * nothing.
     */
    private void startBanner2() {
        List list = new ArrayList();
        list.add(R.mipmap.middle_banner_default);


        //设置banner样式
        banner2.setBannerStyle(1);
        banner2.setIndicatorGravity(6);
        //设置图片加载器
        banner2.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner2.setImages(mListb.size() == 0 ? list : mListb);
        //设置是否自动轮播
        banner2.isAutoPlay(true);
        //设置轮播时间
        banner2.setDelayTime(4000);

        banner2.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        }).start();

    }

    private void toOtherApp(String url){
        if (url == null || url.equals("")){
            return;
        }
        String[] split = url.split("\\{");
        // Text without "{" yields a single part, so the user is told the link configuration is
        // wrong.
        if (split == null || split.length < 2){
            Toast.makeText(getContext(), "跳转网址数据配置有误，请核查!", Toast.LENGTH_LONG).show();
            return;
        }
        final String url1 = split[0];
        String packageName = split[1].replace("}", "");
        PackageManager packageManager = getActivity().getPackageManager();
        // getLaunchIntentForPackage returns null when the package has no launchable activity on
        // the device, which selects the download branch below.
        final Intent intent = packageManager.getLaunchIntentForPackage(packageName);



        //通知可以跳转
        if (intent != null) {
            // One preference flag is shared by all target packages, so the confirmation dialog
            // appears only before the first app launch of all. Later launches of any app start
            // directly.
            SharedPreferences sp = getContext().getSharedPreferences("app_is_fist_open_record", Context.MODE_PRIVATE);
            boolean isFistOpen = sp.getBoolean("is_fist_open", true);
            //从未跳转过
            if (isFistOpen){
                //记录为不是首次打开
                sp.edit().putBoolean("is_fist_open", false).apply();


                final CommonDialogFragment fragment = CommonDialogFragment.newInstance("2");
                fragment.setResult("提示")
                        .setResultDetails("同意进入对应的应用吗？")
                        .setFlag("2")
                        .setResultDetailsColor(0xff878787)
                        .setLeftButtonStr("取消")
                        .setRightButtonStr("打开")
                        .setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                            @Override
                            public void onLeftButtonClick(View view) {
                                fragment.dismiss();
                            }
                            @Override
                            public void onRightButtonClick(View view) {
                                getContext().startActivity(intent);
                                fragment.dismiss();
                            }
                        })
                        .show(getFragmentManager(), "通用");
            }else {
                getContext().startActivity(intent);
            }
        } else {
            // With the app missing, the dialog offers to open the download URL taken from the text
            // before "{".
            final CommonDialogFragment fragment = CommonDialogFragment.newInstance("2");
            fragment.setResult("提示")
                    .setResultDetails("没有对应的应用，需要去下载吗？")
                    .setFlag("2")
                    .setResultDetailsColor(0xff878787)
                    .setLeftButtonStr("取消")
                    .setRightButtonStr("确定")
                    .setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onLeftButtonClick(View view) {
                            fragment.dismiss();
                        }
                        @Override
                        public void onRightButtonClick(View view) {
                            // This action string is Intent.ACTION_VIEW, so Android picks a handler
                            // for the download URL.
                            Intent downLoadIntent = new Intent("android.intent.action.VIEW");
                            downLoadIntent.setData(Uri.parse(url1));
                            startActivity(downLoadIntent);
                            fragment.dismiss();
                        }
                    })
                    .show(getFragmentManager(), "通用");

        }
    }

    /**
     * Fetches the unread message count, stores it through MyString.setXXTS and setMsgNum, and
     * shows or hides the badge. For example, "5" shows the badge with 5, while "" or "0" hides it.
     * It reads fl_msg and tv_msg, which initView assigns. onResume runs after onCreateView, so
     * both are set when this is called from there.
     */
    public void getMessage(){
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "grxxts/grxxts/grxxsytxCx");

        nu.sendGet(params, new OnResultListener<String, String>() {
            @Override
            public void onResultCallback(int code, String msg, String result) {
                if (getContext() == null) return;
                if (code == 0) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String string;
                    if ((string = jsonObject.optString("returnCode")).equalsIgnoreCase("-2") || string.equalsIgnoreCase("-4")) {
                        DialogUtils.logDialog(getContext(), MyBean.getManager());
                        return;
                    }
                    // A JSON error here is only printed, with no toast, and the badge keeps its
                    // previous state.
                    JSONObject jo = jsonObject.getJSONObject("returnData");
                    String xxtxs = jo.optString("xxtxs");

                    MyString.setXXTS(xxtxs);


                    if (!TextUtils.isEmpty(xxtxs) && !xxtxs.equalsIgnoreCase("0")){
                        fl_msg.setVisibility(View.VISIBLE);
                        tv_msg.setText(xxtxs);
                    }else {
                        fl_msg.setVisibility(View.GONE);
                    }
                    MyString.setMsgNum(xxtxs);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the scan request is handled. A cancelled scan returns a result other than RESULT_OK
        // and does nothing.
        switch (requestCode) {
            case SCANNING_REQUEST_CODE:
                if(resultCode == Activity.RESULT_OK){
                    // The scanned text from the "QR_CODE" extra is passed unchanged to H5Activity
                    // as its url.
                    String scanResult = data.getStringExtra("QR_CODE");
                    Log.i("ContentValues", "===onActivityResult: " + scanResult);

                    Intent intent = new Intent(mContext, H5Activity.class);
                    intent.putExtra("url", scanResult);
                    startActivity(intent);
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The badge count is refreshed on each resume, but only while the static login flag is
        // set.
        if (MyConstants.isLogin){
            getMessage();
        }

        // Banners refresh on every resume, so server-side changes appear when the user returns to
        // this tab.
        getBanner();
        getBanner2();
    }

    /**
     * Guards against a call before onCreateView has assigned the scroll view.
     */
    public void scrolltotop(){
        if (scrollview != null){
            scrollview.scrollTo(0, 0);
            scrollview.smoothScrollTo(0, 0);
        }
    }

    /**
     * Shows a top-anchored explanation dialog with the given text. A dialog that is already
     * showing is dismissed first, so repeated taps never stack dialogs. The new dialog sits 50
     * pixels below the top edge and can be cancelled with back.
     */
    public void showPermissionDialog(String content) {
        View view = getLayoutInflater().inflate(R.layout.permission_dialog, null);
        ((TextView) view.findViewById(R.id.permission_explanation)).setText(content);
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        permissionDialog = new Dialog(mContext);
        Window window = permissionDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.TOP;
            layoutParams.y = 50;
            window.setAttributes(layoutParams);
        }
        permissionDialog.setContentView(view);
        permissionDialog.setCancelable(true);
        permissionDialog.show();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the fragment is destroyed so its window is not left
        // attached to the activity.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        super.onDestroy();
    }
}
