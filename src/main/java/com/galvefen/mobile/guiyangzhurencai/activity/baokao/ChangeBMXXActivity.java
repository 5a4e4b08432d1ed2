package com.galvefen.mobile.guiyangzhurencai.activity.baokao;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galvefen.mobile.guiyangzhurencai.Bean.BMXXBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.TitleBar;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;

/**
 * Edits the applicant's details of the registration form: the "bean" extra (BkzlcxBean) is shown
 * in the fields and, on save, goes back changed under the same extra with RESULT_OK. The form
 * submits it later with the registration.
 */
public class ChangeBMXXActivity extends BaseAppCompatActivity {
    private BMXXBean.ReturnDataBean.BkzlcxBean bean;
    private EditText et_xm, et_xb, et_csrq, et_zzmm, et_mz, et_sjh, et_hjq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bmxx);
        TitleBar.init(this, "修改报名信息");
        bean = (BMXXBean.ReturnDataBean.BkzlcxBean) getIntent().getSerializableExtra("bean");
        et_xm = findViewById(R.id.et_bmxx_xm);
        et_xb = findViewById(R.id.et_bmxx_xb);
        et_csrq = findViewById(R.id.et_bmxx_csrq);
        et_zzmm = findViewById(R.id.et_bmxx_zzmm);
        et_mz = findViewById(R.id.et_bmxx_mz);
        et_sjh = findViewById(R.id.et_bmxx_sjh);
        et_hjq = findViewById(R.id.et_bmxx_hjq);
        et_xm.setText(bean.getXm());
        et_xb.setText(bean.getXb());
        et_csrq.setText(bean.getCsrq());
        et_zzmm.setText(bean.getZzmm());
        et_mz.setText(bean.getMz());
        et_sjh.setText(bean.getSjh());
        et_hjq.setText(bean.getHjq());
        findViewById(R.id.bt_bmxx_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        if (TextUtils.isEmpty(et_xm.getText().toString().trim()) || TextUtils.isEmpty(et_sjh.getText().toString().trim())) {
            ToastUtils.showToast(this, "请填写姓名和手机号");
            return;
        }
        bean.setXm(et_xm.getText().toString().trim());
        bean.setXb(et_xb.getText().toString().trim());
        bean.setCsrq(et_csrq.getText().toString().trim());
        bean.setZzmm(et_zzmm.getText().toString().trim());
        bean.setMz(et_mz.getText().toString().trim());
        bean.setSjh(et_sjh.getText().toString().trim());
        bean.setHjq(et_hjq.getText().toString().trim());
        Intent data = new Intent();
        data.putExtra("bean", bean);
        setResult(RESULT_OK, data);
        finish();
    }
}
