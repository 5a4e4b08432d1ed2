/*
 * Shows the details of one record identified by the "id" intent extra and the companies listed
 * under it. onCreate binds the views, creates the row list and sets up the refresh layout before
 * loading starts. initDate sends a request, and its Handler parses the JSON reply into the header
 * text views and into DwxxsBean rows that DetailsAdapter displays. The activity owns a single list
 * instance and passes it to both initDate and the adapter, so clearing and refilling it in place
 * is what the adapter sees. showShare builds a OnekeyShare dialog from the url, title and content
 * fields that a successful load fills in.
 */
package com.galvefen.mobile.guiyangzhurencai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galvefen.mobile.guiyangzhurencai.Bean.ZphDetails;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.DetailsAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ExpandUtil;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class ZPHdetailsActivity extends BaseAppCompatActivity {


    @BindView(R.id.zph_back)
    ImageView zphBack;
    @BindView(R.id.zph_kefu)
    ImageView zphKefu;
    @BindView(R.id.zph_genduo)
    ImageView zphGenduo;
    @BindView(R.id.zph_name)
    TextView zphName;
    @BindView(R.id.zph_start_time)
    TextView zphStartTime;
    @BindView(R.id.zph_address)
    TextView zphAddress;
    @BindView(R.id.zph_message)
    TextView zphMessage;
    @BindView(R.id.zph_sml)
    SmartRefreshLayout zphSml;
    @BindView(R.id.zph_recyclerview)
    RecyclerView zphRecyclerview;
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Only ever "1" here: refresh requests the first page again and load-more adds nothing, so
     * rows come only from one request of up to 100 items.
     */
    private String pagenum="1";
    private String id;
    /**
     * Shared by reference with DetailsAdapter and assigned only in onCreate, so clearing and
     * refilling it keeps the adapter showing the current rows.
     */
    private List<ZphDetails.ReturnDataBean.DwxxsBean>list;
    private DetailsAdapter detailsAdapter;
    private String name,time,address;
    /**
     * Share fields: url is built in showShare, while title and content are filled from the loaded
     * details. All start as empty strings, so the length checks in the share callback never see
     * null.
     */
    private String url = "";
    private String title = "";
    private String iconUrl = "";
    private String content = "";
    private String platfrom;



    /**
     * Requests the details for the current id and rebuilds the rows from the reply; page becomes
     * pageNum, and the list argument is the same object the adapter holds.
     */
    private void initDate(final List<ZphDetails.ReturnDataBean.DwxxsBean> list,String page) {
        RequestParams params = new RequestParams(URLConfig.BASE_URL+"zph/zph/zphdwlbCx");
        
            // zph_id comes from the intent extra read in onCreate, so id must be set before this
            // method runs.
            params.addBodyParameter("pageNum", page+"");
            params.addBodyParameter("pageSize", "100");
            params.addBodyParameter("zph_id", id);

        // Created on the calling thread, which is the UI thread for both onCreate and the refresh
        // listener, so handleMessage runs there and may update views directly; msg.obj is cast to
        // the JSONObject reply.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject jsonObject = (JSONObject) msg.obj;
                // Old rows are dropped before the state check, so a failed reply leaves an empty
                // list rather than stale rows.
                list.clear();
                detailsAdapter.notifyDataSetChanged();
                Log.i("===success_result", jsonObject.toString());
                // optString gives "" when state is missing, and that falls through to the
                // returnMsg toast branch.
                if (jsonObject.optString("state").equalsIgnoreCase("success")) {
                    try {
                        JSONObject obj=jsonObject.getJSONObject("returnData");
                        // Any executeResult other than "1" shows the server message instead and
                        // leaves the header text views unchanged.
                        if (obj.getString("executeResult").equalsIgnoreCase("1")){
                            JSONObject object=obj.getJSONObject("zphxq");
                            name=object.optString("zphbt");
                            // The heading also serves as the share title, and the zphrq value on
                            // the next line serves as the share text.
                            title = name;
                            content=object.optString("zphrq");
                            time=object.optString("zphrqymd");
                            address=object.optString("jbcs");
                            zphName.setText(name);
                            zphStartTime.setText("开始时间："+time);
                            zphAddress.setText(address);
                            JSONArray array=obj.getJSONArray("dwxxs");
                            // Running total of positions across all rows; for example, fbzwsl
                            // values "3", "" and "5" give 3 + 0 + 5 = 8.
                            int zw = 0;
                            for (int i = 0; i <array.length() ; i++) {
                                ZphDetails.ReturnDataBean.DwxxsBean bean=new ZphDetails.ReturnDataBean.DwxxsBean();
                                JSONObject object2=array.getJSONObject(i);
                                bean.setDwlgsc(object2.optString("dwlgsc"));
                                bean.setDwlgkhdmc(object2.optString("dwlgkhdmc"));
                                bean.setDwlgfwdmc(object2.optString("dwlgfwdmc"));
                                bean.setDwmc(object2.optString("dwmc"));
                                bean.setSshymc(object2.optString("sshymc"));
                                bean.setLxdz(object2.optString("lxdz"));
                                bean.setSzdqmc(object2.optString("szdqmc"));
                                bean.setDwgm(object2.optString("dwgm"));
                                bean.setDwxz(object2.optString("dwxz"));
                                bean.setFbzwsl(object2.optString("fbzwsl"));
                                bean.setDwxx_id(object2.optString("dwxx_id"));
                                list.add(bean);
                                // fbzwsl should be an integer string. optString returns "" for a
                                // missing key, so a missing, blank or non-numeric value is counted
                                // as zero positions.
                                try {
                                    zw = zw + Integer.parseInt(bean.getFbzwsl());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Summary of row count and position total; with the three example rows
                            // it reports 3 companies and 8 positions.
                            zphMessage.setText("参会企业共" + list.size() +"家，" + "共"+ zw + "个岗位！");
                            detailsAdapter.notifyDataSetChanged();
                        }else {
                            Toast.makeText(ZPHdetailsActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        // getString, getJSONObject and getJSONArray throw when a key is missing,
                        // which ends parsing here without updating the summary.
                        e.printStackTrace();
                    }

                } else {
                    try {
                        Toast.makeText(ZPHdetailsActivity.this, jsonObject.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
                // Both finish calls run after success and failure replies alike, so the refresh
                // and load-more indicators always stop once a reply is handled.
                zphSml.finishRefresh();
                zphSml.finishLoadmore();
            }
        };
        // Hands the request and this handler to NetUtil; the handler above is what consumes the
        // reply.
        nu.sendGet(handler, params,this);
    }

    Bitmap bitmap;
    /**
     * Opens the one-key share sheet for the given id; the per-platform callback reads the title
     * and content fields, so it shares whatever the last successful load stored.
     */
    private void showShare(String id) {
        // Reports policy consent to MobSDK before any share UI is built.
        MobSDK.submitPolicyGrantResult(true, null);
        //去掉头部和尾部空格
        url = URLConfig.BASE_IP+"/App/dafwBslc/#/jobFair?zph_id="+ id.trim();

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                // Truncation writes back to the fields, so it also affects later shares; for
                // example, a 60-character title keeps its first 50 characters.
                if (content.length() > 50){
                    content = content.substring(0, 50);
                }
                if (title.length() > 50){
                    title = title.substring(0, 50);
                }

                //分享钉钉
                if (platform.getName().equals(Dingding.NAME)){
                    shareParams.setImageData(bitmap);
                    shareParams.setUrl(url);
                    shareParams.setText(content);
                    shareParams.setTitle(title);
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    Log.e("********", url + "\n" + content + "\n" + title);
                }
                //分享微信好友
                if (platform.getName().equals(Wechat.NAME)){
                    shareParams.setImageData(bitmap);
                    shareParams.setUrl(url);
                    shareParams.setText(content);
                    shareParams.setTitle(title);
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    Log.w("debug",url+"\n"+content.length()+"\n"+title+"\n");
                }
                //朋友圈
                if (platform.getName().equals(WechatMoments.NAME)){
                    shareParams.setImageData(bitmap);
                    shareParams.setUrl(url);
                    shareParams.setText(content);
                    shareParams.setTitle(title);
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                }
                //qq
                if (platform.getName().equals(QQ.NAME)){
                    shareParams.setImageData(bitmap);
                    // QQ receives the link through setTitleUrl, while the other three platforms
                    // use setUrl.
                    shareParams.setTitleUrl(url);
                    shareParams.setText(content);
                    shareParams.setTitle(title);
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                }
            }
        });

        // Result callbacks only log, and onError and onCancel additionally report an event to
        // ShareSDK with the codes shown.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                Log.w("debug","onComplete");

            }
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.w("debug", "onError");
                Log.w("debug", throwable.fillInStackTrace());
                Log.w("debug", String.valueOf(throwable.getMessage()));
                throwable.printStackTrace();
                ShareSDK.logDemoEvent(4, platform);

            }
            @Override
            public void onCancel(Platform platform, int i) {
                Log.w("debug", "onCancel");
                ShareSDK.logDemoEvent(5, platform);

            }

        });
        oks.show(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zphdetails);
        ButterKnife.bind(this);
            // The record id is used in the request body, in the share url and by DetailsAdapter.
            id=getIntent().getStringExtra("id");
        zphRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The list must exist before the first load so that initDate has an object to clear and
        // fill.
        list=new ArrayList<>();
        initDate(list,pagenum);
        // autoRefresh starts the refresh indicator, and the finish calls in the reply handler stop
        // it.
        zphSml.autoRefresh();
        // The adapter receives the same list instance plus the record id.
        detailsAdapter=new DetailsAdapter(list,this,id);
        zphRecyclerview.setAdapter(detailsAdapter);
        zphSml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads page 1 into the same list.
                initDate(list,pagenum);
            }
        });
        zphSml.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more ends at once with a "no more data" toast, because all rows come from
                // the single page request.
                zphSml.finishLoadmore();
                ToastUtils.showToast(ZPHdetailsActivity.this,"没有更多数据了");
            }
        });
        // Widens the back icon's tap target through ExpandUtil by an extra 150.
        ExpandUtil.expandTouchRegion(zphBack,150);
    }

    /**
     * Back closes this screen, kefu opens XiaoZhuActivity, and genduo shows the popup anchored to
     * that icon.
     */
    @OnClick({R.id.zph_back, R.id.zph_kefu, R.id.zph_genduo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zph_back:
                finish();
                break;
            case R.id.zph_kefu:
                startActivity(new Intent(this, XiaoZhuActivity.class));
                break;
            case R.id.zph_genduo:
                PopMoreUtils.morePopwindow(this,zphGenduo);
                break;
        }
    }
}
