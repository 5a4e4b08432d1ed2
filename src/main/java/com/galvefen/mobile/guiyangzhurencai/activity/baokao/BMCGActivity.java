package com.galvefen.mobile.guiyangzhurencai.activity.baokao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.TitleBar;

/**
 * 报名成功: shown after the registration form was accepted; names the registration number (the
 * "bk_id" extra) and leads to the list of registered posts.
 */
public class BMCGActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmcg);
        TitleBar.init(this, "报名成功");
        ((TextView) findViewById(R.id.tv_bmcg)).setText("报名信息已提交，请等待审核\n报名编号：" + getIntent().getStringExtra("bk_id"));
        findViewById(R.id.bt_bmcg_wdbk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BMCGActivity.this, MyBaoKaoActivity.class));
                finish();
            }
        });
    }
}
