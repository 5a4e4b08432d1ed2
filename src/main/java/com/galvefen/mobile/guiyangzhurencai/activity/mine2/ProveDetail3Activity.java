/*
 * Shows the detail of one record, identified by the "id" intent extra. onCreate binds the views
 * and then calls initdate, which sends a GET request with that id as kjzm_id and creates a Handler
 * to receive the JSON reply. When state is "success" and executeResult is "1", the handler copies
 * the fields of returnData.ddhxq into a DdhxqBean, appends it to list and fills fourteen TextViews
 * from it. Any other outcome shows the server's message in a toast. Tapping the back image
 * finishes the activity.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvefen.mobile.guiyangzhurencai.Bean.mine2.ProveDatail2;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class ProveDetail3Activity extends BaseAppCompatActivity {
    @BindView(R.id.prove3_back)
    ImageView prove3Back;
    @BindView(R.id.prove3_name)
    TextView prove3Name;
    @BindView(R.id.prove3_number)
    TextView prove3Number;
    @BindView(R.id.prove3_indate)
    TextView prove3Indate;
    @BindView(R.id.prove3_email)
    TextView prove3Email;
    @BindView(R.id.prove3_huji)
    TextView prove3Huji;
    @BindView(R.id.prove3_unit)
    TextView prove3Unit;
    @BindView(R.id.prove3_work)
    TextView prove3Work;
    @BindView(R.id.prove3_archives)
    TextView prove3Archives;
    @BindView(R.id.prove3_institutions)
    TextView prove3Institutions;
    @BindView(R.id.prove3_unitname)
    TextView prove3Unitname;
    @BindView(R.id.prove3_details)
    TextView prove3Details;
    @BindView(R.id.prove3_state)
    TextView prove3State;
    @BindView(R.id.prove3_date)
    TextView prove3Date;
    @BindView(R.id.prove3_reason)
    TextView prove3Reason;
    /**
     * Set in onCreate before the request is built; it is the value sent as kjzm_id.
     */
    private String id;
    /**
     * Created in onCreate and passed into initdate; each successful reply appends one bean to it.
     */
    private List<ProveDatail2.ReturnDataBean.DdhxqBean> list;
    //实例化网络请求
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Builds the request and its reply handler, then passes both to sendGet. handleMessage expects
     * msg.obj to be the parsed JSONObject reply.
     */
    private void initdate(final List<ProveDatail2.ReturnDataBean.DdhxqBean> list) {
        RequestParams requestParams;
        // The endpoint is BASE_URL plus a fixed path, and the record id goes in the body as
        // kjzm_id.
        requestParams = new RequestParams(URLConfig.BASE_URL + "dafw/dafw/ddhjlxqCx");
        requestParams.addBodyParameter("kjzm_id",id);

        Handler handler;
        // A Handler built without a Looper argument is bound to the thread that runs initdate.
        // Since onCreate calls initdate on the main thread, handleMessage can update the TextViews
        // directly.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject o = (JSONObject) msg.obj;
                Log.i("===success_result",o.toString());
                // optString returns "" when state is absent, so a reply with no state takes the
                // failure branch instead of throwing.
                if(o.optString("state").equalsIgnoreCase("success")){
                    //成功
                    try {
                        JSONObject returnData = o.getJSONObject("returnData");
                        // getString throws JSONException if executeResult is missing. The catch
                        // below only prints the stack trace, so the user sees nothing in that
                        // case.
                        if(returnData.getString("executeResult").equalsIgnoreCase("1")){
                            JSONObject ddhxq;
                            ddhxq = returnData.getJSONObject("ddhxq");




                            ProveDatail2.ReturnDataBean.DdhxqBean ddhBean = new ProveDatail2.ReturnDataBean.DdhxqBean();
                            // optString gives "" for any absent key, so a missing field shows as
                            // empty text instead of failing the whole parse.
                            ddhBean.setXm(ddhxq.optString("xm"));
                            ddhBean.setDdhbh(ddhxq.optString("ddhbh"));
                            ddhBean.setCdrq(ddhxq.optString("cdrq"));
                            ddhBean.setDzyx(ddhxq.optString("dzyx"));
                            ddhBean.setHjszd(ddhxq.optString("hjszd"));
                            ddhBean.setDwlx(ddhxq.optString("dwlx"));
                            ddhBean.setGzszd(ddhxq.optString("gzszd"));
                            ddhBean.setDaszd(ddhxq.optString("daszd"));
                            ddhBean.setDacfjgmc(ddhxq.optString("dacfjgmc"));
                            ddhBean.setSfbdsy(ddhxq.optString("sfbdsy"));
                            ddhBean.setXqxx(ddhxq.optString("xqxx"));
                            ddhBean.setDdhlczt(ddhxq.optString("ddhlczt"));
                            ddhBean.setShrq(ddhxq.optString("shrq"));
                            ddhBean.setJjyy(ddhxq.optString("jjyy"));

                            // Appends to the list created in onCreate, so each successful reply
                            // adds one bean.
                            list.add(ddhBean);
                            prove3Name.setText(ddhBean.getXm());
                            prove3Number.setText(ddhBean.getDdhbh());
                            prove3Indate.setText(ddhBean.getCdrq());
                            prove3Email.setText(ddhBean.getDzyx());
                            prove3Huji.setText(ddhBean.getHjszd());
                            prove3Unit.setText(ddhBean.getDwlx());
                            prove3Work.setText(ddhBean.getGzszd());
                            String das = ddhBean.getDaszd();
                            // Removes every "、" from the value before display; for example, "A、B"
                            // is shown as "AB".
                            if(das.contains("、")){
                                das = das.replace("、","");
                            }
                            prove3Archives.setText(das);
                            prove3Institutions.setText(ddhBean.getDacfjgmc());
                            prove3Unitname.setText(ddhBean.getSfbdsy());
                            prove3Details.setText(ddhBean.getXqxx());
                            prove3State.setText(ddhBean.getDdhlczt());
                            prove3Date.setText(ddhBean.getShrq());
                            prove3Reason.setText(ddhBean.getJjyy());

                        }else{
                            //执行失败，则直接提示消息
                            ToastUtils.showToast(ProveDetail3Activity.this,returnData.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    //失败
                    try {
                        // If returnMsg is absent, getString throws and only the stack trace is
                        // printed, so no toast appears.
                        ToastUtils.showToast(ProveDetail3Activity.this,o.getString("returnMsg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } ;
        //请求执行
        nu.sendGet(handler,requestParams,ProveDetail3Activity.this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prove_detail3);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Must be stored before initdate runs, because the request body reads it.
        id = intent.getStringExtra("id");
        list = new ArrayList<>();
        // list must exist before this call, because the reply handler appends to it.
        initdate(list);

    }

    @OnClick(R.id.prove3_back)
    public void onViewClicked() {
        // Closes this screen and returns to the previous one in the back stack.
        finish();
    }
}
