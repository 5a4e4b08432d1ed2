/*
 * Lists one category of talent events and opens a tapped event in TalentEventsDetailActivity.
 * onCreateView inflates the list and binds HandsomeAdapter to the fragment's own mList. It then
 * sends a single request for the first page of up to 100 events with hdlx "20". The Handler built
 * there receives the response as a JSONObject and refills mList in place. The adapter holds the
 * same list object, so clearing and re-adding, rather than reassigning, is what lets
 * notifyDataSetChanged show the new rows.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.findjobnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvefen.mobile.guiyangzhurencai.Bean.handsome.HandsomeBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.handsome.TalentEventsDetailActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.handsome.HandsomeAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 网络招聘会 tab: the talent events of type 网络招聘会 (rcfw/rchd/rchdlbCx with hdlx "20"); a row
 * opens the event like the talent-event list does.
 */
public class OnlineJobFragment extends Fragment {
    private Context mContext;
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Shared with the adapter and with the click listener, which indexes it by the tapped
     * position, so it must stay the same instance.
     */
    private List<HandsomeBean.ReturnDataBean.RchdBean> mList = new ArrayList<>();
    private HandsomeAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_job, container, false);
        ListView listView = view.findViewById(R.id.lv_list);
        // The ListView swaps to the no-data layout whenever the adapter reports zero rows, both
        // before the response arrives and after an empty result.
        listView.setEmptyView(view.findViewById(R.id.linearlayout_nodata));
        adapter = new HandsomeAdapter(mContext, mList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, TalentEventsDetailActivity.class);
                intent.putExtra("rchd_id", mList.get(position).getRchd_id());
                intent.putExtra("hdlx", mList.get(position).getHdlx());
                // The detail screen receives a fixed title here, not one taken from the row.
                intent.putExtra("rchdbt", "网络招聘会详情");
                startActivity(intent);
            }
        });
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "rcfw/rchd/rchdlbCx");
        params.addBodyParameter("hdlx", "20");
        params.addBodyParameter("pageNum", "1");
        params.addBodyParameter("pageSize", "100");
        // Created on the UI thread with no explicit Looper, so it is tied to the main looper and
        // handleMessage may touch the list and adapter directly.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject jo = (JSONObject) msg.obj;
                // Only a "state" of "success", in any letter case, replaces the rows; any other
                // value keeps the previous rows and shows a toast.
                if (jo.optString("state").equalsIgnoreCase("success")) {
                    mList.clear();
                    mList.addAll(new Gson().fromJson(jo.toString(), HandsomeBean.class).getReturnData().getRchd());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(mContext, "网络异常请稍后重试");
                }
            }
        };
        nu.sendGet(handler, params, mContext);
        return view;
    }
}
