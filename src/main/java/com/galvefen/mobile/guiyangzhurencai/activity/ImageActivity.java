package com.galvefen.mobile.guiyangzhurencai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;

/**
 * Shows the sample image whose resource id comes as the int extra "id" full screen; a tap closes
 * it.
 */
public class ImageActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ImageView iv_image = findViewById(R.id.iv_image);
        iv_image.setImageResource(getIntent().getIntExtra("id", 0));
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }
}
