package com.galvefen.mobile.guiyangzhurencai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;

/**
 * Shows one picture full screen: the image at the "uri" extra, or the app's QR code when "uri" is
 * the marker "qrcode". A tap closes it.
 */
public class BigImageActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        ImageView iv_big_image = findViewById(R.id.iv_big_image);
        String uri = getIntent().getStringExtra("uri");
        if ("qrcode".equals(uri)) {
            iv_big_image.setImageResource(R.mipmap.qrcode);
        } else {
            Glide.with(this).load(uri).error(R.mipmap.mr).into(iv_big_image);
        }
        iv_big_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
