/*
 * Runs a timed splash ad. onCreate loads the image, wires the skip text and the image tap, and
 * starts a 5-second countdown that rewrites the skip label each second and closes the screen when
 * it ends. A tap goes through openItem, which takes the target kind from MyString but the link id
 * from this screen's extras, so the two come from different sources. The timer is the only field
 * and is stopped in onDestroy.
 */
package com.galvefen.mobile.guiyangzhurencai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5Activity;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.CompanyDetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.handsome.TalentEventsDetailActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.newsinfo.NewsDetailActivity;

/**
 * Start-up advertisement over MainActivity2: the image at the "url" extra for 5 seconds with a
 * skip button. A tap opens the advertised item, whose link id is the "id" extra and whose kind is
 * MyString's ggnrlxSp (10 company, 30 web page, 50 news, 60 talent event), as the home banner
 * does.
 */
public class AdvertisementActivity extends BaseAppCompatActivity {
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        ImageView iv_advertisement = findViewById(R.id.iv_advertisement);
        final TextView tv_skip = findViewById(R.id.tv_advertisement_skip);
        Glide.with(this).load(getIntent().getStringExtra("url")).into(iv_advertisement);
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_advertisement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(getIntent().getStringExtra("id"));
            }
        });
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label rounds up: 4999 ms left gives 4 + 1 = 5 and 999 ms gives 0 + 1 = 1, so
                // the number shown is never below 1.
                tv_skip.setText("跳过 " + (millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        timer.start();
    }

    private void openItem(String id) {
        Intent intent;
        // Any code other than the four listed reaches default, which returns without navigating
        // and leaves the ad and its countdown running.
        switch (String.valueOf(MyString.getGgnrlxSp())) {
            case "10":
                intent = new Intent(this, CompanyDetailsActivity.class);
                intent.putExtra("dwxx_id", id);
                break;
            case "30":
                intent = new Intent(this, H5Activity.class);
                intent.putExtra("url", id);
                break;
            case "50":
                intent = new Intent(this, NewsDetailActivity.class);
                intent.putExtra("newsId", id);
                break;
            case "60":
                intent = new Intent(this, TalentEventsDetailActivity.class);
                intent.putExtra("rchd_id", id);
                intent.putExtra("rchdbt", "活动详情");
                break;
            default:
                return;
        }
        // finish() after startActivity removes the ad, so Back from the opened item does not lead
        // back to it; onDestroy then cancels the timer.
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a pending onTick or onFinish from running on a destroyed screen, for
        // example after Skip is tapped at 3 seconds.
        timer.cancel();
        super.onDestroy();
    }
}
