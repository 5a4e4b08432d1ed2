package com.galvefen.mobile.guiyangzhurencai.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the "get code" button: while it runs the button shows the seconds left and
 * cannot be pressed; at the end it reads "重新获取" again and the unit label is hidden.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;
    private TextView mUnitView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, TextView unitView) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mUnitView = unitView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        mTextView.setText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
        mUnitView.setVisibility(android.view.View.GONE);
    }
}
