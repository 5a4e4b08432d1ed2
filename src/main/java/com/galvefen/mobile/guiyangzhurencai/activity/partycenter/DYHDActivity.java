/*
 * Lists activities in a RecyclerView, ten rows per request, with pull-to-refresh and load-more
 * from SmartRefreshLayout. The flag extra selects both the title and the request that netList
 * sends. 1000, or a missing extra, gives 党员活动 with sendGetDzzhdbmCx. 1001 gives 报名的党员活动 with
 * sendGetWdhdbmjlCx. Any other value only logs an error and sends nothing. Refresh resets pageNum
 * to 1 and replaces the list. Load-more increments pageNum and appends, until isDown is set from
 * the response's paging fields. Tapping a row opens DYHDInfoActivity with that row's dzzhd_id.
 * When the user is logged in, onCreate also sends one "dyhdts" request whose reply is ignored.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.partycenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.dyzx.DyzxDyhdBean;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.partycenter.DYHDAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.galvefen.mobile.guiyangzhurencai.myinterface.OnItemClickListener;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DYHDActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private static final String TAG = "DYHDActivity";

    private ImageView iv_back;
    private ImageView iv_more;
    private ImageView iv_help;
    private TextView tv_title;


    private RecyclerView recyclerView_DYHD;
    private SmartRefreshLayout smartRefreshLayout;

    DYHDAdapter dyhdAdapter;
    /**
     * Shared by the adapter and the item click handler. initView replaces this instance before
     * creating the adapter, and after that it is only cleared or appended to, so both keep seeing
     * the same list.
     */
    List<DyzxDyhdBean.ReturnDataBean.DzzhdsBean> dzzhdsBeans = new ArrayList<>();

    /**
     * Set by getData from the "flag" extra, defaulting to 1000 when the extra is absent.
     */
    int flag = 1000;

    /**
     * 1-based number of the page last requested. netList's error handler steps it back after a
     * failed load-more.
     */
    public int pageNum = 1;
    /**
     * Set when a response reports that its start row lies on the last page, and cleared only by a
     * refresh. While it is true, load-more is refused with a toast.
     */
    public boolean isDown = false;
    NetUtil nu = NetUtil.getNetUtil();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dyhd);
        // getData must run before initView, because initTopBar reads flag for the title and the
        // refresh started in initView reads it to choose the request.
        getData();
        initView();
        if (MyConstants.isLogin) {
            netQxts();
        }
    }

    private void getData() {
        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", 1000);
    }

    private void initTopBar() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_title);
        switch (flag) {
            case 1000:
                tv_title.setText("党员活动");
                break;
            case 1001:
                tv_title.setText("报名的党员活动");
                break;
            default:
                Log.e(TAG, "netList: 党员活动记录获取错误!!!!!!");
                break;
        }

        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopMoreUtils.morePopwindow(DYHDActivity.this, findViewById(R.id.iv_more));
            }
        });
        iv_help = (ImageView) findViewById(R.id.iv_help);
        iv_help.setVisibility(View.GONE);
    }

    private void initView() {
        initTopBar();
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        recyclerView_DYHD = (RecyclerView) findViewById(R.id.recyclerView_DYHD);
        recyclerView_DYHD.setLayoutManager(new LinearLayoutManager(DYHDActivity.this, LinearLayoutManager.VERTICAL, false));
        dzzhdsBeans = new ArrayList<>();
        dyhdAdapter = new DYHDAdapter(DYHDActivity.this, dzzhdsBeans);
        recyclerView_DYHD.setAdapter(dyhdAdapter);
        dyhdAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e(TAG, "onItemClick: " + position);
                Intent intent = new Intent(DYHDActivity.this, DYHDInfoActivity.class);
                intent.putExtra("dzzhd_id", dzzhdsBeans.get(position).getDzzhd_id());
                startActivity(intent);
            }
        });
        // The listeners are registered before autoRefresh so the automatic refresh reaches
        // onRefresh and loads page 1.
        reFreshAndLoadMore();
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Inside the callbacks, pageNum means this parameter, the page this request asked for.
     * DYHDActivity.this.pageNum is the field, which may have moved on if another request started
     * in the meantime.
     */
    private void netList(final int pageNum, final boolean isUp) {
        Handler handler = NetZHB.NetHandler(this, new NetZHB.MyResponse() {
            @Override
            public void netEnd(JSONObject baseData) {
                // Calls both finish methods whenever either indicator is running, so one handler
                // serves refresh and load-more alike.
                if (smartRefreshLayout.isRefreshing() || smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void error(JSONObject baseData) {
                // Only a failed load-more rolls back, and only if the field still equals this
                // request's page. For example, if loading page 3 fails while pageNum is 3, it
                // returns to 2, and the next load-more asks for page 3 again.
                if (!isUp && DYHDActivity.this.pageNum == pageNum) {
                    DYHDActivity.this.pageNum--;
                }
            }

            @Override
            public void success(JSONObject returnData) {
                Gson gson = new Gson();
                DyzxDyhdBean dyhdBean = gson.fromJson(returnData.toString(), DyzxDyhdBean.class);
                // startNum/10+1 turns the start row into a 1-based page number, using the page
                // size 10 sent below. For example, startNum 20 gives page 3, and with pageCount 3
                // further loads stop. Zero page or row counts never set isDown, and this runs
                // before executeResult is checked.
                if(dyhdBean.getPageCount()!=0&&dyhdBean.getRowsCount()!=0&&dyhdBean.getStartNum()/10+1==dyhdBean.getPageCount()){
                    isDown = true;
                }
                if ("1".equals(dyhdBean.getReturnData().getExecuteResult())) {
                    // A refresh replaces the list; a load-more appends to it.
                    if (isUp) {
                        dzzhdsBeans.clear();
                    }
                    dzzhdsBeans.addAll(dyhdBean.getReturnData().getDzzhds());
                    dyhdAdapter.notifyDataSetChanged();
                } else {
                    // Any executeResult other than "1" leaves the list unchanged.
                    ToastUtils.showToast(DYHDActivity.this,"无匹配数据");
                }

            }
        });
        switch (flag) {
            case 1000:
                // Both requests ask for 10 rows per page, the size that the isDown arithmetic in
                // success assumes.
                NetZHB.sendGetDzzhdbmCx(nu, handler, this, pageNum, 10, "", "");
                break;
            case 1001:
                NetZHB.sendGetWdhdbmjlCx(NetUtil.getNetUtil(), handler, this, pageNum, 10);
                break;
            default:
                Log.e(TAG, "netList: 党员活动记录获取错误!!!!!!");
                break;
        }
    }

    /**
     * All three callbacks are empty, so the reply to this request changes nothing on this screen.
     */
    private void netQxts() {
        Handler handler = NetZHB.NetHandler(this, new NetZHB.MyResponse() {
            @Override
            public void netEnd(JSONObject baseData) {

            }

            @Override
            public void error(JSONObject baseData) {

            }

            @Override
            public void success(JSONObject returnData) {

            }
        });
        NetZHB.sendPostQxtsSc(nu, handler, this, "dyhdts");
    }


    /**
     * 智能刷新，上拉加载
     */
    private void reFreshAndLoadMore() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing isDown and restarting at page 1 with isUp true lets load-more work
                // again and makes success replace the list rather than append to it.
                isDown = false;
                pageNum = 1;
                netList(pageNum, true);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (isDown) {
                    smartRefreshLayout.finishLoadmore();
                    ToastUtils.showToast(DYHDActivity.this,"没有更多数据了");
                } else {
                    // pageNum is incremented before the request and stepped back if that request
                    // fails, so the field holds the page last loaded or being loaded.
                    netList(++pageNum, false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
