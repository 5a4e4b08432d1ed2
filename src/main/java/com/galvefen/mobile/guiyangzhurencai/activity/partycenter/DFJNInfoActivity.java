/*
 * Shows one party-fee period and lets an unpaid one be paid. onCreate reads the parcelable bean,
 * fills the fields, and shows the pay button unless jfzt is 10. The button calls getDetail, which
 * sends the period's id, months and base to dfjfmxCx. On success it starts DFJNNewActivity for a
 * result, with the period and the parsed DfjnPostBean. onActivityResult closes this page with 1000
 * only when the payment page returns 1000.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.partycenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.dfjn.DfjnPostBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.dyzx.DyzxDfjnBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * One party-fee period from DFJNActivity (the DfjlsBean in the "bundle" extra): months, base,
 * amount and state. 去缴费 fetches the monthly breakdown and opens DFJNNewActivity to pay; a paid
 * result (1000) is passed back to DFJNActivity.
 */
public class DFJNInfoActivity extends BaseAppCompatActivity {

    /**
     * Request code for the payment page; onActivityResult matches on it so that other results are
     * ignored.
     */
    private static final int PAY_CODE = 1001;
    /**
     * Set once in onCreate and reused by getDetail, so it is in place before the pay button can be
     * pressed.
     */
    private DyzxDfjnBean.ReturnDataBean.DfjlsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dfjn_info);
        ((TextView) findViewById(R.id.tv_title)).setText("党费缴纳信息");
        findViewById(R.id.iv_help).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The bean arrives under the key bean inside a Bundle extra named bundle, and both must be
        // present.
        bean = getIntent().getBundleExtra("bundle").getParcelable("bean");
        ((TextView) findViewById(R.id.tv_dfjninfo_ksny)).setText(bean.getDfjfksny());
        ((TextView) findViewById(R.id.tv_dfjninfo_jsny)).setText(bean.getDfjfjsny());
        ((TextView) findViewById(R.id.tv_dfjninfo_jnjs)).setText(bean.getDfjnjs());
        ((TextView) findViewById(R.id.tv_dfjninfo_jfje)).setText(bean.getJfje());
        // As a worked case, jfzt "30" shows 待支付, while any value other than 10, 20 or 30,
        // including an empty one, shows 未缴纳.
        String jfzt = bean.getJfzt();
        // 10 paid; 20 and 30 have an order waiting for payment; 50 has no fee record yet.
        ((TextView) findViewById(R.id.tv_dfjninfo_jfzt)).setText("10".equals(jfzt) ? "已缴纳" : "20".equals(jfzt) || "30".equals(jfzt) ? "待支付" : "未缴纳");
        View bt_jf = findViewById(R.id.button_dfjninfo_jf);
        // The button is hidden only for paid periods, so a pending order can still be paid from
        // here.
        bt_jf.setVisibility("10".equals(jfzt) ? View.GONE : View.VISIBLE);
        bt_jf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetail();
            }
        });
    }

    private void getDetail() {
        // All four values come from the bean; the months and base are the same ones shown on
        // screen.
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "dyfw/dyfw/dfjfmxCx");
        params.addBodyParameter("dfjf_id", bean.getDfjf_id());
        params.addBodyParameter("dfjfksny", bean.getDfjfksny());
        params.addBodyParameter("dfjfjsny", bean.getDfjfjsny());
        params.addBodyParameter("dfjnjs", bean.getDfjnjs());
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj = (JSONObject) msg.obj;
                JSONObject returnData = obj.optJSONObject("returnData");
                // Envelope failures show returnMsg, and a failed executeResult shows the inner
                // message; either way the payment page is not opened.
                if (!"success".equalsIgnoreCase(obj.optString("state")) || returnData == null) {
                    Toast.makeText(DFJNInfoActivity.this, obj.optString("returnMsg"), Toast.LENGTH_SHORT).show();
                } else if (!"1".equals(returnData.optString("executeResult"))) {
                    Toast.makeText(DFJNInfoActivity.this, returnData.optString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(DFJNInfoActivity.this, DFJNNewActivity.class);
                    intent.putExtra("dfjfksny", bean.getDfjfksny());
                    intent.putExtra("dfjfjsny", bean.getDfjfjsny());
                    intent.putExtra("jfje", bean.getJfje());
                    intent.putExtra("jfjs", bean.getDfjnjs());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bean2", bean);
                    intent.putExtra("bundle", bundle);
                    // The whole dfjfmxCx response, not only returnData, is parsed into
                    // DfjnPostBean. The period bean also travels as bean2 inside a bundle, and the
                    // base is sent under the key jfjs.
                    intent.putExtra("bean", new Gson().fromJson(obj.toString(), DfjnPostBean.class));
                    startActivityForResult(intent, PAY_CODE);
                }
            }
        };
        NetUtil.getNetUtil().sendGet(handler, params, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and result code 1000 must match; any other result code, such as
        // the one from a back press, leaves this page open.
        if (requestCode == PAY_CODE && resultCode == 1000) {
            setResult(1000);
            finish();
        }
    }
}
