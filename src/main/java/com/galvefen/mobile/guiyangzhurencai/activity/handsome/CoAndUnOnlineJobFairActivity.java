/*
 * Shows one talent event, identified by the Intent's rchd_id, as a blue-toolbar page with a banner
 * image above three tabs for introduction, employers and positions. Each tab fragment is built
 * from the same rchd_id, and the employer tab also gets the event type. requestHttp fetches the
 * event's introduction, shows its poster with Glide, and stores its title and date in title and
 * content. showShare later builds a web link from the toolbar title and passes title, content,
 * link and bitmap to the OnekeyShare panel for DingTalk, WeChat, Moments and QQ.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.handsome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.handsome.HandsomeJJBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.MyFragmentPagerAdapter;
import com.galvefen.mobile.guiyangzhurencai.fragment.handsome.SchoolHandsomeFragment1;
import com.galvefen.mobile.guiyangzhurencai.fragment.handsome.SchoolHandsomeFragment2;
import com.galvefen.mobile.guiyangzhurencai.fragment.handsome.SchoolHandsomeFragment3;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.DialogUtils;
import com.galvefen.mobile.guiyangzhurencai.view.tablayout.TabLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class CoAndUnOnlineJobFairActivity extends BaseAppCompatActivity {
    @BindView(R.id.web_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.viewpager_vadio_detile)
    ViewPager viewPager;
    private String rchd_id;
    private String activityType;
    private SchoolHandsomeFragment1 fragment1;
    private SchoolHandsomeFragment2 fragment2;
    private SchoolHandsomeFragment3 fragment3;

    @BindView(R.id.tablayout_vadio_detile)
    TabLayout tabLayout;
    private NetUtil netUtil = NetUtil.getNetUtil();
    private HandsomeJJBean jjbean;
    @BindView(R.id.iv_veryhandsome)
    ImageView iv_veryhandsome;
    private Context mContext = this;
    private String topBarTitle;
    private String topBarColor;
    private String url = "";
    private String title = "";
    private String iconUrl = "";
    private String content = "";
    private String platfrom;
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_co_and_un_online_job_fair);
        ButterKnife.bind(this);
        // The extras are read before initView because the fragments are created from rchd_id and
        // activityType.
        Intent intent = getIntent();
        rchd_id = intent.getStringExtra("rchd_id");
        activityType = intent.getStringExtra("hdlx");
        topBarTitle = intent.getStringExtra("rchdbt");
        initView();
        requestHttp();
        // A missing title becomes "", so showShare's equals checks work on a non-null string.
        topBarTitle = topBarTitle == null ? "" : topBarTitle;
        toolbarTitle.setText(topBarTitle);
        // topBarColor is not set anywhere in this class before this line, so the toolbar and
        // status bar get the default #1779E8.
        topBarColor = topBarColor == null || topBarColor.equals("") ? "#1779E8" : topBarColor;
        final int color = Color.parseColor(topBarColor);
        toolbar.setBackgroundColor(color);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_ios_24);
        setStatusBarColor( this, color);


    }

    /**
     * The titles follow the fragment order: introduction, employers, positions. The pager adapter
     * pairs the two lists by index.
     */
    private void initView() {
        List<android.support.v4.app.Fragment> listFragment = new ArrayList<>();
        fragment1 = SchoolHandsomeFragment1.newInstance(rchd_id);
        fragment2 = SchoolHandsomeFragment2.newInstance(rchd_id, activityType);
        fragment3 = SchoolHandsomeFragment3.newInstance(rchd_id);
        listFragment.add(fragment1);
        listFragment.add(fragment2);
        listFragment.add(fragment3);
        final List<String> tab_list = new ArrayList<>();
        tab_list.add("简介");
        tab_list.add("单位");
        tab_list.add("职位");
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        MyFragmentPagerAdapter viewPagerAdapter = new MyFragmentPagerAdapter(fm, listFragment, tab_list);
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 4 exceeds the three pages, so no tab fragment is destroyed while swiping.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        tabLayout.setTabMode(1);
        tabLayout.setTabTextColors(getResources().getColor(R.color.tab_zixun), getResources().getColor(R.color.bgAcademic));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * Requests the event introduction by rchd_id and handles the result on the callback.
     */
    private void requestHttp() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "xyzph/xyzph/xyzphjsCx");
        params.addBodyParameter("rchd_id", rchd_id);
        netUtil.sendGet(params, new OnResultListener<String, String>() {
            @Override
            public void onResultCallback(int code, String message, String result) {
                // Code 0 shows the message.
                if (code==0){
                    Toast.makeText(getBaseContext(),message,Toast.LENGTH_SHORT).show();
                }
                else {
                    JSONObject j = null;
                    try {
                        j = new JSONObject(result);
                        // A returnCode of "-2" or "-4" opens the login dialog and stops there. "1"
                        // means success, and any other code shows the server's returnMsg.
                        if (j.optString("returnCode").equalsIgnoreCase("-2") || j.optString("returnCode").equalsIgnoreCase("-4")) {
                            DialogUtils.logDialog(getBaseContext(), MyBean.getManager());
                            return;
                        } else if (j.optString("returnCode").equalsIgnoreCase("1")) {
                            Gson gson = new Gson();
                            jjbean = gson.fromJson(j.toString(), HandsomeJJBean.class);
                            // A successful response with no hdjsCx object shows "no data received"
                            // and leaves the banner, title and content unchanged.
                            if (jjbean.getReturnData().getHdjsCx() == null) {
                                Toast.makeText(mContext, "没有请求到数据！", Toast.LENGTH_LONG).show();
                                return;
                            }else{
                                // The event title and its rchdrq field become the share title and
                                // share text.
                                title = jjbean.getReturnData().getHdjsCx().getRchdbt();
                                content = jjbean.getReturnData().getHdjsCx().getRchdrq();
                                // The image address is a path prefix followed by a file name,
                                // joined without a separator. If loading fails, Glide shows the
                                // mr2 placeholder.
                                String imgUrl = jjbean.getReturnData().getHdjsCx().getHdxctsclj() + jjbean.getReturnData().getHdjsCx().getHdxctfwdmc();
                                Glide.with(mContext).load(imgUrl).error(R.mipmap.mr2).into(iv_veryhandsome);
                            }

                        } else {
                            Toast.makeText(mContext, j.optString("returnMsg"), Toast.LENGTH_SHORT).show();
                        }
                    }catch (JSONException e) {
                        // A body that is not valid JSON shows the parser's message in a long
                        // toast.
                        e.printStackTrace();
                        Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }
            }

        });
    }

    /**
     * Same status-bar routine as elsewhere: it clears translucency, lets the window paint the bar
     * in statusColor, and stops the content root from padding itself for the bar.
     */
    @SuppressLint("NewApi")
    static void setStatusBarColor(Activity activity,  int statusColor) {
        final Window window = activity.getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);

        // setSystemUiVisibility去掉已设置的SYSTEM_UI_FLAG_LAYOUT_STABLE属性
        window.getDecorView().setSystemUiVisibility(0);

        final View view = ((ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT)).getChildAt(0);
        if (view != null) {
            ViewCompat.setFitsSystemWindows(view, false);
            ViewCompat.requestApplyInsets(view);
        }
    }


    /**
     * Opens the ShareSDK share panel for event rchdid. submitPolicyGrantResult(true, null) is sent
     * first, to record that the privacy policy was accepted before any sharing.
     */
    private void showShare(String rchdid) {
        MobSDK.submitPolicyGrantResult(true, null);


        // The link depends on the toolbar title: "网络招聘会" leads to the onlineJobFair page and
        // "校园招聘会" to the schoolJobFair page, both with the trimmed id. For example, " 42 " becomes
        // "rchd_id=42". Any other title only shows a toast, url keeps its earlier value, and the
        // panel still opens.
        if (topBarTitle.equals("网络招聘会")) {
            this.url = URLConfig.BASE_IP + "/App/dafwBslc/#/onlineJobFair?rchd_id="
                    + rchdid.trim();
        } else if (topBarTitle.equals("校园招聘会")) {
            this.url = URLConfig.BASE_IP + "/App/dafwBslc/#/schoolJobFair?rchd_id="
                    + rchdid.trim();
        } else {
            Toast.makeText(this, "数据有误，请联系管理员！", Toast.LENGTH_LONG).show();
        }

        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // Called per chosen platform to fill its share parameters. All four send a web-page share
        // with bitmap, text and title. QQ takes the link through setTitleUrl, while the others use
        // setUrl.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            @RequiresApi
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                // The text is cut to its first 50 characters, and the field itself is overwritten,
                // so later shares reuse the shortened text.
                if (content.length() > 50) {
                    content = content.substring(0, 50);
                }
                if(platform.getName().equals(Dingding.NAME)){
                    paramsToShare.setImageData(bitmap);
                    paramsToShare.setUrl(url);
                    paramsToShare.setText(content);
                    paramsToShare.setTitle(title);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    Log.e("********",url+"\n"+content+"\n"+title);
                }

                if (platform.getName().equals(Wechat.NAME)) {
                    paramsToShare.setImageData(bitmap);
                    paramsToShare.setUrl(url);
                    paramsToShare.setText(content);
                    paramsToShare.setTitle(title);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    Log.w("debug", url + "\n" + content.length() + "\n" + title + "\n");
                }

                if (platform.getName().equals(WechatMoments.NAME)) {
                    paramsToShare.setImageData(bitmap);
                    paramsToShare.setUrl(url);
                    paramsToShare.setText(content);
                    paramsToShare.setTitle(title);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }

                if (platform.getName().equals(QQ.NAME)) {
                    paramsToShare.setImageData(bitmap);
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setText(content);
                    paramsToShare.setTitle(title);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
            }
        });
        // Handles the outcome of the share. Success records the platform name in platfrom, while
        // error and cancel show a toast and report the event to ShareSDK.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
                Log.w("debug", "onComplete");
                CoAndUnOnlineJobFairActivity.this.platfrom = platform.getName();

            }

            @Override
            public void onError(Platform platform, int arg1, Throwable t) {
                Log.w("debug", "onError");
                Log.w("debug", t.fillInStackTrace());
                Log.w("debug", String.valueOf(t.getMessage()));
                t.printStackTrace();
                Toast.makeText(CoAndUnOnlineJobFairActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                ShareSDK.logDemoEvent(4, platform);
            }

            @Override
            public void onCancel(Platform platform, int arg1) {
                Log.w("debug", "onCancel");
                Toast.makeText(CoAndUnOnlineJobFairActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
                ShareSDK.logDemoEvent(5, platform);
            }
        });
        oks.show(this);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The navigation arrow in the toolbar maps to android.R.id.home and closes the page. Other
        // items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
