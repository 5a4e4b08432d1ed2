/*
 * Shows the training course list and opens the player for a tapped row. The ListView, its
 * VadioExpertAdapter and the reply handler all share the one mList. The course request goes out
 * once, when the view is built. Its reply either replaces the list contents and refreshes the
 * adapter, or shows a network toast. Until a successful reply fills the list, the no-data layout
 * is shown in its place.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.tab_shouye;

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

import com.galvefen.mobile.guiyangzhurencai.Bean.vadio.VadioListBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.vadio.AliyunPlayerSkinActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.vadio.VadioExpertAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 培训 tab of the old home (BottomFragment1): the training courses of every kind
 * (NetZHB.sendGetVadioListCx); a row plays the course in AliyunPlayerSkinActivity (kc_id).
 */
public class TabFragment4 extends Fragment {
    private Context mContext;
    private NetUtil nu = NetUtil.getNetUtil();
    private List<VadioListBean.ReturnDataBean.PxkcsBean> mList = new ArrayList<>();
    private VadioExpertAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept from onCreate, which runs before onCreateView, so the adapter, the click intent and
        // the toasts all have a Context when they are created.
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab4, container, false);
        ListView listView = view.findViewById(R.id.lv_list);
        // The empty view stays visible while mList has no rows, which covers the time before the
        // reply and the case where the reply fails.
        listView.setEmptyView(view.findViewById(R.id.linearlayout_nodata));
        // The adapter gets the same list instance, so clearing and refilling mList and then
        // calling notifyDataSetChanged updates the rows; assigning a new list to mList would leave
        // the adapter showing the old one.
        mAdapter = new VadioExpertAdapter(mList, mContext);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, AliyunPlayerSkinActivity.class);
                // The row position is used directly as the index into mList, the list the adapter
                // draws from.
                intent.putExtra("kc_id", mList.get(position).getKc_id());
                startActivity(intent);
            }
        });
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject jo = (JSONObject) msg.obj;
                JSONObject returnData = jo.optJSONObject("returnData");
                // Success needs a returnData object whose executeResult is "1", compared ignoring
                // case; a missing returnData or any other value gives the toast, and mList is left
                // as it was.
                if (returnData != null && returnData.optString("executeResult").equalsIgnoreCase("1")) {
                    mList.clear();
                    // Gson reads the whole reply again into VadioListBean and takes its pxkcs
                    // array; clear comes before addAll, so a repeated reply replaces the rows
                    // instead of appending.
                    mList.addAll(new Gson().fromJson(jo.toString(), VadioListBean.class).getReturnData().getPxkcs());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(mContext, "网络异常请稍后重试");
                }
            }
        };
        // Empty name, category and type filters with pageNum 1 and pageSize 100, so a single
        // request asks for the first 100 courses.
        NetZHB.sendGetVadioListCx(nu, handler, mContext, "", "", "", 1, 100);
        return view;
    }
}
