/*
 * Shows a paged list of companies for one event, fetched ten rows at a time by rchd_id and
 * activityType, with pull-to-refresh, load-more and a company-name search started by Enter.
 * onCreate restores the arguments, and onCreateView binds the views, installs the refresh
 * listeners, builds the adapter and sends the first request. requestHttp posts its parameters
 * through NetUtil.sendGet and reads the JSON reply in a Handler tied to the calling thread's
 * looper. pageNum, isDown, companyName and searchPending are shared by the listeners and the reply
 * handler, and mList is the same list instance the adapter displays.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.handsome;

import android.annotation.SuppressLint;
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

public class SchoolHandsomeFragment2 extends Fragment {
    @BindView(R.id.lv_handsome2)
    ListView listView;
    @BindView(R.id.et_ss)
    EditText et_ss;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    private Handsome2Adapter adapter;
    private Context   mContext;
    /**
     * The adapter is built over this exact list, which is only cleared and appended in place, so
     * notifyDataSetChanged is enough to show changes; the CopyOnWriteArrayList is created in
     * initView.
     */
    private List<HandsomeDWBean.ReturnDataBean.ChdwlbCxBean> mList;
    private String rchd_id;
    private String activityType;
    private NetUtil netUtil = NetUtil.getNetUtil();
    /**
     * Set from the trimmed search text on Enter and sent as dwmc with every request, including
     * refreshes and load-mores; it is null until the first search and keeps its value when the box
     * is cleared.
     */
    private String companyName;

    @BindView(R.id.smartRefreshLayout)   SmartRefreshLayout smartRefreshLayout;

    private void initView() {
        // Must run after ButterKnife.bind, because it uses the bound views, and before any
        // requestHttp call, which dereferences adapter.
        mList = new CopyOnWriteArrayList<>();
        adapter = new Handsome2Adapter(mContext, mList);
        listView.setAdapter(adapter);
        //查看公司详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, CompanyDetails2Activity.class);
                // position indexes mList directly, which matches the rows because the adapter
                // renders this same list.
                intent.putExtra("dwxx_id", mList.get(position).getDwxx_id());
                intent.putExtra("zplx", mList.get(position).getZplx());
                startActivity(intent);
            }
        });

        //输入框
        et_ss.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter restarts the search from page 1 with isDown cleared; returning true
                // consumes the key so the EditText does not handle it.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    String s =  et_ss.getText().toString();
                    companyName = s.trim();
                    searchPending = true;
                    pageNum =1 ;
                    isDown = false;
                    requestHttp(true);
                    return true;
                } else {
                    return false;
                }
            }
        });

        //关闭搜索
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clears the text: companyName and the list stay as they are until Enter is
                // pressed again.
                et_ss.setText("");
            }
        });
    }


    /**
     * The values go both into fields and into the arguments Bundle; onCreate reads them back from
     * the Bundle, which is what survives when the system recreates the fragment.
     */
    public static SchoolHandsomeFragment2 newInstance(String rchd_id, String activityType) {
        SchoolHandsomeFragment2 fragment = new SchoolHandsomeFragment2();
        fragment.rchd_id = rchd_id;
        fragment.activityType = activityType;
        Bundle args = new Bundle();
        args.putString("rchd_id", rchd_id);
        args.putString("activityType", activityType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_handsome2, container, false);
        ButterKnife.bind(this, view);

        // Listeners are installed first, then initView creates mList and adapter, then requestHttp
        // runs; moving requestHttp above initView would hit a null adapter.
        reFreshAndLoadMore();
        initView();
        requestHttp(true);

        return view;
    }


    /**
     * One-based page sent to the server; load-more increments it before requesting, and a failed
     * load-more decrements it again.
     */
    public int pageNum = 1;    // 当前页码

    /**
     * Set by the reply handler when the last page has arrived; refresh and search reset it so
     * paging can resume.
     */
    public boolean isDown = false;  //是否加载更多  true 到头了

    private void reFreshAndLoadMore() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                isDown = false;
                pageNum = 1;
                mList.clear();
                requestHttp(true);

            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                // On the last page no request is sent; finishLoadmore stops the spinner the user
                // just triggered.
                if (isDown) {
                    smartRefreshLayout.finishLoadmore();
                    ToastUtils.showToast(mContext, "没有更多数据了");
                } else {
                    pageNum++;
                    requestHttp(false);
                }

            }
        });
    }

    /**
     * isRefresh true replaces the list with page pageNum, false appends that page to what is
     * shown.
     */
    private void requestHttp(boolean isRefresh) {
        if(isRefresh){
            // Emptying the list before sending makes the screen blank while a refresh or search is
            // in flight.
            mList.clear();
            adapter.notifyDataSetChanged();
        }
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "xyzph/xyzph/xyzphdwlbCx");
        params.addBodyParameter("rchd_id", rchd_id);
        params.addBodyParameter("hdlx", activityType);
        // The page size of 10 matches the divisor in the last-page check in the handler.
        params.addBodyParameter("pageSize", "10");
        params.addBodyParameter("pageNum", pageNum + "");
        params.addBodyParameter("dwmc", companyName);


        @SuppressLint("HandlerLeak")
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                JSONObject objj = (JSONObject) msg.obj;
                Log.i("success_result",objj.toString());


                // The list changes only when state is success and returnCode is 1. Any other
                // response steps a load-more's pageNum back and ends the spinners below.
                if (objj.optString("state").equalsIgnoreCase("success") && objj.optString("returnCode").equalsIgnoreCase("1")) {
                    HandsomeDWBean dwBean = new Gson().fromJson(objj.toString(), HandsomeDWBean.class);
                    //首先判断是否到底了

                    if (dwBean.getPageCount() != 0 && dwBean.getRowsCount() != 0 && dwBean.getStartNum()/10 +1 == dwBean.getPageCount()) {
                        isDown =true;
                    }
                    if(isRefresh){
                        // Cleared again just before appending, so a refresh reply replaces
                        // whatever the list holds when it arrives.
                        mList.clear();
                    }
                    mList.addAll(dwBean.getReturnData().getChdwlbCx());

                    // The empty-result toast appears only for a search; the flag is dropped after
                    // the first successful reply.
                    if (searchPending) {   //是输入框
                        if (mList.size() <= 0) { //为空
                            ToastUtils.showToast(mContext, "暂无数据");
                        }
                        searchPending = false;
                    }
                    adapter.notifyDataSetChanged();

                } else if (!isRefresh) {
                    pageNum--;
                }

                // Both checks run whatever the reply held, so a spinner also stops after an error
                // reply.
                if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                }
                if (smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishLoadmore();
                }

            }
        };
        netUtil.sendGet(handler,params,mContext);


    }
    //没数据提示
    public void toastIfEmpty(){
        // Unlike the search path, this toast does not depend on searchPending.
        if (mList.size() <= 0) { //为空
            ToastUtils.showToast(mContext, "暂无数据");
        }
    }
    // 搜索框---》只有搜索 才会提示没有数据
    private boolean searchPending = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is taken here once and used by the adapter, the detail Intent and every toast.
        mContext = getContext();
        Bundle args = getArguments();
        // Arguments are null when the fragment was not built through newInstance; the fields then
        // keep whatever they held.
        if (args != null) {
            rchd_id = args.getString("rchd_id");
            activityType = args.getString("activityType");
        }
    }
}
