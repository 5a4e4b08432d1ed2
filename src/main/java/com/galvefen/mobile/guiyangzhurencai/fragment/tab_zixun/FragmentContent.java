/*
 * Shows one tab of a paged news list that loads from the server and supports pull-to-refresh and
 * load-more. newInstance stores a tab title and a parent category code, and initView reads them
 * back. onLazyLoad sends the first request and installs the refresh and load-more listeners. A tab
 * whose title equals the fixed recommended string loads one list directly. Any other tab first
 * fetches its sub-categories, builds a horizontal selector from them, and then loads the news of
 * the selected sub-category. Each request's Handler updates the shared dataList, the pageNums
 * counter and the visibility of the list and empty views.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.tab_zixun;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvefen.mobile.guiyangzhurencai.Bean.NewsListBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.NewsLittleListBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.newsinfo.NewsDetailActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.NewsListAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.NewsLittleAdapter;
import com.galvefen.mobile.guiyangzhurencai.fragment.BaseLazyLoadFragment;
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
 * Works with BaseLazyLoadFragment, which calls initView, initEvent and onLazyLoad; the response
 * handlers dereference newsListAdapter and the bound views, so initEvent must have run before any
 * response arrives.
 */
public class FragmentContent extends BaseLazyLoadFragment {

    private static final String KEY = "title";
    private static final String FATHERNUM = "num";
    private String title;
    private String strFatherNum;
    private Unbinder unbinder;
    private View view;
    /**
     * This is the same list instance that newsListAdapter wraps, so the handlers clear it or
     * append to it in place and then call notifyDataSetChanged instead of swapping the list.
     */
    private List<NewsListBean.ReturnDataBean.ZxsBean> dataList = new ArrayList<>();
    /**
     * Replaced wholesale by each sub-category response, so click listeners read it at click time
     * rather than keeping an old copy.
     */
    private List<NewsLittleListBean.ReturnDataBean.ZlxlbBean> littleList = new ArrayList<>();
    private NewsListAdapter newsListAdapter;
    private NewsLittleAdapter newsLittleAdapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout sl_content;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.rv_little_content)
    RecyclerView rv_little_content;
    @BindView(R.id.linearlayout_nodata)
    LinearLayout linearlayout_nodata;
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Sub-category code sent as zxlxbh by refresh and load-more on non-recommended tabs; it is set
     * to the first or tapped sub-category, or to the parent code when there are none.
     */
    private String sonNum = "fucking";
    /**
     * Last page requested. Load-more increments it, a page-1 success resets it to 1, and a failed
     * load-more rolls it back.
     */
    private int pageNums = 1;
    private int pageSize = 10;

    /**
     * Preferred constructor path, because initView reads both arguments back and would fail on a
     * fragment created without them.
     */
    public static FragmentContent newInstance(String title, String num) {
        FragmentContent fragmentContent = new FragmentContent();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, title);
        bundle.putString(FATHERNUM, num);
        fragmentContent.setArguments(bundle);
        return fragmentContent;
    }

    /**
     * Requests one page of the recommended list; the Handler runs its body on the thread that
     * created it when NetUtil posts the JSON response as msg.obj.
     */
    private void toGetNewsLikeList(String url, final int pageNum, String pageSize) {
        RequestParams requestParams = new RequestParams(URLConfig.BASE_IP + url);
        // Uses a fixed zxlxbh and sends no flxbh, unlike toGetNewsList, so the result does not
        // depend on the selected sub-category.
        requestParams.addBodyParameter("zxlxbh", "9999");
        requestParams.addBodyParameter("pageNum", pageNum + "");
        requestParams.addBodyParameter("pageSize", pageSize);
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Unbinding in onDestroy nulls the bound views, so a response that arrives after
                // the view is gone is dropped here instead of throwing.
                if (sl_content == null) return;
                JSONObject jo = (JSONObject) msg.obj;
                Log.i("===success_like", jo.toString());
                if (jo.optString("state").equalsIgnoreCase("success")) {
                    try {
                        JSONObject returnData = jo.getJSONObject("returnData");
                        // A page-1 response clears the old rows before executeResult is checked,
                        // so an empty result leaves no stale items behind the no-data view.
                        if (pageNum == 1) {
                            dataList.clear();
                            newsListAdapter.notifyDataSetChanged();
                            pageNums = 1;
                        }
                        // When executeResult is anything other than "1", the list is hidden and
                        // the no-data layout is shown.
                        if (returnData.getString("executeResult").equalsIgnoreCase("1")) {
                            sl_content.setVisibility(View.VISIBLE);
                            linearlayout_nodata.setVisibility(View.GONE);
                            // pageCount is read from the top-level object, not from returnData.
                            // Example: with pageCount 3, pages 1 to 3 are appended, and a request
                            // for page 4 only shows the no-more-data toast.
                            int countPage = Integer.parseInt(jo.getString("pageCount"));
                            if (countPage >= pageNum) {
                                // Parses the whole response again with Gson; only the zxs array of
                                // returnData is appended to dataList.
                                NewsListBean newsListBean = new Gson().fromJson(jo.toString(), NewsListBean.class);
                                dataList.addAll(newsListBean.getReturnData().getZxs());
                                newsListAdapter.notifyDataSetChanged();
                                // Reinstalled after every appended page. It looks rows up in
                                // dataList by position when tapped, so it always sees the current
                                // contents.
                                newsListAdapter.setOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                                        intent.putExtra("newsId", dataList.get(position).getZx_id());
                                        List<NewsListBean.ReturnDataBean.ZxsBean.FmtpBean> fmtp = dataList.get(position).getFmtp();
                                        // The icon URL is the first cover entry's fmtplj followed
                                        // by its fmtpfwdmc; with no cover entries, no iconUrl
                                        // extra is sent.
                                        if (fmtp != null && fmtp.size() > 0) {
                                            String iconUrl = fmtp.get(0).getFmtplj() + fmtp.get(0).getFmtpfwdmc();
                                            intent.putExtra("iconUrl", iconUrl);
                                        }
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onItemLongClick(View view, int position) {

                                    }
                                });
                            } else {
                                Toast.makeText(getActivity(), "已无更多数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            sl_content.setVisibility(View.GONE);
                            linearlayout_nodata.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Undoes the load-more increment only if no newer request has moved pageNums.
                    // Example: pageNums 2 becomes 3 on load-more; if page 3 fails, it goes back to
                    // 2, so the next load-more asks for page 3 again.
                    if (pageNum > 1 && pageNums == pageNum) pageNums--;
                    try {
                        Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Ends both refresh and load-more animations whichever branch above ran, because
                // the same handler serves both gestures.
                sl_content.finishRefresh();
                sl_content.finishLoadmore();
            }
        };
        nu.sendGet(handler, requestParams, getActivity());
    }

    /**
     * Same flow as toGetNewsLikeList, but it filters by the given sub-category code and by the
     * parent code strFatherNum.
     */
    private void toGetNewsList(String url, final int pageNum, String pageSize, String zxlxbh) {
        RequestParams requestParams = new RequestParams(URLConfig.BASE_IP + url);
        requestParams.addBodyParameter("pageNum", pageNum + "");
        requestParams.addBodyParameter("pageSize", pageSize);
        requestParams.addBodyParameter("zxlxbh", zxlxbh);
        requestParams.addBodyParameter("flxbh", strFatherNum);
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (sl_content == null) return;
                JSONObject jo = (JSONObject) msg.obj;
                Log.i("===success_result", jo.toString());
                if (jo.optString("state").equalsIgnoreCase("success")) {
                    try {
                        JSONObject returnData = jo.getJSONObject("returnData");
                        if (pageNum == 1) {
                            dataList.clear();
                            newsListAdapter.notifyDataSetChanged();
                            pageNums = 1;
                        }
                        if (returnData.getString("executeResult").equalsIgnoreCase("1")) {
                            sl_content.setVisibility(View.VISIBLE);
                            linearlayout_nodata.setVisibility(View.GONE);
                            int countPage = Integer.parseInt(jo.getString("pageCount"));
                            // When pageNum exceeds pageCount, nothing is appended and pageNums
                            // stays at the value already requested.
                            if (countPage >= pageNum) {
                                NewsListBean newsListBean = new Gson().fromJson(jo.toString(), NewsListBean.class);
                                dataList.addAll(newsListBean.getReturnData().getZxs());
                                newsListAdapter.notifyDataSetChanged();
                                newsListAdapter.setOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                                        intent.putExtra("newsId", dataList.get(position).getZx_id());
                                        List<NewsListBean.ReturnDataBean.ZxsBean.FmtpBean> fmtp = dataList.get(position).getFmtp();
                                        if (fmtp != null && fmtp.size() > 0) {
                                            String iconUrl = fmtp.get(0).getFmtplj() + fmtp.get(0).getFmtpfwdmc();
                                            intent.putExtra("iconUrl", iconUrl);
                                        }
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onItemLongClick(View view, int position) {

                                    }
                                });
                            } else {
                                Toast.makeText(getActivity(), "已无更多数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            sl_content.setVisibility(View.GONE);
                            linearlayout_nodata.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Rolls back the load-more increment on failure, as in toGetNewsLikeList.
                    if (pageNum > 1 && pageNums == pageNum) pageNums--;
                    try {
                        Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                sl_content.finishRefresh();
                sl_content.finishLoadmore();
            }
        };
        nu.sendGet(handler, requestParams, getActivity());
    }

    /**
     * Loads the sub-categories of parent code flxbh, then always requests page 1 of the news list
     * for the resulting sonNum.
     */
    private void toGetNewsLittleData(String url, String flxbh, final int pageNum, final String pageSize) {
        RequestParams requestParams = new RequestParams(URLConfig.BASE_IP + url);
        requestParams.addBodyParameter("flxbh", flxbh);
        requestParams.addBodyParameter("pageNum", pageNum + "");
        requestParams.addBodyParameter("pageSize", pageSize);

        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (sl_content == null) return;
                JSONObject jo = (JSONObject) msg.obj;
                Log.i("===success_newsLittle", jo.toString());
                if (jo.optString("state").equalsIgnoreCase("success")) {
                    try {
                        // getJSONObject throws if returnData is absent, which jumps to the catch
                        // and skips the list request.
                        JSONObject returnData = jo.getJSONObject("returnData");
                        NewsLittleListBean newsLittleListBean = new Gson().fromJson(jo.toString(), NewsLittleListBean.class);
                        littleList = newsLittleListBean.getReturnData().getZlxlb();
                        // With sub-categories, the horizontal selector is rebuilt with a new
                        // adapter and the first entry selected. Without any, the parent code is
                        // used and rv_little_content keeps its current visibility.
                        if (littleList.size() > 0) {
                            rv_little_content.setVisibility(View.VISIBLE);
                            sl_content.setVisibility(View.VISIBLE);
                            linearlayout_nodata.setVisibility(View.GONE);
                            // Defaults the list to the first sub-category, matching the selection
                            // set on the adapter just below.
                            sonNum = littleList.get(0).getZlxbh();
                            LinearLayoutManager manager = new LinearLayoutManager(getActivity().getApplicationContext());
                            manager.setOrientation(OrientationHelper.HORIZONTAL);
                            rv_little_content.setLayoutManager(manager);
                            newsLittleAdapter = new NewsLittleAdapter(littleList, getActivity());
                            newsLittleAdapter.setSelectPosition(0);
                            rv_little_content.setAdapter(newsLittleAdapter);
                            newsLittleAdapter.setOnItemClickListener(new NewsLittleAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Tapping a sub-category marks it selected, points sonNum at
                                    // it and reloads its page 1. Later refresh and load-more then
                                    // also use this code.
                                    sl_content.autoRefresh();
                                    pageNums = 1;
                                    newsLittleAdapter.setSelectPosition(position);
                                    newsLittleAdapter.notifyDataSetChanged();
                                    sonNum = littleList.get(position).getZlxbh();
                                    toGetNewsList("/grapp/zx/xxzx/xxzxlbCx", pageNums, pageSize + "", littleList.get(position).getZlxbh());
                                }
                            });
                        } else {
                            sl_content.setVisibility(View.VISIBLE);
                            sl_content.autoRefresh();
                            linearlayout_nodata.setVisibility(View.GONE);
                            // With no sub-categories, the news list is filtered by the parent code
                            // itself.
                            sonNum = strFatherNum;
                        }
                        // pageNums is reset here because the request below always asks for page 1.
                        pageNums = 1;
                        toGetNewsList("/grapp/zx/xxzx/xxzxlbCx", pageNums, pageSize + "", sonNum);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure, only the server's msg is shown and no news list request is made.
                    try {
                        Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                sl_content.finishRefresh();
                sl_content.finishLoadmore();
            }
        };
        nu.sendGet(handler, requestParams, getActivity());
    }

    @Override
    public void initEvent() {
        rv_content.setHasFixedSize(true);
        sl_content.autoRefresh();
        // The adapter wraps dataList directly, which is why the handlers' clear, addAll and notify
        // calls are enough to update the rows.
        newsListAdapter = new NewsListAdapter(dataList, getActivity());
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_content.setAdapter(newsListAdapter);
        rv_content.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = View.inflate(getActivity(), R.layout.fragment_content, null);
        unbinder = ButterKnife.bind(this, view);
        // Throws if the arguments are missing, so the fragment must be created through
        // newInstance.
        title = getArguments().getString(KEY);
        strFatherNum = getArguments().getString(FATHERNUM);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields; the null check on sl_content in each handler relies on
        // this.
        unbinder.unbind();
    }

    @Override
    public void onLazyLoad() {
        sl_content.autoRefresh();
        // The title alone picks the mode: the recommended title loads its list directly, and any
        // other title goes through the sub-category lookup using strFatherNum.
        if (title.equals("推荐资讯")) {
            toGetNewsLikeList("/grapp/zx/cnxh/cnxhzxlbCx", 1, pageSize + "");
        } else {
            toGetNewsLittleData("/grapp/zx/xxzx/zlxlbCx", strFatherNum, 1, pageSize + "");
        }
        // Refresh always asks for page 1. The handler for page 1 then clears dataList and resets
        // pageNums.
        sl_content.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (title.equals("推荐资讯")) {
                    toGetNewsLikeList("/grapp/zx/cnxh/cnxhzxlbCx", 1, pageSize + "");
                } else {
                    toGetNewsList("/grapp/zx/xxzx/xxzxlbCx", 1, pageSize + "", sonNum);
                }
            }
        });
        sl_content.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (title.equals("推荐资讯")) {
                    // Both branches increment pageNums before the request; a failure decrements it
                    // again in the handler.
                    toGetNewsLikeList("/grapp/zx/cnxh/cnxhzxlbCx", ++pageNums, pageSize + "");
                } else {
                    ++pageNums;
                    toGetNewsList("/grapp/zx/xxzx/xxzxlbCx", pageNums, pageSize + "", sonNum);
                }
            }
        });
    }
}
