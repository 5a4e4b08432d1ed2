/*
 * Shows a paged, pull-to-refresh list of news items for one fixed category code, fetched from the
 * server with pageNum, pageSize and flxbh body parameters. onCreate binds the views, wires the
 * back button and the search icon (which passes the same category code on), then runs initEvent to
 * attach the adapter over dataList, then onLazyLoad to start a refresh and register the refresh
 * and load-more listeners. Both listeners call toGetNewsList, whose Handler parses the JSON reply,
 * clears dataList on page 1, appends the Gson-parsed items and keeps the pageNums counter in step.
 * initEvent must run before any reply arrives, because the handler calls newsListAdapter.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.expert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.Bean.NewsListBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.newsinfo.NewsDetailActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.newsinfo.NewsSearchActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.NewsListAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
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

/**
 * 功    能：抽查公示
 */

public class CCGSActivity extends BaseAppCompatActivity {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout sl_content;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.tv_title_expertsuggest)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_ss)
    ImageView iv_ss;

    private NewsListAdapter newsListAdapter;
    /**
     * Read by the adapter and by the item click listener; emptied after a successful page-1 reply
     * and appended to after each successful page that is within pageCount.
     */
    private List<NewsListBean.ReturnDataBean.ZxsBean> dataList = new ArrayList<>();
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Category code sent as flxbh both in every list request and to the search screen.
     */
    private final String SONNUM = "1009310000";
    /**
     * Last page number asked for by load-more; reset to 1 after a successful page-1 reply and
     * stepped back by one when that load-more request fails.
     */
    private int pageNums = 1;
    private int pageSize = 10;

    private Context mContext = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_suggest);
        ButterKnife.bind(this);
        tv_title.setText("抽查公示");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(mContext, NewsSearchActivity.class);
                searchIntent.putExtra("flxbh", SONNUM);
                startActivity(searchIntent);
            }
        });
        initEvent();
        onLazyLoad();
    }


    /**
     * 初始化
     */
    public void initEvent() {
        rv_content.setHasFixedSize(true);// 如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        newsListAdapter = new NewsListAdapter(dataList, mContext);
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        rv_content.setAdapter(newsListAdapter);
        rv_content.setItemAnimator(new DefaultItemAnimator());//设置增加或删除条目的动画

    }


    /**
     * 懒加载
     */
    public void onLazyLoad() {
        sl_content.autoRefresh();
        sl_content.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always asks for page 1 rather than using pageNums, so the handler clears
                // the list and resets the counter.
                toGetNewsList("/grapp/zx/xxzx/xxzxlbCx", 1, pageSize + "", SONNUM);
            }
        });
        sl_content.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Pre-increment moves the counter before the request: from 1, the first load-more
                // asks for page 2, and if that reply fails the handler rolls the counter back to
                // 1.
                toGetNewsList("/grapp/zx/xxzx/xxzxlbCx", ++pageNums, pageSize + "", SONNUM);
            }
        });
    }

    /**
     * 功    能：新闻列表获取
     * 参数说明：@param url:地址 @param pageNum:页数 @param pageSize:条数 @param flxbh:父类型编号
     */
    private void toGetNewsList(String url, final int pageNum, String pageSize, String flxbh) {
        // Every body parameter is a string; callers pass pageSize already converted, so only
        // pageNum is converted here.
        RequestParams params = new RequestParams(URLConfig.BASE_IP + url);
        params.addBodyParameter("pageNum", pageNum + "");
        params.addBodyParameter("pageSize", pageSize);
        params.addBodyParameter("flxbh", flxbh);
        // The no-argument Handler is tied to the looper of the calling thread, and it expects
        // msg.obj to be a JSONObject, since it casts it without a check.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject object = (JSONObject) msg.obj;
                Log.i("===success_result", object.toString());
                // optString gives an empty string when "state" is missing, so such a reply takes
                // the failure branch.
                String state = object.optString("state");

                if (state.equalsIgnoreCase("success")) {
                    try {
                        JSONObject jo = object.getJSONObject("returnData");
                        // The list is cleared before executeResult is checked, so a page-1 reply
                        // whose executeResult is not "1" leaves the list empty and hides the
                        // refresh layout.
                        if (pageNum == 1) {
                            dataList.clear();
                            newsListAdapter.notifyDataSetChanged();
                            pageNums = 1;
                        }
                        if (jo.getString("executeResult").equalsIgnoreCase("1")) {
                            sl_content.setVisibility(View.VISIBLE);
                            // pageCount is read from the top-level object, not from returnData.
                            // With pageCount "3", a load-more for page 4 adds nothing and shows
                            // the no-more-data toast.
                            if (Integer.parseInt(object.getString("pageCount")) >= pageNum) {//判断页码是否到了页尾
                                // The whole reply is parsed a second time, this time with Gson
                                // into the bean, to get the typed item list.
                                NewsListBean newsListBean = new Gson().fromJson(object.toString(), NewsListBean.class);
                                dataList.addAll(newsListBean.getReturnData().getZxs());
                                newsListAdapter.notifyDataSetChanged();
                                // The listener is set again on each successful page; it looks up
                                // dataList at click time, so a position refers to the list as it
                                // is when tapped.
                                newsListAdapter.setOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                                        intent.putExtra("newsId", dataList.get(position).getZx_id());
                                        List<NewsListBean.ReturnDataBean.ZxsBean.FmtpBean> fltp = dataList.get(position).getFmtp();
                                        if (fltp != null && fltp.size() > 0) {
                                            // The icon URL joins the path and file name of the
                                            // first cover image, and is only added when the cover
                                            // list is non-empty.
                                            intent.putExtra("iconUrl", (fltp.get(0).getFmtplj() + fltp.get(0).getFmtpfwdmc()));
                                        }
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onItemLongClick(View view, int position) {
                                    }
                                });
                            } else {
                                Toast.makeText(mContext, "已无更多数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            sl_content.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // The counter is rolled back only when this reply belongs to the latest
                    // load-more: if pageNums is 3 and the page-3 request fails, it becomes 2, so
                    // the next load-more asks for page 3 again. Page-1 failures leave it
                    // unchanged.
                    if (pageNum > 1 && pageNums == pageNum) pageNums--;
                    try {
                        Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Both indicators are stopped on the success path, on the failure path and after a
                // caught JSONException.
                sl_content.finishRefresh();
                sl_content.finishLoadmore();
            }
        };
        nu.sendGet(handler, params, mContext);

    }


}
