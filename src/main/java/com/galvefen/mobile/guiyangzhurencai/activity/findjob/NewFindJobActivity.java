/*
 * Shows the job-seeking screen: a white toolbar with a résumé button, a search box, a tabbed pager
 * of job-list fragments and an advertising carousel filled from the server. onCreate binds views,
 * styles the top bar, creates the fragments, builds the tabs and then requests banner data;
 * initTab must follow fragment creation because it copies the fragment fields into the adapter's
 * list. The banner reply comes through a main-thread Handler that parses it into banners and the
 * image list mList, then configures the Banner, whose click listener reads banners by the same
 * position. Selecting a tab switches the search box between an enabled and a disabled look.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.findjob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.Bean.banner.QZBannerBean;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5Activity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.handsome.TalentEventsDetailActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.mine.MyJlActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.newsinfo.NewsDetailActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.TabViewPagerAdapter;
import com.galvefen.mobile.guiyangzhurencai.fragment.findjobnew.OnlineJobFragment;
import com.galvefen.mobile.guiyangzhurencai.fragment.findjobnew.TJZWFragment;
import com.galvefen.mobile.guiyangzhurencai.fragment.findjobnew.XCZPFragment;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.DialogUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.GlideImageLoader;
import com.galvefen.mobile.guiyangzhurencai.view.tablayout.TabLayout;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class NewFindJobActivity extends BaseAppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewpager;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    private CoordinatorLayout coordinatorLayout;

    @BindView(R.id.view_search_area)
    RelativeLayout viewSearchArea;
    @BindView(R.id.iv_help)
    ImageView iv_left;
    @BindView(R.id.iv_more)
    ImageView iv_more;

    @BindView(R.id.xianxain)
    View xian;
    /**
     * Field initializers run during construction, so this is the activity itself; it is the
     * Context for every Intent and for the network call.
     */
    private Context mContext = this;
    private List<Fragment> fragmentList;
    private TJZWFragment fragment1;
    /**
     * onCreate assigns an XCZPFragment to fragment2 and an OnlineJobFragment to fragment3; the
     * plain Fragment type is all the adapter list needs.
     */
    private Fragment fragment2, fragment3, fragment4, fragment5;
    /**
     * Titles go to the adapter in tab order; initTab fills indexes 0 to 3 and leaves index 4 null.
     */
    private String[] list_Title = new String[5];
    private String type;
    private Banner banner;
    private NetUtil netUtil = NetUtil.getNetUtil();
    /**
     * Banner entries from the last successful reply; entry i matches the image URL at index i of
     * mList, which lets a click position pick its entry.
     */
    private List<QZBannerBean.ReturnDataBean.BannersBean> banners;
    /**
     * Holds one image URL per banner entry, formed by appending getGgtpfwdmc to getGgtpsclj; each
     * successful reply replaces it with a new list.
     */
    private List<String> mList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String topBarColor;
    @BindView(R.id.tv_more_tip)
    TextView tv_tip;
    /**
     * Sends a GET to URLConfig.BASE_URL plus "qz/qz/bannerCx" and handles the reply in the Handler
     * below; nothing on screen changes until a reply passes both checks.
     */
    private void getBanner() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "qz/qz/bannerCx");
        // It is created from onCreate, so it is bound to the main looper and handleMessage may
        // touch views; msg.obj must be a JSONObject or the cast throws.
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj = (JSONObject) msg.obj;
                Log.i("===success_result", obj.toString());
                // The reply is used only if state is "success" and returnData.executeResult is
                // "1", both compared ignoring case; getJSONObject throws JSONException when
                // returnData is absent, which is caught below and only printed.
                if (obj.optString("state").equalsIgnoreCase("success")) {
                    try {
                        if (obj.getJSONObject("returnData").optString("executeResult").equalsIgnoreCase("1")) {
                            // Gson parses the whole response text again into QZBannerBean to get
                            // typed banner entries.
                            QZBannerBean bean = new Gson().fromJson(obj.toString(), QZBannerBean.class);
                            banners = bean.getReturnData().getBanners();
                            mList = new CopyOnWriteArrayList<>();
                            for (QZBannerBean.ReturnDataBean.BannersBean banner : banners) {
                                mList.add(banner.getGgtpsclj() + banner.getGgtpfwdmc());
                                startBanner();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        netUtil.sendGet(handler, params, mContext);
    }
    /**
     * Builds the tab strip and pager: four titles, three fragments, a listener that restyles the
     * search box, and the opening tab taken from the "from" extra.
     */
    private void initTab() {
        /**
         *
         * 加载fragment
         */
        coordinatorLayout = findViewById(R.id.scrollview_findjob);
        tabLayout = (TabLayout) findViewById(R.id.tablayout_findjobnew);
        viewpager = (ViewPager) findViewById(R.id.viewpager_findjobnew);
        fragmentList=new ArrayList<>();

        list_Title[0] = "推荐职位";
        list_Title[1] = "现场招聘会";
        list_Title[2] = "网络招聘会";
        list_Title[3] = "企业热度排行";

        // The current field values are copied, so fragment1 to fragment3 must already be set, as
        // onCreate does before calling here.
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);

        /**把TabLayout和ViewPager绑定*/
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabTextColors(getResources().getColor(R.color.tab_zixun), getResources().getColor(R.color.bgAcademic));
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager(), fragmentList, list_Title);

        viewpager.setAdapter(adapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                toTop();
                // Only the tab titled "推荐职位", the first title, enables search; every other tab
                // disables the box and grays its hint, icon and background.
                if (tab.getText().equals("推荐职位")) {
                    tvSearch.setEnabled(true);
                    tvSearch.setHintTextColor(getResources().getColor(R.color.color4));
                    tvSearch.setHint("请输入单位或职位名称");
                    // Both branches set the icon with setCompoundDrawablesWithIntrinsicBounds,
                    // which uses the drawable's own size and so replaces the 58 by 58 pixel bounds
                    // set in initTopBar.
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
                    tvSearch.setBackground(getResources().getDrawable(R.drawable.bg_hui_17));

                    // 将图标设置到TextView的左侧
                    tvSearch.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                    // 设置图标和文字之间的间距
                    tvSearch.setCompoundDrawablePadding(5);
                } else {
                    // A disabled TextView delivers no clicks, so the listener set in onCreate
                    // cannot open the search screen on these tabs.
                    tvSearch.setEnabled(false);
                    tvSearch.setHintTextColor(getResources().getColor(R.color.c_grey));
                    tvSearch.setHint("禁用搜索框");
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray_light);

                    tvSearch.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tvSearch.setCompoundDrawablePadding(5);
                    tvSearch.setBackground(getResources().getDrawable(R.drawable.bg_hui_17_light));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The "from" extra picks the opening tab: "2"→1, "3"→2, "4"→3, "5"→4 when that tab exists,
        // and any other value→0, compared ignoring case. The extra must be present, because getStringExtra
        // returns null when it is missing and equalsIgnoreCase is called on the result.
        if (getIntent().getStringExtra("from").equalsIgnoreCase("2")){
            tabLayout.getTabAt(1).select();
        } else if (getIntent().getStringExtra("from").equalsIgnoreCase("3")) {
            tabLayout.getTabAt(2).select();
        }else if (getIntent().getStringExtra("from").equalsIgnoreCase("4") && tabLayout.getTabAt(3) != null) {
            tabLayout.getTabAt(3).select();
        }else if (getIntent().getStringExtra("from").equalsIgnoreCase("5") && tabLayout.getTabAt(4) != null) {
            tabLayout.getTabAt(4).select();
        }else {
            tabLayout.getTabAt(0).select();
        }
    }

    /**
     * Colors the toolbar and status bar "#fefefe" and makes the toolbar the action bar, so its
     * back icon reaches onOptionsItemSelected as android.R.id.home; it also sets the search icon,
     * resizes the search area and wires the résumé button.
     */
    private void initTopBar() {

        topBarColor = "#fefefe";
        int  color = Color.parseColor("#fefefe");
        toolbar.setBackgroundColor(color);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_dark_android_24);

        // 创建一个Drawable资源
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);

// 设置图标大小和位置
        drawable.setBounds(2, 2, 60, 60);

// 将图标设置到TextView的左侧
        tvSearch.setCompoundDrawables(drawable, null, null, null);


        setStatusBarColor(this, color);

        // New params carry no RelativeLayout rules from the XML; they fill the parent both ways,
        // with a 100 pixel right margin.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        p.setMargins(0, 0, 100, 0);
        viewSearchArea.setLayoutParams(p);


        iv_more.setImageDrawable(getResources().getDrawable(R.drawable.jianli));


        iv_left.setVisibility(View.GONE);

        tv_tip.setVisibility(View.GONE);

        // Logged-in users, per the static MyConstants.isLogin flag, go to MyJlActivity; others get
        // the dialog from DialogUtils.logDialog.
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyConstants.isLogin) {
                    startActivity(new Intent(mContext, MyJlActivity.class));
                } else {
                    DialogUtils.logDialog(NewFindJobActivity.this);
                }

            }
        });
    }

    /**
     * Window.setStatusBarColor exists from API level 21 and takes effect only with
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared, hence the two
     * flag calls first; the annotation silences the lint API check.
     */
    @SuppressLint("NewApi")
    static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        //设置颜色为statusColor
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        // Passing 0 clears every system UI visibility flag on the decor view, including any light
        // status bar setting.
        window.getDecorView().setSystemUiVisibility(0);
        // The first child of the content frame is the root of the inflated layout; turning off
        // fitsSystemWindows and requesting insets again keeps it from being padded for the status
        // bar.
        View firstChildView = ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
        if (firstChildView != null) {
            ViewCompat.setFitsSystemWindows(firstChildView, false);
            ViewCompat.requestApplyInsets(firstChildView);
        }
    }

    /**
     * Configures and starts the carousel from mList; banner is assigned only here, so it stays
     * null until a reply with at least one entry arrives.
     */
    private void startBanner() {
        //顶部广告条

        banner = (Banner) findViewById(R.id.banner_findjobnew);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合

        banner.setImages(mList);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        // Each slide stays 4000 ms, four seconds, before auto-play moves on.
        banner.setDelayTime(4000);

        // Maps an entry's ggnrlx code to a screen and passes ljbs as the extra: "30" opens
        // H5Activity with "url", "50" NewsDetailActivity with "newsId", "60"
        // TalentEventsDetailActivity with "rchd_id" and a fixed title, "10" CompanyDetailsActivity
        // with "dwxx_id"; any other code does nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String ggnrlx = banners.get(position).getGgnrlx();
                String ljbs = banners.get(position).getLjbs();
                // A switch on a String calls hashCode on it, so a null ggnrlx throws
                // NullPointerException.
                switch (ggnrlx) {
                    case "30":
                        Intent intent_back = new Intent(mContext, H5Activity.class);
                        intent_back.putExtra("url", ljbs);
                        startActivity(intent_back);
                        break;
                    case "50":
                        Intent newsIntent = new Intent(mContext, NewsDetailActivity.class);
                        newsIntent.putExtra("newsId", ljbs);
                        startActivity(newsIntent);
                        break;
                    case "60":
                        Intent talentIntent = new Intent(mContext, TalentEventsDetailActivity.class);
                        talentIntent.putExtra("rchd_id", ljbs);
                        talentIntent.putExtra("rchdbt", "活动详情");
                        startActivity(talentIntent);
                        break;
                    case "10":
                        Intent companyIntent = new Intent(mContext, CompanyDetailsActivity.class);
                        companyIntent.putExtra("dwxx_id", ljbs);
                        startActivity(companyIntent);
                        break;
                }


            }
        });

        //启动轮播图
        banner.start();
    }

    public View getXian() {
        return xian;
    }

    /**
     * banner must be non-null, which holds only after startBanner has run; the same applies to
     * visibleBanner.
     */
    public void goneBanner() {

        banner.setVisibility(View.GONE);
    }
    public void visibleBanner() {

        banner.setVisibility(View.VISIBLE);
    }
    public void toTop(){
    }
    /**
     * Order matters: setContentView before ButterKnife.bind, binding before initTopBar uses the
     * views, fragments before initTab, and getBanner last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_find_job);
        ButterKnife.bind(this);

        initTopBar();
        type = getIntent().getStringExtra("type");
        fragment1 = new TJZWFragment();
        fragment2 = new XCZPFragment();
        fragment3 = new OnlineJobFragment();
        // Opens SearchPositionActivity; it fires only while the tab listener leaves the box
        // enabled.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, SearchPositionActivity.class));


            }
        });
        initTab();
        getBanner();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's navigation icon, which arrives here because
        // initTopBar made the toolbar the action bar.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * true shows the view with id zhe_zhao and false hides it with GONE; the view is looked up
     * again on every call.
     */
    public void setScreenAlpha(boolean isDark) {
        if (isDark) {
            findViewById(R.id.zhe_zhao).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.zhe_zhao).setVisibility(View.GONE);
        }


    }
}
