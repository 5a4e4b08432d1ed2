package com.galvefen.mobile.guiyangzhurencai.fragment.bottom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvefen.mobile.guiyangzhurencai.Bean.ChannelBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.Bean.NewsParentListBean;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MessageActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.login.LoginActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.newsinfo.NewsSearchActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.ChannelAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.TabFragmentZiXunAdapter;
import com.galvefen.mobile.guiyangzhurencai.fragment.tab_zixun.FragmentContent;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.DialogHelper;
import com.galvefen.mobile.guiyangzhurencai.utils.SaveObjectTool;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;
import com.galvefen.mobile.guiyangzhurencai.view.PhotoPopupWindows;
import com.galvefen.mobile.guiyangzhurencai.view.tablayout.TabLayout;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * A simple {@link Fragment} subclass.
 */
public class BottomFragment2 extends Fragment {


    public static final String TAG = "NewsTabLayout";
    private static BottomFragment2 instance;
    private View view;
    @BindView(R.id.linearlayout_shouye_kefu)
    LinearLayout linearlayout_shouye_kefu;
    private List<NewsParentListBean.ReturnDataBean.FlxlbBean> fatherList;
    private TabFragmentZiXunAdapter tabFragmentZiXunAdapter;
    @BindView(R.id.tablayout_zixun)
    TabLayout tablayout_zixun;
    @BindView(R.id.viewpager_zixun)
    ViewPager viewpager_zixun;
    @BindView(R.id.linearlayout_news_search)
    LinearLayout linearlayout_news_search;
    @BindView(R.id.framelayout_zixun_xiaoxi)
    FrameLayout framelayout_zixun_xiaoxi;

    private List<String> titleList = new ArrayList<String>();
    private List<String> newsTypeIdList = new ArrayList<>();
    private List<NewsParentListBean> newsParentList = new ArrayList<NewsParentListBean>();
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private Map<String, Fragment> map = new HashMap<String, Fragment>();

