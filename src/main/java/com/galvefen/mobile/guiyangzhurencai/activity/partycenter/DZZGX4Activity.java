/*
 * Loads a single record and its member list using ids passed by DZZGX3Activity, and shows them
 * with a back button that closes the screen. The flow mirrors DZZGX3Activity. onCreate binds the
 * views, each onResume calls RequestHttp, and the Handler checks state, returnCode and
 * executeResult. A reply that passes is parsed by Gson into DZZGX3Bean and given to initData.
 * initData fills the text views from the dzbxx part of the reply and sets a fresh DZZGX3Adapter
 * over the dylb list.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.partycenter;

import android.content.Context;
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

import com.galvefen.mobile.guiyangzhurencai.Bean.party.DZZGX3Bean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.partycenter.DZZGX3Adapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ExpandUtil;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class DZZGX4Activity extends BaseAppCompatActivity {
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
     * Rows shown in listView; this list is replaced along with the adapter on every successful
     * load.
     */
    private List<DZZGX3Bean.ReturnDataBean.DylbBean> mList;
    private DZZGX3Adapter mAdapter;
    private Context mContext =this;
    /**
     * Shared NetUtil instance used to send the request.
     */
    private NetUtil nu = NetUtil.getNetUtil();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dzzgx4);
        ButterKnife.bind(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DZZGX4Activity.this.finish();
            }
        });
        ExpandUtil.expandTouchRegion(iv_back, 200);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the request on each resume reloads the data whenever the screen comes back to
        // the front.
        RequestHttp();
    }

    private void RequestHttp() {
        RequestParams params = new RequestParams(URLConfig.BASE_IP+"/dzzgx/dyfw/dzbxxcx");
        // One page of up to 1000 rows; pageNum stays 1.
        params.addBodyParameter("pageSize", "1000");
        params.addBodyParameter("pageNum", "1");
        // The five ids come from the extras DZZGX3Activity sets on its intent, under the same
        // keys.
        params.addBodyParameter("dzbid", getIntent().getStringExtra("dzbid"));
        params.addBodyParameter("dzzid", getIntent().getStringExtra("dzzid"));
        params.addBodyParameter("dzzdyyh_id", getIntent().getStringExtra("dzzdyyh_id"));
        params.addBodyParameter("dwdyyh_id", getIntent().getStringExtra("dwdyyh_id"));
        params.addBodyParameter("dldzbid", getIntent().getStringExtra("dldzbid"));
        // Created on the main thread, so replies are handled there and may touch views; msg.obj is
        // cast to JSONObject.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj = (JSONObject) msg.obj;
                Log.i("success_result", obj.toString());
                if (obj.optString("state").equalsIgnoreCase("success")) {
                    try {
                        if (obj.optString("returnCode").equalsIgnoreCase("1")) {
                            // get throws when returnData is absent, and the cast throws when it is
                            // not an object. The broad catch below turns either of these, and any
                            // failure in Gson or initData, into the generic toast.
                            if(((JSONObject)obj.get("returnData")).optString("executeResult").equalsIgnoreCase("1")){
                                Gson gson = new Gson();
                                // The full reply is parsed, so DZZGX3Bean has to mirror the
                                // top-level JSON, not only returnData.
                                DZZGX3Bean bean = gson.fromJson(obj.toString(), DZZGX3Bean.class);
                                initData(bean);
                            }
                        }else{
                            // A returnCode other than "1" shows the server's own message, while an
                            // executeResult other than "1" above shows nothing.
                            Toast.makeText(DZZGX4Activity.this,obj.optString("returnMsg"),Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(DZZGX4Activity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(DZZGX4Activity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        };
        nu.sendGet(handler, params, this);
    }

    private void initData(DZZGX3Bean bean) {
        // dylb feeds the list, while the text views below are filled from dzbxx.
        mList = bean.getReturnData().getDylb();
        mAdapter = new DZZGX3Adapter(mList,mContext);
        tv_name.setText(bean.getReturnData().getDzbxx().getDzbmc());
        tv_rysl.setText(bean.getReturnData().getDzbxx().getDyrs());

        tvDzzgxSj.setText(bean.getReturnData().getDzbxx().getDwsj());
        tvDzzgxFsj.setText(bean.getReturnData().getDzbxx().getDwfsj());
        tvDzzgxZzwy.setText(bean.getReturnData().getDzbxx().getDwzzwy());
        tvDzzgxQnwy.setText(bean.getReturnData().getDzbxx().getDwqnwy());
        tvDzzgxJjwy.setText(bean.getReturnData().getDzbxx().getDwjjwy());
        tvDzzgxXcwy.setText(bean.getReturnData().getDzbxx().getDwscwy());
        tv_qq.setText(bean.getReturnData().getDzbxx().getQqqh());
        // A new adapter on each load means rows from an earlier reply are dropped.
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }
}
