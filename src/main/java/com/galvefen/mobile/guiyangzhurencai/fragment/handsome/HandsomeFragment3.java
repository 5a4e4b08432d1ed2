/*
 * Shows the positions offered at one event and opens PositionDetailsActivity for a tapped
 * position. The event id arrives through newInstance's arguments and is read in onCreate.
 * onCreateView then sets up the list, the search box, its clear button and pull-to-refresh, and
 * calls requestHttp once. The initial load, Enter in the search box and a pull-to-refresh each run
 * requestHttp, which sends the current search text with the id and replaces mList in place when
 * the reply arrives. requestHttp reads et_ss and its handler uses smartRefreshLayout, so both must
 * be assigned before the first call, as they are here.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.handsome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.galvefen.mobile.guiyangzhurencai.Bean.handsome.HandsomeZWBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.PositionDetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.handsome.Handsome3Adapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 职位 tab of a talent event: the event's positions (rcfw/rchd/rchdzwCx), searchable by position
 * name with Enter; a row opens the position. Same page as the campus fair's SchoolHandsomeFragment3.
 */
public class HandsomeFragment3 extends Fragment {
    private Context mContext;
    private NetUtil nu = NetUtil.getNetUtil();
    private List<HandsomeZWBean.ReturnDataBean.RchdzwlbBean> mList = new ArrayList<>();
    private Handsome3Adapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    private EditText et_ss;
    private String rchd_id;

    /**
     * Storing the id in the arguments Bundle rather than in a field lets the platform restore it
     * when it recreates the fragment.
     */
    public static HandsomeFragment3 newInstance(String rchd_id) {
        HandsomeFragment3 fragment = new HandsomeFragment3();
        Bundle args = new Bundle();
        args.putString("rchd_id", rchd_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows "暂无数据" when the list is empty (called when the tab is selected).
     */
    public void toastIfEmpty() {
        // A size can't be negative, so this fires exactly when the list is empty, including before
        // the first reply arrives.
        if (mList.size() <= 0) {
            ToastUtils.showToast(mContext, "暂无数据");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // Without arguments, rchd_id stays null.
        if (getArguments() != null) {
            rchd_id = getArguments().getString("rchd_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_handsome3, container, false);
        ListView listView = view.findViewById(R.id.lv_handsome2);
        adapter = new Handsome3Adapter(mContext, mList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, PositionDetailsActivity.class);
                intent.putExtra("dwzw_id", mList.get(position).getDwzw_id());
                startActivity(intent);
            }
        });
        et_ss = view.findViewById(R.id.et_ss);
        et_ss.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on key release runs one search per Enter press; returning false for
                // every other key lets the box handle typing normally.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    requestHttp();
                    return true;
                }
                return false;
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box does not reload; the next search or refresh then sends an empty
                // zwmc.
                et_ss.setText("");
            }
        });
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestHttp();
            }
        });
        requestHttp();
        return view;
    }

    private void requestHttp() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "rcfw/rchd/rchdzwCx");
        params.addBodyParameter("rchd_id", rchd_id);
        // Only the first page of at most 100 positions is fetched.
        params.addBodyParameter("pageSize", "100");
        params.addBodyParameter("pageNum", "1");
        // The text is trimmed, so a query made only of spaces behaves like an empty one.
        params.addBodyParameter("zwmc", et_ss.getText().toString().trim());
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject jo = (JSONObject) msg.obj;
                // Only a returnCode of "1" replaces the rows; anything else keeps the previous
                // rows and shows a toast.
                if (jo.optString("returnCode").equalsIgnoreCase("1")) {
                    mList.clear();
                    mList.addAll(new Gson().fromJson(jo.toString(), HandsomeZWBean.class).getReturnData().getRchdzwlb());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(mContext, "网络异常请稍后重试");
                }
                // Runs on both branches, so the refresh indicator stops whether or not the load
                // succeeded.
                smartRefreshLayout.finishRefresh();
            }
        };
        nu.sendGet(handler, params, mContext);
    }
}