    int currentSelectPos = 1;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.framelayout_count2)
    FrameLayout fl_msg;

    private NetUtil nu = NetUtil.getNetUtil();

    public static BottomFragment2 getInstance() {
        if (instance == null) {
            instance = new BottomFragment2();
        }
        return instance;
    }
    @OnClick
    public void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.linearlayout_shouye_kefu:
                startActivity(new Intent(getActivity(), XiaoZhuActivity.class));
                break;
            case R.id.linearlayout_news_search:
                startActivity(new Intent(getActivity(),NewsSearchActivity.class));
                break;
            case R.id.framelayout_zixun_xiaoxi:
                if (!MyConstants.isLogin){
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), MessageActivity.class));

                }
                break;
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_bottom2, container, false);
        ButterKnife.bind(this,view);
        initdate();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance != null) {
            instance = null;
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getMessage() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "grxxts/grxxts/grxxsytxCx");

        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj = (JSONObject) msg.obj;
                if (obj.optString("state").equalsIgnoreCase("success")) {
                    try {
                        String msgCount = obj.getJSONObject("returnData").optString("xxtxs");
                        MyString.setXXTS(msgCount);
                        Log.e(TAG, "handleMessage: \n" + msgCount);
                        // show the unread badge only for a non-zero count
                        if (!TextUtils.isEmpty(msgCount) && !msgCount.equalsIgnoreCase("0")) {
                            fl_msg.setVisibility(View.VISIBLE);
                            tv_msg.setText(msgCount);
                        } else {
                            fl_msg.setVisibility(View.GONE);
                        }
                        MyString.setMsgNum(msgCount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Toast.makeText(getActivity(), obj.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        nu.sendGet(mHandler, params, getActivity());
    }

    private void initdate() {
        tablayout_zixun.setupWithViewPager(viewpager_zixun);
        tablayout_zixun.setTabMode(0);
        //设置选中,未选中tab的字体颜色
        tablayout_zixun.setTabTextColors(getResources().getColor(R.color.tab_zixun), getResources().getColor(R.color.bgAcademic));
        initTabs();
        tabFragmentZiXunAdapter = new TabFragmentZiXunAdapter(getChildFragmentManager(), fragmentList, titleList);
        viewpager_zixun.setAdapter(tabFragmentZiXunAdapter);
        tablayout_zixun.setTabsFromPagerAdapter(tabFragmentZiXunAdapter);
        viewpager_zixun.setOffscreenPageLimit(15);

    }

    private void initTabs() {
        currentSelectPos = SpUtils.getInt(getActivity(), "tabPosition", 1);
        toGetNewsListParent("/grapp/zx/xxzx/flxlbCx");
    }
    public void toFirst() {
        if (tablayout_zixun!=null) {
            TabLayout.Tab firstTab = tablayout_zixun.getTabAt(0);
            if (firstTab != null) {
                firstTab.select();
            }
            tablayout_zixun.scrollTo(0, 0);
            tablayout_zixun.smoothScrollTo(0, 0);
        }

    }
    private void addNewTab() {
        int count = tablayout_zixun.getTabCount();
        int visibleCount = tablayout_zixun.getChildCount();
        int currentPos = tablayout_zixun.getSelectedTabPosition();
        recomputeTlOffset1(currentSelectPos - 1);

        tablayout_zixun.getTabAt(0).select();

        tablayout_zixun.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                SpUtils.putInt(getActivity(), "tabPosition", tablayout_zixun.getSelectedTabPosition() + 1);
                System.out.print("tab下标显示:" + tablayout_zixun.getSelectedTabPosition() + 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }





    private void recomputeTlOffset1(int position) {
        if (tablayout_zixun.getTabAt(position)!=null){
            tablayout_zixun.getTabAt(position).select();
        }

        final int width = (int)(getTablayoutOffsetWidth(position) * getActivity().getResources()
                .getDisplayMetrics().density);
        tablayout_zixun.post(new Runnable() {
            @Override
            public void run() {
                tablayout_zixun.smoothScrollTo(width, 0);
            }
        });
    }

    private int getTablayoutOffsetWidth(int position) {
        String temp= "";
        //最好判断一下position合法性
        for(int i = 0; i < titleList.size()-1; i++) {
            temp = temp + titleList.get(i);
        }
        return temp.length()*14+position*12;
    }

    private void toGetNewsListParent(String url) {

        RequestParams params = new RequestParams(URLConfig.BASE_IP+url);



        Handler mHanler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj= (JSONObject) msg.obj;
                Log.i("===success_result",obj.toString());
                if (obj.optString("state").equalsIgnoreCase("success"))
                {


                    try {
                        JSONObject returnObj=obj.getJSONObject("returnData");
                        if (returnObj.getString("executeResult").equalsIgnoreCase("1")) {
                            Gson gson = new Gson();
                            NewsParentListBean newsParentListBean = gson.fromJson(obj.toString(), NewsParentListBean.class);


                            fatherList = new ArrayList<NewsParentListBean.ReturnDataBean.FlxlbBean>();
                            fatherList = newsParentListBean.getReturnData().getFlxlb();
                            titleList.clear();
                            newsTypeIdList.clear();
                            fragmentList.clear();
                            for (int i = 0; i < fatherList.size(); i++) {
                                if (fatherList.get(i).getFlxmc().equals("猜你喜欢")) {
                                    fatherList.get(i).setFlxmc("推荐资讯");
                                }
                                titleList.add(fatherList.get(i).getFlxmc());
                                newsTypeIdList.add(fatherList.get(i).getFlx_id()+"");
                                System.out.println("数据是否都为空呢"+fatherList.get(i).getFlxmc()+fatherList.get(i).getFlx_id());

                            }

                            for (int i = 0; i < titleList.size(); i++) {
                                FragmentContent fragmentContent = FragmentContent.newInstance(titleList.get(i), fatherList.get(i).getFlxbh());
                                fragmentList.add(fragmentContent);


                            }

                            if (tabFragmentZiXunAdapter != null) {
                                int count=tabFragmentZiXunAdapter.getCount();
                                for(int i=0;i<count;i++){
                                    tablayout_zixun.addTab(tablayout_zixun.newTab().setText(tabFragmentZiXunAdapter.getPageTitle(i)), false);
                                }
                                tabFragmentZiXunAdapter.notifyDataSetChanged();

                            }

                            if (titleList.size() > 0) {
                                tablayout_zixun.getTabAt(0).select();
                            }
                            if (titleList.size() > 1) {
                                addNewTab();
                            }
                            try {
                                SaveObjectTool.writeObject(titleList, "dataset");
                                SaveObjectTool.writeObject(newsTypeIdList, "newsdataid");

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    toFirst();

                }else
                {
                    try {
                        Toast.makeText(getActivity(), obj.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        };

        nu.sendGet(mHanler,params,getActivity());
    }

    private PhotoPopupWindows popMenus2;

    private List<ChannelBean> mList;
    private ChannelAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private View.OnClickListener myMenusOnClick2 =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popMenus2.dismiss();

            switch (v.getId()){
                case R.id.tv_drag_finish:
                    tablayout_zixun.removeAllTabs();
                    initTabs();
                    tabFragmentZiXunAdapter.recreateItems(fragmentList, titleList);
                    break;

            }

        }
    };
    private void checkPermission() {
        PermissionUtils.permission("android.permission-group.STORAGE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        DialogHelper.showRationaleDialog(shouldRequest);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        try {
                            SaveObjectTool.writeObject(titleList, "dataset");
                            SaveObjectTool.writeObject(newsTypeIdList, "newsdataid");

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        popMenus2= new PhotoPopupWindows(getActivity(),myMenusOnClick2);
                        popMenus2.showAtLocation((View) getActivity().findViewById(R.id.ll_channel_pop),
                                Gravity.CENTER, 0, 0);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

                        if (!permissionsDeniedForever.isEmpty()) {
                            DialogHelper.showOpenAppSettingDialog();
                        }
                        LogUtils.d(permissionsDeniedForever, permissionsDenied);
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        ScreenUtils.setFullScreen(activity);
                    }
                })
                .request();
    }


}
