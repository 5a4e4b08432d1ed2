/*
 * Maps progress to x positions inside a margin of one thumb radius and draws a grey track with the
 * chosen span in blue. On touch it picks a thumb on ACTION_DOWN, moves it on each ACTION_MOVE and
 * snaps it on release, reporting to the listener on every move.
 */
package com.galvefen.mobile.guiyangzhurencai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range bar with two thumbs. Progress runs from 0 to 1000 in ten steps of 100; a thumb snaps to
 * the nearest step when released. The listener gets both progresses and both step indices
 * (0-10), low first.
 */
public class DoubleSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressBefore();

        void onProgressChanged(DoubleSeekBar seekBar, int progressLow, int progressHigh, int lowStep, int highStep);

        void onProgressAfter();
    }

    private static final int MAX = 1000;
    private static final int STEP = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int progressLow;
    private int progressHigh = MAX;
    private boolean movingLow;
    private OnSeekBarChangeListener listener;

    public DoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setProgressLow(int progressLow) {
        this.progressLow = progressLow;
        invalidate();
    }

    public void setProgressHigh(int progressHigh) {
        this.progressHigh = progressHigh;
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float radius() {
        // The thumb radius is 10 dp; the track is inset by it at both ends, so the thumbs stay
        // inside the view.
        return 10 * density;
    }

    private float toX(int progress) {
        // Example: a width of 300 px at density 2 gives radius 20 and a 260 px track, so progress
        // 500 sits at 20 + 130 = 150.
        return radius() + (getWidth() - 2 * radius()) * progress / MAX;
    }

    private int toProgress(float x) {
        // Inverse of toX, clamped to 0..1000 so that touches on the margins or outside the view
        // give an end value.
        int p = Math.round((x - radius()) * MAX / (getWidth() - 2 * radius()));
        return Math.max(0, Math.min(MAX, p));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height defaults to 3 radii (30 dp) unless the parent's spec says otherwise.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (3 * radius()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawLine(radius(), y, getWidth() - radius(), y, paint);
        paint.setColor(Color.parseColor("#4BAAEB"));
        canvas.drawLine(toX(progressLow), y, toX(progressHigh), y, paint);
        canvas.drawCircle(toX(progressLow), y, radius(), paint);
        canvas.drawCircle(toX(progressHigh), y, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int p = toProgress(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb moves; on a tie, as when both thumbs sit on one point, the high
                // thumb moves unless the touch lies left of the low one.
                movingLow = Math.abs(p - progressLow) < Math.abs(p - progressHigh)
                        || (p < progressLow);
                listener.onProgressBefore();
                move(p);
                break;
            case MotionEvent.ACTION_MOVE:
                move(p);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release point is snapped, e.g. p 740 becomes round(7.4) × 100 = 700, and
                // move() still stops it at the other thumb.
                move(Math.round(p / (float) STEP) * STEP);
                listener.onProgressAfter();
                break;
        }
        return true;
    }

    private void move(int p) {
        if (movingLow) {
            // Low is capped at high and high is floored at low, so the thumbs can meet but never
            // cross.
            progressLow = Math.min(p, progressHigh);
        } else {
            progressHigh = Math.max(p, progressLow);
        }
        invalidate();
        // Step indices are the progresses divided by 100 and rounded, so 740 reports step 7 while
        // still moving.
        listener.onProgressChanged(this, progressLow, progressHigh,
                Math.round(progressLow / (float) STEP), Math.round(progressHigh / (float) STEP));
    }
}
