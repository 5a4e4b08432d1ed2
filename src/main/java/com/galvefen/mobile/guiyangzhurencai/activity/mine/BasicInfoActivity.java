package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.db.SqliteCodeTable;
import com.galvefen.mobile.guiyangzhurencai.view.RegionPicker;
import com.galvefen.mobile.guiyangzhurencai.view.SelectView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 基本信息 of a résumé, from the JbzlBean in the "jbzl" extra. czlx "1" (from JLBJActivity) saves
 * the résumé's basic information and returns RESULT_OK; czlx "0" (no résumé yet, from 我的简历,
 * a position or an exam sign-up) creates a new résumé from it and opens it in JLBJActivity. The
 * coded values are picked and sent with their names: nation, marriage and politics from their
 * code tables, registered and current residence (hj*, xjzd*) with the region picker.
 */
public class BasicInfoActivity extends JlxqEditActivity {

    private RadioButton rb_male;

    @Override
    protected String title() {
        return "基本信息";
    }

    @Override
    protected String section() {
        return "jbzl";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"xm", "姓名"}, {"csrq", "出生日期"}, {"gznx", "工作年限"}, {"sjh", "手机号码"},
                {"yx", "电子邮箱"}, {"qq", "QQ"}, {"gddh", "固定电话"}, {"zjhm", "身份证号"}, {"sg", "身高"},
                {"tz", "体重"}, {"sl", "视力"}};
    }

    @Override
    protected JsonObject values() {
        return new Gson().toJsonTree(getIntent().getSerializableExtra("jbzl")).getAsJsonObject();
    }

    @Override
    protected void extraViews(LinearLayout form) {
        RadioGroup rg_xb = new RadioGroup(this);
        rg_xb.setOrientation(RadioGroup.HORIZONTAL);
        rg_xb.setPadding(24, 0, 24, 0);
        rb_male = new RadioButton(this);
        rb_male.setText("男");
        RadioButton rb_female = new RadioButton(this);
        rb_female.setText("女");
        rg_xb.addView(rb_male);
        rg_xb.addView(rb_female);
        form.addView(rg_xb, 1);
        // Only "1" is 男, as JLBJActivity shows it.
        rg_xb.check("1".equals(text("xb")) ? rb_male.getId() : rb_female.getId());
        for (final String[] code : new String[][]{{"mz", "民族"}, {"hyzk", "婚育状况"}, {"zzmm", "政治面貌"}}) {
            new SelectView<String>(this, code[1], SqliteCodeTable.names(this, "gyrlzyw_qzzp_d_" + code[0], ""),
                    pickedField(form, code[1]), text(code[0])) {
                @Override
                protected void chosen(String codeName) {
                    values.addProperty(code[0], getCodeId());
                    values.addProperty(code[0] + "mc", codeName);
                }
            };
        }
        for (final String[] place : new String[][]{{"hj", "户籍"}, {"xjzd", "现居住地"}}) {
            final TextView field = pickedField(form, place[1]);
            field.setText(residence(place[0]));
            field.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RegionPicker.show(BasicInfoActivity.this, place[1], new RegionPicker.OnPicked() {
                        @Override
                        public void onPicked(String province, String city, String district, String code) {
                            values.addProperty(place[0] + "q", code);
                            values.addProperty(place[0] + "sfmc", province);
                            values.addProperty(place[0] + "smc", city);
                            values.addProperty(place[0] + "qmc", district);
                            field.setText(residence(place[0]));
                        }
                    });
                }
            });
        }
    }

    /** A residence (prefix hj or xjzd) as JLBJActivity shows it: province, a space, city and district. */
    private String residence(String prefix) {
        return (text(prefix + "sfmc") + " " + text(prefix + "smc") + text(prefix + "qmc")).trim();
    }

    /** A labelled field below the others whose value is picked, not typed. */
    private TextView pickedField(LinearLayout form, String label) {
        View row = getLayoutInflater().inflate(R.layout.item_jlxq_field, form, false);
        ((TextView) row.findViewById(R.id.tv_jlxq_label)).setText(label);
        TextView field = row.findViewById(R.id.et_jlxq_value);
        field.setFocusable(false);
        field.setHint("请选择" + label);
        form.addView(row);
        return field;
    }

    @Override
    protected void addParams(RequestParams params) {
        params.addBodyParameter("grjbxx_id", text("grjbxx_id"));
        params.addBodyParameter("xb", rb_male.isChecked() ? "1" : "2");
        for (String key : new String[]{"mz", "mzmc", "hyzk", "hyzkmc", "zzmm", "zzmmmc", "hjq", "hjsfmc", "hjsmc", "hjqmc",
                "xjzdq", "xjzdsfmc", "xjzdsmc", "xjzdqmc"}) {
            params.addBodyParameter(key, text(key));
        }
    }

    @Override
    protected void onSaved(JSONObject returnData) {
        if ("0".equals(czlx)) {
            Intent intent = new Intent(this, JLBJActivity.class);
            intent.putExtra("jlid", returnData.optString("grjl_id"));
            startActivity(intent);
        }
        setResult(RESULT_OK);
        finish();
    }
}
