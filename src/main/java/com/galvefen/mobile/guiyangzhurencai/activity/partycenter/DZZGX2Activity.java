/*
 * Shows the unit (dwxx) the member belongs to, with its contacts and office holders, and lists its
 * party organisations. requestHttp fetches one page of up to 1000 entries from dwxxcx. The handler
 * checks state, returnCode and executeResult in that order, and only then calls initData. initData
 * fills the text views and builds the list from the dzzlb array, and keeps that array for the
 * click handler so a row position maps to the same entry. An entry opens DZZGX3Activity only when
 * its sfjr is "1", which passes its dzzid and five ids taken from the top of the answer.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.partycenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ExpandUtil;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Top of the party organisation tree for the logged-in member: the committee's details and
 * members, and its general branches. A branch the member may see (sfjr "1") opens DZZGX3Activity.
 */
public class DZZGX2Activity extends BaseAppCompatActivity {
    /**
     * These views are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.llo_dzzbg2)
    LinearLayout lloDzzbg;
    @BindView(R.id.tv_dzzgx_sj2)
    TextView tvDzzgxSj;
    @BindView(R.id.tv_dzzgx_fsj2)
    TextView tvDzzgxFsj;
    @BindView(R.id.tv_dzzgx_zzwy2)
    TextView tvDzzgxZzwy;
    @BindView(R.id.tv_dzzgx_xcwy2)
    TextView tvDzzgxXcwy;
    @BindView(R.id.tv_dzzgx_qnwy2)
    TextView tvDzzgxQnwy;
    @BindView(R.id.tv_dzzgx_jjwy2)
    TextView tvDzzgxJjwy;
    @BindView(R.id.llo_dzzgx_xq2)
    LinearLayout lloDzzgxXq;
    @BindView(R.id.tv_dzzgx_name2)
    TextView tv_name;
    @BindView(R.id.tv_dzzgx_rysl2)
    TextView tv_rysl;
    @BindView(R.id.tv_dzzgx_sjh2)
    TextView tv_sjh;
    @BindView(R.id.tv_dzzgx_qq2)
    TextView tv_qq;
    @BindView(R.id.tv_dzzgx_yx2)
    TextView tv_yx;
    @BindView(R.id.iv_back2)
    ImageView iv_back;
    @BindView(R.id.listview_ssdz2)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dzzgx2);
        // Must run after setContentView so that the bound ids resolve in the inflated layout.
        ButterKnife.bind(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Enlarges the back icon's tap area by 200, in ExpandUtil's units, so the small icon is
        // easier to hit.
        ExpandUtil.expandTouchRegion(iv_back, 200);
        requestHttp();
    }

    private void requestHttp() {
        // Built on BASE_IP with a leading slash rather than on BASE_URL.
        RequestParams params = new RequestParams(URLConfig.BASE_IP + "/dzzgx/dyfw/dwxxcx");
        // Page 1 with a page size of 1000 asks for every entry in a single page; no further pages
        // are requested.
        params.addBodyParameter("pageSize", "1000");
        params.addBodyParameter("pageNum", "1");
        // Created on the main thread inside onCreate's call chain, so handleMessage runs there and
        // may touch views. It casts msg.obj to the JSONObject that sendGet delivers.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj = (JSONObject) msg.obj;
                JSONObject returnData = obj.optJSONObject("returnData");
                // The outer level (state "success" in any case, and returnCode "1") is checked
                // first, then executeResult. Each failure toasts the message from its own level.
                if (!obj.optString("state").equalsIgnoreCase("success") || !"1".equals(obj.optString("returnCode"))) {
                    Toast.makeText(DZZGX2Activity.this, obj.optString("returnMsg"), Toast.LENGTH_SHORT).show();
                } else if (!"1".equals(returnData.optString("executeResult"))) {
                    Toast.makeText(DZZGX2Activity.this, returnData.optString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    initData(returnData);
                }
            }
        };
        NetUtil.getNetUtil().sendGet(handler, params, this);
    }

    private void initData(final JSONObject returnData) {
        // Missing keys show as "" because optString returns an empty string for them.
        JSONObject dwxx = returnData.optJSONObject("dwxx");
        tv_name.setText(dwxx.optString("dwmc"));
        tv_rysl.setText(dwxx.optString("dyrs"));
        tv_sjh.setText(dwxx.optString("lxdh"));
        tv_qq.setText(dwxx.optString("qqqh"));
        tv_yx.setText(dwxx.optString("yx"));
        tvDzzgxSj.setText(dwxx.optString("dwsj"));
        tvDzzgxFsj.setText(dwxx.optString("dwfsj"));
        tvDzzgxZzwy.setText(dwxx.optString("dwzzwy"));
        tvDzzgxXcwy.setText(dwxx.optString("dwscwy"));
        tvDzzgxQnwy.setText(dwxx.optString("dwqnwy"));
        tvDzzgxJjwy.setText(dwxx.optString("dwjjwy"));
        // Kept final so the click listener reads the same array. names[i] comes from entry i, so a
        // clicked position indexes straight into dzzlb.
        final JSONArray dzzlb = returnData.optJSONArray("dzzlb");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < dzzlb.length(); i++) {
            names.add(dzzlb.optJSONObject(i).optString("dzzmc"));
        }
        // simple_list_item_1 shows only the organisation name dzzmc.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject dzz = dzzlb.optJSONObject(position);
                // Any sfjr other than "1", including a missing one, blocks the entry with a toast.
                if (!"1".equals(dzz.optString("sfjr"))) {
                    ToastUtils.showToast(DZZGX2Activity.this, "您没有权限查看该党组信息~");
                    return;
                }
                Intent intent = new Intent(DZZGX2Activity.this, DZZGX3Activity.class);
                intent.putExtra("dzzid", dzz.optString("dzzid"));
                // These five ids come from returnData, not from the clicked entry. Any that are
                // missing are sent as "".
                for (String key : new String[]{"dwid", "dldzzid", "dwdyyh_id", "dldzbid", "dldwid"}) {
                    intent.putExtra(key, returnData.optString(key));
                }
                startActivity(intent);
            }
        });
    }
}
