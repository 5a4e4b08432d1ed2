/*
 * Shows a three-tab job-seeking screen with an advertising carousel above it, using the same
 * layout as NewFindJobActivity. onCreate sets the layout, looks up and styles the header views,
 * creates the three fragments, builds the tabs and then requests banner data; initTab must follow
 * fragment creation because it copies the fields into the adapter's list. Views are found with
 * findViewById, not bound by annotation. The banner reply passes through a main-thread Handler
 * into banners and mList, and the carousel's click listener reads banners by the same position.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.findjob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.galvefen.mobile.guiyangzhurencai.fragment.findjobnew.ZDQYFragment;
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

public class OnlineJobActivity extends BaseAppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewpager;

    /**
     * Header views are found in initTopBar and stay null until it has run after setContentView.
     */
    private TextView tv_title, tv_tip;
    private ImageView iv_back, iv_more, iv_left;
    private View xian;
    private Context mContext = this;
    private List<Fragment> fragmentList;
    private TJZWFragment fragment1;
    private OnlineJobFragment fragment2;
    private ZDQYFragment fragment3;
    /**
     * Holds three titles, one per fragment, all set in initTab.
     */
    private String[] list_Title = new String[3];
    private Banner banner;
    private NetUtil netUtil = NetUtil.getNetUtil();
    /**
     * Banner entries from the last successful reply, kept in the same order as the URLs in mList
     * so that a click position maps to its entry.
     */
    private List<QZBannerBean.ReturnDataBean.BannersBean> banners;
    private List<String> mList;
    private FrameLayout fl_hd;

    /**
     * Sends a GET to URLConfig.BASE_URL plus "qz/qz/bannerCx"; the Handler, created on the main
     * thread, receives the reply as a JSONObject in msg.obj.
     */
    private void getBanner() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "qz/qz/bannerCx");
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj = (JSONObject) msg.obj;
                Log.i("===success_result", obj.toString());
                // The reply is accepted only when state is "success" and returnData.executeResult
                // is "1", both ignoring case; a missing returnData raises JSONException, which is
                // only printed.
                if (obj.optString("state").equalsIgnoreCase("success")) {
                    try {
                        if (obj.getJSONObject("returnData").optString("executeResult").equalsIgnoreCase("1")) {
                            QZBannerBean bean = new Gson().fromJson(obj.toString(), QZBannerBean.class);
                            banners = bean.getReturnData().getBanners();
                            mList = new CopyOnWriteArrayList<>();
                            for (QZBannerBean.ReturnDataBean.BannersBean banner : banners) {
                                // Each URL is getGgtpsclj followed by getGgtpfwdmc of the same
                                // entry.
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
    private void initTab() {
        /**
         *
         * 加载fragment
         */
        tabLayout = (TabLayout) findViewById(R.id.tablayout_findjobnew);
        viewpager = (ViewPager) findViewById(R.id.viewpager_findjobnew);
        fragmentList=new ArrayList<>();

        list_Title[0] = "推荐职位";
        list_Title[1] = "网络招聘会";
        list_Title[2] = "重点服务企业";

        // Fragment order here matches list_Title, so the tab at index i shows the fragment at
        // index i of this list.
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);

        /**把TabLayout和ViewPager绑定*/
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabTextColors(getResources().getColor(R.color.tab_zixun), getResources().getColor(R.color.bgAcademic));
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager(), fragmentList, list_Title);

        viewpager.setAdapter(adapter);

        // Selecting a tab only calls toTop; this screen does not restyle a search box.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                toTop();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The "from" extra picks the opening tab: "1" opens index 2, "2" opens index 1, and any
        // other value opens index 0, ignoring case; the extra must be present, since
        // equalsIgnoreCase is called on getStringExtra's result.
        if (getIntent().getStringExtra("from").equalsIgnoreCase("1")){
            tabLayout.getTabAt(2).select();
        } else if (getIntent().getStringExtra("from").equalsIgnoreCase("2")) {
            tabLayout.getTabAt(1).select();
        }else {
            tabLayout.getTabAt(0).select();
        }
    }

    /**
     * Looks up the header views in the shared layout, so it must run after setContentView; it sets
     * the title, hides the help icon, the view in framelayout_hongdian and the tip, and wires the
     * back and résumé buttons.
     */
    private void initTopBar() {
        fl_hd = findViewById(R.id.framelayout_hongdian);
        tv_title = findViewById(R.id.tv_title);
        tv_tip = findViewById(R.id.tv_more_tip);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_more = findViewById(R.id.iv_more);
        iv_left = findViewById(R.id.iv_help);
        xian = findViewById(R.id.xianxain);

        iv_more.setImageDrawable(getResources().getDrawable(R.drawable.jianli));


        iv_left.setVisibility(View.GONE);
        tv_title.setText("求职");
        fl_hd.setVisibility(View.GONE);

        tv_tip.setVisibility(View.GONE);

        // Logged-in users, per MyConstants.isLogin, open MyJlActivity; others get
        // DialogUtils.logDialog.
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyConstants.isLogin) {
                    startActivity(new Intent(mContext, MyJlActivity.class));
                } else {
                    DialogUtils.logDialog(OnlineJobActivity.this);
                }

            }
        });
    }

    /**
     * Assigns banner and starts the carousel with 4000 ms per slide; until this runs, banner is
     * null.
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
        banner.isAutoPlay(true);
        banner.setDelayTime(4000);
        // Passes ljbs on to the screen chosen by ggnrlx: "30" opens H5Activity with "url", "50"
        // NewsDetailActivity with "newsId", "60" TalentEventsDetailActivity with "rchd_id" and a
        // fixed title, and "10" CompanyDetailsActivity with "dwxx_id". Any other code does
        // nothing, and a null code throws in the String switch.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String ggnrlx = banners.get(position).getGgnrlx();
                String ljbs = banners.get(position).getLjbs();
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

    /**
     * Returns the view found by R.id.xianxain in initTopBar; it is null before initTopBar runs.
     */
    public View getXian() {
        return xian;
    }

    /**
     * Requires banner, which only startBanner sets; visibleBanner has the same requirement.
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
     * setContentView comes first, then initTopBar's lookups, then the fragments, then initTab and
     * getBanner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_find_job);
        initTopBar();
        fragment1 = new TJZWFragment();
        fragment2 = new OnlineJobFragment();
        fragment3 = new ZDQYFragment();

        initTab();
        getBanner();
    }
}
