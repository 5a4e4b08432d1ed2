/*
 * Lets the user search news by title. A query can come from the keyboard's search action, from a
 * tapped history chip or from a "keyword" extra. Each route sets title, records the trimmed text
 * in NewsSearchDB and starts a pull-to-refresh that requests page 1, while load-more requests the
 * next page with the same title. Both paths go through toGetNewsList, whose Handler reads the JSON
 * reply, then replaces or extends dataList, which NewsSearchAdapter shows. It then ends the
 * running refresh or load animation and shows a result-count banner. An optional "flxbh" extra is
 * sent with every request, and the history chips are built once in onCreate from the database.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.newsinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvefen.mobile.guiyangzhurencai.Bean.NewsListBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.NewsSearchAdapter;
import com.galvefen.mobile.guiyangzhurencai.db.NewsInfo;
import com.galvefen.mobile.guiyangzhurencai.db.NewsSearchDB;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.view.CustomerDialog;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class NewsSearchActivity extends BaseAppCompatActivity {

	/**
	 * Holds the history entries loaded at startup; a chip click reads its text from the chip view,
	 * not from this list.
	 */
	private List<NewsInfo> mList = new ArrayList<>();
	private NewsSearchDB db;
	private NetUtil nu = NetUtil.getNetUtil();
	private NewsSearchAdapter newsSearchAdapter;
	/**
	 * Backing list shared with the adapter: a page-1 reply clears it, later pages append to it,
	 * and item clicks index into it.
	 */
	private List<NewsListBean.ReturnDataBean.ZxsBean> dataList = new ArrayList<>();
	/**
	 * Sent as the bt parameter. Refresh and load-more both reuse the current value, so it must be
	 * set before autoRefresh is called.
	 */
	private String title = "华为手机";
	/**
	 * The count shown in the banner: the size of the last page received, or 0 when nothing was
	 * returned.
	 */
	private int newsNum = 0;
	/**
	 * The last page requested by load-more. It is reset to 1 after a page-1 reply and stepped back
	 * when a later page fails.
	 */
	private int pageNums = 1;
	private int pageSize = 10;
	/**
	 * Sent with every request; it stays empty unless the launching intent carries a non-empty
	 * flxbh.
	 */
	private String flxbh = "" ;

	@BindView(R.id.iv_news_search_delete)
	ImageView iv_news_search_delete;
	@BindView(R.id.tv_news_search_cancle)
	TextView tv_news_search_cancle;
	@BindView(R.id.tv_news_search_clear)
	TextView tv_news_history_clear;
	@BindView(R.id.et_news)
	EditText et_news_saarch;
	@BindView(R.id.iv_news_search)
	ImageView iv_news_search;
	@BindView(R.id.rv_news_search_content)
	RecyclerView rv_news_search_content;
	@BindView(R.id.linearlayout_nodata)
	LinearLayout linearlayout_nodata;
	@BindView(R.id.ll_search_post_hot)
	LinearLayout ll_search_post_hot;
	@BindView(R.id.fl_search_post_history)
	FlexboxLayout flexboxLayout;
	@BindView(R.id.search_refresh_layout)
	SmartRefreshLayout search_refresh_layout;
	@BindView(R.id.rl_top_toast)
	RelativeLayout rl_toast;
	@BindView(R.id.tv_toast)
	TextView tv_search_result;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_search);
		ButterKnife.bind(this);
		if (!TextUtils.isEmpty(getIntent().getStringExtra("flxbh"))) {
			flxbh = getIntent().getStringExtra("flxbh");
		}
		// The bindings must exist before these helpers touch views, and the refresh listeners must
		// be installed before handleIncomingKeyword calls autoRefresh.
		initListener();
		initTemporyData();
		initRecyclerview();
		// 处理传入的关键词搜索
		handleIncomingKeyword();
	}

	/**
	 * Repeats the keyboard-search steps for a keyword supplied by the caller. With a null or empty
	 * extra it does nothing, and the history panel stays visible.
	 */
	private void handleIncomingKeyword() {
		String keyword = getIntent().getStringExtra("keyword");
		if (!TextUtils.isEmpty(keyword)) {
			et_news_saarch.setText(keyword);
			title = keyword;
			ll_search_post_hot.setVisibility(View.GONE);
			search_refresh_layout.autoRefresh();
			search();
		}
	}

	private void initListener() {
		et_news_saarch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear icon is shown only while the box holds text.
				if (s.length() == 0){
					iv_news_search_delete.setVisibility(View.GONE );
				}else {
					iv_news_search_delete.setVisibility(View.VISIBLE);
				}
			}
		});

		// 搜索按钮(软键盘)监听
		et_news_saarch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action is consumed; returning false lets the EditText handle
				// other actions as usual. title keeps the untrimmed text, while search() stores
				// the trimmed text.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					title = et_news_saarch.getText().toString();
					search_refresh_layout.autoRefresh();
					ll_search_post_hot.setVisibility(View.GONE);
					//点击回车之后再去保存热词
					search();
					InputMethodManager imm = (InputMethodManager)
							getSystemService(INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(et_news_saarch.getWindowToken(), 0);
						ll_search_post_hot.setVisibility(View.GONE);
					}
					return true;
				}
				return false;
			}
		});
	}

	private void initRecyclerview() {
		rv_news_search_content.setHasFixedSize(true);
		newsSearchAdapter = new NewsSearchAdapter(dataList, this);
		rv_news_search_content.setLayoutManager(new LinearLayoutManager(this));
		rv_news_search_content.setAdapter(newsSearchAdapter);
		rv_news_search_content.setItemAnimator(new DefaultItemAnimator());
		search_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// A refresh always asks for page 1, and pageNums is reset to 1 when that reply
				// arrives.
				toGetNewsList("/grapp/zx/xxzx/xxzxlbCx", 1, "" + pageSize, title);
			}
		});
		search_refresh_layout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				// pageNums is increased before the request, and a failed reply steps it back.
				// Example: pageNums goes from 1 to 2, the reply for page 2 fails, pageNums returns
				// to 1, and the next load-more asks for page 2 again.
				pageNums++;
				toGetNewsList("/grapp/zx/xxzx/xxzxlbCx", pageNums, "" + pageSize, title);
			}
		});
	}

	private void initTemporyData() {
		db = new NewsSearchDB();
		mList.clear();
		// A null result leaves the history panel as laid out, while an empty list hides it.
		if (db.loadAll() != null) {
			List<NewsInfo> list = db.loadAll();
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setHorMemory(list.get(i).getHorMemory());
					mList.add(list.get(i));
							// Each saved entry becomes a chip inflated from item_post_hot, added
							// in database order. Tapping a chip runs the same search path as the
							// keyboard action, using the chip's text.
							LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).
									inflate(R.layout.item_post_hot, null, false);
							final TextView post = (TextView) linearLayout.findViewById(R.id.tv_search_post);
							post.setText(mList.get(i).getHorMemory());
							flexboxLayout.addView(linearLayout);
							post.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									et_news_saarch.setText(post.getText().toString());
									title = post.getText().toString();
									search_refresh_layout.autoRefresh();
									ll_search_post_hot.setVisibility(View.GONE);
									search();
									InputMethodManager imm = (InputMethodManager)
											getSystemService(INPUT_METHOD_SERVICE);
									if (imm.isActive()) {
										imm.hideSoftInputFromWindow(et_news_saarch.getWindowToken(), 0);
									}
								}
							});
				}
			} else {
				ll_search_post_hot.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 显示共搜索的结果
	 */
	private void showToast(int count) {
		// Plays a 500 ms entrance animation and then a 2000 ms bounce-out. The banner is hidden
		// only when the second animation stops.
		tv_search_result.setText("共为您搜索到" + count + "条资讯");
		rl_toast.setVisibility(View.VISIBLE);
		ViewAnimator.animate(rl_toast)
				.newsPaper()
				.duration(500)
				.start()
				.onStop(new AnimationListener.Stop() {
					@Override
					public void onStop() {
						ViewAnimator.animate(rl_toast)
								.bounceOut()
								.duration(2000)
								.start()
								.onStop(new AnimationListener.Stop() {
									@Override
									public void onStop() {
										rl_toast.setVisibility(View.GONE);
									}
								});
					}
				});
	}


	private void toGetNewsList(String url, final int pageNum, String pageSize, String title) {
		// The Handler has no explicit Looper, so it binds to the calling thread, here the UI
		// thread. It expects msg.obj to be the reply as a JSONObject.
		RequestParams params = new RequestParams(URLConfig.BASE_IP + url);
		params.addBodyParameter("pageNum", pageNum + "");
		params.addBodyParameter("pageSize", pageSize);
		params.addBodyParameter("bt", title);
		params.addBodyParameter("flxbh", flxbh);
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				JSONObject jsonObject = (JSONObject) msg.obj;
				Log.e("===success_result", jsonObject.toString());
				// Any state other than "success" goes to the else branch, which shows the server's
				// msg text.
				if (jsonObject.optString("state").equalsIgnoreCase("success")) {
					try {
						JSONObject jsonObject1 = jsonObject.getJSONObject("returnData");
						// A page-1 reply clears the old results before anything else is checked,
						// so a new search that finds nothing ends with an empty list rather than
						// stale items.
						if(pageNum == 1){
							dataList.clear();
							newsSearchAdapter.notifyDataSetChanged();
							pageNums=1;
						}
						// An executeResult of "1" means results exist; any other value shows the
						// no-data view, hides the list and sets the count to 0.
						if (jsonObject1.getString("executeResult")
								.equalsIgnoreCase("1")) {
							linearlayout_nodata.setVisibility(View.GONE);
							search_refresh_layout.setVisibility(View.VISIBLE);
							// pageCount is read from the top level of the reply, not from
							// returnData. Example: with pageCount 3, a reply for page 4 appends
							// nothing and shows the no-more-data toast and a count of 0.
							if(Integer.parseInt(jsonObject.getString("pageCount")) >= pageNum){
								NewsListBean newsListBean =
										new Gson().fromJson(jsonObject.toString(), NewsListBean.class);
								dataList.addAll(newsListBean.getReturnData().getZxs());
								newsNum = newsListBean.getReturnData().getZxs().size();
								newsSearchAdapter.notifyDataSetChanged();
								// The item listener is set again on every successful page and
								// reads dataList at click time, so positions follow the current
								// list. When there is a first cover image, its two path fields are
								// joined and passed as iconUrl.
								newsSearchAdapter.setOnItemClickListener(new NewsSearchAdapter.OnItemClickListener() {
									@Override
									public void onItemClick(View view, int position) {
										Intent intent = new Intent(NewsSearchActivity.this, NewsDetailActivity.class);
										intent.putExtra("newsId", dataList.get(position).getZx_id());
										List<NewsListBean.ReturnDataBean.ZxsBean.FmtpBean> fmtpBeanList
												= dataList.get(position).getFmtp();
										if (fmtpBeanList != null && fmtpBeanList.size() > 0) {
											intent.putExtra("iconUrl", fmtpBeanList.get(0).getFmtplj()+fmtpBeanList.get(0).getFmtpfwdmc());
										}
										startActivity(intent);
									}

									@Override
									public void onItemLongClick(View view, int position) {

									}
								});
							}else{
								Toast.makeText(NewsSearchActivity.this, "已无更多数据", Toast.LENGTH_SHORT).show();
								newsNum = 0;
								showToast(newsNum);
							}
						}else{
							newsNum = 0;
							showToast(newsNum);
							linearlayout_nodata.setVisibility(View.VISIBLE);
							search_refresh_layout.setVisibility(View.GONE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else{
					// The load-more increment is undone only when this reply is for the page
					// pageNums still points to, so a failed page-1 refresh leaves the counter
					// unchanged.
					if (pageNum > 1 && pageNums == pageNum) pageNums--;
					try {
						Toast.makeText(NewsSearchActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// The banner is shown whenever a refresh or load animation was running. After a
				// failed reply it shows the newsNum left from the previous reply.
				if (search_refresh_layout.isRefreshing()) {
					search_refresh_layout.finishRefresh();
					showToast(newsNum);
				}
				if (search_refresh_layout.isLoading()) {
					search_refresh_layout.finishLoadmore();
					showToast(newsNum);
				}
			}
		};
		nu.sendGet(handler, params, this);
	}

	/**
	 * 清空历史记录
	 */
	public void deleteAllHistory() {
		final CustomerDialog customDialog;
		String message = "您确定要清空历史记录吗？";
		customDialog = new CustomerDialog(
				this,
				R.style.customDialog,
				R.layout.item_dialog_delete
		);
		customDialog.show();
		TextView tv_message = (TextView) customDialog.findViewById(R.id.tv_dialog_message);
		tv_message.setText(message);

		int width = this.getResources().getDisplayMetrics().widthPixels;
		customDialog.getWindow().setLayout(width * 2 / 3, 600);

		customDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		customDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				db.delete();
				flexboxLayout.removeAllViews();
				ll_search_post_hot.setVisibility(View.GONE);
			}
		});


	}

	@OnClick({R.id.iv_news_search_delete, R.id.tv_news_search_cancle, R.id.tv_news_search_clear})
	public void myOnclick(View view) {
		switch (view.getId()) {
			case R.id.iv_news_search_delete:
				// Clearing the text fires afterTextChanged, which hides this clear icon.
				et_news_saarch.getText().clear();
				break;
			case R.id.tv_news_search_cancle:
				finish();
				break;
			case R.id.tv_news_search_clear:
				deleteAllHistory();
				break;
		}
	}

	/**
	 * Only records the query; the request itself starts from autoRefresh. The trimmed text is
	 * saved unless it is empty or already stored, compared ignoring case, so "News" is skipped
	 * when "news" exists. The chips are not updated here, so a newly saved entry appears only when
	 * onCreate runs again.
	 */
	public void search() {
		String str = et_news_saarch.getText().toString().trim();
		if (!str.equalsIgnoreCase("")) {
			NewsSearchDB db = new NewsSearchDB();
			NewsInfo entry = new NewsInfo();
			entry.setHorMemory(et_news_saarch.getText().toString().trim());
			List<NewsInfo> list = db.loadAll();
			if (list != null) {
				boolean exists = false;
				for (int i = 0; i < list.size(); i++) {
					if (entry.getHorMemory().equalsIgnoreCase(list.get(i).getHorMemory())) {
						exists = true;
						break;
					}
				}
				if (!exists)
					db.saveInfo(entry);
			} else {
				db.saveInfo(entry);
			}
		}
	}
}
