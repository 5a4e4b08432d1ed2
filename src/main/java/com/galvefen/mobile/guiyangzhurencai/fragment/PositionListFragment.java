/*
 * A base tab that lists positions, leaving only the search conditions to its subclass.
 * onCreateView sets up the RecyclerView and its adapter over mList, then calls getList. getList
 * adds the subclass conditions and the fixed paging, and sends a GET through NetUtil with a
 * Handler. The Handler replaces mList from the parsed reply and toggles the no-data view. Row taps
 * read the same mList, so the adapter and the click handler always agree on what a position means.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment;

import android.content.Context;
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

import com.galvefen.mobile.guiyangzhurencai.Bean.ZwssBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.PositionDetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecommendedPositionAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.GsonUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * A list of positions from solr/qz/zwlbssCx (first page of 100, with the subclass's conditions),
 * as the recommended-positions tab shows them; a row opens the position.
 */
public abstract class PositionListFragment extends Fragment {
    protected Context mContext;
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Shared by the adapter, the click handler and subclasses; it is only changed in place, never
     * replaced.
     */
    protected List<ZwssBean> mList = new ArrayList<>();
    private RecommendedPositionAdapter mAdapter;
    private View noData;
    /**
     * Protected so subclasses can reach the list view after onCreateView has run.
     */
    protected RecyclerView recyclerView;

    /** Adds the subclass's search conditions to the request. */
    protected abstract void addConditions(RequestParams params);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_position_list, container, false);
        noData = view.findViewById(R.id.linearlayout_nodata);
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets mList itself, so clearing and refilling it in the handler changes the
        // rows once notifyDataSetChanged is called.
        mAdapter = new RecommendedPositionAdapter(mContext, mList, recyclerView);
        mAdapter.setOnItemClickListener(new RecommendedPositionAdapter.OnItemClickListener() {
            @Override
            public void clickItem(View view, int position) {
                Intent intent = new Intent(mContext, PositionDetailsActivity.class);
                // The position is looked up in mList, which is the list the adapter is showing.
                intent.putExtra("dwzw_id", mList.get(position).getDwzwId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Called on every view build, so the list is fetched again whenever the view is
        // re-created.
        getList();
        return view;
    }

    /**
     * Protected so a subclass can request the list again, for example after its conditions change.
     */
    protected void getList() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "solr/qz/zwlbssCx");
        // Subclass conditions go in before the paging parameters. Only the first page of up to 100
        // positions is ever asked for.
        addConditions(params);
        params.addBodyParameter("pageNum", "1");
        params.addBodyParameter("pageSize", "100");
        // The no-argument Handler is tied to the looper of the thread that creates it. Here that
        // is the main thread, because getList runs from onCreateView, so handleMessage may touch
        // views.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.obj is cast to JSONObject without a check, so the sender must always put a
                // JSONObject there.
                JSONObject jo = (JSONObject) msg.obj;
                JSONObject returnData = jo.optJSONObject("returnData");
                // The result counts as success only when returnData exists and executeResult is
                // "1", compared ignoring case. Anything else shows a toast and leaves the current
                // list as it is.
                if (returnData != null && returnData.optString("executeResult").equalsIgnoreCase("1")) {
                    // Clearing first makes a reload replace the rows instead of adding to them.
                    mList.clear();
                    mList.addAll(GsonUtils.jsonConvertDataBean(jo.toString()).getZwss());
                    mAdapter.notifyDataSetChanged();
                    // The no-data layout is toggled by hand, because a RecyclerView has no empty
                    // view of its own.
                    noData.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.showToast(mContext, "网络异常请稍后重试");
                }
            }
        };
        nu.sendGet(handler, params, mContext);
    }
}
