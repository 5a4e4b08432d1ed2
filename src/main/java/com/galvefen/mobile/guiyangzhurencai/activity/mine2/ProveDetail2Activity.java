/*
 * Loads one transfer-out record and fills eight bound text views with it. onCreate binds the
 * views, then sends the id extra as dazc_id through NetUtil.sendGet. The Handler receives the
 * parsed JSON in msg.obj. Errors are toasted at two levels: a failed envelope shows returnMsg, and
 * a failed executeResult shows the inner message. The back view finishes the activity.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Detail of one archive transfer-out application (档案转出) from 开具的证明, by the "id" extra.
 */
public class ProveDetail2Activity extends BaseAppCompatActivity {
    @BindView(R.id.prove2_name)
    TextView proveName;
    @BindView(R.id.prove2_number)
    TextView proveNumber;
    @BindView(R.id.prove2_indate)
    TextView proveIndate;
    @BindView(R.id.prove2_email)
    TextView proveEmail;
    @BindView(R.id.prove2_details)
    TextView proveDetails;
    @BindView(R.id.prove2_state)
    TextView proveState;
    @BindView(R.id.prove2_date)
    TextView proveDate;
    @BindView(R.id.prove2_reason)
    TextView proveReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prove_detail2);
        // Binding must come after setContentView, because the annotated fields are looked up in
        // the inflated layout.
        ButterKnife.bind(this);
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "dafw/dafw/grdazcxqCx");
        params.addBodyParameter("dazc_id", getIntent().getStringExtra("id"));
        // The Handler is created on the main thread in onCreate, so handleMessage runs there and
        // may update the views.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject o = (JSONObject) msg.obj;
                JSONObject returnData = o.optJSONObject("returnData");
                // state is compared ignoring case, so "success" and "SUCCESS" both pass; a missing
                // returnData object also counts as an envelope failure.
                if (!o.optString("state").equalsIgnoreCase("success") || returnData == null) {
                    Toast.makeText(ProveDetail2Activity.this, o.optString("returnMsg"), Toast.LENGTH_SHORT).show();
                } else if (!"1".equals(returnData.optString("executeResult"))) {
                    Toast.makeText(ProveDetail2Activity.this, returnData.optString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject zcxq = returnData.optJSONObject("zcxq");
                    proveName.setText(zcxq.optString("xm"));
                    // Only the archive number gets a label prefix; every other field is shown as
                    // the raw server string.
                    proveNumber.setText("档案编号：" + zcxq.optString("dabh"));
                    proveIndate.setText(zcxq.optString("sqrq"));
                    proveEmail.setText(zcxq.optString("dzyx"));
                    proveDetails.setText(zcxq.optString("xxnr"));
                    proveState.setText(zcxq.optString("lczt"));
                    proveDate.setText(zcxq.optString("shrq"));
                    proveReason.setText(zcxq.optString("jjyy"));
                }
            }
        };
        NetUtil.getNetUtil().sendGet(handler, params, this);
    }

    @OnClick(R.id.prove_back)
    public void onViewClicked() {
        finish();
    }
}
