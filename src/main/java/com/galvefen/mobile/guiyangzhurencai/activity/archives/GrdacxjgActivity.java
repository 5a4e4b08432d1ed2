/*
 * Shows archive records for the name, ID number, phone number and code passed in the launching
 * Intent, fetched from the grdaCx_new query and listed through GrdacxlbAdapter. onCreate sets up
 * the refresh and load-more handlers, builds the list, reads the extras and then runs the first
 * search. A refresh resets pageNum to 1, clears isDown and empties mList before searching again.
 * Load-more increments pageNum and searches, unless isDown is already set. Each successful reply
 * is appended to mList, and a rejected or empty result closes the screen after a toast.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.DangAnlbBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.GrdacxlbAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Results screen opened by GrdacxActivity.
 */
public class GrdacxjgActivity extends BaseAppCompatActivity {
    private ListView listView;
    /**
     * Query values filled from the Intent extras; search reads them for every request.
     */
    private String name;
    private String sfzh;
    private String sjh;
    private String yzm;
    private ImageView iv_back;
    private ImageView iv_more;
    private TextView tv_title;
    private FrameLayout fl_hd;
    private TextView tv_tip;
    private ImageView iv_left;
    private NetUtil nu = NetUtil.getNetUtil();
    private GrdacxlbAdapter mAdapter;
    private SmartRefreshLayout sr;
    /**
     * List shared with the adapter. initListView replaces this initial instance, and the listeners
     * read the field only when they fire, so they use the replacement.
     */
    private List<DangAnlbBean.ReturnDataBean.GrdaBean> mList = new CopyOnWriteArrayList<>();
    /**
     * Current page counter. Refresh sets it back to 1, and load-more increments it before
     * searching.
     */
    public int pageNum = 1;
    /**
     * Becomes true once pageNum reaches the server's pageCount, and stops further load-more
     * requests.
     */
    public boolean isDown = false;

    /**
     * getDataFromIntent must run before search, because search reads the extras from fields.
     * Registering the listeners before initListView works because mAdapter is used only when they
     * fire.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grdacxjg);
        sr = (SmartRefreshLayout) findViewById(R.id.refreshLayout_grdacx);
        reFreshAndLoadMore();
        initTopBar();
        initListView();
        getDataFromIntent();
        search();


    }

    public void reFreshAndLoadMore() {
        sr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isDown = false;
                pageNum = 1;
                // The list is emptied and the adapter notified before the request, so old rows
                // disappear while the new query runs.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                search();
            }
        });
        sr.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, with a pageCount of 3, the first reply leaves isDown false. After
                // two load-mores, pageNum is 3 and isDown becomes true, so the next load-more only
                // shows the no-more toast and sends nothing.
                if (isDown) {
                    sr.finishLoadmore();
                    ToastUtils.showToast(GrdacxjgActivity.this, "没有更多数据了");
                } else {
                    pageNum++;
                    search();
                }
            }
        });
    }

    private void getDataFromIntent() {
        Intent i = getIntent();
        name = i.getStringExtra("name");
        sfzh = i.getStringExtra("sfzh");
        sjh = i.getStringExtra("sjh");
        yzm = i.getStringExtra("yzm");
    }

    private void initListView() {
        // From here on, the adapter and every later add or clear use this instance.
        mList = new CopyOnWriteArrayList<>();
        listView = (ListView) findViewById(R.id.listview_grdacxjg);
        mAdapter = new GrdacxlbAdapter(this, mList);
        listView.setAdapter(mAdapter);
    }

    private void initTopBar() {
        fl_hd = (FrameLayout) findViewById(R.id.framelayout_hongdian);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_tip = (TextView) findViewById(R.id.tv_more_tip);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_left = (ImageView) findViewById(R.id.iv_help);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(GrdacxjgActivity.this, XiaoZhuActivity.class);
                startActivity(i);
            }
        });
        tv_title.setText("档案查询结果");
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopMoreUtils.morePopwindow(GrdacxjgActivity.this, iv_more);
            }
        });
        if (!TextUtils.isEmpty(MyString.getXXTS()) && !MyString.getXXTS().equalsIgnoreCase("0")) {
            fl_hd.setVisibility(View.VISIBLE);
            tv_tip.setText(MyString.getXXTS());
        } else {
            fl_hd.setVisibility(View.GONE);
        }
    }

    private void search() {
        // Sends the same parameter set as GrdacxActivity.sendYzm, including the duplicated sfzh
        // and zsxm keys.
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "dafw/dafw/grdaCx_new");
        params.addBodyParameter("xm", name);
        params.addBodyParameter("sfz", sfzh);
        params.addBodyParameter("sjh", sjh);

        params.addBodyParameter("sfzh", sfzh);
        params.addBodyParameter("zsxm", name);
        final ProgressDialog dialog = ProgressDialog.show(this, "温馨提示", "正在加载");
        nu.doGet(params, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int code, String message, JSONObject data) {
                dialog.dismiss();
                // Both the refresh and the load-more indicators are stopped, whichever one started
                // this search, and before any early return.
                sr.finishRefresh();
                sr.finishLoadmore();
                if (data == null) {
                    Toast.makeText(GrdacxjgActivity.this, message, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (data.optString("state").equalsIgnoreCase("success")) {
                    if (data.optString("returnCode").equalsIgnoreCase("1")) {
                        try {
                            JSONObject jsonObject = data.getJSONObject("returnData");
                            if (jsonObject.optString("executeResult").equalsIgnoreCase("1")) {
                                // The whole reply is parsed again into DangAnlbBean to read
                                // pageCount and the grda records.
                                DangAnlbBean bean = DangAnlbBean.objectFromData(data.toString());
                                int pageCount = bean.getPageCount();
                                if (pageNum >= pageCount) {
                                    isDown = true;
                                }
                                mList.addAll(bean.getReturnData().getGrda());
                                mAdapter.notifyDataSetChanged();
                                // After the append, an empty list means there were no records at
                                // all. Since a refresh clears the list first, an empty first page
                                // closes the screen after showing the server message.
                                if (mList.size() == 0 || mList == null) {
                                    ToastUtils.showToast(getApplicationContext(), jsonObject.optString("message"));
                                    finish();
                                }
                            } else {
                                ToastUtils.showToast(getApplicationContext(), jsonObject.optString("message"));
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A rejected returnCode shows returnData.message and closes the screen.
                        try {
                            ToastUtils.showToast(getApplicationContext(), data.getJSONObject("returnData").optString("message"));
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A non-success state only shows a toast, so the screen stays open with any
                    // rows already loaded.
                    Toast.makeText(GrdacxjgActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
