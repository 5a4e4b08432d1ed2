/*
 * Tabbed screen that pairs eight ExpertHelpPoorFragment pages, created with indexes 0 to 7, with
 * eight category titles in the same order. A MyFragmentPagerAdapter holds both lists and the
 * project's TabLayout follows the ViewPager. The back icon closes the screen and the search icon
 * opens ExpertHelpSearchActivity. initTopBar and initdate run after ButterKnife.bind because they
 * use the bound iv_ss, tablayout and viewPager.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.expert;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.MyFragmentPagerAdapter;
import com.galvefen.mobile.guiyangzhurencai.fragment.expert.ExpertHelpPoorFragment;
import com.galvefen.mobile.guiyangzhurencai.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpertHelpPoorActivity extends BaseAppCompatActivity {

    /**
     * Not bound by annotation; initTopBar assigns it with findViewById.
     */
    private ImageView iv_back;
    @BindView(R.id.tablayout_expert_help_poor)
    TabLayout tablayout;
    @BindView(R.id.viewpager_expert_help_poor)
    ViewPager viewPager;
    @BindView(R.id.iv_ss)
    ImageView iv_ss;


    //界面用到对象
    ExpertHelpPoorFragment expertfragment0, expertfragment1
            , expertfragment2, expertfragment3, expertfragment4
            , expertfragment5, expertfragment6, expertfragment7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_help_poor);
        ButterKnife.bind(this);


        initTopBar();
        initdate();

    }

    /*
  初始化topbar事件
   */
    private void initTopBar() {
        View back_luecinfn = findViewById(R.id.iv_back);
        iv_back = (ImageView) back_luecinfn;
        back_luecinfn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen is opened with no extras, unlike the news search that receives
                // a category code.
                startActivity(new Intent(ExpertHelpPoorActivity.this, ExpertHelpSearchActivity.class));
            }
        });

    }

    /*
    初始化数据
     */
    private void initdate() {
        // Fragments and titles are matched by position, so newInstance(1) appears under the second
        // title; adding a tab needs an entry in both lists.
        List<Fragment> list = new ArrayList<>();
        expertfragment0 = ExpertHelpPoorFragment.newInstance(0);
        expertfragment1 = ExpertHelpPoorFragment.newInstance(1);
        expertfragment2 = ExpertHelpPoorFragment.newInstance(2);
        expertfragment3 = ExpertHelpPoorFragment.newInstance(3);
        expertfragment4 = ExpertHelpPoorFragment.newInstance(4);
        expertfragment5 = ExpertHelpPoorFragment.newInstance(5);
        expertfragment6 = ExpertHelpPoorFragment.newInstance(6);
        expertfragment7 = ExpertHelpPoorFragment.newInstance(7);
        list.add(expertfragment0);
        list.add(expertfragment1);
        list.add(expertfragment2);
        list.add(expertfragment3);
        list.add(expertfragment4);
        list.add(expertfragment5);
        list.add(expertfragment6);
        list.add(expertfragment7);

        List<String> titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("茶叶类");
        titleList.add("精品水果类");
        titleList.add("生态养殖类");
        titleList.add("食用菌类");
        titleList.add("蔬菜类");
        titleList.add("中药类");
        titleList.add("其他类");

        // Pages come from the support FragmentManager; with the offscreen limit of 4 set below,
        // from tab 0 the pages at indexes 1 to 4 are kept alive.
        FragmentManager fragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fragmentManager, list, titleList);
        viewPager.setAdapter(adapter);
        //预加载4个页面,和setCurrentItem没关系
        viewPager.setOffscreenPageLimit(4);

        tablayout.setupWithViewPager(viewPager);//一定不能忘了，没有这句视图都显示不了
        /*
        设置默认打开那个tab
         */
        viewPager.setCurrentItem(0);
        /*
        设置TabLayout的模式
         */
        tablayout.setTabMode(0);
        /*
        设置Tab 颜色
         */
        tablayout.setTabTextColors(getResources().getColor(R.color.tab_zixun), getResources().getColor(R.color.bgAcademic));
    }
}
