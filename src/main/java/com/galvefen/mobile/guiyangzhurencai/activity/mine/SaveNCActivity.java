/*
 * A one-field edit form whose title, endpoint, parameter key, starting value and post-save step
 * each come from an overridable method, so a subclass overrides those methods and reuses onCreate
 * and save unchanged. onCreate fills the field from current(). save trims the text and posts it
 * under key() to path(). On an executeResult of "1" it passes that same value to saved() and
 * closes.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Edit the nickname; the Mine tab shows it again from its profile query on resume.
 * SaveYhmActivity is the same one-field form for the account name.
 */
public class SaveNCActivity extends BaseAppCompatActivity {

    private EditText et_value;

    /**
     * title() also gives the field label and the empty-input hint: substring(2) drops the first
     * two characters, so "修改昵称" becomes "昵称". An override needs at least two characters or
     * substring throws.
     */
    protected String title() {
        return "修改昵称";
    }

    protected String path() {
        return "wd/wdsy/ncBc";
    }

    protected String key() {
        return "nc";
    }

    protected String current() {
        return MyString.getNC();
    }

    /**
     * Runs only after the server reports success, and receives the trimmed value that was actually
     * posted.
     */
    protected void saved(String value) {
        MyString.setNC(value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_text);
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        findViewById(R.id.rl_topbar_right).setVisibility(View.GONE);
        findViewById(R.id.rl_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_save_label)).setText(title().substring(2));
        et_value = findViewById(R.id.et_save_value);
        et_value.setText(current());
        findViewById(R.id.button_save_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        final String value = et_value.getText().toString().trim();
        // Input made only of whitespace trims to empty and is rejected before any request is sent.
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showToast(this, "请输入" + title().substring(2));
            return;
        }
        RequestParams params = new RequestParams(URLConfig.BASE_URL + path());
        params.addBodyParameter(key(), value);
        NetUtil.getNetUtil().doPost(params, this, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int state, String message, JSONObject object) {
                // Same three tiers as the other forms: a failed request or missing returnData
                // shows the listener's message; otherwise the server's message is shown, and only
                // "1" saves locally.
                JSONObject returnData = object == null ? null : object.optJSONObject("returnData");
                if (state != 1 || returnData == null) {
                    ToastUtils.showToast(SaveNCActivity.this, message);
                    return;
                }
                ToastUtils.showToast(SaveNCActivity.this, returnData.optString("message"));
                if ("1".equals(returnData.optString("executeResult"))) {
                    // value was captured before the request, so edits made to the field while it
                    // was in flight do not change what gets stored.
                    saved(value);
                    finish();
                }
            }
        });
    }
}
