/*
 * Shows one course: a cover image first, then the Aliyun player once a lesson is played. onCreate
 * hides the player, shows the cover and calls requestHttp. requestHttp loads kcxqCx for kc_id,
 * sets the cover and builds two tabs: a detail fragment from the parsed VideoDetileBean and a
 * lessons fragment given kc_id. playVideo is public so that code outside the activity can start a
 * lesson. The player view follows the activity's resume, stop and destroy calls.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.vadio;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.galvefen.mobile.guiyangzhurencai.Bean.vadio.VideoDetileBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.MyFragmentPagerAdapter;
import com.galvefen.mobile.guiyangzhurencai.fragment.vadio.VadioFragment1;
import com.galvefen.mobile.guiyangzhurencai.fragment.vadio.VadioFragment2;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.view.tablayout.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * One course by the "kc_id" extra: the cover (and the player once a lesson is picked), then the
 * tabs 简介 (VadioFragment1 with the course detail) and 目录 (VadioFragment2, the lessons, whose
 * VideoListAdapter calls playVideo).
 */
public class AliyunPlayerSkinActivity extends BaseAppCompatActivity {
    @BindView(R.id.tablayout_vadio_detile)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_vadio_detile)
    ViewPager viewPager;
    @BindView(R.id.sfv_vadio)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.iv_vadio)
    ImageView iv_video;
    @BindView(R.id.llo_video)
    LinearLayout rl_video;

    /**
     * Read from the "kc_id" extra. It is sent in the detail request and handed to the second
     * fragment.
     */
    private String kc_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aliyun_player_skin);
        ButterKnife.bind(this);
        kc_id = getIntent().getStringExtra("kc_id");
        // The course cover shows until a lesson is picked.
        mAliyunVodPlayerView.setVisibility(View.GONE);
        iv_video.setVisibility(View.VISIBLE);
        requestHttp();
    }

    /** Shows the player in place of the cover and plays the lesson at url under its title. */
    public void playVideo(String url, String title) {
        iv_video.setVisibility(View.GONE);
        mAliyunVodPlayerView.setVisibility(View.VISIBLE);
        // Builds a local source from the url and the title. Each call replaces the player's
        // previous source and starts playback again.
        AliyunLocalSource.AliyunLocalSourceBuilder builder = new AliyunLocalSource.AliyunLocalSourceBuilder();
        builder.setSource(url);
        builder.setTitle(title);
        mAliyunVodPlayerView.setLocalSource(builder.build());
        mAliyunVodPlayerView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked for null because onDestroy clears the field.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before super.onDestroy, and the field is nulled so that any
        // later lifecycle call skips it.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
    }

    private void requestHttp() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "xxpx/xxpx/kcxqCx");
        params.addBodyParameter("kc_id", kc_id);
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj = (JSONObject) msg.obj;
                JSONObject returnData = obj.optJSONObject("returnData");
                // Fails if state is not "success", returnData is missing, or executeResult is not
                // "1". The toast uses returnData's message when returnData exists, otherwise
                // returnMsg.
                if (!obj.optString("state").equalsIgnoreCase("success") || returnData == null
                        || !"1".equals(returnData.optString("executeResult"))) {
                    Toast.makeText(AliyunPlayerSkinActivity.this, returnData == null ? obj.optString("returnMsg")
                            : returnData.optString("message"), Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject kcxq = returnData.optJSONObject("kcxq");
                // The cover URL joins the path fmtplj and the file name fmtpfwdmc. The mr image
                // serves both as the placeholder and as the error fallback.
                Glide.with(AliyunPlayerSkinActivity.this).load(kcxq.optString("fmtplj") + kcxq.optString("fmtpfwdmc"))
                        .placeholder(R.mipmap.mr).error(R.mipmap.mr).into(iv_video);
                // The whole response, not just kcxq, is parsed into the bean given to the first
                // tab.
                VideoDetileBean bean = new Gson().fromJson(obj.toString(), VideoDetileBean.class);
                List<Fragment> fragments = new ArrayList<>();
                fragments.add(VadioFragment1.newInstance(bean));
                fragments.add(VadioFragment2.newInstance(kc_id));
                // The titles follow the order of the fragments: 简介 for the detail, 目录 for the
                // lessons.
                viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("简介", "目录")));
                // Must come after setAdapter so that the tabs are created from the pager's pages
                // and titles.
                tabLayout.setupWithViewPager(viewPager);
            }
        };
        NetUtil.getNetUtil().sendGet(handler, params, this);
    }
}
