/*
 * Shows the featured experts and opens a detail screen for the tapped one. getList runs once, from
 * onCreate. Its Handler receives the JSON reply; on success it replaces the contents of beans,
 * which the ExpertListAdapter shares, and notifies the adapter, and otherwise it shows a toast. A
 * tap passes the adapter's item at that position, so the adapter must serve this same list.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.expert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvefen.mobile.guiyangzhurencai.Bean.expert.ExpertListBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.TitleBar;
import com.galvefen.mobile.guiyangzhurencai.adapter.expert.ExpertListAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 专家风采: the featured experts (rcfw/zjfc/zjfcCx, same item fields as the poverty-alleviation
 * experts); a row opens ExpertDetileActivity with the item as the "bean" extra.
 */
public class ExpertWindActivity extends BaseAppCompatActivity {
    private Context mContext = this;
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Given to the adapter in onCreate, then only cleared and refilled, never reassigned, so the
     * adapter keeps seeing the current rows.
     */
    private List<ExpertListBean.ReturnDataBean.ZjfpsBean> beans = new ArrayList<>();
    private ExpertListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_wind);
        TitleBar.init(this, "专家风采");
        ListView listView = findViewById(R.id.lv_list);
        listView.setEmptyView(findViewById(R.id.linearlayout_nodata));
        mAdapter = new ExpertListAdapter(beans, mContext);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ExpertDetileActivity.class);
                // The whole item goes to the detail screen under "bean", not just an id.
                intent.putExtra("bean", mAdapter.getItem(position));
                startActivity(intent);
            }
        });
        // Loaded only once per creation, so, unlike the lists that reload on resume, this list
        // does not refresh when the user returns to it.
        getList();
    }

    private void getList() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "rcfw/zjfc/zjfcCx");
        // Created on the main thread, so handleMessage runs there and may safely change the
        // adapter's list.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject jo = (JSONObject) msg.obj;
                JSONObject returnData = jo.optJSONObject("returnData");
                // Success means returnData.executeResult equals "1", ignoring case. A missing
                // returnData or any other value keeps the old rows and shows the network toast.
                if (returnData != null && returnData.optString("executeResult").equalsIgnoreCase("1")) {
                    beans.clear();
                    // The whole reply is parsed again with Gson into ExpertListBean; the
                    // JSONObject is used only for the success check.
                    beans.addAll(new Gson().fromJson(jo.toString(), ExpertListBean.class).getReturnData().getZjfps());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(mContext, "网络异常请稍后重试");
                }
            }
        };
        nu.sendGet(handler, params, mContext);
    }
}
