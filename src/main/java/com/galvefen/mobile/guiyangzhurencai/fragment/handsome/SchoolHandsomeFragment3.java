/*
 * Shows a paged list of positions for one event, fetched ten rows at a time by rchd_id, with
 * pull-to-refresh, load-more and a position-name search started by Enter. onCreate restores
 * rchd_id from the arguments, and onCreateView binds the views, builds the adapter, installs the
 * refresh listeners and loads page 1 unfiltered. requestHttp sends the query through
 * NetUtil.sendGet and handles the reply in an OnResultListener callback, which stops the active
 * spinner, shows transport or parse errors, and appends rows only when returnCode is 1. pageNum,
 * isDown and searchPending are shared between the listeners and that callback, and the search term
 * is read from the EditText on every refresh and load-more.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.handsome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.handsome.HandsomeZWBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.PositionDetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.handsome.Handsome3Adapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.DialogUtils;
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
import org.xutils.http.RequestParams;

public class SchoolHandsomeFragment3 extends Fragment {
    @BindView(R.id.lv_handsome2)
    ListView listView;
    @BindView(R.id.et_ss)
    EditText et_ss;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    private Handsome3Adapter adapter;
      private   Context   mContext;
    /**
     * The adapter is built over this same list, which is only cleared and appended in place, so
     * notifyDataSetChanged is enough to redraw it.
     */
    private List<HandsomeZWBean.ReturnDataBean.RchdzwlbBean> mList;
    /**
     * Only filled from the arguments in onCreate; newInstance does not set the field directly.
     */
    private String rchd_id;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private void initView() {
        mList = new CopyOnWriteArrayList<>();
        adapter = new Handsome3Adapter(mContext, mList);
        listView.setAdapter(adapter);
        //查看职位详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, PositionDetailsActivity.class);
                // position indexes mList directly, which lines up because the adapter renders this
                // same list.
                intent.putExtra("dwzw_id", mList.get(position).getDwzw_id());
                startActivity(intent);
            }
        });

        //输入框
        et_ss.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Logs every key code the search box receives, not only Enter.
                Log.e("***************",keyCode+"");
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    String s = et_ss.getText().toString();
                    String s1 = s.trim();
                    searchPending =true ;
                    pageNum = 1;
                    isDown =false;
                    // The trimmed text is passed straight in, and an empty box sends an empty
                    // zwmc, which is the same as the unfiltered first load.
                    requestHttp(s1, true);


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
                // Only clears the text; the next refresh or load-more then reads an empty box and
                // asks for the unfiltered list.
                et_ss.setText("");
            }
        });
    }


    /**
     * rchd_id travels only in the Bundle, which onCreate reads, so it also survives when the
     * system recreates the fragment.
     */
    public static SchoolHandsomeFragment3 newInstance(String rchd_id) {
        SchoolHandsomeFragment3 fragment = new SchoolHandsomeFragment3();
        Bundle args = new Bundle();
        args.putString("rchd_id", rchd_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_handsome3, container, false);
        ButterKnife.bind(this, view);

        // initView must come before requestHttp, which dereferences adapter and mList.
        initView();
        reFreshAndLoadMore();
        requestHttp("",true);
        return view;
    }


    public int pageNum = 1;    // 当前页码

    public boolean isDown = false;  //是否加载更多  true 到头了

    private void reFreshAndLoadMore() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                isDown = false;
                pageNum = 1;
                // Both branches send the trimmed box text, and an empty box yields an empty zwmc,
                // so refresh keeps whatever filter is typed in.
                if (TextUtils.isEmpty(et_ss.getText().toString().trim())) {  //为空
                    requestHttp("", true);
                } else { //不为空
                    requestHttp(et_ss.getText().toString().trim(), true);
                }

            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                // On the last page nothing is requested and the spinner is stopped here, because
                // no reply will arrive to stop it.
                if (isDown) {
                    smartRefreshLayout.finishLoadmore();
                    ToastUtils.showToast(mContext, "没有更多数据了");
                } else {
                    // pageNum moves forward before the request; the callback moves it back if this
                    // page does not load.
                    pageNum++;
                    if (TextUtils.isEmpty(et_ss.getText().toString().trim())) {  //为空
                        requestHttp("", false);
                    } else {
                        requestHttp(et_ss.getText().toString().trim(), false);
                    }
                }

            }
        });
    }

    private NetUtil netUtil = NetUtil.getNetUtil();

    /**
     * zwmc is the position-name filter, empty for all; isRefresh true replaces the list, false
     * appends page pageNum.
     */
    private void requestHttp(String zwmc, boolean isRefresh) {

        RequestParams params = new RequestParams(URLConfig.BASE_URL + "xyzph/xyzph/xyzphzwCx");
        params.addBodyParameter("rchd_id", rchd_id);
        params.addBodyParameter("pageSize", "10");
        params.addBodyParameter("pageNum", pageNum + "");
        params.addBodyParameter("zwmc", zwmc);


        // Emptying the list up front makes the screen blank while a refresh or search is in
        // flight.
        if (isRefresh) {
            mList.clear(); //要刷新
            adapter.notifyDataSetChanged();
        }

        netUtil.sendGet(params, new OnResultListener<String, String>() {
            @Override
            public void onResultCallback(int statusCode, String message, String result) {
                // Records whether a page was actually appended; the rollback at the end of the
                // callback depends on it.
                boolean loaded = false;
                // The spinner matching this request is stopped before parsing, so it also stops on
                // transport errors and on caught JSON errors.
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
                // A statusCode of 0 counts as a failed request: the message is shown, nothing is
                // parsed and loaded stays false.
                if (statusCode == 0) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject jj = new JSONObject(result);


                        // returnCode -2 or -4 opens DialogUtils.logDialog. Codes other than -2, -4
                        // and 1 leave the list unchanged; a load-more's pageNum is stepped back below.
                        if (jj.optString("returnCode").equalsIgnoreCase("-2") || jj.optString("returnCode").equalsIgnoreCase("-4")) {
                            DialogUtils.logDialog(getContext(), MyBean.getManager());
                        } else if (jj.optString("returnCode").equalsIgnoreCase("1")) {
                            HandsomeZWBean dwBean = new Gson().fromJson(jj.toString(), HandsomeZWBean.class);
                            //首先判断是否到底了

                            if (dwBean.getPageCount() != 0 && dwBean.getRowsCount() != 0 && dwBean.getStartNum() / 10 + 1 == dwBean.getPageCount()) {
                                isDown = true;
                            }
                            if (isRefresh) {
                                // Cleared again just before appending, so a refresh reply replaces
                                // whatever the list holds when it arrives.
                                mList.clear();
                            }
                            mList.addAll(dwBean.getReturnData().getRchdzwlb());
                            loaded = true;

                            // The empty-result toast appears only for a search; the flag is
                            // dropped after the first successful reply.
                            if (searchPending) {   //是输入框
                                if (mList.size() <= 0) { //为空
                                    ToastUtils.showToast(mContext, "暂无数据");
                                }
                                searchPending = false;
                            }
                            adapter.notifyDataSetChanged();

                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON leaves loaded false, so a load-more still
                        // steps pageNum back below.
                        e.printStackTrace();
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                // Example: a load-more raises pageNum from 2 to 3 and the reply fails, so pageNum
                // returns to 2 and the next load-more asks for page 3 again.
                if (!loaded && !isRefresh) {
                    pageNum--;
                }
            }
        });
    }

    // 搜索框---》只有搜索 才会提示没有数据
    private boolean searchPending = false;

    //没数据提示
    public void toastIfEmpty(){
        // Unlike the search path, this toast does not depend on searchPending.
        if (mList.size() <= 0) { //为空
            ToastUtils.showToast(mContext, "暂无数据");
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is taken once here and used by the adapter, the detail Intent and the
        // empty-result toasts.
        mContext = getContext();
        if (getArguments() != null) {
            rchd_id = getArguments().getString("rchd_id");
        }
    }
}
