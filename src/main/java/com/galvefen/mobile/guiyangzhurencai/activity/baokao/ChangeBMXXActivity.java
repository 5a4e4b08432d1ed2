/*
 * Lets the applicant edit the registration details carried in the "bean" extra, and returns the
 * same bean object, changed, as the result. The three text fields are copied into the bean only on
 * save. The pickers and the region chooser write into the bean as soon as a choice is made, each
 * setting a value and its companion field together. Leaving by back sets no result, so the caller
 * receives no RESULT_OK in that case.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.baokao;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.BMXXBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.TitleBar;
import com.galvefen.mobile.guiyangzhurencai.db.SqliteCodeTable;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.galvefen.mobile.guiyangzhurencai.view.RegionPicker;
import com.galvefen.mobile.guiyangzhurencai.view.SelectView;

import java.util.LinkedHashMap;

/**
 * Edits the applicant's details of the registration form: the "bean" extra (BkzlcxBean) is shown
 * in the fields and, on save, goes back changed under the same extra with RESULT_OK. The form
 * submits it later with the registration. Gender, political status, nation and registered
 * residence are picked, each code kept in step with the name the form shows (xbdm, zzmmdm, mzdm,
 * hjszdmc).
 */
public class ChangeBMXXActivity extends BaseAppCompatActivity {
    /**
     * Read from the "bean" extra in onCreate and used straight away, so the caller must always
     * pass that extra.
     */
    private BMXXBean.ReturnDataBean.BkzlcxBean bean;
    private EditText et_xm, et_csrq, et_sjh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bmxx);
        TitleBar.init(this, "修改报名信息");
        bean = (BMXXBean.ReturnDataBean.BkzlcxBean) getIntent().getSerializableExtra("bean");
        et_xm = findViewById(R.id.et_bmxx_xm);
        et_csrq = findViewById(R.id.et_bmxx_csrq);
        et_sjh = findViewById(R.id.et_bmxx_sjh);
        et_xm.setText(bean.getXm());
        et_csrq.setText(bean.getCsrq());
        et_sjh.setText(bean.getSjh());
        // A LinkedHashMap keeps insertion order, so the chooser lists 男 before 女. The keys "1" and
        // "2" are what getCodeId() can return for gender.
        LinkedHashMap<String, String> genders = new LinkedHashMap<>();
        genders.put("1", "男");
        genders.put("2", "女");
        // Each choice writes both getCodeId() and the chosen name into the bean in one step, so
        // the two fields are never updated apart.
        new SelectView<String>(this, "性别", genders, (TextView) findViewById(R.id.et_bmxx_xb), bean.getXb()) {
            @Override
            protected void chosen(String codeName) {
                bean.setXb(getCodeId());
                bean.setXbdm(codeName);
            }
        };
        // The political-status options come from the local code table gyrlzyw_qzzp_d_zzmm. A
        // choice updates the same pair of fields in the same way as gender does.
        new SelectView<String>(this, "政治面貌", SqliteCodeTable.names(this, "gyrlzyw_qzzp_d_zzmm", ""),
                (TextView) findViewById(R.id.et_bmxx_zzmm), bean.getZzmm()) {
            @Override
            protected void chosen(String codeName) {
                bean.setZzmm(getCodeId());
                bean.setZzmmdm(codeName);
            }
        };
        new SelectView<String>(this, "民族", SqliteCodeTable.names(this, "gyrlzyw_qzzp_d_mz", ""),
                (TextView) findViewById(R.id.et_bmxx_mz), bean.getMz()) {
            @Override
            protected void chosen(String codeName) {
                bean.setMz(getCodeId());
                bean.setMzdm(codeName);
            }
        };
        final TextView tv_hjq = findViewById(R.id.et_bmxx_hjq);
        // Shows the stored region name; hjq is only replaced once a region is actually picked.
        tv_hjq.setText(bean.getHjszdmc());
        tv_hjq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegionPicker.show(ChangeBMXXActivity.this, "户籍", new RegionPicker.OnPicked() {
                    @Override
                    public void onPicked(String province, String city, String district, String code) {
                        bean.setHjq(code);
                        // The name is plain concatenation with no separator: for example, province
                        // "贵州省", city "贵阳市" and district "云岩区" give "贵州省贵阳市云岩区".
                        bean.setHjszdmc(province + city + district);
                        tv_hjq.setText(bean.getHjszdmc());
                    }
                });
            }
        });
        findViewById(R.id.bt_bmxx_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Name and phone are required, while the birth date may be left empty. The values are
        // trimmed first, so input of only spaces counts as empty.
        if (TextUtils.isEmpty(et_xm.getText().toString().trim()) || TextUtils.isEmpty(et_sjh.getText().toString().trim())) {
            ToastUtils.showToast(this, "请填写姓名和手机号");
            return;
        }
        // The fields are copied only after the check passes, so a rejected save leaves the bean's
        // text fields as they were.
        bean.setXm(et_xm.getText().toString().trim());
        bean.setCsrq(et_csrq.getText().toString().trim());
        bean.setSjh(et_sjh.getText().toString().trim());
        Intent data = new Intent();
        // The bean goes back under the same "bean" key it arrived with.
        data.putExtra("bean", bean);
        setResult(RESULT_OK, data);
        finish();
    }
}
