/*
 * Shows a talent-event detail screen: three fragments for the tabs 简介, 单位 and 职位 in a ViewPager, a
 * header image fetched from the server, and a blue toolbar and status bar. onCreate reads rchd_id
 * and hdlx from the launching intent. initView then hands them to the fragments, and requestHttp
 * uses rchd_id to fetch the event data. The request's Handler runs on the main thread and fills
 * jjbean and the header image once a success reply arrives. The toolbar's navigation icon comes
 * back through onOptionsItemSelected and closes the screen.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.handsome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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

import com.galvefen.mobile.guiyangzhurencai.Bean.handsome.HandsomeJJBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.MyFragmentPagerAdapter;
import com.galvefen.mobile.guiyangzhurencai.fragment.handsome.HandsomeFragment1;
import com.galvefen.mobile.guiyangzhurencai.fragment.handsome.HandsomeFragment2;
import com.galvefen.mobile.guiyangzhurencai.fragment.handsome.HandsomeFragment3;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.view.tablayout.TabLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class TalentEventsDetailActivity extends BaseAppCompatActivity{
    @BindView(R.id.tablayout_vadio_detile)
    TabLayout tabLayout;
    @BindView(R.id.iv_veryhandsome)
    ImageView iv_veryhandsome;
    @BindView(R.id.viewpager_vadio_detile)
    ViewPager viewPager;
    @BindView(R.id.web_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private HandsomeFragment1 fragment1;
    private HandsomeFragment2 fragment2;
    private HandsomeFragment3 fragment3;
    /**
     * The activity itself, used as the context for the request, the toasts and Glide.
     */
    private Context mContext = this;
    private String topBarColor;
    private String topBarTitle;
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Parsed reply of requestHttp; stays null until a reply with state success and returnCode 1
     * arrives.
     */
    private HandsomeJJBean jjbean;
    /**
     * Event id from the intent extra rchd_id, passed to all three fragments and sent as the
     * request's only body parameter.
     */
    private String rchd_id;
    /**
     * Intent extra hdlx, given only to the second fragment.
     */
    private String hdlx;

    //初始化UI
    private void initView() {
        // The order of this list fixes the tab order: index 0 is fragment1, 1 is fragment2 and 2
        // is fragment3.
        List<Fragment> list = new ArrayList<>();
        fragment1 = HandsomeFragment1.newInstance(rchd_id);
        fragment2 = HandsomeFragment2.newInstance(rchd_id, hdlx);
        fragment3 = HandsomeFragment3.newInstance(rchd_id);
        list.add(fragment1);
        list.add(fragment2);
        list.add(fragment3);
        // Tab titles are listed in the same order as the fragments, so 单位 goes with fragment2 and
        // 职位 with fragment3.
        List<String> list1 = new ArrayList<>();
        list1.add("简介");
        list1.add("单位");
        list1.add("职位");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(supportFragmentManager, list, list1);
        viewPager.setAdapter(adapter);
        // With three pages, no page is more than 2 away from the current one, so a limit of 4
        // keeps all three fragments alive instead of tearing down off-screen ones.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        tabLayout.setTabMode(1);
        tabLayout.setTabTextColors(getResources().getColor(R.color.tab_zixun), getResources().getColor(R.color.bgAcademic));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions match the lists above: selecting tab 1 calls toastIfEmpty on
                // fragment2, tab 2 calls it on fragment3, and tab 0 does nothing.
                if (tab.getPosition() == 1) {
                    fragment2.toastIfEmpty();
                }
                if (tab.getPosition() == 2) {
                    fragment3.toastIfEmpty();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private void requestHttp() {
        // The endpoint path is appended to URLConfig.BASE_URL, and rchd_id is the only parameter.
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "rcfw/rchd/rchdjsCx");
        params.addBodyParameter("rchd_id", rchd_id);
        // Created on the main thread during onCreate, so handleMessage runs there and may touch
        // views; the cast below requires NetUtil to put a JSONObject in msg.obj.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject jo = (JSONObject) msg.obj;
                Log.i("success_result", jo.toString());
                // optString gives an empty string for a missing key, so a reply without state
                // falls to the generic network-error toast; both checks ignore case, so SUCCESS
                // also passes.
                if (jo.optString("state").equalsIgnoreCase("success")) {
                    if (jo.optString("returnCode").equalsIgnoreCase("1")) {
                        Gson gson = new Gson();
                        // The whole reply is mapped onto HandsomeJJBean, and the image address is
                        // then built by joining getHdxctsclj and getHdxctfwdmc, in that order,
                        // from its nested hdjsCx object.
                        jjbean = gson.fromJson(jo.toString(), HandsomeJJBean.class);
                        String url = jjbean.getReturnData().getHdjsCx().getHdxctsclj() + jjbean.getReturnData().getHdjsCx().getHdxctfwdmc();
                        // If loading fails, Glide shows R.mipmap.mr2 in the header instead.
                        Glide.with(mContext).load(url).error(R.mipmap.mr2).into(iv_veryhandsome);

                    } else {
                        // A reply with state success and any returnCode other than 1 shows the
                        // server's returnMsg.
                        Toast.makeText(mContext, jo.optString("returnMsg"), Toast.LENGTH_SHORT).show();
                    }
                } else {

                    Toast.makeText(mContext, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        };
        nu.sendGet(handler, params, mContext);
    }


    //沉浸该状态栏
    @SuppressLint("NewApi")
    static void setStatusBarColor(Activity activity, int statusColor) {
        // Window.setStatusBarColor exists only from API level 21, and the NewApi lint check is
        // suppressed here, so callers must run on such a device. The translucent-status flag is
        // cleared and the draw-system-bar-backgrounds flag is added first because the colour is
        // only drawn under those flags.
        Window window = activity.getWindow();
        //取消设置Window半透明的Flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //添加Flag把状态栏设置为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(statusColor);
        //设置系统状态栏处于可见状态
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        //让view不根据系统窗口来调整自己的布局
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        // Child 0 of the content frame is the root of the layout set by setContentView, so this
        // must run after it; with no layout the child is null and the insets step is skipped.
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            // Turning off fitsSystemWindows stops the root from padding itself for the status bar,
            // and requestApplyInsets makes the change apply on the next layout pass.
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_very_handsome);
        ButterKnife.bind(this);
        // The extras are read before initView because the fragments are created with rchd_id and
        // hdlx.
        rchd_id = getIntent().getStringExtra("rchd_id");
        hdlx = getIntent().getStringExtra("hdlx");
        // A missing rchdbt extra leaves an empty string rather than null.
        if (getIntent().getStringExtra("rchdbt") == null) {
            topBarTitle = "";
        } else {
            topBarTitle = getIntent().getStringExtra("rchdbt");
        }
        initView();
        requestHttp();
        topBarTitle = "人才活动";
        toolbarTitle.setText(topBarTitle);
        // The colour is parsed once, #1779E8 becoming the opaque 0xFF1779E8, and serves both the
        // toolbar and the status bar.
        topBarColor = "#1779E8";
        int color = Color.parseColor(topBarColor);
        //设置导航栏颜色
        toolbar.setBackgroundColor(color);
        //将Toolbar显示到界面
        setSupportActionBar(toolbar);
        //让导航按钮显示出来
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_ios_24);
        //设置状态栏颜色
        setStatusBarColor(TalentEventsDetailActivity.this, color);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With the toolbar installed as the support action bar, a tap on its navigation icon
        // arrives here as android.R.id.home and closes the screen; other items go to the
        // superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
