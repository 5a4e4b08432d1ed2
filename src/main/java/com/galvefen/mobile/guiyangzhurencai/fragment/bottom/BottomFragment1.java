package com.galvefen.mobile.guiyangzhurencai.fragment.bottom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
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
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.MessageActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5Activity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.SearchPositionActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.TabViewPagerAdapter;
import com.galvefen.mobile.guiyangzhurencai.fragment.tab_shouye.TabFragment1;
import com.galvefen.mobile.guiyangzhurencai.fragment.tab_shouye.TabFragment2;
import com.galvefen.mobile.guiyangzhurencai.fragment.tab_shouye.TabFragment3;
import com.galvefen.mobile.guiyangzhurencai.fragment.tab_shouye.TabFragment4;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ExpandUtil;
import com.galvefen.mobile.guiyangzhurencai.view.tablayout.Tab2Layout;
import com.zbar.lib.CaptureActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class BottomFragment1 extends Fragment {

    private static Context mContext;
    private int where = 1;
    private FrameLayout framelayout_shouye_xiaoxi;
    private Tab2Layout tabLayout;
    private LinearLayout llo_xiaozhu;
    private LinearLayout llo_search;
    private ImageView iv_saoyisao;
    private static TextView tv_msg;
    private static FrameLayout fl_msg;
    private static final int SCANNING_REQUEST_CODE = 888;
    private MainActivity2 activity;
    private Dialog permissionDialog;

    public static void getMessage(){
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "grxxts/grxxts/grxxsytxCx");
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject jo = (JSONObject) msg.obj;
                if (jo.optString("state").equalsIgnoreCase("success")) {
                    try {
                        String msgNum = jo.getJSONObject("returnData").optString("xxtxs");
                        MyString.setXXTS(msgNum);
                        if(TextUtils.isEmpty(msgNum) || msgNum.equalsIgnoreCase("0")){
                            fl_msg.setVisibility(View.GONE);
                        }else {
                            fl_msg.setVisibility(View.VISIBLE);
                            tv_msg.setText(msgNum);
                        }
                        MyString.setMsgNum(msgNum);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        nu.sendGet(handler, params,mContext);
    }

    private ViewPager viewPager;
    private TabFragment2 tabFragment2;
    private static NetUtil nu = NetUtil.getNetUtil();
    private TabFragment4 tabFragment4;
    private int width;
    private int height;

    private void initRadio(View view) {

        framelayout_shouye_xiaoxi = (FrameLayout) view.findViewById(R.id.framelayout_shouye_xiaoxi);
        framelayout_shouye_xiaoxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyString.setMsgNum("0");
                fl_msg.setVisibility(View.GONE);
                startActivity(new Intent(mContext, MessageActivity.class));
            }
        });
        viewPager.setOffscreenPageLimit(1);
    }

    private List<Fragment> mFragmentArrays = new CopyOnWriteArrayList<>();
    private String[] mTabTitles = new String[4];

    private void initView(View view) {


        tabLayout = (Tab2Layout) view.findViewById(R.id.tablayout_shouye);
        viewPager = (ViewPager) view.findViewById(R.id.tab_viewpager_shouye);
        mTabTitles[0] = "推荐";
        mTabTitles[1] = "求职";
        mTabTitles[2] = "报考";
        mTabTitles[3] = "培训";
        tabLayout.setTabMode(1);
        mFragmentArrays.add(new TabFragment1());
        tabFragment2 = new TabFragment2();
        mFragmentArrays.add(tabFragment2);
        mFragmentArrays.add(new TabFragment3());
        tabFragment4 = new TabFragment4();
        mFragmentArrays.add(tabFragment4);
        TabViewPagerAdapter mTabViewPagerAdapter = new TabViewPagerAdapter(getFragmentManager(), mFragmentArrays, mTabTitles);
        viewPager.setAdapter(mTabViewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    tabFragment2.scrolltotop();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.addOnTabSelectedListener(new Tab2Layout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab2Layout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView tv = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                tv.setTextColor(tabLayout.getTabTextColors());
                tv.setTypeface(Typeface.DEFAULT_BOLD);

                tv.setTextSize(18);
            }

            @Override
            public void onTabUnselected(Tab2Layout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView tv = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                tv.setTypeface(Typeface.DEFAULT);
                tv.setTextSize(15);
            }

            @Override
            public void onTabReselected(Tab2Layout.Tab tab) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);

        llo_search = (LinearLayout) view.findViewById(R.id.linearlayout_shouye_search);
        llo_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //触发事件 搜索焦点
                Intent intent = new Intent(mContext, SearchPositionActivity.class);
                startActivity(intent);
            }
        });
        llo_xiaozhu = (LinearLayout) view.findViewById(R.id.linearlayout_shouye_kefu);
        llo_xiaozhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, XiaoZhuActivity.class);
                startActivity(intent);
            }
        });
        iv_saoyisao = (ImageView) view.findViewById(R.id.iv_saoyisao);
        ExpandUtil.expandTouchRegion(iv_saoyisao,100);
        iv_saoyisao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(mContext,
                        android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog("获取相机权限以进行扫码。");
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{android.Manifest.permission.CAMERA},
                            1);
                } else {
                    //直接进入调用相机扫描的Activity
                    Intent intent = new Intent();
                    intent.setClass(mContext, CaptureActivity.class);
                    startActivityForResult(intent, SCANNING_REQUEST_CODE);
                }

            }
        });
        fl_msg = (FrameLayout) view.findViewById(R.id.fl_msg);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
    }

    /**
     * 显示权限提示弹窗
     */
    public void showPermissionDialog(String message) {
        View dialogView = getLayoutInflater().inflate(R.layout.permission_dialog, null);
        TextView tv = (TextView) dialogView.findViewById(R.id.permission_explanation);
        tv.setText(message);
        permissionDialog = new Dialog(mContext);
        Window window = permissionDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.TOP;//窗口在屏幕中 top靠上
            layoutParams.y = 50;//设置y坐标
            window.setAttributes(layoutParams);
        }
        permissionDialog.setContentView(dialogView);
        permissionDialog.setCancelable(true);//点击返回可取消
        permissionDialog.show();
    }

    public void toQiuZhi() {
        viewPager.setCurrentItem(1);
    }

    public void toTuiJian() {
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    public TabFragment2 getTabFragment2() {
        return tabFragment2;
    }

    /**
     * 扫一扫结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCANNING_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            String url = data.getStringExtra("QR_CODE");
            Log.i("ContentValues", "===onActivityResult: " + url);
            Intent intent = new Intent(mContext, H5Activity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        activity = (MainActivity2) this.getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bottom1, container, false);
        initView(view);
        initRadio(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getMessage();
    }
}
