// Stand-in for the Aliyun VOD player view (not served for this build): its video renderer
// cannot be rebuilt here, so it keeps the source it is given and, once started, shows plainly
// what it would play (the source's title and URL) instead of decoding it.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;

public class AliyunVodPlayerView extends FrameLayout {

    private final TextView screen;
    private AliyunLocalSource source;
    private boolean playing;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLocalSource(AliyunLocalSource source) {
        this.source = source;
        screen.setText("");
    }

    public void start() {
        if (source != null) {
            playing = true;
            screen.setText("▶ " + source.getTitle() + "\n" + source.getSource());
        }
    }

    public void onResume() {
        if (playing) {
            start();
        }
    }

    public void onStop() {
        if (playing) {
            screen.setText("❚❚ " + source.getTitle() + "\n" + source.getSource());
        }
    }

    public void onDestroy() {
        playing = false;
        source = null;
        screen.setText("");
    }
}
