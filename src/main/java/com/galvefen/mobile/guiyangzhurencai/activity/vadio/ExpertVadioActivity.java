/*
 * Shows a paged list of course entries fetched with sendGetVadioListCx, using pull-to-refresh and
 * load-more. The iv_ss icon opens ExpertVideoSearchActivity, and tapping an item opens
 * AliyunPlayerSkinActivity with that item's kc_id. requsetNet fetches page pageNum and appends the
 * rows to mList, which both the adapter and the click handler read. pageNum and isDown carry the
 * paging state between the refresh and load-more listeners and the network callbacks.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.vadio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import org.json.JSONException;
import org.json.JSONObject;

public class ExpertVadioActivity extends BaseAppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.refreshLayout_vadio_peixun)
    SmartRefreshLayout sr;
    @BindView(R.id.listview_vadio_peixun)
    ListView listView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_ss)
    ImageView iv_ss;
    private Context mContext = this;
    private VadioExpertAdapter mAdapter;
    /**
     * The adapter and the item-click handler share this list, so a position in the ListView maps
     * straight to an index here.
     */
    private List<VadioListBean.ReturnDataBean.PxkcsBean> mList;
    private boolean isDown = false;//是否是最后一页
    private int pageNum = 1;//请求的页码
    private NetUtil nu = NetUtil.getNetUtil();
    private String kclx = "01";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pei_xun_vadio);
        ButterKnife.bind(this);
        tv_title.setText("专家讲堂");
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
        iv_ss.setVisibility(View.VISIBLE);
        iv_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ExpertVadioActivity.this, ExpertVideoSearchActivity.class));
            }
        });
        mList = new CopyOnWriteArrayList<>();
        mAdapter = new VadioExpertAdapter(mList, mContext);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, AliyunPlayerSkinActivity.class);
                // The tapped position is used directly as an index into mList. The adapter is
                // built on this same list and no header views are added, so the two stay aligned.
                intent.putExtra("kc_id", mList.get(position).getKc_id());
                startActivity(intent);
            }
        });
    }

    private void requsetNet() {
        Handler handler = NetZHB.NetHandler(mContext, new NetZHB.MyResponse() {
            @Override
            public void success(JSONObject obj) {
                try {
                    // Rows are used only when executeResult is "1", ignoring case. Any other value
                    // leaves the list as it is.
                    if (obj.getJSONObject("returnData").optString("executeResult").equalsIgnoreCase("1")) {
                        VadioListBean bean = new Gson().fromJson(obj.toString(), VadioListBean.class);
                        // The last page is judged from the requested pageNum, not from a server
                        // offset. For example, with pageCount 3, a response to page 3 sets isDown.
                        // A pageCount or rowsCount of 0 leaves it unchanged.
                        if (bean.getPageCount() != 0 && bean.getRowsCount() != 0) {
                            int pageCount = bean.getPageCount();
                            Log.e("************",pageNum+"\n"+pageCount);
                            if (pageNum >= pageCount) {
                                isDown = true;
                            }}
                        // Rows are appended, so the list grows by one page per load-more until
                        // refresh clears it.
                        mList.addAll(bean.getReturnData().getPxkcs());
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
                // Rolls back the increment from load-more, so a retry asks for the page that
                // failed. Page 1 stays at 1.
                if (pageNum > 1) pageNum--;
            }

            @Override
            public void netEnd(JSONObject obj) {
                // Closes whichever of the two indicators started this request.
                if (sr.isLoading()) sr.finishLoadmore();
                if (sr.isRefreshing()) sr.finishRefresh();
            }
        });
        // Requests page pageNum with 10 rows. The first string argument, which carries the keyword
        // in ExpertVideoSearchActivity, is empty here, so the full list is requested.
        NetZHB.sendGetVadioListCx(nu, handler, mContext, "", "", "01", pageNum, 10);
    }

    public void reFreshAndLoadMore() {
        sr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Paging is reset and the list emptied before page 1 is fetched again, because
                // success only appends.
                isDown = false;
                pageNum = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                requsetNet();
            }
        });
        sr.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Log.e("************",""+isDown);
                // Once the last page has arrived, ends the gesture and shows a toast without
                // sending a request.
                if (isDown) {
                    sr.finishLoadmore();
                    ToastUtils.showToast(mContext, "没有更多数据了");
                } else {
                    // Raises the page before the request. The error callback lowers it again if
                    // the request fails.
                    pageNum++;
                    requsetNet();
                }
            }
        });
    }
}
