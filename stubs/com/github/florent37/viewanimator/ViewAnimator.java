// Stand-in for ViewAnimator (not served for this build): builds a property animation of one
// view from named effects, runs it with start() and calls the onStop listener when it ends.
// newsPaper: spins in from small and transparent. bounceOut: swells a little, then shrinks
// away while fading out.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    private final View mView;
    private final List<Animator> mAnimators = new ArrayList<>();
    private final AnimatorSet mSet = new AnimatorSet();
    private long mDuration = 3000;
    private AnimationListener.Stop mStop;

    private ViewAnimator(View view) {
        mView = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator newsPaper() {
        return property("alpha", 0f, 1f).property("scaleX", 0.1f, 0.5f, 1f)
                .property("scaleY", 0.1f, 0.5f, 1f).property("rotation", 720f, 360f, 0f);
    }

    public ViewAnimator bounceOut() {
        return property("alpha", 1f, 1f, 0f).property("scaleX", 1f, 1.1f, 0.3f)
                .property("scaleY", 1f, 1.1f, 0.3f);
    }

    private ViewAnimator property(String name, float... values) {
        mAnimators.add(ObjectAnimator.ofFloat(mView, name, values));
        return this;
    }

    public ViewAnimator duration(long duration) {
        mDuration = duration;
        return this;
    }

    public ViewAnimator start() {
        mSet.playTogether(mAnimators);
        mSet.setDuration(mDuration);
        mSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mStop != null) mStop.onStop();
            }
        });
        mSet.start();
        return this;
    }

    public ViewAnimator onStop(AnimationListener.Stop stop) {
        mStop = stop;
        return this;
    }
}
