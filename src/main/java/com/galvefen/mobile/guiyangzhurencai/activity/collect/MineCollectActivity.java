package com.galvefen.mobile.guiyangzhurencai.activity.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.TitleBar;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.PositionDetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.JsonRows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 我的收藏: the positions the user collected (wd/wdsc/wdscCx); a row opens the position. Opening
 * the screen clears the "sczwts" red dot of the Mine tab. The list reloads on every resume, so a
 * position un-collected in its details disappears.
 */
public class MineCollectActivity extends BaseAppCompatActivity {
    private Context mContext = this;
    private NetUtil nu = NetUtil.getNetUtil();
    private List<Map<String, String>> mList = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_collect);
        TitleBar.init(this, "我的收藏");
        ListView listView = findViewById(R.id.lv_list);
        listView.setEmptyView(findViewById(R.id.linearlayout_nodata));
        adapter = new SimpleAdapter(mContext, mList, android.R.layout.simple_list_item_2,
                new String[]{"zwmc", "dwmc"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, PositionDetailsActivity.class);
                intent.putExtra("dwzw_id", mList.get(position).get("dwzw_id"));
                startActivity(intent);
            }
        });
        NetZHB.sendPostQxtsSc(nu, new Handler(), mContext, "sczwts");
    }

    @Override
    protected void onResume() {
        super.onResume();
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "wd/wdsc/wdscCx");
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JsonRows.fill(mContext, (JSONObject) msg.obj, "sczws", mList);
                adapter.notifyDataSetChanged();
            }
        };
        nu.sendGet(handler, params, mContext);
    }
}
