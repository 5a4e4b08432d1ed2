/*
 * Loads one company, given by the "dwxx_id" extra, together with its open positions, and opens a
 * position when one is tapped. onCreate builds the request, lets a subclass add body parameters
 * through addParams, and sends it once. The Handler fills mList from the reply's zwlb array
 * through JsonRows.fill. Only when that succeeds does it notify the adapter and fill the header
 * from returnData.dwxq, so the list and the header always come from the same reply.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.findjob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.TitleBar;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.JsonRows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * A company's details for the "dwxx_id" extra (qz/qz/dwxqCx): logo, name, industry, size,
 * nature, address, introduction and its open positions; a position opens PositionDetailsActivity.
 */
public class CompanyDetailsActivity extends BaseAppCompatActivity {
    /**
     * Protected so subclasses can use it as their context; it always refers to this activity.
     */
    protected Context mContext = this;
    private NetUtil nu = NetUtil.getNetUtil();
    private List<Map<String, String>> mList = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_details);
        TitleBar.init(this, "企业详情");
        ListView listView = findViewById(R.id.lv_list);
        // Rows show the position name zwmc over the work-area name gzddqmc.
        adapter = new SimpleAdapter(mContext, mList, android.R.layout.simple_list_item_2,
                new String[]{"zwmc", "gzddqmc"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, PositionDetailsActivity.class);
                // Only the row's dwzw_id is passed, under the same key name.
                intent.putExtra("dwzw_id", mList.get(position).get("dwzw_id"));
                startActivity(intent);
            }
        });
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "qz/qz/dwxqCx");
        params.addBodyParameter("dwxx_id", getIntent().getStringExtra("dwxx_id"));
        // Called after dwxx_id is added and before the request is sent, so a subclass's parameters
        // travel in the same request. CompanyDetails2Activity adds zplx and rchd_id here.
        addParams(params);
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject jo = (JSONObject) msg.obj;
                // If fill reports failure, neither the list nor the header changes.
                if (JsonRows.fill(mContext, jo, "zwlb", mList)) {
                    adapter.notifyDataSetChanged();
                    showCompany(jo.optJSONObject("returnData").optJSONObject("dwxq"));
                }
            }
        };
        nu.sendGet(handler, params, mContext);
    }

    /**
     * Extra query parameters; the plain company page sends none.
     */
    protected void addParams(RequestParams params) {
    }

    /**
     * Every field is read with optString, so a missing key shows as empty text. The info line
     * joins industry, size and nature with " | ", for example "制造业 | 50-99人 | 民营".
     */
    private void showCompany(JSONObject dwxq) {
        ((TextView) findViewById(R.id.tv_company_dwmc)).setText(dwxq.optString("dwmc"));
        ((TextView) findViewById(R.id.tv_company_info)).setText(dwxq.optString("sshymc") + " | "
                + dwxq.optString("dwgmmc") + " | " + dwxq.optString("dwxzmc"));
        ((TextView) findViewById(R.id.tv_company_lxdz)).setText(dwxq.optString("lxdz"));
        ((TextView) findViewById(R.id.tv_company_dwjs)).setText(dwxq.optString("dwjs"));
        // The logo address is dwlgsc followed directly by dwlgfwdmc. If the image fails to load,
        // Glide shows mipmap mr instead.
        Glide.with(this).load(dwxq.optString("dwlgsc") + dwxq.optString("dwlgfwdmc"))
                .error(R.mipmap.mr).into((ImageView) findViewById(R.id.iv_company_logo));
    }
}
