/*
 * Shows one of five kinds of certificate-application records in a pull-to-refresh list, chosen by
 * the title passed to newInstance. initView inflates and binds the views and creates the backing
 * lists. onLazyLoad then attaches the adapter for that title, sets a refresh listener and calls
 * autoRefresh, which triggers that listener. The listener clears the list and calls one loader,
 * which sends a GET through netUtil with a Handler. The Handler parses the JSON reply into the
 * same list, notifies the adapter and ends the refresh animation. The lists and adapters are
 * fields shared by onLazyLoad, the listeners and the handlers.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.issueproof;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.Bean.fileout.FileOutListBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.mine2.IssueBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.mine2.IssueBean2;
import com.galvefen.mobile.guiyangzhurencai.Bean.srzm.SrzmListBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.adapter.mine2.IssueRecyAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.mine2.IssueRecyAdapter2;
import com.galvefen.mobile.guiyangzhurencai.adapter.mine2.IssueRecyAdapter3;
import com.galvefen.mobile.guiyangzhurencai.adapter.mine2.IssueRecyAdapter4;
import com.galvefen.mobile.guiyangzhurencai.adapter.mine2.IssueRecyAdapter5;
import com.galvefen.mobile.guiyangzhurencai.fragment.BaseLazyLoadFragment;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * The title argument fixes which single loader, list and adapter an instance uses for its whole
 * life.
 */
public class IssueFragment extends BaseLazyLoadFragment {
    /**
     * Bundle key under which newInstance stores the title and initView reads it back.
     */
    private static final String ARG_TITLE = "title";

    /**
     * Binding returned by ButterKnife.bind in initView; onDestroyView releases it, which sets
     * issueRecy and issueSrl back to null.
     */
    private Unbinder unbinder;
    @BindView(R.id.issue_recy)
    RecyclerView issueRecy;
    @BindView(R.id.issue_srl)
    SmartRefreshLayout issueSrl;
    private String title;
    private NetUtil netUtil=NetUtil.getNetUtil();
    /**
     * The loaders add to these lists in place and then notify the adapter that onLazyLoad built
     * over the same list.
     */
    private List<IssueBean.ReturnDataBean.KjzmjlBean>partyProofs;
    /**
     * archiveProofs backs both the 档案证明 and 调档函 adapters. The title is fixed per fragment, so one
     * instance only ever fills it for one of them.
     */
    private List<IssueBean2.ReturnDataBean.GrdaBean>archiveProofs;
    private List<FileOutListBean.ReturnDataBean.ShjlBean>transferOuts;
    private List<SrzmListBean.ReturnDataBean.ZmxxBean>incomeProofs;
    /**
     * Only the adapter matching the title is created in onLazyLoad and the others stay null, so
     * each loader may only run for its own title.
     */
    private IssueRecyAdapter issueRecyAdapter;
    private IssueRecyAdapter2 issueRecyAdapter2;
    private IssueRecyAdapter3 issueRecyAdapter3;
    private IssueRecyAdapter4 issueRecyAdapter4;
    private IssueRecyAdapter5 issueRecyAdapter5;

