/*
 * Shows one record's detail, choosing the endpoint and reply key by the "mode" intent extra. Mode
 * "1" uses kjzmxqCx and reads returnData.daxq, "2" uses zmxqCx and reads sqshxq, and any other
 * value uses ddhjlxqCx and reads daxq. The "id" extra is sent as kjzm_id. When state is "success"
 * and executeResult is "1", the reply Handler fills eight TextViews from a DaxqBean; otherwise it
 * toasts the server's message. onCreate must store id and mode before initDate, which reads both.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvefen.mobile.guiyangzhurencai.Bean.mine2.ProveDetail;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class ProveDetailActivity extends BaseAppCompatActivity {
    @BindView(R.id.prove_name)
    TextView proveName;
    @BindView(R.id.prove_number)
    TextView proveNumber;
    @BindView(R.id.prove_indate)
    TextView proveIndate;
    @BindView(R.id.prove_email)
    TextView proveEmail;
    @BindView(R.id.prove_details)
    TextView proveDetails;
    @BindView(R.id.prove_state)
    TextView proveState;
    @BindView(R.id.prove_date)
    TextView proveDate;
    @BindView(R.id.prove_reason)
    TextView proveReason;
    /**
     * Sent as the kjzm_id body parameter for every mode.
     */
    private String id;
    /**
     * Created in onCreate; each successful reply appends one parsed bean.
     */
    private List<ProveDetail.ReturnDataBean.DaxqBean> list;
    //实例化网络请求
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Compared case-insensitively with "1" and "2"; every other value falls to the last branch,
     * both when choosing the endpoint and when choosing the reply key.
     */
    private String mode;

    /**
     * The handler reads mode again when the reply arrives, so the JSON key it parses matches the
     * endpoint chosen here.
     */
    private void initDate(final List<ProveDetail.ReturnDataBean.DaxqBean> list) {
        RequestParams requestParams;
        //根据 mode 选择详情查询接口
        if(mode.equalsIgnoreCase("1")){
            requestParams = new RequestParams(URLConfig.BASE_URL + "dyfw/dyfw/kjzmxqCx");
        }else if(mode.equalsIgnoreCase("2")){
            requestParams = new RequestParams(URLConfig.BASE_URL + "dafw/dafw/zmxqCx");
        }else{
            // For example, mode "3" requests ddhjlxqCx and later reads the daxq key.
            requestParams = new RequestParams(URLConfig.BASE_URL + "dafw/dafw/ddhjlxqCx");
        }
        requestParams.addBodyParameter("kjzm_id",id);
        Handler handler;
        // Bound to the main thread's looper, because initDate runs from onCreate; this lets
        // handleMessage set the TextViews directly.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject o = (JSONObject) msg.obj;
                Log.i("===success_result",o.toString());
                // optString yields "" for a missing state, which sends the reply to the toast
                // branch instead of throwing.
                if(o.optString("state").equalsIgnoreCase("success")){
                    //成功
                    try {
                        JSONObject returnData = o.getJSONObject("returnData");
                        // A missing executeResult throws JSONException. The exception is only
                        // printed, so nothing is shown on screen.
                        if(returnData.getString("executeResult").equalsIgnoreCase("1")){
                            //根据 mode 取不同的详情对象
                            JSONObject daxq;
                            if(mode.equalsIgnoreCase("1")){
                                daxq = returnData.getJSONObject("daxq");
                            }else if(mode.equalsIgnoreCase("2")){
                                // Only mode "2" reads sqshxq; mode "1" and all other values read
                                // daxq.
                                daxq = returnData.getJSONObject("sqshxq");
                            }else{
                                daxq = returnData.getJSONObject("daxq");
                            }




                            ProveDetail.ReturnDataBean.DaxqBean daxqBean = new ProveDetail.ReturnDataBean.DaxqBean();
                            // optString returns "" for any absent key, so missing fields display
                            // as empty text.
                            daxqBean.setXm(daxq.optString("xm"));
                            daxqBean.setDabh(daxq.optString("dabh"));
                            daxqBean.setCdrq(daxq.optString("cdrq"));
                            daxqBean.setKjzm_id(daxq.optString("kjzm_id"));
                            daxqBean.setDzyx(daxq.optString("dzyx"));
                            daxqBean.setSjly(daxq.optString("sjly"));
                            daxqBean.setXxnr(daxq.optString("xxnr"));
                            daxqBean.setLczt(daxq.optString("lczt"));
                            daxqBean.setShrq(daxq.optString("shrq"));
                            daxqBean.setJjyy(daxq.optString("jjyy"));

                            list.add(daxqBean);
                            proveName.setText(daxqBean.getXm());
                            // The number is shown after a fixed label; for example, dabh "123" is
                            // displayed as "档案编号：123".
                            proveNumber.setText("档案编号："+daxqBean.getDabh());
                            proveIndate.setText(daxqBean.getCdrq());
                            proveEmail.setText(daxqBean.getDzyx());
                            proveDetails.setText(daxqBean.getXxnr());
                            proveState.setText(daxqBean.getLczt());
                            proveDate.setText(daxqBean.getShrq());
                            proveReason.setText(daxqBean.getJjyy());

                        }else{
                            //执行失败，则直接提示消息
                            Toast.makeText(ProveDetailActivity.this,returnData.getString("message"),Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    //失败
                    try {
                        // If returnMsg is absent, getString throws and only the stack trace is
                        // printed.
                        Toast.makeText(ProveDetailActivity.this,o.getString("returnMsg"),Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } ;
        //请求执行
        nu.sendGet(handler,requestParams,ProveDetailActivity.this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prove_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // Read before initDate runs, because both the endpoint and the reply key depend on it.
        mode = intent.getStringExtra("mode");
        list = new ArrayList<>();
        initDate(list);

    }

    @OnClick(R.id.prove_back)
    public void onViewClicked() {
        // Ends this screen and returns to the previous one.
        finish();
    }
}
