/*
 * Lets the user type a query and, on the keyboard's search action, fetches matching expert records
 * and shows them in a list; tapping a row opens ExpertDetileActivity with that row's item.
 * onCreate binds the views and then calls initview, which wires the cancel button, the
 * editor-action listener and the list adapter. search builds a response handler and sends the
 * request through NetZHB. The beans list is shared between the adapter and the success callback,
 * which refills that same object in place and then notifies the adapter, so initview must run
 * before any search.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.expert;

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

import com.galvefen.mobile.guiyangzhurencai.Bean.expert.ExpertListBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.expert.ExpertListAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpertHelpSearchActivity extends BaseAppCompatActivity {
    private Context mContext=this;
    @BindView(R.id.tv_news_search_cancle)
    TextView tv_cancle;
    @BindView(R.id.et_news)
    EditText et_ss;
    @BindView(R.id.refreshLayout_expert)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview_expert)
    ListView lv;
    ExpertListAdapter mAdapter;
    /**
     * Created in initview and handed to the adapter; search results are written into this same
     * object rather than a new list, and the adapter is then notified.
     */
    private List<ExpertListBean.ReturnDataBean.ZjfpsBean> beans;
    private NetUtil nu = NetUtil.getNetUtil();
    private String zjlx="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_help_search);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because initview uses the bound view fields.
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
                // Only the search action starts a query; any other action returns false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Once the query has been sent, the soft keyboard is hidden from the window
                    // that has focus so the results list is not covered.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
        // Built before the adapter, because the adapter is constructed over this list.
        beans=new CopyOnWriteArrayList<ExpertListBean.ReturnDataBean.ZjfpsBean>();
        mAdapter=new ExpertListAdapter(beans,mContext) ;
        lv.setAdapter(mAdapter);
        lv. setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent=new Intent(mContext,ExpertDetileActivity.class);
                // The detail screen receives the adapter's item at the clicked position under the
                // key "bean".
                intent.putExtra("bean",mAdapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    private void search() {

        Handler mHandler = NetZHB.NetHandler(mContext, new NetZHB.MyResponse() {
            @Override
            public void netEnd(JSONObject object) {

            }

            @Override
            public void success(JSONObject object) {
                // Cleared before parsing, so each search replaces the previous results instead of
                // appending to them.
                beans.clear();
                try{
                JSONObject returnDataObj = object.getJSONObject("returnData");
                // optString gives an empty string when the key is absent, so a missing
                // executeResult takes the else branch.
                String ex = returnDataObj.optString("executeResult");
                 // Only "1" adds rows; any other value just notifies the adapter, so the list,
                 // already cleared above, shows as empty.
                 if (ex.equalsIgnoreCase("1")) {
                    Gson gson = new Gson();
                    // The whole response object, not only returnData, is parsed into
                    // ExpertListBean.
                    ExpertListBean bean = gson.fromJson(object.toString(), ExpertListBean.class);
                    beans.addAll(bean.getReturnData().getZjfps());
                    mAdapter.notifyDataSetChanged();
                }else{
                     mAdapter.notifyDataSetChanged();
                 }
                }  catch (JSONException e) {
                e.printStackTrace();
            }
            }
            @Override
            public void error(JSONObject object) {

            }
        });
        // Only the trimmed text of the search box varies between searches; the empty string, 1 and
        // 2000 are the same on every call.
        NetZHB.sendGetExpertCx(nu, mHandler, mContext,  "",et_ss.getText().toString().trim(), 1, 2000);

    }


}
