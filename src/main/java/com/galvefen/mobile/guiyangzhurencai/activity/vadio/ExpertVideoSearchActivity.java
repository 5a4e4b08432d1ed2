/*
 * Searches the course list by keyword and shows one unpaged result. Pressing the keyboard's search
 * action sends the trimmed EditText text through sendGetVadioListCx, and the success callback
 * replaces the contents of beans. Tapping a result opens AliyunPlayerSkinActivity with its kc_id.
 * The adapter and the click handler both read beans, so it is created once in initview and only
 * cleared and refilled afterwards.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.vadio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.Bean.vadio.VadioListBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.vadio.VadioExpertAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpertVideoSearchActivity extends BaseAppCompatActivity {

    @BindView(R.id.et_news)
    EditText et_ss;
    @BindView(R.id.tv_news_search_cancle)
    TextView tv_cancle;
    @BindView(R.id.listview_expert)
    ListView lv;
    @BindView(R.id.refreshLayout_expert)
    SmartRefreshLayout refreshLayout;
    private Context mContext = this;
    private List<VadioListBean.ReturnDataBean.PxkcsBean> beans;
    private VadioExpertAdapter mAdapter;
    private NetUtil nu = NetUtil.getNetUtil();
    private String zjlx = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_help_search);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        et_ss.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed. Returning false for other
                // actions leaves them to the EditText's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Hides the soft keyboard after the request is sent, using the window token of
                    // the view that currently has focus.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });

        beans = new CopyOnWriteArrayList<>();
        mAdapter = new VadioExpertAdapter(beans, mContext);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, AliyunPlayerSkinActivity.class);
                intent.putExtra("kc_id", beans.get(position).getKc_id());
                startActivity(intent);
            }
        });
    }


    private void search() {
        Handler handler = NetZHB.NetHandler(mContext, new NetZHB.MyResponse() {
            @Override
            public void success(JSONObject obj) {
                // The list is cleared before parsing, so each search replaces earlier results.
                // When executeResult is not "1", the adapter is redrawn with an empty list.
                beans.clear();
                try {
                    if (obj.getJSONObject("returnData").optString("executeResult").equalsIgnoreCase("1")) {
                        VadioListBean bean = new Gson().fromJson(obj.toString(), VadioListBean.class);
                        if (bean.getPageCount() != 0 && bean.getRowsCount() != 0) {
                            int pageCount = bean.getPageCount();
                        }
                        beans.addAll(bean.getReturnData().getPxkcs());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // No page counter is kept on this screen, so a failed search has nothing to roll back.
            @Override
            public void error(JSONObject obj) {

            }

            @Override
            public void netEnd(JSONObject obj) {

            }
        });
        // Asks for page 1 with up to 2000 rows in one request. The keyword goes in the first
        // string argument, which ExpertVadioActivity leaves empty.
        NetZHB.sendGetVadioListCx(nu, handler, mContext, et_ss.getText().toString().trim(), "", "01", 1, 2000);
    }
}
