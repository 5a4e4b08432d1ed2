/*
 * Shows a pull-to-refresh list of items fetched from the zph list endpoint, a message-count badge,
 * and two buttons that open other screens. onCreateView binds the views, creates the shared list
 * and hands it to both the first request and the adapter, then wires refresh to initCreate.
 * initCreate sends a GET through NetUtil, and its Handler callback clears and refills the list in
 * place, entries with zphzt "2" first. onResume calls getMessage each time the page comes back, so
 * the badge and the counts stored in MyString follow the server. Load-more fetches nothing and
 * only closes the footer.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.bottom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.Bean.Recruitment;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MessageActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.login.LoginActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecruitmentAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class BottomFragment3 extends Fragment {
    /**
     * Set in onCreate and used for requests, toasts, the layout manager and intents.
     */
    private Context mContext;
    @BindView(R.id.recy_recruitment)
    RecyclerView recyRecruitment;
    Unbinder unbinder;
    private RecruitmentAdapter recruitmentAdapter;
    /**
     * The one list instance shared with the adapter; it is never replaced, only cleared and
     * refilled, so the adapter always reads the current data.
     */
    public List<Recruitment.ReturnDataBean.ZphsBean> lists;
    private NetUtil nu = NetUtil.getNetUtil();
    @BindView(R.id.botton_kefu)
    LinearLayout bottonKefu;
    @BindView(R.id.recy_srl)
    SmartRefreshLayout recySrl;
    @BindView(R.id.framelayout3_shouye_xiaoxi)
    FrameLayout framelayout3ShouyeXiaoxi;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.framelayout_count)
    FrameLayout fl_msg;


    public BottomFragment3() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom3, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyRecruitment.setLayoutManager(new LinearLayoutManager(mContext));
        // Created before the first request and before the adapter so that both hold this same
        // instance.
        lists = new ArrayList<>();
        initCreate(lists);
        // Starts the refresh indicator; the request callback closes it with finishRefresh.
        recySrl.autoRefresh();
        recruitmentAdapter = new RecruitmentAdapter(lists, mContext);
        recyRecruitment.setAdapter(recruitmentAdapter);
        recySrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each pull reloads page 1 with up to 100 items and replaces the whole list.
                initCreate(lists);
            }
        });
        recySrl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // There is no paging, so the footer is closed at once and a fixed toast is shown.
                recySrl.finishLoadmore();
                ToastUtils.showToast(mContext, "没有更多数据了");
            }
        });
        return view;
    }

    /**
     * The parameter is always this.lists, so adds below go into the field the adapter shows.
     */
    private void initCreate(List<Recruitment.ReturnDataBean.ZphsBean> lists) {
        RequestParams requestParams = new RequestParams(URLConfig.BASE_URL + "zph/zph/zphlbCx");
        requestParams.addBodyParameter("pageNum", "1");
        requestParams.addBodyParameter("pageSize", "100");
        // A no-argument Handler is tied to the calling thread's looper, here the main thread, so
        // this callback may touch views; msg.obj is expected to be the response JSONObject.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // unbind sets recySrl to null in onDestroyView, so a response that arrives after
                // the view is gone returns before touching the adapter or the layout.
                if (recySrl == null) {
                    return;
                }
                // Clearing before parsing means a server or parse failure leaves an empty list,
                // not stale items; notifying right away keeps the RecyclerView in step with the
                // emptied list.
                BottomFragment3.this.lists.clear();
                recruitmentAdapter.notifyDataSetChanged();
                JSONObject object = (JSONObject) msg.obj;
                Log.i("===success_result", object.toString());
                // Success needs both state "success" and returnData.executeResult "1"; otherwise
                // the server text from returnMsg or returnData.message is toasted.
                if (object.optString("state").equalsIgnoreCase("success")) {
                    try {
                        JSONObject resultsObject = object.getJSONObject("returnData");
                        if (resultsObject.getString("executeResult").equalsIgnoreCase("1")) {
                            JSONArray resultsArray = resultsObject.getJSONArray("zphs");
                            // Two passes over the same array put zphzt "2" items first and keep
                            // the server order inside each group; for statuses [1,2,3,2] the list
                            // gets indexes 1, 3, 0, 2. optString gives "" for a missing key, so
                            // such an item lands in the second group.
                            for (int i = 0; i < resultsArray.length(); i++) {
                                Recruitment.ReturnDataBean.ZphsBean recruitment = new Recruitment.ReturnDataBean.ZphsBean();
                                JSONObject itemObject = resultsArray.getJSONObject(i);
                                recruitment.setZphbt(itemObject.optString("zphbt"));
                                recruitment.setZphjs(itemObject.optString("zphjs"));
                                recruitment.setXtsj(itemObject.optString("xtsj"));
                                recruitment.setJbcs(itemObject.optString("jbcs"));
                                recruitment.setZcjqysl(itemObject.optString("zcjqysl"));
                                recruitment.setZfbgwsl(itemObject.optString("zfbgwsl"));
                                recruitment.setZph_id(itemObject.optString("zph_id"));
                                recruitment.setZphzt(itemObject.optString("zphzt"));
                                recruitment.setZphrq(itemObject.optString("zphrq"));
                                if (itemObject.optString("zphzt").equalsIgnoreCase("2")) {
                                    lists.add(recruitment);
                                }
                            }
                            for (int i = 0; i < resultsArray.length(); i++) {
                                Recruitment.ReturnDataBean.ZphsBean recruitment = new Recruitment.ReturnDataBean.ZphsBean();
                                JSONObject itemObject = resultsArray.getJSONObject(i);
                                recruitment.setZphbt(itemObject.optString("zphbt"));
                                recruitment.setZphjs(itemObject.optString("zphjs"));
                                recruitment.setXtsj(itemObject.optString("xtsj"));
                                recruitment.setJbcs(itemObject.optString("jbcs"));
                                recruitment.setZcjqysl(itemObject.optString("zcjqysl"));
                                recruitment.setZfbgwsl(itemObject.optString("zfbgwsl"));
                                recruitment.setZph_id(itemObject.optString("zph_id"));
                                recruitment.setZphzt(itemObject.optString("zphzt"));
                                recruitment.setZphrq(itemObject.optString("zphrq"));
                                if (!itemObject.optString("zphzt").equalsIgnoreCase("2")) {
                                    lists.add(recruitment);
                                }
                            }
                            recruitmentAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext,resultsObject.getString("message"),Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Toast.makeText(mContext,object.getString("returnMsg"),Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached on every path past the recySrl check, so a received response always
                // closes both indicators.
                recySrl.finishLoadmore();
                recySrl.finishRefresh();
            }
        };

        nu.sendGet(handler, requestParams,mContext);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which the response handlers test to detect a destroyed
        // view.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMessage();
    }
    //获取消息数量
    private void getMessage() {
        // No body parameters are sent; the count comes from returnData.xxtxs.
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "grxxts/grxxts/grxxsytxCx");
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject responseObject = (JSONObject) msg.obj;
                if (responseObject.optString("state").equalsIgnoreCase("success")) {
                    try {
                        JSONObject resultObject = responseObject.getJSONObject("returnData");
                        String msgNum=resultObject.optString("xxtxs");
                        // The same count is stored through two MyString setters, one here and one
                        // after the badge update, and both run even when the view is gone.
                        MyString.setXXTS(msgNum);
                        if (fl_msg == null) {
                            // The view is gone; only the stored count is kept.
                        } else if (!TextUtils.isEmpty(msgNum)&&!msgNum.equalsIgnoreCase("0")){
                                fl_msg.setVisibility(View.VISIBLE);
                                tv_msg.setText(msgNum);
                            }else {
                            fl_msg.setVisibility(View.GONE);
                        }
                        MyString.setMsgNum(msgNum);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Toast.makeText(getActivity(), responseObject.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
        };
        nu.sendGet(handler, params,getActivity());
    }


    /**
     * Wired by the generated binding; the message entry opens the login screen instead while
     * MyConstants.isLogin is false.
     */
    @OnClick({R.id.botton_kefu, R.id.framelayout3_shouye_xiaoxi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.botton_kefu:
                startActivity(new Intent(mContext, XiaoZhuActivity.class));
                break;
            case R.id.framelayout3_shouye_xiaoxi:
                if (!MyConstants.isLogin){
                    startActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    startActivity(new Intent(mContext, MessageActivity.class));
                }
                break;
        }
    }
}
