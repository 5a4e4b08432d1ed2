/*
 * Shows the exam posts the user registered for, each with its review state, and refreshes them
 * whenever the screen returns. onCreate builds the adapter over mList and sends the request that
 * clears the "bkgwts" red dot, once per creation. onResume then refills mList through
 * JsonRows.load.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.baokao;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.TitleBar;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.JsonRows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 报考的岗位: the exam posts the user registered for (bkxt/bkxt/wdbkCx), each with its review
 * state. Opening the screen clears the "bkgwts" red dot of the Mine tab.
 */
public class MyBaoKaoActivity extends BaseAppCompatActivity {
    private Context mContext = this;
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * This is the same list object the adapter reads, so it is filled in place, never replaced.
     */
    private List<Map<String, String>> mList = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bao_kao);
        TitleBar.init(this, "报考的岗位");
        ListView listView = findViewById(R.id.lv_list);
        listView.setEmptyView(findViewById(R.id.linearlayout_nodata));
        // The second line shows the review state shzt under the post name zwmc.
        adapter = new SimpleAdapter(mContext, mList, android.R.layout.simple_list_item_2,
                new String[]{"zwmc", "shzt"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        // Sent from onCreate, not onResume, so the dot is cleared once each time the screen is
        // opened. The Handler is created on the main thread.
        NetZHB.sendPostQxtsSc(nu, new Handler(), mContext, "bkgwts");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on each resume, so a registration submitted elsewhere appears on
        // return.
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "bkxt/bkxt/wdbkCx");
        JsonRows.load(mContext, params, "bkjls", mList, adapter);
    }
}
