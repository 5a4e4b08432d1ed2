/*
 * Shows a paged list of YCGZZ records with pull-to-refresh and load-more. onCreate binds the
 * views, sets up the adapter, requests page one and then installs the refresh listeners. Every
 * fetch goes through requsetNet, whose success callback appends rows to mList and redraws the
 * adapter. pageNum and isDown hold the paging state: refresh resets both, load-more raises
 * pageNum, an error lowers it again, and a response on the last page sets isDown so that later
 * load-more gestures stop.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.people;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.Bean.people.YCGZZ;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.people.YCGZZAdapter;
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

import org.json.JSONException;
import org.json.JSONObject;

public class YCGZZActivity extends BaseAppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.refreshLayout_ycgzz)
    SmartRefreshLayout sr;
    @BindView(R.id.listview_ycgzz)
    ListView listView;
    private Context mContext = this;
    private YCGZZAdapter mAdapter;
    /**
     * The adapter reads this list. It is created once in initView and afterwards only cleared or
     * appended to, so the adapter keeps seeing the same instance.
     */
    private List<YCGZZ.ReturnDataBean.YcgzzsBean> mList;
    private boolean isDown = false;//是否是最后一页
    private int pageNum = 1;//请求的页码
    private NetUtil nu = NetUtil.getNetUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycgzz);
        ButterKnife.bind(this);
        initView();
        requsetNet();
        reFreshAndLoadMore();
    }

    private void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mList = new CopyOnWriteArrayList<>();
        mAdapter = new YCGZZAdapter(mList, mContext);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    private void requsetNet() {
        Handler handler = NetZHB.NetHandler(mContext, new NetZHB.MyResponse() {
            @Override
            public void success(JSONObject obj) {
                try {
                    // Rows are used only when returnData.executeResult equals "1", ignoring case.
                    // Otherwise the list is left unchanged and only redrawn.
                    if (obj.getJSONObject("returnData").optString("executeResult").equalsIgnoreCase("1")) {
                        YCGZZ ycgzz = new Gson().fromJson(obj.toString(), YCGZZ.class);
                        // The last page is judged from the server's startNum at the page size of
                        // 10 used below. For example, startNum 20 gives 20 / 10 + 1 = 3, so with
                        // pageCount 3 isDown becomes true. A pageCount or rowsCount of 0 leaves
                        // isDown unchanged.
                        if (ycgzz.getPageCount() != 0 && ycgzz.getRowsCount() != 0 && ycgzz.getStartNum() / 10 + 1 >= ycgzz.getPageCount())
                            isDown = true;
                        // Rows are appended, never replaced, which is why refresh must empty mList
                        // before it asks for page 1 again.
                        mList.addAll(ycgzz.getReturnData().getYcgzzs());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(JSONObject obj) {
                // Undoes the increment made by load-more, so the next load-more asks for the same
                // page again. Page 1 is never lowered.
                if (pageNum > 1) pageNum--;
            }

            @Override
            public void netEnd(JSONObject obj) {
                // Closes whichever indicator is running, so refresh and load-more both end here.
                if (sr.isLoading()) sr.finishLoadmore();
                if (sr.isRefreshing()) sr.finishRefresh();
            }
        });
        // Requests page pageNum with 10 rows. This is the same 10 that the last-page test divides
        // by.
        NetZHB.sendGetYCGZZCx(nu, handler, mContext, pageNum, 10);
    }

    public void reFreshAndLoadMore() {
        sr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the list, redraws it and resets the paging state before asking for page
                // 1.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                isDown = false;
                pageNum = 1;
                requsetNet();
            }
        });

        sr.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After the last page, ends the load-more gesture at once and shows a toast
                // instead of sending another request.
                if (isDown) {
                    sr.finishLoadmore();
                    ToastUtils.showToast(mContext, "没有更多数据了");
                } else {
                    pageNum++;
                    requsetNet();
                }
            }
        });
    }

}
