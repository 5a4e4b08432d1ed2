/*
 * Runs a simple question-and-answer chat with the assistant. mList holds every line shown,
 * starting with a greeting. The send button passes the trimmed input to ask, which shows the
 * question, clears the box and posts the question to wdCx. Each reply's handler appends the hd
 * field on arrival, so answers appear in the order the replies come back.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.TitleBar;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * The assistant 小筑: the user types a question, it is sent to xzzs/xzzs/wdCx and the answer is
 * added to the conversation below the question.
 */
public class XiaoZhuActivity extends BaseAppCompatActivity {
    private Context mContext = this;
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Backs the adapter directly. Each line carries its speaker prefix, 小筑： or 我：.
     */
    private List<String> mList = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText et_xiaozhu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_zhu);
        TitleBar.init(this, "小筑");
        findViewById(R.id.iv_help).setVisibility(View.GONE);
        mList.add("小筑：您好，我是小筑，请问有什么可以帮您？");
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mList);
        ((ListView) findViewById(R.id.lv_xiaozhu)).setAdapter(adapter);
        et_xiaozhu = findViewById(R.id.et_xiaozhu);
        findViewById(R.id.bt_xiaozhu_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ask(et_xiaozhu.getText().toString().trim());
            }
        });
    }

    private void ask(String wt) {
        // Empty input, or input made only of spaces, is rejected before anything is shown or sent.
        if (TextUtils.isEmpty(wt)) {
            ToastUtils.showToast(mContext, "请输入您的问题");
            return;
        }
        // The box is cleared and the question shown before the request, so the question stays
        // visible even when no answer comes back.
        et_xiaozhu.setText("");
        mList.add("我：" + wt);
        adapter.notifyDataSetChanged();
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "xzzs/xzzs/wdCx");
        params.addBodyParameter("wt", wt);
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject jo = (JSONObject) msg.obj;
                JSONObject returnData = jo.optJSONObject("returnData");
                // An answer needs state "success", a returnData and executeResult "1". Anything
                // else shows the generic network toast and adds no answer line.
                if (jo.optString("state").equalsIgnoreCase("success") && returnData != null
                        && returnData.optString("executeResult").equalsIgnoreCase("1")) {
                    mList.add("小筑：" + returnData.optString("hd"));
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(mContext, "网络异常请稍后重试");
                }
            }
        };
        // The question goes as the body parameter wt in a POST.
        nu.sendPost(handler, params, mContext);
    }
}
