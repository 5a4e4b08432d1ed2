/*
 * Pages through training courses of the kind given in kclx, ten at a time, in a refreshable list.
 * requestNet asks for page pageNum and appends the returned courses to mList. Pull-to-refresh
 * resets to page 1 and clears the list. Load-more advances the page unless isDown records that the
 * last page was reached. pageNum, isDown and mList are shared between the listeners and the
 * response callback. A course opens AliyunPlayerSkinActivity with its kc_id.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.vadio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.vadio.VadioListBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.vadio.VadioExpertAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Training courses of one kind (the "kclx" extra: 01 农村实用人才, 02 技能人才, 03 专业技能人才)
 * under the "title" extra, 10 per page; a course opens AliyunPlayerSkinActivity with its kc_id.
 */
public class PeiXunVadioActivity extends BaseAppCompatActivity {

    /**
     * The activity itself, used as the context for the adapter, the intents and the toasts.
     */
    private Context mContext = this;
    private SmartRefreshLayout sr;
    private VadioExpertAdapter mAdapter;
    /**
     * The adapter is given this same list, so the clear and addAll calls below show up once
     * notifyDataSetChanged is called.
     */
    private List<VadioListBean.ReturnDataBean.PxkcsBean> mList = new CopyOnWriteArrayList<>();
    /**
     * Set once the current page is at or past the server's page count; only a refresh resets it.
     */
    private boolean isDown = false;
    private int pageNum = 1;
    private NetUtil nu = NetUtil.getNetUtil();
    private String kclx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pei_xun_vadio);
        kclx = getIntent().getStringExtra("kclx");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        // The layout is shared with the lecture list; training courses have no search screen.
        findViewById(R.id.iv_ss).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sr = findViewById(R.id.refreshLayout_vadio_peixun);
        ListView listView = findViewById(R.id.listview_vadio_peixun);
        mAdapter = new VadioExpertAdapter(mList, mContext);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, AliyunPlayerSkinActivity.class);
                intent.putExtra("kc_id", mList.get(position).getKc_id());
                startActivity(intent);
            }
        });
        sr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The flag and the page are reset before requestNet reads them, and the list is
                // emptied first, so the list stays empty while page 1 loads.
                isDown = false;
                pageNum = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                requestNet();
            }
        });
        sr.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // On the last page the spinner is stopped at once and no request is sent.
                if (isDown) {
                    sr.finishLoadmore();
                    ToastUtils.showToast(mContext, "没有更多数据了");
                } else {
                    // The page is advanced before the request because requestNet reads pageNum
                    // when it sends.
                    pageNum++;
                    requestNet();
                }
            }
        });
        requestNet();
    }

    private void requestNet() {
        Handler handler = NetZHB.NetHandler(mContext, new NetZHB.MyResponse() {
            @Override
            public void success(JSONObject obj) {
                // When executeResult is not "1" nothing is appended, but the adapter is still
                // notified.
                if ("1".equals(obj.optJSONObject("returnData").optString("executeResult"))) {
                    VadioListBean bean = new Gson().fromJson(obj.toString(), VadioListBean.class);
                    // Example: with pageCount 3, loading page 3 sets isDown, so the next load-more
                    // only shows the toast. A pageCount of 0 sets it already on page 1.
                    if (pageNum >= bean.getPageCount()) {
                        isDown = true;
                    }
                    mList.addAll(bean.getReturnData().getPxkcs());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(JSONObject obj) {
                // A failure undoes the increment so the next load-more asks for the same page
                // again. Example: moving to page 3 fails, pageNum goes back to 2, and the next
                // load-more requests 3 again. Page 1 is never decremented.
                if (pageNum > 1) pageNum--;
            }

            @Override
            public void netEnd(JSONObject obj) {
                // Stops whichever spinner started the request, after success or failure alike.
                if (sr.isLoading()) sr.finishLoadmore();
                if (sr.isRefreshing()) sr.finishRefresh();
            }
        });
        // pageNum is read here, at send time, with a page size of 10; the two leading empty
        // strings are passed as they are.
        NetZHB.sendGetVadioListCx(nu, handler, mContext, "", "", kclx, pageNum, 10);
    }
}
