/*
 * Fetches the download list once in onCreate from wd/wdxz/wdxzCx and turns each entry of
 * returnData.xzjl into a row map holding wjmc, xzsj and wjlj. A SimpleAdapter shows wjmc and xzsj
 * in the two-line system layout. wjlj stays in the map only for the click handler, which prefixes
 * it with URLConfig.BASE_IP and fires ACTION_VIEW. rows is shared between the callback that fills
 * it and the click listener that indexes it by position.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 我的下载: the files issued to the user (name and date); a row opens the file's address in the
 * system viewer or browser.
 */
public class MyDownloadActivity extends BaseAppCompatActivity {

    private ListView listView;
    /**
     * Kept as a field so the position of a clicked row maps to the same entry the adapter is
     * showing.
     */
    private List<Map<String, String>> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_list);
        ((TextView) findViewById(R.id.tv_title)).setText("我的下载");
        findViewById(R.id.rl_topbar_right).setVisibility(View.GONE);
        findViewById(R.id.rl_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_empty = findViewById(R.id.tv_mine_list_empty);
        tv_empty.setText("暂无下载");
        listView = findViewById(R.id.listview_mine_list);
        // The empty view shows "暂无下载" whenever the adapter has no rows, both before the reply
        // arrives and when xzjl is empty.
        listView.setEmptyView(tv_empty);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // wjlj is appended to BASE_IP as it stands, so it has to be a path relative to
                // that base; which app opens the resulting URI is left to the system.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URLConfig.BASE_IP + rows.get(position).get("wjlj"))));
            }
        });
        loadList();
    }

    private void loadList() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "wd/wdxz/wdxzCx");
        NetUtil.getNetUtil().doGet(params, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int code, String message, JSONObject result) {
                // Any code other than 1 shows the message and leaves the list without an adapter.
                if (code != 1) {
                    ToastUtils.showToast(MyDownloadActivity.this, message);
                    return;
                }
                JSONArray xzjl = result.optJSONObject("returnData").optJSONArray("xzjl");
                // A missing xzjl array counts as empty: the loop condition stops at once and an
                // adapter with no rows is still set.
                for (int i = 0; xzjl != null && i < xzjl.length(); i++) {
                    JSONObject item = xzjl.optJSONObject(i);
                    Map<String, String> row = new HashMap<>();
                    // optString returns "" for an absent key, so every row map holds all three
                    // keys with non-null values.
                    row.put("wjmc", item.optString("wjmc"));
                    row.put("xzsj", item.optString("xzsj"));
                    row.put("wjlj", item.optString("wjlj"));
                    rows.add(row);
                }
                listView.setAdapter(new SimpleAdapter(MyDownloadActivity.this, rows, android.R.layout.simple_list_item_2,
                        new String[]{"wjmc", "xzsj"}, new int[]{android.R.id.text1, android.R.id.text2}));
            }
        });
    }
}
