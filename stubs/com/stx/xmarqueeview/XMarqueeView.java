// Stand-in for XMarqueeView (not served for this build): shows its adapter's items one at a
// time and, when there are several, flips to the next every 3 s, the new item sliding in from
// below while the old one leaves at the top.
package com.stx.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewAnimator;

public class XMarqueeView extends ViewAnimator {

    private static final int FLIP_INTERVAL = 3000;

    private final Runnable mFlip = new Runnable() {
        @Override
        public void run() {
            showNext();
            schedule();
        }
    };

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            View view = adapter.onCreateView(this);
            adapter.onBindView(this, view, position);
            addView(view);
        }
        schedule();
    }

    private void schedule() {
        removeCallbacks(mFlip);
        if (getChildCount() > 1) postDelayed(mFlip, FLIP_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFlip);
        super.onDetachedFromWindow();
    }
}
