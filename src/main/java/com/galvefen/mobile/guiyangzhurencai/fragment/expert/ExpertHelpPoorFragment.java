/*
 * A category tab of the expert list. newInstance stores zjlx in the arguments, and onCreate reads
 * it back. onCreateView wires a ListView to an ExpertListAdapter over beans, then starts the
 * request with a Handler that refills beans on success. A row passes the whole bean to the detail
 * screen, so no second lookup is needed.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.expert;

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

import com.galvefen.mobile.guiyangzhurencai.Bean.expert.ExpertListBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.expert.ExpertDetileActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.expert.ExpertListAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One category tab of 专家扶贫: the experts of category zjlx (0 = all, sent as ""; 1–7 the tabs
 * 茶叶类 … 其他类), loaded with NetZHB.sendGetExpertCx; a row opens ExpertDetileActivity.
 */
public class ExpertHelpPoorFragment extends Fragment {
    private Context mContext;
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * The adapter reads this list directly, so the handler changes it in place and never replaces
     * it.
     */
    private List<ExpertListBean.ReturnDataBean.ZjfpsBean> beans = new ArrayList<>();
    private ExpertListAdapter mAdapter;
    /**
     * 0 stands for every category; it is turned into an empty string in the request.
     */
    private int zjlx;

    public static ExpertHelpPoorFragment newInstance(int zjlx) {
        ExpertHelpPoorFragment fragment = new ExpertHelpPoorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("zjlx", zjlx);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // Throws if the fragment was not created through newInstance, because getArguments is then
        // null.
        zjlx = getArguments().getInt("zjlx");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_help_poor, container, false);
        ListView listView = view.findViewById(R.id.lv_list);
        // While beans is empty, the ListView itself shows the no-data layout, so the handler does
        // not have to toggle it.
        listView.setEmptyView(view.findViewById(R.id.linearlayout_nodata));
        mAdapter = new ExpertListAdapter(beans, mContext);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ExpertDetileActivity.class);
                // The bean is put into the intent as an extra, so its type must be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("bean", mAdapter.getItem(position));
                startActivity(intent);
            }
        });
        // Created on the main thread inside onCreateView, so handleMessage runs there and may
        // update the list.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject jo = (JSONObject) msg.obj;
                JSONObject returnData = jo.optJSONObject("returnData");
                // On failure, or when returnData is missing, a toast appears and the experts
                // already shown stay in place.
                if (returnData != null && returnData.optString("executeResult").equalsIgnoreCase("1")) {
                    // Clearing before adding means a reply replaces the list instead of adding to
                    // it.
                    beans.clear();
                    beans.addAll(new Gson().fromJson(jo.toString(), ExpertListBean.class).getReturnData().getZjfps());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(mContext, "网络异常请稍后重试");
                }
            }
        };
        // zjlx 0 is sent as "", and any other value as its digits, so 3 becomes "3". The empty
        // string, 1 and 2000 are passed through unchanged.
        NetZHB.sendGetExpertCx(nu, handler, mContext, zjlx == 0 ? "" : zjlx + "", "", 1, 2000);
        return view;
    }
}
