/*
 * Countdown bound to one TextView: each tick disables it and writes the whole seconds left with a
 * fixed suffix, and onFinish restores the label.
 */
package com.hd.hdapplzg.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时
 * While running, the label is disabled and shows the seconds left; when the time is up it is
 * enabled again and shows the text it had when the timer was built. Calling start() again while
 * running restarts the count.
 */
public class CodeCountDownTimer extends CountDownTimer {
    private TextView textView;
    private CharSequence idleText;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        // Captured once here, so text put on the label after construction is not what onFinish
        // restores.
        this.idleText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick, so the label stays disabled for the whole count.
        textView.setEnabled(false);
        // The first tick comes right after start() with slightly less than the full time left,
        // e.g. 60999 ms for 61000, so the label starts at 60.
        textView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(idleText);
    }
}
