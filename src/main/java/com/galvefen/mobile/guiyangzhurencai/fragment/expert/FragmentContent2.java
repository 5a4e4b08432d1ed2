/*
 * A tab of articles for one parent category and one sub-category, both held in the arguments.
 * onCreateView builds a RecyclerView with a NewsListAdapter over dataList and starts the
 * first-page request with a Handler. On a reply, the Handler refills dataList and shows the
 * no-data view when it is empty. Tapping a row opens the article whose id sits at that position in
 * dataList.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.expert;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvefen.mobile.guiyangzhurencai.Bean.NewsListBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.newsinfo.NewsDetailActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.NewsListAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * One tab of 人才政策: the articles of parent category flxbh and sub-category zlxbh
 * (zx/xxzx/xxzxlbCx, as the news tabs load them); an article opens NewsDetailActivity.
 */
public class FragmentContent2 extends Fragment {
    private NetUtil nu = NetUtil.getNetUtil();
    private List<NewsListBean.ReturnDataBean.ZxsBean> dataList = new ArrayList<>();
    private NewsListAdapter newsListAdapter;
    /**
     * Toggled by hand after each reply, since a RecyclerView has no built-in empty view.
     */
    private View noData;

    /**
     * Both codes go into the arguments, so a fragment re-created by the system still knows its
     * category.
     */
    public static FragmentContent2 newInstance(String flxbh, String zlxbh) {
        FragmentContent2 fragment = new FragmentContent2();
        Bundle bundle = new Bundle();
        bundle.putString("flxbh", flxbh);
        bundle.putString("zlxbh", zlxbh);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content2, container, false);
        noData = view.findViewById(R.id.linearlayout_nodata);
        RecyclerView rv_list = view.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsListAdapter = new NewsListAdapter(dataList, getActivity());
        newsListAdapter.setOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                // The id is read from dataList, the same list the adapter draws, so the position
                // lines up with the row.
                intent.putExtra("newsId", dataList.get(position).getZx_id());
                startActivity(intent);
            }

            // Long taps are accepted but do nothing.
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        rv_list.setAdapter(newsListAdapter);
        // The URL is built from BASE_IP with an explicit path, unlike the BASE_URL-based requests
        // in the other tabs.
        RequestParams params = new RequestParams(URLConfig.BASE_IP + "/grapp/zx/xxzx/xxzxlbCx");
        params.addBodyParameter("flxbh", getArguments().getString("flxbh"));
        // The sub-category stored as zlxbh is sent under the parameter name zxlxbh.
        params.addBodyParameter("zxlxbh", getArguments().getString("zlxbh"));
        params.addBodyParameter("pageNum", "1");
        // Only the first page is requested, so at most 100 articles are listed.
        params.addBodyParameter("pageSize", "100");
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject jo = (JSONObject) msg.obj;
                JSONObject returnData = jo.optJSONObject("returnData");
                // A missing returnData is the only case that shows a toast, and it leaves the
                // current list untouched.
                if (returnData != null) {
                    // executeResult other than 1: nothing in this sub-category.
                    dataList.clear();
                    if (returnData.optString("executeResult").equalsIgnoreCase("1")) {
                        dataList.addAll(new Gson().fromJson(jo.toString(), NewsListBean.class).getReturnData().getZxs());
                    }
                    newsListAdapter.notifyDataSetChanged();
                    // The list is empty both when the request succeeded with no articles and when
                    // executeResult was not 1, so both cases show the no-data layout.
                    noData.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.showToast(getActivity(), "网络异常请稍后重试");
                }
            }
        };
        // getActivity supplies the context here as well, so the view must still be attached when
        // the request is sent.
        nu.sendGet(handler, params, getActivity());
        return view;
    }
}
