/*
 * Lists the exam posts open for registration and starts a registration from a tapped row. onCreate
 * builds the list once, with a SimpleAdapter that reads mList directly. Every onResume refills
 * mList through JsonRows.load. A tap reads the row back from mList by its position, so the adapter
 * and the tap handler must share this same list object.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.baokao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.TitleBar;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.DialogUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.JsonRows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 考试报名: the exam posts open for registration (bkxt/bkxt/kszwCx). A row opens the registration
 * form BaoMingXinXiActivity for that exam (ks_id), post (zw_id) and employer (dwyh_id); only a
 * logged-in user may register.
 */
public class BaoKaoActivity extends BaseAppCompatActivity {
    private Context mContext = this;
    /**
     * The adapter holds this very list, so it is filled in place; reassigning the field would
     * leave the adapter showing the old rows.
     */
    private List<Map<String, String>> mList = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_kao);
        TitleBar.init(this, "考试报名");
        ListView listView = findViewById(R.id.lv_list);
        listView.setEmptyView(findViewById(R.id.linearlayout_nodata));
        // Each row shows zwmc on its first line and ksmc on its second, using the platform's
        // two-line row layout.
        adapter = new SimpleAdapter(mContext, mList, android.R.layout.simple_list_item_2,
                new String[]{"zwmc", "ksmc"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Login is checked on each tap, not when the list loads, so a login made while the
                // list is open takes effect without a reload.
                if (!MyConstants.isLogin) {
                    DialogUtils.logDialog(BaoKaoActivity.this);
                    return;
                }
                // Reads the row by position from the same list the adapter shows, so the ids
                // always match the tapped row.
                Map<String, String> row = mList.get(position);
                Intent intent = new Intent(mContext, BaoMingXinXiActivity.class);
                intent.putExtra("ks_id", row.get("ks_id"));
                intent.putExtra("zw_id", row.get("zw_id"));
                intent.putExtra("dwyh_id", row.get("dwyh_id"));
                intent.putExtra("from", "1");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is built in onResume rather than onCreate, so the list is fetched again
        // whenever the screen comes back into view.
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "bkxt/bkxt/kszwCx");
        JsonRows.load(mContext, params, "kszws", mList, adapter);
    }
}
