/*
 * Shows a paged list of party-dues payment records and opens a detail screen when one is tapped.
 * onCreate reads the "flag" extra, which chooses which of two record queries netList sends, then
 * builds the views and starts a refresh, and it also sends a prompt request whose reply is
 * ignored. Pull-to-refresh loads page 1 and replaces the list, while load-more asks for pageNum +
 * 1 and appends; pageNum and isDown are shared between those listeners and the response callback.
 * A tap first asks the server for an unfinished order: if one exists, its data opens the detail
 * screen, otherwise the tapped record does unless its jfzt is "10". onResume starts another
 * refresh, so coming back from the detail screen reloads the list.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.partycenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.DfDfBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.Bean.dyzx.DyzxDfjnBean;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.partycenter.DFJNAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.myinterface.OnItemClickListener;
import com.galvefen.mobile.guiyangzhurencai.utils.CheckUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

//党费缴纳
public class DFJNActivity extends BaseAppCompatActivity implements View.OnClickListener {

    //顶部bar
    private ImageView iv_back, iv_more, iv_help;
    private FrameLayout fl_xx;
    private TextView tv_title, tv_xx;

    //下拉刷新
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Shows dfjlsBeans through dfjnAdapter, which receives that same list instance in initView.
     */
    RecyclerView recyclerView_DFJN;
    DFJNAdapter dfjnAdapter;
    //数据集合
    List<DyzxDfjnBean.ReturnDataBean.DfjlsBean> dfjlsBeans = new ArrayList<DyzxDfjnBean.ReturnDataBean.DfjlsBean>();

    //决定请求哪一种缴费记录列表
    int flag = 1000;

    private static final String TAG = "DFJNActivity";
    /**
     * Set to the activity itself when the instance is created; used for toasts and as the network
     * call context.
     */
    private Context mContext = this;
    /**
     * pageNum is the page last loaded: refresh resets it to 1, and a successful load-more adds 1.
     * isDown turns true once the last page has arrived and blocks load-more until the next refresh.
     */
    public int pageNum = 1;
    public boolean isDown = false;
    /**
     * Shared NetUtil instance that sends every request on this screen.
     */
    NetUtil nu = NetUtil.getNetUtil();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dfjn);
        // Must run before initView, because initView starts a refresh whose request reads flag.
        getData();
        initView();

        //请求该页面需要弹出的提示
        netQxts();
    }

    private void getData() {
        // When the extra is missing, flag falls back to 1000, which selects the first record query
        // in netList.
        flag = getIntent().getIntExtra("flag", 1000);
    }

    /**
     * 查询未完成订单详情
     *
     * @param postion
     */
    private void getWwcdd(final int postion) {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "dyfw/dyfw/wwcddxxCx");
        // nu.sendGet delivers the response JSONObject as msg.obj; handleMessage runs on the thread
        // that created this Handler, so it can start activities.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj = (JSONObject) msg.obj;
                Log.i("===success_result", obj.toString());
                // The state field is compared case-insensitively; any other state shows returnMsg
                // as a toast, and getString throws JSONException if that key is missing, which is
                // caught and printed.
                if (obj.optString("state").equalsIgnoreCase("success")) {
                    DfDfBean bean = new Gson().fromJson(obj.toString(), DfDfBean.class);
                    //如果接口返回有查询到未完成订单，用返回的订单信息打开缴费信息页面
                    if(bean.getReturnData().getExecuteResult().equalsIgnoreCase("1")){
                        //封装数据
                        Intent intent = new Intent(DFJNActivity.this, DFJNInfoActivity.class);
                        Bundle bundle = new Bundle();
                        // Copies seven fields of the unfinished order into a fresh list-item bean,
                        // so the detail screen receives the same Parcelable type here as on the
                        // fallback branch.
                        DyzxDfjnBean.ReturnDataBean.DfjlsBean bean1 = new DyzxDfjnBean.ReturnDataBean.DfjlsBean();
                        bean1.setDfjfksny(bean.getReturnData().getWwcddxx().getDfjfksny());
                        bean1.setDfjfjsny(bean.getReturnData().getWwcddxx().getDfjfjsny());
                        bean1.setDfjnjs(bean.getReturnData().getWwcddxx().getDfjnjs());
                        bean1.setJfje(bean.getReturnData().getWwcddxx().getJfje());
                        bean1.setDfjf_id(bean.getReturnData().getWwcddxx().getDfjf_id());
                        bean1.setDyyh_id(bean.getReturnData().getWwcddxx().getDyyh_id());
                        bean1.setJfzt(bean.getReturnData().getWwcddxx().getJfzt());
                        bundle.putParcelable("bean",bean1);
                        Log.e(TAG, "onItemClick: \t\t\t" + dfjlsBeans.get(postion).getDfjfjsny());
                        intent.putExtra("bundle", bundle);
                        // Request code 1001; onActivityResult only logs the result, and the list
                        // reloads through onResume instead.
                        DFJNActivity.this.startActivityForResult(intent,1001);
                    }
                    else{ //如果接口没有返回未完成订单
                        // With no unfinished order, a record whose jfzt is "10" opens nothing.
                        if (dfjlsBeans.get(postion).getJfzt().equalsIgnoreCase("10")){  //缴费状态为10时不做动作
                            return;
                        }
                        //封装数据
                        Intent intent = new Intent(DFJNActivity.this, DFJNInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("bean", dfjlsBeans.get(postion));
                        Log.e(TAG, "onItemClick: \t\t\t" + dfjlsBeans.get(postion).getDfjfjsny());
                        intent.putExtra("bundle", bundle);
                        DFJNActivity.this.startActivityForResult(intent,1001);

                    }
                } else {
                    try {
                        Toast.makeText(mContext, obj.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


        };
        nu.sendGet(handler, params, mContext);

    }

    private void initTopBar() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        fl_xx = findViewById(R.id.framelayout_hongdian);
        tv_xx = findViewById(R.id.tv_more_tip);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DFJNActivity.this.finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("党费缴纳");
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopMoreUtils.morePopwindow(DFJNActivity.this, findViewById(R.id.iv_more));
            }
        });
        // The badge shows only for a non-empty count other than "0"; for example "3" shows the
        // badge with 3, while "" or "0" hides it.
        if (!TextUtils.isEmpty(MyString.getXXTS()) && !MyString.getXXTS().equalsIgnoreCase("0")) {
            fl_xx.setVisibility(View.VISIBLE);
            tv_xx.setText(MyString.getXXTS());
        } else {
            fl_xx.setVisibility(View.GONE);
        }
        iv_help = (ImageView) findViewById(R.id.iv_help);
        iv_help.setVisibility(View.GONE);
    }

    private void initView() {
        //顶部bar
        initTopBar();

        //下拉刷新
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);

        recyclerView_DFJN = (RecyclerView) findViewById(R.id.recyclerView_DFJN);
        recyclerView_DFJN.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The list is replaced before the adapter is built, so both share this instance; from here
        // on, code only changes it in place with clear and addAll so the adapter sees every
        // change.
        dfjlsBeans = new ArrayList<DyzxDfjnBean.ReturnDataBean.DfjlsBean>();
        dfjnAdapter = new DFJNAdapter(this, (ArrayList<DyzxDfjnBean.ReturnDataBean.DfjlsBean>) dfjlsBeans);
        recyclerView_DFJN.setAdapter(dfjnAdapter);
        //设置监听事件
        dfjnAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                Log.e(TAG, "onItemClick: " + position);
                // If checkSFGQ returns true, the order query is skipped and the login bean's
                // message is shown instead.
                if (CheckUtils.checkSFGQ()) {
                    ToastUtils.showToast(mContext, MyConstants.beanLogin.getReturnData().getMessage());
                } else {
                    getWwcdd(position);
                }
            }
        });

        reFreshAndLoadMore();
        // autoRefresh fires the refresh listener, which is why reFreshAndLoadMore is called first.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 发送网络请求  根据flag判断请求哪一种记录
     *
     * @param page
     * @param isRefresh
     */
    private void netList(final int page, final boolean isRefresh) {
        Handler handler = NetZHB.NetHandler(this, new NetZHB.MyResponse() {
            @Override
            public void success(JSONObject obj) {
                DyzxDfjnBean bean = new Gson().fromJson(obj.toString(), DyzxDfjnBean.class);
                //判断是否为最后一页
                if (bean.getPageCount() != 0 && bean.getRowsCount() != 0 && bean.getStartNum() / 10 + 1 == bean.getPageCount()) {
                    isDown = true;
                }
                // Only executeResult "1" changes the list. pageNum advances only here, so a failed
                // load-more asks for the same page again next time.
                if ("1".equals(bean.getReturnData().getExecuteResult())) {//成功
                    if (isRefresh) {
                        dfjlsBeans.clear();
                    }
                    dfjlsBeans.addAll(bean.getReturnData().getDfjls());
                    pageNum = page;
                    dfjnAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void netEnd(JSONObject obj) {
                // netEnd runs after each response and stops whichever indicator is active, whether
                // refresh or load-more.
                if (smartRefreshLayout.isRefreshing() || smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadmore();
                }

            }

            @Override
            public void error(JSONObject obj) {
            }
        });
        // flag 1000 and 1001 pick the two record queries, both with page size 10; any other value
        // logs and sends no request.
        switch (flag) {
            case 1000:
                NetZHB.sendGetDfjfjlCx(nu, handler, this, page, 10, "dfjn", getSupportFragmentManager());
                break;
            case 1001:
                NetZHB.sendGetWdyjfjlCx(nu, handler, this, page, 10, "dfjn", getSupportFragmentManager());
                break;
            default:
                Log.e(TAG, "netList: 党费缴纳记录获取错误!!!!!!");
                break;

        }
    }

    /**
     * 请求提示
     */
    private void netQxts() {
        Handler handler = NetZHB.NetHandler(this, new NetZHB.MyResponse() {
            @Override
            public void success(JSONObject obj) {
            }

            @Override
            public void netEnd(JSONObject obj) {
            }

            @Override
            public void error(JSONObject obj) {
            }
        });
        // Sends the "dyjfts" prompt request; all three callbacks are empty, so the reply has no
        // effect on this screen.
        NetZHB.sendPostQxtsSc(nu, handler, this, "dyjfts");
    }

    /**
     * 刷新加载监听 两个方法
     */
    private void reFreshAndLoadMore() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the end-of-list mark and rewinds to page 1 before fetching, so an earlier
                // last page does not block load-more after a refresh.
                isDown = false;
                pageNum = 1;
                netList(pageNum, true);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Once the last page is loaded, load-more stops its indicator and shows a toast
                // without sending a request.
                if (isDown) {
                    smartRefreshLayout.finishLoadmore();
                    ToastUtils.showToast(mContext, "没有更多数据了");
                } else {
                    netList(pageNum + 1, false);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: "+ requestCode+"~"+resultCode);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                break;
            case R.id.iv_more:
                break;
            case R.id.iv_help:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        // Runs on every resume, including the first one after onCreate, so the list also reloads
        // after returning from the detail screen.
        smartRefreshLayout.autoRefresh();
    }
}
