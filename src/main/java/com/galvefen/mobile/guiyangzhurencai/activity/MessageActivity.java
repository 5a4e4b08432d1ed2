/*
 * Shows the message screen: back, customer-service and more-options buttons above a tab strip
 * linked to a ViewPager of MessageFragment pages. onCreate inflates activity_message before
 * initView, which depends on those views to wire the listeners and build the pager.
 */
package com.galvefen.mobile.guiyangzhurencai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.MyFragmentPagerAdapter;
import com.galvefen.mobile.guiyangzhurencai.fragment.MessageFragment;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseAppCompatActivity {
	private NetUtil nu = NetUtil.getNetUtil();
	private Context mContext = this;

	private ImageView iv_back;      //返回按钮
	private ImageView iv_kefu;     //客服按钮
	private ImageView iv_gengduo;   //更多按钮

	private TabLayout tablayout;
	private ViewPager vp_viewpager;

	/**
	 * Pages are MessageFragment instances told apart by the index given to newInstance; initView
	 * creates indices 0 to 2.
	 */
	private MessageFragment msgfragment0;
	private MessageFragment msgfragment1;
	private MessageFragment msgfragment2;
	private MessageFragment msgfragment3;
	private MessageFragment msgfragment4;
	private MessageFragment msgfragment5;
	private MessageFragment msgfragment6;
	private MessageFragment msgfragment7;

	private void initView() {
		//返回按钮
		iv_back = (ImageView) findViewById(R.id.imageView_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		//客服按钮
		iv_kefu = (ImageView) findViewById(R.id.imageView_kefu);
		iv_kefu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the chat screen with no extras.
				Intent intent = new Intent(mContext, XiaoZhuActivity.class);
				startActivity(intent);
			}
		});

		//更多按钮
		iv_gengduo = (ImageView) findViewById(R.id.imageView_gengduo);
		iv_gengduo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The more-options popup is anchored to this button.
				PopMoreUtils.morePopwindow(MessageActivity.this, iv_gengduo);
			}
		});

		tablayout = (TabLayout) findViewById(R.id.tablayout_meg);
		vp_viewpager = (ViewPager) findViewById(R.id.viewpager_zixun);
		// Fragment and title lists pair by position: index 0 is unread, 1 is party members, 2 is
		// archives. Adding a page means adding to both lists in the same order.
		List<Fragment> fragmentList = new ArrayList<>();
		msgfragment0 = MessageFragment.newInstance(0);
		msgfragment1 = MessageFragment.newInstance(1);
		msgfragment2 = MessageFragment.newInstance(2);
		fragmentList.add(msgfragment0);
		fragmentList.add(msgfragment1);
		fragmentList.add(msgfragment2);
		List<String> titleList = new ArrayList<String>();
		titleList.add("未读");
		titleList.add("党员");
		titleList.add("档案");
		FragmentManager fraMgr = getSupportFragmentManager();
		MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fraMgr, fragmentList, titleList);
		vp_viewpager.setAdapter(adapter);
		// A limit of 4 pages on each side of the current one is more than three pages need, so
		// every page stays alive once created.
		vp_viewpager.setOffscreenPageLimit(4);
		tablayout.setupWithViewPager(vp_viewpager);
		// The pager starts on the unread page.
		vp_viewpager.setCurrentItem(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		initView();

	}
}
