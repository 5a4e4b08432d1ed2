package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 基本信息 of a résumé, from the JbzlBean in the "jbzl" extra. czlx "1" (from JLBJActivity) saves
 * the résumé's basic information and returns RESULT_OK; czlx "0" (no résumé yet, from 我的简历,
 * a position or an exam sign-up) creates a new résumé from it and opens it in JLBJActivity. The
 * coded values (nation, marriage, politics, registered and current residence) are kept as given.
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
    }

    @Override
    protected void addParams(RequestParams params) {
        params.addBodyParameter("grjbxx_id", text("grjbxx_id"));
        params.addBodyParameter("xb", rb_male.isChecked() ? "1" : "2");
        for (String key : new String[]{"mz", "hyzk", "zzmm", "hjq", "xjzdq"}) {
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
