/*
 * Keeps one in-memory list, mList, which the ListView shows through a SimpleAdapter. getList hands
 * mList and the adapter to JsonRows to fill from the hmds key. The add button and the row dialog
 * each build a request and pass it to save, which posts it and calls getList again when the server
 * accepts it. After each accepted change the list is therefore reloaded from the server rather
 * than edited locally.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.BlackList;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.TitleBar;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.JsonRows;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 企业不可见 (blacklist): the companies the user's résumé is hidden from (wd/hmd/hmdCx). A company
 * name is added with wd/hmd/hmdBc; tapping a row offers to remove it (wd/hmd/hmdSc).
 */
public class BlackListActivity extends BaseAppCompatActivity {
    private Context mContext = this;
    private NetUtil nu = NetUtil.getNetUtil();
    private List<Map<String, String>> mList = new ArrayList<>();
    private SimpleAdapter adapter;
    private EditText et_dwmc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        TitleBar.init(this, "企业不可见");
        et_dwmc = findViewById(R.id.et_blacklist_dwmc);
        ListView listView = findViewById(R.id.lv_list);
        listView.setEmptyView(findViewById(R.id.linearlayout_nodata));
        // simple_list_item_1 has a single TextView, text1, so only each row's dwmc is shown;
        // hmd_id stays in the map, unseen.
        adapter = new SimpleAdapter(mContext, mList, android.R.layout.simple_list_item_1,
                new String[]{"dwmc"}, new int[]{android.R.id.text1});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read when the row is tapped, before the dialog opens, so the removal targets the
                // tapped entry even if mList is refilled while the dialog is up.
                final String hmd_id = mList.get(position).get("hmd_id");
                new AlertDialog.Builder(mContext)
                        .setMessage("将" + mList.get(position).get("dwmc") + "移出屏蔽名单？")
                        .setPositiveButton("移出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RequestParams params = new RequestParams(URLConfig.BASE_URL + "wd/hmd/hmdSc");
                                params.addBodyParameter("hmd_id", hmd_id);
                                save(params);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
        findViewById(R.id.bt_blacklist_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as empty and is rejected below.
                String dwmc = et_dwmc.getText().toString().trim();
                if (TextUtils.isEmpty(dwmc)) {
                    ToastUtils.showToast(mContext, "请输入要屏蔽的企业名称");
                    return;
                }
                RequestParams params = new RequestParams(URLConfig.BASE_URL + "wd/hmd/hmdBc");
                params.addBodyParameter("dwmc", dwmc);
                save(params);
            }
        });
        getList();
    }

    private void getList() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "wd/hmd/hmdCx");
        // setEmptyView in onCreate covers the case where this load leaves nothing to list.
        JsonRows.load(mContext, params, "hmds", mList, adapter);
    }

    /**
     * Sends an add or remove request and reloads the list when the server accepted it.
     */
    private void save(RequestParams params) {
        // Handler() with no Looper binds to the calling thread's looper, here the UI thread, so
        // the reply may touch views; msg.obj is cast to JSONObject, so the reply must arrive as
        // one.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject returnData = ((JSONObject) msg.obj).optJSONObject("returnData");
                // Only an executeResult of "1", compared ignoring case, counts as success; the
                // input is then cleared and the list reloaded. Any other result shows the server's
                // message, and a missing returnData shows a generic network error.
                if (returnData != null && returnData.optString("executeResult").equalsIgnoreCase("1")) {
                    et_dwmc.setText("");
                    getList();
                } else {
                    ToastUtils.showToast(mContext, returnData == null ? "网络异常请稍后重试" : returnData.optString("message"));
                }
            }
        };
        nu.sendPost(handler, params, mContext);
    }
}
