/*
 * Shows a paged, searchable list for one rchd_id and hdlx, ten rows per request. onCreateView
 * binds the views, registers the pull-to-refresh and load-more listeners, creates the list and
 * adapter in initView and issues the first request. requestHttp sends rchd_id, hdlx, pageSize,
 * pageNum and the search text dwmc. Its handler appends rows to mList, sets isDown on the last
 * page, steps pageNum back when a load-more fails, and stops any spinner. pageNum, isDown,
 * searchPending and dwmc are shared by the listeners and the handler. initView has to run before
 * requestHttp, because requestHttp uses mList and adapter.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.handsome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.Bean.handsome.HandsomeDWBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.CompanyDetails2Activity;
import com.galvefen.mobile.guiyangzhurencai.adapter.handsome.Handsome2Adapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class HandsomeFragment2 extends Fragment {

    @BindView(R.id.et_ss)
    EditText et_ss;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.lv_handsome2)
    ListView listView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private Context mContext;
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Set when a search is submitted and cleared by the next successful reply, so the empty-result
     * toast appears only after a search.
     */
    private boolean searchPending = false;
    private String dwmc, rchd_id, hdlx;
    /**
     * The adapter receives this same list instance, so the handler's changes appear once
     * notifyDataSetChanged is called.
     */
    private List<HandsomeDWBean.ReturnDataBean.ChdwlbCxBean> mList;
    private Handsome2Adapter adapter;
    /**
     * Page to request next, starting at 1. A refresh or a search resets it to 1, and load-more
     * raises it.
     */
    public int pageNum = 1;
    /**
     * True once the reply shows the last page. It blocks load-more until a refresh or a search
     * sets it back to false.
     */
    public boolean isDown = false;

    private void initView() {
        mList = new CopyOnWriteArrayList<>();
        adapter = new Handsome2Adapter(mContext, mList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(mContext, CompanyDetails2Activity.class);
                i.putExtra("dwxx_id", mList.get(position).getDwxx_id());
                i.putExtra("zplx", mList.get(position).getZplx());
                i.putExtra("rchd_id", rchd_id);
                startActivity(i);
            }
        });
        //搜索
        et_ss.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    String dw = et_ss.getText().toString();
                    // The trimmed text becomes the filter for this and every later request until
                    // the next Enter. A blank field sends an empty string.
                    dwmc=dw.trim();
                    searchPending=true;
                    pageNum = 1;
                    isDown = false;
                    requestHttp(true);
                    return true;
                }
                return false;
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clears the text. dwmc keeps the previous search until Enter is pressed
                // again.
                et_ss.setText("");
            }
        });
    }

    public static HandsomeFragment2 newInstance(String rchd_id, String hdlx) {
        HandsomeFragment2 hf2 = new HandsomeFragment2();
        hf2.rchd_id = rchd_id;
        hf2.hdlx = hdlx;
        Bundle args = new Bundle();
        args.putString("rchd_id", rchd_id);
        args.putString("hdlx", hdlx);
        hf2.setArguments(args);
        return hf2;
    }

    //上拉下拉
    private void reFreshAndLoadMore() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging so the refresh reloads from page 1 with the current dwmc.
                isDown = false;
                pageNum = 1;
                mList.clear();
                requestHttp(true);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (isDown) {
                    smartRefreshLayout.finishLoadmore();
                    ToastUtils.showToast(mContext, "没有更多数据了");
                } else {
                    // pageNum moves forward before the request is sent, and back if it fails.
                    pageNum++;
                    requestHttp(false);
                }
            }
        });
    }

    //网络请求
    private void requestHttp(final boolean isRefresh) {
        // Emptying the list and notifying before the request clears the screen at once. isRefresh
        // also controls whether a failure steps pageNum back.
        if (isRefresh) {
            mList.clear();
            adapter.notifyDataSetChanged();
        }
        RequestParams rp = new RequestParams(URLConfig.BASE_URL + "rcfw/rchd/rchdwlbCx");
        rp.addBodyParameter("rchd_id", rchd_id);
        rp.addBodyParameter("hdlx", hdlx);
        rp.addBodyParameter("pageSize","10");
        rp.addBodyParameter("pageNum", pageNum + "");
        rp.addBodyParameter("dwmc", dwmc);
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject success_result = (JSONObject) msg.obj;
                Log.i("success_result", success_result.toString());
                if (success_result.optString("state").equalsIgnoreCase("success")) {
                    String str = success_result.optString("returnCode");
                    if (str.equalsIgnoreCase("1")) {
                        Gson gson = new Gson();
                        HandsomeDWBean hdbean = gson.fromJson(success_result.toString(), HandsomeDWBean.class);
                        int page = hdbean.getPageCount();
                        int row = hdbean.getRowsCount();
                        //计算是否为最后一页
                        if (page != 0 && row != 0) {
                            // startNum/10+1 is the page number of the first returned row with
                            // pageSize 10. For example, startNum 20 gives 20/10+1 = 3, and if
                            // pageCount is 3 then isDown becomes true.
                            if ((hdbean.getStartNum() / 10 + 1) == hdbean.getPageCount()) {
                                isDown = true;
                            }
                        }
                        // Cleared again so that a refresh reply replaces the list instead of
                        // adding to it.
                        if (isRefresh) {
                            mList.clear();
                        }
                        mList.addAll(hdbean.getReturnData().getChdwlbCx());
                        if (searchPending) {
                            if (mList.size() <= 0) {
                                ToastUtils.showToast(mContext, "暂无数据");
                            }
                            searchPending = false;
                        }
                        adapter.notifyDataSetChanged();
                    } else if (!isRefresh) {
                        pageNum--;
                    }
                } else if (!isRefresh) {
                    pageNum--;
                }

                // Runs for every outcome, so the spinner stops after successes and failures alike.
                if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                }
                if (smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishLoadmore();
                }
            }
        };
        nu.sendGet(handler, rp, mContext);
    }

    /**
     * Uses the same empty-list toast as the search path, here for any caller.
     */
    public void toastIfEmpty() {
        if (mList.size() <= 0) {
            ToastUtils.showToast(mContext, "暂无数据");
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // Restores rchd_id and hdlx from the arguments, which survive recreation, unlike the
        // fields set in newInstance.
        Bundle args = getArguments();
        if (args != null) {
            rchd_id = args.getString("rchd_id");
            hdlx = args.getString("hdlx");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_handsome2, container, false);
        ButterKnife.bind(this, v);
        reFreshAndLoadMore();
        initView();
        // The first load goes through the refresh path, starting from pageNum 1 with no search
        // text yet.
        requestHttp(true);
        return v;
    }
}
