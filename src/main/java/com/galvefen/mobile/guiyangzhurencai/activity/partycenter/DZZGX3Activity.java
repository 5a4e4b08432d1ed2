/*
 * Loads one record and its list of sub-entries from the server and shows them on a screen that the
 * back button closes. onCreate sets the layout and binds the annotated fields. Every onResume then
 * calls RequestHttp, which posts ids from the launching intent and receives the reply on a
 * Handler. A reply that passes the state, returnCode and executeResult checks is parsed by Gson
 * into DZZGX2Bean and handed to initData, which fills the text views and installs an adapter and a
 * row-click listener. Clicking a row whose sfjr is "1" starts DZZGX4Activity with the ids it
 * needs.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.partycenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.Bean.party.DZZGX2Bean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.partycenter.DZZGX2Adapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ExpandUtil;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class DZZGX3Activity extends BaseAppCompatActivity {
    @BindView(R.id.llo_dzzbg)
    LinearLayout lloDzzbg;
    @BindView(R.id.tv_dzzgx_sj)
    TextView tvDzzgxSj;
    @BindView(R.id.tv_dzzgx_fsj)
    TextView tvDzzgxFsj;
    @BindView(R.id.tv_dzzgx_zzwy)
    TextView tvDzzgxZzwy;
    @BindView(R.id.tv_dzzgx_xcwy)
    TextView tvDzzgxXcwy;
    @BindView(R.id.tv_dzzgx_qnwy)
    TextView tvDzzgxQnwy;
    @BindView(R.id.tv_dzzgx_jjwy)
    TextView tvDzzgxJjwy;
    @BindView(R.id.llo_dzzgx_xq)
    LinearLayout lloDzzgxXq;
    @BindView(R.id.tv_dzzgx_name)
    TextView tv_name;
    @BindView(R.id.tv_dzzgx_ssdz)
    TextView tv_ssdz;
    @BindView(R.id.tv_dzzgx_rysl)
    TextView tv_rysl;
    @BindView(R.id.tv_dzzgx_sjh)
    TextView tv_sjh;
    @BindView(R.id.tv_dzzgx_qq)
    TextView tv_qq;
    @BindView(R.id.tv_dzzgx_yx)
    TextView tv_yx;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.listview_ssdz)
    ListView listView;
    /**
     * This is the same list object the adapter receives. The click listener indexes it by row
     * position, so the two must stay in step.
     */
    private List<DZZGX2Bean.ReturnDataBean.DzblbBean> mList;
    private DZZGX2Adapter mAdapter;
    private Context mContext = this;
    private NetUtil nu = NetUtil.getNetUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dzzgx3);
        ButterKnife.bind(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DZZGX3Activity.this.finish();
            }
        });
        ExpandUtil.expandTouchRegion(iv_back, 200);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the data each time the screen returns to
        // the front, for example when coming back from DZZGX4Activity.
        RequestHttp();
    }

    private void RequestHttp() {
        RequestParams params = new RequestParams(URLConfig.BASE_IP+"/dzzgx/dyfw/dzzxxcx");
        // Asks for page 1 with up to 1000 rows in a single call; no later page is requested.
        params.addBodyParameter("pageSize", "1000");
        params.addBodyParameter("pageNum", "1");
        // The six ids come from intent extras, so the launching screen must put each one under
        // these exact keys.
        params.addBodyParameter("dwid", getIntent().getStringExtra("dwid"));
        params.addBodyParameter("dzzid", getIntent().getStringExtra("dzzid"));
        params.addBodyParameter("dldzzid", getIntent().getStringExtra("dldzzid"));
        params.addBodyParameter("dwdyyh_id", getIntent().getStringExtra("dwdyyh_id"));
        params.addBodyParameter("dldzbid", getIntent().getStringExtra("dldzbid"));
        params.addBodyParameter("dldwid", getIntent().getStringExtra("dldwid"));
        // This Handler is built on the main thread during onResume and uses that thread's looper,
        // so handleMessage may update views. It expects msg.obj to be a JSONObject.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj = (JSONObject) msg.obj;
                Log.i("success_result", obj.toString());
                // There are three gates, each compared ignoring case. A state other than "success"
                // gives the generic toast, a returnCode other than "1" shows the server's
                // returnMsg, and an executeResult other than "1" shows nothing. For example, state
                // "success" with returnCode "1" and executeResult "0" leaves the screen unchanged.
                if (obj.optString("state").equalsIgnoreCase("success")) {
                    try {
                        if (obj.optString("returnCode").equalsIgnoreCase("1")) {
                            // get throws JSONException if returnData is absent. That exception is
                            // caught below and shown as a network-error toast.
                            if(((JSONObject)obj.get("returnData")).optString("executeResult").equalsIgnoreCase("1")){
                                Gson gson = new Gson();
                                // Gson re-reads the whole reply, not just returnData, so
                                // DZZGX2Bean must model the top-level JSON.
                                DZZGX2Bean bean = gson.fromJson(obj.toString(), DZZGX2Bean.class);
                                initData(bean);
                            }
                        }else{
                            Toast.makeText(DZZGX3Activity.this,obj.optString("returnMsg"),Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(DZZGX3Activity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DZZGX3Activity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        };
        nu.sendGet(handler, params, this);
    }

    private void initData(DZZGX2Bean bean) {
        // Each call replaces both the list and the adapter, so a refetch on resume never mixes old
        // and new rows.
        mList = bean.getReturnData().getDzblb();
        mAdapter = new DZZGX2Adapter(mList,mContext);
        tv_name.setText(bean.getReturnData().getDzzxx().getDzzmc());
        tv_rysl.setText(bean.getReturnData().getDzzxx().getDzzrs());


        tvDzzgxSj.setText(bean.getReturnData().getDzzxx().getDwsj());
        tvDzzgxFsj.setText(bean.getReturnData().getDzzxx().getDwfsj());
        tvDzzgxZzwy.setText(bean.getReturnData().getDzzxx().getDwzzwy());
        tvDzzgxQnwy.setText(bean.getReturnData().getDzzxx().getDwqnwy());
        tvDzzgxJjwy.setText(bean.getReturnData().getDzzxx().getDwjjwy());
        tvDzzgxXcwy.setText(bean.getReturnData().getDzzxx().getDwscwy());
        tv_qq.setText(bean.getReturnData().getDzzxx().getQqqh());
        listView.setAdapter(mAdapter);
        // The listener is replaced on each call and reads bean from that call, so the ids it
        // forwards belong to the reply that built the current rows.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows whose sfjr equals "1", ignoring case, open the next screen; any other
                // value shows a toast instead.
                if(mList.get(position).getSfjr().equalsIgnoreCase("1")){
                    Intent intent = new Intent(mContext, DZZGX4Activity.class);
                    // These five keys are the extras that DZZGX4Activity reads for its own
                    // request.
                    intent.putExtra("dzbid", mList.get(position).getDzbid());
                    intent.putExtra("dzzid", mList.get(position).getDzzid());
                    intent.putExtra("dwdyyh_id", bean.getReturnData().getDwdyyh_id());
                    intent.putExtra("dldzbid", bean.getReturnData().getDldzbid());
                    intent.putExtra("dzzdyyh_id", bean.getReturnData().getDzzdyyh_id());
                    startActivity(intent);
                }else{
                    ToastUtils.showToast(mContext,"您没有权限查看该党组信息~");
                }

            }
        });
    }
}
