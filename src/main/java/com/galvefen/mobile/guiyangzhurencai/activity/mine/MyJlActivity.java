/*
 * Lists résumés by name and starts new ones. The list comes from wd/wdjl/jllbxxCx on every
 * onResume, is parsed with Gson into ReturnDataBean and kept in jllb. jllb's order matches the
 * adapter's names, so a clicked position passes that entry's grjl id to JLBJActivity as "jlid". 新建
 * first queries wd/wdjl/xzjlCx and opens BasicInfoActivity only when returnData.jlxq.jbzl exists,
 * passing it as a JbzlBean along with czlx "0" and cnl "0".
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.GRJLBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.JllbBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.ReturnDataBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 我的简历: the user's résumés; a row opens JLBJActivity to edit it, 新建 starts a new one from the
 * saved basic profile in BasicInfoActivity.
 */
public class MyJlActivity extends BaseAppCompatActivity {

    private NetUtil nu = NetUtil.getNetUtil();
    private ListView listView;
    private TextView tv_empty;
    /**
     * Holds the beans in adapter order; each load clears and refills it so click positions stay in
     * line with the names on screen.
     */
    private List<JllbBean> jllb = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_list);
        ((TextView) findViewById(R.id.tv_title)).setText("我的简历");
        ((TextView) findViewById(R.id.tv_item)).setText("新建");
        findViewById(R.id.rl_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_topbar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newResume();
            }
        });
        tv_empty = findViewById(R.id.tv_mine_list_empty);
        tv_empty.setText("您还没有简历，点击右上角新建");
        listView = findViewById(R.id.listview_mine_list);
        listView.setEmptyView(tv_empty);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyJlActivity.this, JLBJActivity.class);
                intent.putExtra("jlid", jllb.get(position).getGrjlId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so a résumé created or renamed meanwhile shows up.
        loadList();
    }

    private void loadList() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "wd/wdjl/jllbxxCx");
        nu.doGet(params, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int code, String message, JSONObject result) {
                // Cleared before the result is checked, so a failed load shows an empty list
                // rather than stale entries that clicks could still reach.
                jllb.clear();
                List<String> names = new ArrayList<>();
                JSONObject returnData = result == null ? null : result.optJSONObject("returnData");
                // Three outcomes: a full success fills the names; a transport failure shows a
                // toast; code 1 with no returnData or an executeResult other than "1" silently
                // ends in an empty list.
                if (code == 1 && returnData != null && "1".equals(returnData.optString("executeResult"))) {
                    // Gson reads the whole returnData as a ReturnDataBean; a null jllb in it is
                    // treated as no résumés.
                    List<JllbBean> list = new Gson().fromJson(returnData.toString(), ReturnDataBean.class).getJllb();
                    if (list != null) {
                        jllb.addAll(list);
                    }
                    for (JllbBean bean : jllb) {
                        names.add(bean.getJlmc());
                    }
                } else if (code != 1) {
                    ToastUtils.showToast(MyJlActivity.this, message);
                }
                // A new adapter is set on every outcome, including failure, so the empty view
                // appears when there are no names.
                listView.setAdapter(new ArrayAdapter<>(MyJlActivity.this, android.R.layout.simple_list_item_1, names));
            }
        });
    }

    /**
     * The new résumé starts from the saved basic profile (wd/wdjl/xzjlCx), which
     * BasicInfoActivity saves as a new résumé (czlx "0").
     */
    private void newResume() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "wd/wdjl/xzjlCx");
        nu.doGet(params, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int code, String message, JSONObject result) {
                if (code != 1) {
                    ToastUtils.showToast(MyJlActivity.this, message);
                    return;
                }
                // Each level is null-checked in turn, so a missing returnData, jlxq or jbzl all
                // end in the toast below instead of opening the editor.
                JSONObject returnData = result == null ? null : result.optJSONObject("returnData");
                JSONObject jlxq = returnData == null ? null : returnData.optJSONObject("jlxq");
                JSONObject jbzl = jlxq == null ? null : jlxq.optJSONObject("jbzl");
                if (jbzl == null) {
                    // The server's message is preferred when returnData exists; otherwise the
                    // listener's message is shown.
                    ToastUtils.showToast(MyJlActivity.this, returnData == null ? message : returnData.optString("message"));
                    return;
                }
                Intent intent = new Intent(MyJlActivity.this, BasicInfoActivity.class);
                // jbzl is turned into the nested bean by a JSON round trip, so the editor receives
                // a typed object instead of raw JSON.
                intent.putExtra("jbzl", new Gson().fromJson(jbzl.toString(), GRJLBean.ReturnDataBean.JlxqBean.JbzlBean.class));
                intent.putExtra("czlx", "0");
                intent.putExtra("cnl", "0");
                startActivity(intent);
            }
        });
    }
}
