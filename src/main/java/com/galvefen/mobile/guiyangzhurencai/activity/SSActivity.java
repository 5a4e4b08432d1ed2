/*
 * Runs a combined keyword search and shows the results in three lists, zc, zx and zw, each with
 * its own header, adapter and detail screen. onCreate binds the views with ButterKnife before
 * initView and initEvents, since both use the bound fields. Pressing the keyboard's search action
 * reveals the three sections, rewrites their headers with the keyword and calls search. On a
 * success state, search refills all three lists from the parsed SSBean and refreshes the adapters.
 * Tapping a section header opens a fuller search screen for that section, and tapping a row opens
 * its detail page.
 */
package com.galvefen.mobile.guiyangzhurencai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.Bean.SSBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.PositionDetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.SearchPositionActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.newsinfo.NewsDetailActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.newsinfo.NewsSearchActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.SSZCAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.SSZWAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.SSZXAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.view.MyListView;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class SSActivity extends BaseAppCompatActivity{

    @BindView(R.id.tv_news_search_cancle)
    TextView tv_cancle;
    @BindView(R.id.tv_zw)
    TextView tv_zw;
    @BindView(R.id.tv_zx)
    TextView tv_zx;
    @BindView(R.id.tv_zc)
    TextView tv_zc;
    @BindView(R.id.llo_zc)
    LinearLayout llo_zc;
    @BindView(R.id.llo_zx)
    LinearLayout llo_zx;
    @BindView(R.id.llo_zw)
    LinearLayout llo_zw;
    @BindView(R.id.lv_zc)
    MyListView lv_zc;
    @BindView(R.id.lv_zx)
    MyListView lv_zx;
    @BindView(R.id.lv_zw)
    MyListView lv_zw;
    @BindView(R.id.et_news)
    EditText et_ss;

    /**
     * Colored keyword prefix put in front of each section header, or empty when the box is empty.
     * It ends in a hyphen, so a header reads keyword-label.
     */
    private String gjz;
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * The lists are created once in initView and given to the adapters. search clears and refills
     * these same instances rather than assigning new ones, then calls notifyDataSetChanged on each
     * adapter.
     */
    private List<SSBean.ReturnDataBean.ZcArrBean> mList_zc;
    private List<SSBean.ReturnDataBean.ZxArrBean> mList_zx;
    private List<SSBean.ReturnDataBean.ZwArrBean> mList_zw;
    /**
     * This activity itself, kept so the anonymous listeners and the Handler have a Context to pass
     * on.
     */
    private Context mContext = this;
    private SSZCAdapter zcAdapter;
    private SSZXAdapter zxAdapter;
    private SSZWAdapter zwAdapter;

    private void initEvents() {
        // Only IME_ACTION_SEARCH is consumed. Returning false for any other action leaves it to
        // the EditText's default handling.
        et_ss.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    llo_zc.setVisibility(View.VISIBLE);
                    llo_zx.setVisibility(View.VISIBLE);
                    llo_zw.setVisibility(View.VISIBLE);
                    // With an empty box gjz is empty, so each header shows only its fixed label.
                    // Otherwise, typing java gives a header of java- in the accent color followed
                    // by the label.
                    if (TextUtils.isEmpty(et_ss.getText().toString())) {
                        gjz = "";
                    } else {
                        gjz = "<font color = '#ffa820'>" + et_ss.getText().toString() + "-</font>";
                    }
                    tv_zc.setText(Html.fromHtml(gjz + "政策"));
                    tv_zw.setText(Html.fromHtml(gjz + "职位"));
                    tv_zx.setText(Html.fromHtml(gjz + "资讯"));
                    // search runs even for an empty keyword. It reads the box again itself instead
                    // of using gjz, which holds markup.
                    search();
                    //收起键盘
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden after the request is sent, using the window token of
                    // the view that currently has focus.
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void initView() {
        //跳转到职位搜索页面
        llo_zw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SearchPositionActivity.class);
                intent.putExtra("searchKey",et_ss.getText().toString().trim());
                startActivity(intent);
            }
        });

        //跳转到资讯搜索页面
        llo_zx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NewsSearchActivity.class);
                intent.putExtra("keyword",et_ss.getText().toString().trim());
                startActivity(intent);
            }
        });

        //跳转到政策搜索页面
        llo_zc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same NewsSearchActivity as the zx header with the same keyword extra.
                // The added flxbh value is the only thing that tells the two requests apart.
                Intent intent = new Intent(mContext, NewsSearchActivity.class);
                intent.putExtra("keyword",et_ss.getText().toString().trim());
                intent.putExtra("flxbh","1009010000");
                startActivity(intent);
            }
        });

        // The lists must exist before the adapters are built, because each adapter is constructed
        // with its list.
        mList_zw = new CopyOnWriteArrayList<>();
        mList_zx = new CopyOnWriteArrayList<>();
        mList_zc = new CopyOnWriteArrayList<>();

        zcAdapter = new SSZCAdapter(mList_zc, mContext);
        zwAdapter = new SSZWAdapter(mList_zw, mContext);
        zxAdapter = new SSZXAdapter(mList_zx, mContext);

        lv_zc.setAdapter(zcAdapter);
        lv_zw.setAdapter(zwAdapter);
        lv_zx.setAdapter(zxAdapter);

        // zc item 点击查看详情
        lv_zc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                // Position i indexes straight into the list backing this adapter, so the id passed
                // on belongs to the tapped row.
                intent.putExtra("newsId", mList_zc.get(i).getZx_id());
                startActivity(intent);
            }
        });

        // zx item 点击查看详情
        lv_zx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("newsId", mList_zx.get(i).getZx_id());
                startActivity(intent);
            }
        });

        // zw item 点击查看详情
        lv_zw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // zw rows pass dwzw_id to PositionDetailsActivity, whereas zc and zx rows both
                // pass a zx id to NewsDetailActivity under newsId.
                Intent intent = new Intent(mContext, PositionDetailsActivity.class);
                intent.putExtra("dwzw_id", mList_zw.get(i).getDwzw_id());
                startActivity(intent);
            }
        });

        //返回
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SSActivity.this.finish();
            }
        });
    }

    /**
     * Builds the request with the trimmed keyword as the ssgjz body parameter and passes it to
     * nu.sendGet along with a Handler. That Handler's handleMessage expects the response as a
     * JSONObject in msg.obj.
     */
    private void search() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "tjsy/tjsy/syrmssCx");
        params.addBodyParameter("ssgjz", et_ss.getText().toString().trim());
        // A no-argument Handler binds to the looper of the thread that creates it. Here that is
        // the UI thread running the editor listener, so handleMessage can update the adapters
        // directly.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject jsonObject = (JSONObject) msg.obj;
                Log.i("===success_result",jsonObject.toString());
                // state is compared case-insensitively. A missing state yields an empty string
                // from optString and so falls into the error branch.
                if (jsonObject.optString("state").equalsIgnoreCase("success")){
                    // All three lists are cleared first, so a successful search replaces earlier
                    // results instead of appending to them. The whole JSON object is then mapped
                    // onto SSBean, whose returnData carries the three arrays.
                    mList_zc.clear();
                    mList_zx.clear();
                    mList_zw.clear();
                    Gson gson = new Gson();
                    SSBean ssBean = gson.fromJson(jsonObject.toString(), SSBean.class);
                    mList_zc.addAll(ssBean.getReturnData().getZcArr());
                    mList_zx.addAll(ssBean.getReturnData().getZxArr());
                    mList_zw.addAll(ssBean.getReturnData().getZwArr());
                    zcAdapter.notifyDataSetChanged();
                    zxAdapter.notifyDataSetChanged();
                    zwAdapter.notifyDataSetChanged();
                }else {
                    try {
                        // On failure the server's msg is shown as a toast. If msg is absent,
                        // getString throws and the exception is only printed, so the user sees
                        // nothing.
                        Toast.makeText(mContext,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        nu.sendGet(handler, params, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ss);
        // Binding must come before initView and initEvents, which set listeners on the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        initEvents();
    }
}
