/*
 * Runs the slider check that must pass before an SMS code is sent. onCreate disables the seek bar
 * and calls getTarget. After the server's answer succeeds, getTarget places the mark along the
 * track and only then enables the bar. The first release of the slider ends the activity with the
 * reached progress as the result, so each launch yields at most one answer. On a failed load the
 * bar stays disabled, and leaving by the back arrow returns no result.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Slider check (图片验证码) before an SMS code is sent. The server gives the target position (hkwz,
 * 0-100) and keeps it; the user slides to the mark and the reached position goes back to the
 * caller as resultCode 1 with the "text" extra, which the caller sends as tpyzm with its SMS
 * request for the server to compare.
 */
public class TPYMZActivity extends BaseAppCompatActivity {

    private SeekBar seekBar;
    private View v_target;
    private FrameLayout fl_track;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpymz);
        ((TextView) findViewById(R.id.tv_title)).setText("安全验证");
        findViewById(R.id.rl_topbar_right).setVisibility(View.GONE);
        findViewById(R.id.rl_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fl_track = findViewById(R.id.framelayout_tpymz_track);
        v_target = findViewById(R.id.view_tpymz_target);
        seekBar = findViewById(R.id.seekbar_tpymz);
        // The bar stays disabled until getTarget succeeds, so no answer can be produced before the
        // mark is placed.
        seekBar.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Any release returns a result, wherever the slider stops; judging the answer is
                // left to the server's comparison.
                Intent data = new Intent();
                // The progress is sent as text, for example "57"; its range is 0 to the SeekBar's
                // max, which defaults to 100 and so matches hkwz.
                data.putExtra("text", String.valueOf(seekBar.getProgress()));
                setResult(1, data);
                finish();
            }
        });
        getTarget();
    }

    private void getTarget() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "dlzc/dlzc/tpyzmCx");
        NetUtil.getNetUtil().doGet(params, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int code, String message, JSONObject result) {
                JSONObject returnData = result == null ? null : result.optJSONObject("returnData");
                // A transport failure, a missing returnData or an executeResult other than "1" all
                // show the same toast.
                if (code != 1 || returnData == null || !"1".equals(returnData.optString("executeResult"))) {
                    ToastUtils.showToast(TPYMZActivity.this, "验证加载失败，请稍后再试");
                    return;
                }
                // optInt gives 0 when hkwz is absent, which puts the mark at the track's left
                // edge.
                final int hkwz = returnData.optInt("hkwz");
                // Posting defers the layout maths until the views have been measured; before
                // measurement both widths would be 0.
                fl_track.post(new Runnable() {
                    @Override
                    public void run() {
                        // hkwz is a percentage of the free track width. For example, with a 600 px
                        // track, a 40 px mark and hkwz 50, the offset is (600 - 40) * 50 / 100f =
                        // 280 px.
                        v_target.setTranslationX((fl_track.getWidth() - v_target.getWidth()) * hkwz / 100f);
                    }
                });
                // The bar is enabled right away, possibly before the posted positioning has run.
                seekBar.setEnabled(true);
            }
        });
    }
}