    /**
     * 党员证明
     */
    private void loadPartyProofs(final List<IssueBean.ReturnDataBean.KjzmjlBean>partyProofs){
        RequestParams params=new RequestParams(URLConfig.BASE_URL + "dyfw/dyfw/wdkjzmjlCx");

        // A no-argument Handler is tied to the Looper of the thread that creates it, so
        // handleMessage runs on whichever thread calls this loader; the adapter and refresh-layout
        // calls inside need that to be the UI thread.
        Handler handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The cast assumes sendGet puts a JSONObject in msg.obj; any other object throws
                // ClassCastException here.
                JSONObject object=(JSONObject) msg.obj;
                Log.i("===success_result", object.toString());
                // optString does not throw when state is absent, so a missing field goes to the
                // else branch; the match ignores case, so a state of SUCCESS also passes.
                if(object.optString("state").equalsIgnoreCase("success")){
                    try {
                        JSONObject returnDataObject=object.getJSONObject("returnData");
                        // executeResult is compared as the string 1. getString throws if
                        // returnData or executeResult is missing; the catch below only logs it,
                        // and the refresh is still finished afterwards.
                        if(returnDataObject.getString("executeResult").equalsIgnoreCase("1")){
                            JSONArray valueArray=returnDataObject.getJSONArray("kjzmjl");
                            // An empty array shows the no-match toast, then the loop runs zero
                            // times and the adapter is still notified, so the cleared list shows
                            // as empty.
                            if(valueArray.length()==0)
                                ToastUtils.showToast(getContext(),"无匹配数据");
                            for(int i=0;i<valueArray.length();i++){
                                IssueBean.ReturnDataBean.KjzmjlBean grdaBean=new IssueBean.ReturnDataBean.KjzmjlBean();
                                JSONObject valueObject=valueArray.getJSONObject(i);
                                grdaBean.setKjzm_id(valueObject.optString("kjzm_id"));
                                grdaBean.setSqrq(valueObject.optString("sqrq"));
                                grdaBean.setLczt(valueObject.optString("lczt"));
                                grdaBean.setZmmc(valueObject.optString("zmmc"));
                                grdaBean.setShzt(valueObject.optString("shzt"));
                                partyProofs.add(grdaBean);
                            }
                            // One notify after the loop covers every row appended from this reply.
                            issueRecyAdapter.notifyDataSetChanged();
                        }else{
                            ToastUtils.showToast(getContext(),"无匹配数据");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        // On a failed state the server's returnMsg is shown; if returnMsg is
                        // missing, getString throws and no toast appears.
                        Toast.makeText(getContext(),object.getString("returnMsg"),Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // This sits outside both try blocks so every reply ends the refresh animation; the
                // null check covers replies that arrive after onDestroyView has unbound the view.
                if(issueSrl!=null)
                    issueSrl.finishRefresh();
            }
        };
        netUtil.sendGet(handler,params,getContext());
    }
    /**
     * 档案证明
     */
    private void loadArchiveProofs(final List<IssueBean2.ReturnDataBean.GrdaBean>archiveProofs){
        RequestParams params=new RequestParams(URLConfig.BASE_URL + "dafw/dafw/kjzmjlCx");
        // Asks for the first page of up to 100 records for the current user; no later page is ever
        // requested.
        params.addBodyParameter("pageNum","1");
        params.addBodyParameter("pageSize","100");
        params.addBodyParameter("yh_id",MyString.getYhId());
        Handler handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject object=(JSONObject) msg.obj;
                Log.i("===success_result", object.toString());
                if(object.optString("state").equalsIgnoreCase("success")){
                    try {
                        JSONObject returnDataObject=object.getJSONObject("returnData");
                        if(returnDataObject.getString("executeResult").equalsIgnoreCase("1")){
                            // Reads the grda array, the same key the 调档函 loader reads from its own
                            // endpoint.
                            JSONArray valueArray=returnDataObject.getJSONArray("grda");
                            if(valueArray.length()==0)
                                ToastUtils.showToast(getContext(),"无匹配数据");
                            for(int i=0;i<valueArray.length();i++){
                                IssueBean2.ReturnDataBean.GrdaBean grdaBean=new IssueBean2.ReturnDataBean.GrdaBean();
                                JSONObject valueObject=valueArray.getJSONObject(i);
                                grdaBean.setKjzm_id(valueObject.optString("kjzm_id"));
                                grdaBean.setSqrq(valueObject.optString("sqrq"));
                                grdaBean.setLczt(valueObject.optString("lczt"));
                                // Here kjzmlx is stored on the shared GrdaBean type, while the 调档函
                                // loader stores zmmc instead.
                                grdaBean.setKjzmlx(valueObject.optString("kjzmlx"));
                                grdaBean.setShzt(valueObject.optString("shzt"));
                                archiveProofs.add(grdaBean);
                            }
                            // Only adapter2 is notified, which exists only when the title is 档案证明.
                            issueRecyAdapter2.notifyDataSetChanged();
                        }else{
                            ToastUtils.showToast(getContext(),"无匹配数据");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        ToastUtils.showToast(getContext(),object.getString("returnMsg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if(issueSrl!=null)
                    issueSrl.finishRefresh();
            }
        };
        netUtil.sendGet(handler,params,getContext());
    }

    /**
     * 调档函
     */
    private void loadTransferLetters(final List<IssueBean2.ReturnDataBean.GrdaBean>archiveProofs){
        // Uses the GrdaBean type and archiveProofs, both shared with 档案证明, but a different
        // endpoint and adapter3.
        RequestParams params=new RequestParams(URLConfig.BASE_URL + "dafw/dafw/kjddhzmjlCx");

        Handler handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject object=(JSONObject) msg.obj;
                Log.i("===success_result", object.toString());
                if(object.optString("state").equalsIgnoreCase("success")){
                    try {
                        JSONObject returnDataObject=object.getJSONObject("returnData");
                        if(returnDataObject.getString("executeResult").equalsIgnoreCase("1")){
                            JSONArray valueArray=returnDataObject.getJSONArray("grda");
                            if(valueArray.length()==0)
                                ToastUtils.showToast(getContext(),"无匹配数据");
                            for(int i=0;i<valueArray.length();i++){
                                IssueBean2.ReturnDataBean.GrdaBean grdaBean=new IssueBean2.ReturnDataBean.GrdaBean();
                                JSONObject valueObject=valueArray.getJSONObject(i);
                                grdaBean.setKjzm_id(valueObject.optString("kjzm_id"));
                                grdaBean.setSqrq(valueObject.optString("sqrq"));
                                grdaBean.setLczt(valueObject.optString("lczt"));
                                // zmmc is filled in place of the kjzmlx that 档案证明 stores, so the
                                // two adapters read different fields of the same bean type.
                                grdaBean.setZmmc(valueObject.optString("zmmc"));
                                grdaBean.setShzt(valueObject.optString("shzt"));
                                archiveProofs.add(grdaBean);
                            }
                            // adapter3 is non-null only when the title is 调档函, which is the only
                            // branch whose listener calls this loader.
                            issueRecyAdapter3.notifyDataSetChanged();
                        }else{
                            ToastUtils.showToast(getContext(),"无匹配数据");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else{
                    try {
                        Toast.makeText(getContext(),object.getString("returnMsg"),Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if(issueSrl!=null)
                    issueSrl.finishRefresh();
            }
        };
        netUtil.sendGet(handler,params,getContext());
    }

    /**
     * 档案转出
     */
    private void initDateDazc(final List<FileOutListBean.ReturnDataBean.ShjlBean>transferOuts){
        RequestParams params=new RequestParams(URLConfig.BASE_URL + "dafw/dafw/grdazcshjl");
        // yh_id goes into the query string here, whereas 档案证明 adds it as a body parameter.
        params.addQueryStringParameter("yh_id",MyString.getYhId());
        Handler handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject object=(JSONObject) msg.obj;
                Log.i("===success_resultaaaaa", object.toString());
                if(object.optString("state").equalsIgnoreCase("success")){
                    try {
                        JSONObject returnDataObject=object.getJSONObject("returnData");
                        if(returnDataObject.getString("executeResult").equalsIgnoreCase("1")){
                            // Rather than copying fields by hand, Gson maps the whole reply onto
                            // FileOutListBean, so that bean's structure decides which fields are
                            // kept.
                            Gson gson=new Gson();
                            FileOutListBean fileOutListBean=gson.fromJson(object.toString(),FileOutListBean.class);
                            Log.e("????????????",fileOutListBean.toString());
                            // No toast is shown for an empty shjl list here; the adapter is simply
                            // notified with nothing added.
                            transferOuts.addAll(fileOutListBean.getReturnData().getShjl());
                            issueRecyAdapter4.notifyDataSetChanged();
                        }else{
                            ToastUtils.showToast(getContext(),"无匹配数据");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        Toast.makeText(getContext(),object.getString("returnMsg"),Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if(issueSrl!=null)
                    issueSrl.finishRefresh();
            }
        };
        netUtil.sendGet(handler,params,getContext());
    }

    /**
     * 收入证明
     */
    private void initDateSrzm(final List<SrzmListBean.ReturnDataBean.ZmxxBean>incomeProofs){
        RequestParams params=new RequestParams(URLConfig.BASE_URL + "dyfw/dyfw/srzmcx");
        params.addQueryStringParameter("yh_id",MyString.getYhId());
        Handler handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject object=(JSONObject) msg.obj;
                if(object.optString("state").equalsIgnoreCase("success")){
                    try {
                        JSONObject returnDataObject=object.getJSONObject("returnData");
                        if(returnDataObject.getString("executeResult").equalsIgnoreCase("1")){
                            Gson gson=new Gson();
                            // Parses the reply with Gson the same way as 档案转出, and appends the
                            // zmxx records in the order returned.
                            SrzmListBean srzmListBean=gson.fromJson(object.toString(),SrzmListBean.class);
                            incomeProofs.addAll(srzmListBean.getReturnData().getZmxx());
                            // As with the other Gson loader, an empty zmxx list gives no no-match
                            // toast.
                            issueRecyAdapter5.notifyDataSetChanged();
                        }else{
                            ToastUtils.showToast(getContext(),"无匹配数据");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        Toast.makeText(getContext(),object.getString("returnMsg"),Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if(issueSrl!=null)
                    issueSrl.finishRefresh();
            }
        };
        netUtil.sendGet(handler,params,getContext());
    }


    @Override
    public void initEvent() {
        // Tells RecyclerView its own size does not depend on the adapter's contents, so the
        // notifyDataSetChanged after each reply does not force the list to be re-measured.
        issueRecy.setHasFixedSize(true);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container){
        View view=inflater.inflate(R.layout.fragment_issue,container,false);
        unbinder= ButterKnife.bind(this,view);
        // getArguments is set only by newInstance; a fragment built any other way has null
        // arguments and throws here.
        title=getArguments().getString(ARG_TITLE);
        // The lists are created here, before any loader can run, because onLazyLoad builds
        // adapters over them and the handlers add to them.
        partyProofs=new ArrayList<>();
        archiveProofs=new ArrayList<>();
        transferOuts=new ArrayList<>();
        incomeProofs=new ArrayList<>();
        issueRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    /**
     * Passing the title through the arguments Bundle rather than a field lets the framework
     * restore it when it recreates the fragment, since arguments are saved with fragment state.
     */
    public static IssueFragment newInstance(String title) {
        IssueFragment fragment = new IssueFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views, which is why the handlers check issueSrl before using it;
        // a second call throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onLazyLoad() {
       // This needs initView to have run, because it uses the bound views and the lists. Titles
       // are matched exactly, and a title outside the five leaves no adapter or listener set, so
       // autoRefresh then loads nothing.
       if(title.equals("党员证明")){
           issueRecyAdapter=new IssueRecyAdapter(partyProofs,getContext());
           issueRecy.setAdapter(issueRecyAdapter);
           // Each refresh clears the list and notifies before reloading, so results replace the
           // old rows instead of being appended, and the adapter's count matches the emptied list
           // while the request runs.
           issueSrl.setOnRefreshListener(new OnRefreshListener() {
               @Override
               public void onRefresh(RefreshLayout refreshLayout) {
                   partyProofs.clear();
                   issueRecyAdapter.notifyDataSetChanged();
                   loadPartyProofs(partyProofs);
               }
           });
       }else if(title.equals("档案证明")){
           issueRecyAdapter2=new IssueRecyAdapter2(archiveProofs,getContext());
           issueRecy.setAdapter(issueRecyAdapter2);
           issueSrl.setOnRefreshListener(new OnRefreshListener() {
               @Override
               public void onRefresh(RefreshLayout refreshLayout) {
                   archiveProofs.clear();
                   issueRecyAdapter2.notifyDataSetChanged();
                   loadArchiveProofs(archiveProofs);
               }
           });
       }else if(title.equals("档案转出")){
           issueRecyAdapter4=new IssueRecyAdapter4(transferOuts,getContext());
           issueRecy.setAdapter(issueRecyAdapter4);
           issueSrl.setOnRefreshListener(new OnRefreshListener() {
               @Override
               public void onRefresh(RefreshLayout refreshLayout) {
                   transferOuts.clear();
                   issueRecyAdapter4.notifyDataSetChanged();
                   initDateDazc(transferOuts);
               }
           });
       }else if(title.equals("调档函")){
           issueRecyAdapter3=new IssueRecyAdapter3(archiveProofs,getContext());
           issueRecy.setAdapter(issueRecyAdapter3);
           issueSrl.setOnRefreshListener(new OnRefreshListener() {
               @Override
               public void onRefresh(RefreshLayout refreshLayout) {
                   archiveProofs.clear();
                   issueRecyAdapter3.notifyDataSetChanged();
                   loadTransferLetters(archiveProofs);
               }
           });
       }else if(title.equals("税后收入证明")){
            issueRecyAdapter5=new IssueRecyAdapter5(incomeProofs,getContext());
            issueRecy.setAdapter(issueRecyAdapter5);
            issueSrl.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    incomeProofs.clear();
                    issueRecyAdapter5.notifyDataSetChanged();
                    initDateSrzm(incomeProofs);
                }
            });
        }
        // Starts the first load by triggering the refresh listener set above, so the list fills
        // without the user pulling down.
        issueSrl.autoRefresh();
    }
}
