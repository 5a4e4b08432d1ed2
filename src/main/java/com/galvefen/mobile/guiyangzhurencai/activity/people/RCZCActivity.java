/*
 * Shows the talent policy screen as tabs over a ViewPager. onCreate binds the views, wires back
 * and search, then getNetUtils requests the sub-category list for the fixed category code
 * "1009010000". A Handler receives NetUtil's JSON reply. On a "success" state, the reply is parsed
 * with Gson and initdate builds one FragmentContent2 page and one tab title per entry; any other
 * state toasts the server's returnMsg. Nothing in this class sets a pager adapter before that
 * reply.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.people;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvefen.mobile.guiyangzhurencai.Bean.expert.ExpertTabBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.people.PeopleBean1;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.newsinfo.NewsSearchActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.MyFragmentPagerAdapter;
import com.galvefen.mobile.guiyangzhurencai.fragment.expert.FragmentContent2;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.view.tablayout.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 人才政策
 */

public class RCZCActivity extends BaseAppCompatActivity{
    @BindView(R.id.tablayout_expert_wind)
    TabLayout tablayout;
    @BindView(R.id.viewpager_expert_wind)
    ViewPager viewPager;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_ss)
    ImageView iv_ss;
    private Unbinder unbinder;
    //网络框架
    private NetUtil netUtil = NetUtil.getNetUtil();
    private List<PeopleBean1.ReturnDataBean.FlxlbBean> mList1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rczc);
        ButterKnife.bind(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search screen receives the same category code that the list request uses,
                // under the extra "flxbh".
                Intent intent =new Intent(mContext,NewsSearchActivity.class);
                intent.putExtra("flxbh","1009010000");
                startActivity(intent);
            }
        });
        getNetUtils();
    }
    /**
     * Although this field is declared after onCreate, its initializer runs at construction, so
     * mContext is ready when the listeners and the request use it.
     */
    private Context mContext= this;
    private void getNetUtils() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL+"zx/xxzx/zlxlbCx");
        params.addBodyParameter("flxbh", "1009010000");
        // The reply arrives in msg.obj and is cast to JSONObject. A Handler built with no
        // arguments uses the looper of the creating thread, which here is the thread running
        // onCreate.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj = (JSONObject) msg.obj;
                // The state comparison ignores case, so "SUCCESS" also counts. Any other state
                // shows returnMsg; if that key is missing, getString throws JSONException, which
                // is only printed.
                if(obj.optString("state").equalsIgnoreCase("success")){
                    ExpertTabBean bean =  new Gson().fromJson(obj.toString(),ExpertTabBean.class);
                    initdate(bean.getReturnData().getZlxlb());
                }else{
                    try {
                        Toast.makeText(mContext,obj.getString("returnMsg"),Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        netUtil.sendGet(handler, params, mContext);

    }
    private void initdate(List<ExpertTabBean.ReturnDataBean.ZlxlbBean> list) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Fragments and titles are filled in step, so tab i shows the name of the sub-category
        // whose code page i loads. An empty list gives an adapter with no pages.
        for (int i = 0; i < list.size(); i++) {
            fragments.add(FragmentContent2.newInstance("1009010000",list.get(i).getZlxbh()));
            titles.add(list.get(i).getZlxmc());
        }
        FragmentManager fm = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fm, fragments, titles);
        viewPager.setAdapter(adapter);
        // This keeps one page on each side of the current one alive, so a single swipe to a
        // neighbouring tab does not recreate its fragment.
        viewPager.setOffscreenPageLimit(1);
        tablayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        tablayout.setTabMode(0);
        tablayout.setTabTextColors(getResources().getColor(R.color.tab_zixun), getResources().getColor(R.color.bgAcademic));
    }
}
