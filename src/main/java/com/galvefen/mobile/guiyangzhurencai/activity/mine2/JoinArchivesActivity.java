/*
 * Shows the trainings the user has joined as a two-line list. onCreate sets up the top bar and the
 * empty view, then calls loadList. loadList sends a GET, and on success it maps each pxjl item
 * into a row with the training name and a time-and-place line for a SimpleAdapter. A failure code
 * only shows the server message as a toast, and the list keeps its empty view.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine2;

import android.os.Bundle;
import android.view.View;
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
 * 参加的培训 (Mine row cjdpx): the trainings the user has joined, from URLConfig.JOINTRAINING.
 */
public class JoinArchivesActivity extends BaseAppCompatActivity {

    /**
     * Kept as a field because the network callback sets its adapter after onCreate has returned.
     */
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_list);
        ((TextView) findViewById(R.id.tv_title)).setText("参加的培训");
        findViewById(R.id.rl_topbar_right).setVisibility(View.GONE);
        findViewById(R.id.rl_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_empty = findViewById(R.id.tv_mine_list_empty);
        tv_empty.setText("暂无参加的培训");
        listView = findViewById(R.id.listview_mine_list);
        // While no adapter is set, or the adapter has zero rows, the list shows the tv_empty text
        // instead of a blank area.
        listView.setEmptyView(tv_empty);
        loadList();
    }

    private void loadList() {
        RequestParams params = new RequestParams(URLConfig.BASE_IP + URLConfig.JOINTRAINING);
        NetUtil.getNetUtil().doGet(params, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int code, String message, JSONObject result) {
                // Only code 1 counts as success; any other code returns before an adapter is set.
                if (code != 1) {
                    ToastUtils.showToast(JoinArchivesActivity.this, message);
                    return;
                }
                List<Map<String, String>> rows = new ArrayList<>();
                JSONArray pxjl = result.optJSONObject("returnData").optJSONArray("pxjl");
                // The null check in the loop condition turns a missing pxjl array into zero rows,
                // so the empty text appears.
                for (int i = 0; pxjl != null && i < pxjl.length(); i++) {
                    JSONObject item = pxjl.optJSONObject(i);
                    Map<String, String> row = new HashMap<>();
                    row.put("pxmc", item.optString("pxmc"));
                    // Time and place share the second line with two spaces between them: a time T
                    // and a place P become "T  P".
                    row.put("pxsj", item.optString("pxsj") + "  " + item.optString("pxdd"));
                    rows.add(row);
                }
                // The keys pxmc and pxsj map, in order, onto text1 and text2 of the platform
                // two-line layout.
                listView.setAdapter(new SimpleAdapter(JoinArchivesActivity.this, rows, android.R.layout.simple_list_item_2,
                        new String[]{"pxmc", "pxsj"}, new int[]{android.R.id.text1, android.R.id.text2}));
            }
        });
    }
}
