/*
 * Countdown that writes the whole seconds left into a TextView on each tick and "0" when finished.
 */
package com.hd.hdapplzg.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 抢单倒计时：在文本上显示还剩的秒数，到时显示 0。
 */
public class CountDownTextTimer extends CountDownTimer {
    private TextView textView;

    public CountDownTextTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors, so 1999 ms shows 1 and any time under a second shows 0.
        textView.setText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        textView.setText("0");
    }
}
