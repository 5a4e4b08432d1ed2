/*
 * Lists campus job fairs page by page from the server, with pull-to-refresh and load-more. Tapping
 * a row opens CoAndUnOnlineJobFairActivity with the row's rchd_id and hdlx and the page title.
 * onCreate styles the toolbar and status bar first, then builds the list, requests page 1 and
 * installs the listeners. Each toGetList response is handled by its own Handler, which appends
 * rows to mList, stores pageCount and closes any active spinner. Refresh restarts from page 1 with
 * an empty list, and load-more moves forward only while pageNums is below pageCount.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.handsome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.Bean.handsome.HandsomeBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.handsome.HandsomeAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class SchoolHandsomeActivity extends BaseAppCompatActivity {
	private Context mContext = this;
	private NetUtil nu = NetUtil.getNetUtil();
	/**
	 * Pages are 1-based, and this holds the last page loaded; a failed load-more steps it back.
	 */
	private int pageNums = 1;
	private int pageSize = 10;
	private List<HandsomeBean.ReturnDataBean.RchdBean> mList;
	private HandsomeAdapter adapter;
	/**
	 * Set only by a successful response. While it is still 0, load-more stops at once because 1 >=
	 * 0.
	 */
	private int pageCount;
	@BindView(R.id.lv_handsome)
	ListView listView;
	@BindView(R.id.refreshLayout_msg)
	SmartRefreshLayout sl_content;
	@BindView(R.id.web_toolbar)
	Toolbar toolbar;
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	private String topBarTitle;
	private String topBarColor;

	@SuppressLint("NewApi")
	static void setStatusBarColor(Activity activity, int statusColor) {
		Window window = activity.getWindow();
		//取消设置透明状态栏，使 ContentView 内容不再覆盖状态栏
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		//需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		//设置状态栏颜色
		window.setStatusBarColor(statusColor);
		//设置系统状态栏处于可见状态
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		//让 view 不根据系统窗口来调整自己的布局
		ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
		View mChildView = mContentView.getChildAt(0);
		// Skips the inset call when the content frame has no child view.
		if (mChildView != null) {
			ViewCompat.setFitsSystemWindows(mChildView, false);
			ViewCompat.requestApplyInsets(mChildView);
		}
	}

	private void initRefresh(){
		sl_content.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				pageNums = 1;
				// Old rows are removed before the request, so the fresh first page is not appended
				// after them.
				mList.clear();
				adapter.notifyDataSetChanged();
				toGetList();
			}
		});

		sl_content.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				// E.g. pageCount 2: at page 2 the toast shows, and the spinner is closed here
				// because no request follows. At page 1 the page moves to 2 and is fetched.
				if (pageNums >= pageCount) {
					ToastUtils.showToast(mContext, "没有更多数据");
					sl_content.finishLoadmore();
				} else {
					pageNums++;
					toGetList();
				}
			}
		});
	}
	private void initList() {
		mList = new CopyOnWriteArrayList<>();
		adapter = new HandsomeAdapter(mContext, mList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, CoAndUnOnlineJobFairActivity.class);
				intent.putExtra("rchd_id", mList.get(position).getRchd_id());
				intent.putExtra("hdlx", mList.get(position).getHdlx());
				// Unlike HandsomeActivity, the title is passed unchanged, e.g. 校园招聘会.
				intent.putExtra("rchdbt", topBarTitle);
				startActivity(intent);
			}
		});
	}

	private void toGetList() {
		// Uses the same paging parameters as HandsomeActivity but a different endpoint, and the
		// response is parsed into the same HandsomeBean.
		RequestParams params = new RequestParams(URLConfig.BASE_URL + "xyzph/xyzph/xyzphlbCx");
		params.addBodyParameter("pageNum","" + pageNums);
		params.addBodyParameter("pageSize",""+pageSize);


		// Created per request on the calling thread's Looper, so handleMessage runs on that
		// thread.
		Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				JSONObject jsonObject = (JSONObject) msg.obj;
				if (jsonObject.optString("state").equalsIgnoreCase("success")) {
					// parseInt throws NumberFormatException when pageCount is missing, since
					// optString then returns an empty string.
					pageCount = Integer.parseInt(jsonObject.optString("pageCount"));
					Gson gson = new Gson();
					HandsomeBean handsomeBean = gson.fromJson(jsonObject.toString(), HandsomeBean.class);
					mList.addAll(handsomeBean.getReturnData().getRchd());
					adapter.notifyDataSetChanged();
				} else {
					// A failed load-more steps back, e.g. from 3 to 2, so the next load-more
					// requests page 3 again. A failed first page stays at 1.
					if (pageNums > 1) {
						pageNums--;
					}
					try {
						// When msg is absent, getString throws, the trace is printed and no toast
						// is shown.
						Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				//  刷新和加载完毕
				if (sl_content.isRefreshing()) {
					sl_content.finishRefresh();
				}
				if (sl_content.isLoading()) {
					sl_content.finishLoadmore();
				}
			}
		};
		nu.sendGet(handler,params,mContext);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_handsome);

		// Views are bound before the toolbar is styled or the list is built, since both use the
		// bound fields.
		ButterKnife.bind(this);
		// topBarTitle is set here, before initList, and is later sent to the detail screen.
		topBarTitle = "校园招聘会";
		toolbarTitle.setText("校园招聘会");
		topBarColor = "#1779E8";
		int color = Color.parseColor(topBarColor);
		toolbar.setBackgroundColor(color);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_ios_24);
		setStatusBarColor(this, color);

		initList();
		toGetList();
		initRefresh();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here; the Home/Up button closes this page.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
