package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Form shared by the résumé section editors that JLBJActivity starts: one labelled text field per
 * value, filled from the bean in the "bean" extra when there is one. czlx "0" adds an entry, "1"
 * (the default) replaces the section. Saved to wd/wdjl/&lt;section&gt;Bc with the résumé id
 * grjl_id; JLBJActivity reloads on resume.
 */
public abstract class JlxqEditActivity extends BaseAppCompatActivity {

    protected NetUtil nu = NetUtil.getNetUtil();
    protected String czlx;
    protected JsonObject values;
    private List<EditText> edits = new ArrayList<>();

    protected abstract String title();

    protected abstract String section();

    /** {key, label} of each text field. */
    protected abstract String[][] fields();

    /** Current values by key, read from the bean the caller passed. */
    protected JsonObject values() {
        Serializable bean = getIntent().getSerializableExtra("bean");
        return bean == null ? new JsonObject() : new Gson().toJsonTree(bean).getAsJsonObject();
    }

    /** Adds views below the text fields. */
    protected void extraViews(LinearLayout form) {
    }

    /** Adds values that are not text fields. */
    protected void addParams(RequestParams params) {
    }

    protected void onSaved(JSONObject returnData) {
        finish();
    }

    protected String text(String key) {
        JsonElement e = values.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jlxq_edit);
        czlx = getIntent().hasExtra("czlx") ? getIntent().getStringExtra("czlx") : "1";
        values = values();
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        ((TextView) findViewById(R.id.tv_item)).setText("保存");
        findViewById(R.id.rl_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_topbar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        LinearLayout form = findViewById(R.id.llo_jlxq_form);
        for (String[] field : fields()) {
            View row = getLayoutInflater().inflate(R.layout.item_jlxq_field, form, false);
            ((TextView) row.findViewById(R.id.tv_jlxq_label)).setText(field[1]);
            EditText et = row.findViewById(R.id.et_jlxq_value);
            et.setHint("请输入" + field[1]);
            et.setText(text(field[0]));
            form.addView(row);
            edits.add(et);
        }
        extraViews(form);
    }

    private void save() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "wd/wdjl/" + section() + "Bc");
        // a new résumé (from 新建) has no id yet: the server makes one
        String grjlId = getIntent().hasExtra("grjl_id") ? getIntent().getStringExtra("grjl_id") : MyString.getGrjlId();
        params.addBodyParameter("grjl_id", grjlId == null ? "" : grjlId);
        params.addBodyParameter("czlx", czlx);
        String[][] fields = fields();
        for (int i = 0; i < fields.length; i++) {
            params.addBodyParameter(fields[i][0], edits.get(i).getText().toString().trim());
        }
        addParams(params);
        nu.doPost(params, this, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int state, String message, JSONObject object) {
                JSONObject returnData = object == null ? null : object.optJSONObject("returnData");
                if (state != 1 || returnData == null) {
                    ToastUtils.showToast(JlxqEditActivity.this, message);
                    return;
                }
                ToastUtils.showToast(JlxqEditActivity.this, returnData.optString("message"));
                if ("1".equals(returnData.optString("executeResult"))) {
                    onSaved(returnData);
                }
            }
        });
    }
}
