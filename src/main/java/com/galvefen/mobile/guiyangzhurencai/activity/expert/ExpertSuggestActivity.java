/*
 * Shows a paged news list for one fixed category code: pull-to-refresh loads page 1, load-more
 * asks for the next page, and tapping a row opens NewsDetailActivity. onCreate binds the views and
 * sets the button listeners; initEvent then sets up the RecyclerView over dataList, and onLazyLoad
 * starts the refresh and registers both paging listeners. toGetNewsList posts the page number,
 * page size and category, then handles the reply in a Handler. A page-1 reply clears the list; a
 * successful page within pageCount is appended; otherwise rollBackPage steps the counter back.
 * Both loading indicators are finished after every reply that is handled.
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

public class ExpertSuggestActivity extends BaseAppCompatActivity {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout sl_content;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_ss)
    ImageView iv_ss;

    private List<NewsListBean.ReturnDataBean.ZxsBean> dataList = new ArrayList<>();
    private NewsListAdapter newsListAdapter;
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Category code sent as flxbh with every list request and handed on to the search screen.
     */
    private final String SONNUM="1009210000";
    /**
     * Holds the last page number requested, stepped back when that page is not appended. It goes
     * back to 1 whenever a page-1 response arrives.
     */
    private int pageNums=1;
    /**
     * Sent as a string body parameter, so each page request asks for 10 items.
     */
    private int pageSize=10;
    private Context mContext=this;

    /**
     * Steps back only when pageNum is above 1 and is still the latest page asked for. For example,
     * load-more raises pageNums to 4 and page 4 is rejected, so pageNums becomes 3 and the next
     * load-more asks for 4 again. If a refresh has meanwhile reset pageNums to 1, then 1 != 4 and
     * nothing changes.
     */
    private void rollBackPage(int pageNum) {
        if (pageNum > 1 && pageNums == pageNum) {
            pageNums = pageNum - 1;
        }
    }
    private void toGetNewsList(String url, final int pageNum, String pageSize, String flxbh) {
        RequestParams params = new RequestParams(URLConfig.BASE_IP + url);
        params.addBodyParameter("pageNum", pageNum + "");
        params.addBodyParameter("pageSize", pageSize);
        params.addBodyParameter("flxbh", flxbh);
        // The no-argument Handler uses the looper of the thread that calls toGetNewsList, and the
        // reply is handled on that thread; msg.obj is expected to be a JSONObject.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj = (JSONObject) msg.obj;
                Log.i("===success_result", obj.toString());
                // A state other than "success" shows the server's msg as a toast and rolls back
                // the page.
                if (obj.optString("state").equalsIgnoreCase("success")) {
                    try {
                        JSONObject returnDataObj = obj.getJSONObject("returnData");
                        // The clear and the counter reset happen before executeResult is checked,
                        // so a refresh that returns no data leaves the list empty.
                        if (pageNum == 1) {
                            dataList.clear();
                            newsListAdapter.notifyDataSetChanged();
                            pageNums = 1;
                        }
                        String executeResult = returnDataObj.getString("executeResult");
                        // Any executeResult other than "1" hides the whole refresh layout; a later
                        // "1" makes it visible again.
                        if (executeResult.equalsIgnoreCase("1")) {
                            sl_content.setVisibility(View.VISIBLE);
                            String pageCount = obj.getString("pageCount");
                            // pageCount is read from the top level of the reply, not from
                            // returnData. With pageCount "3", a request for page 4 is not
                            // appended: it rolls back and shows the no-more-data toast.
                            if (Integer.parseInt(pageCount) >= pageNum) {
                                Gson gson = new Gson();
                                NewsListBean bean = gson.fromJson(obj.toString(), NewsListBean.class);
                                dataList.addAll(bean.getReturnData().getZxs());
                                newsListAdapter.notifyDataSetChanged();
                                // Set again on every appended page; the click reads dataList at
                                // click time, so the position indexes the current list.
                                newsListAdapter.setOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                                        intent.putExtra("newsId", dataList.get(position).getZx_id());
                                        intent.putExtra("where", "zcfg");
                                        List<NewsListBean.ReturnDataBean.ZxsBean.FmtpBean> fmtp = dataList.get(position).getFmtp();
                                        if (fmtp != null && fmtp.size() > 0) {
                                            // The icon URL joins the path and the file name of the
                                            // first cover image, and is added only when the item
                                            // has at least one.
                                            intent.putExtra("iconUrl", fmtp.get(0).getFmtplj() + fmtp.get(0).getFmtpfwdmc());
                                        }
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onItemLongClick(View view, int position) {

                                    }
                                });
                            } else {
                                rollBackPage(pageNum);
                                Toast.makeText(mContext, "已无更多数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            sl_content.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // A malformed returnData rolls back the page just like a failed reply.
                        rollBackPage(pageNum);
                        e.printStackTrace();
                    }
                } else {
                    rollBackPage(pageNum);
                    try {
                        Toast.makeText(mContext, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Both are finished whichever gesture started the request, so the indicator stops
                // after every reply that is handled.
                sl_content.finishRefresh();
                sl_content.finishLoadmore();
            }
        };
        nu.sendGet(mHandler, params, mContext);
    }

    public void initEvent() {
        rv_content.setHasFixedSize(true);
        // The adapter is built over dataList, which toGetNewsList changes in place. This must run
        // before onLazyLoad, because the reply handler calls newsListAdapter.
        newsListAdapter = new NewsListAdapter(dataList, mContext);
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        rv_content.setAdapter(newsListAdapter);
        rv_content.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_suggest);
        ButterKnife.bind(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsSearchActivity.class);
                intent.putExtra("flxbh",SONNUM);
                startActivity(intent);
            }
        });
        initEvent();
        onLazyLoad();

    }

    public void onLazyLoad() {
        sl_content.autoRefresh();
        sl_content.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always asks for page 1, and its reply resets pageNums to 1.
                toGetNewsList("/grapp/zx/xxzx/xxzxlbCx", 1, pageSize + "",SONNUM);
            }
        });
        sl_content.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page counter is advanced before the request is sent and stepped back when that
                // page is not appended, so each load-more asks for the page after the last one shown.
                toGetNewsList("/grapp/zx/xxzx/xxzxlbCx", ++pageNums, pageSize + "",SONNUM);
            }
        });
    }
}
