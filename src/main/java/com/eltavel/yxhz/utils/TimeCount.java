package com.eltavel.yxhz.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown of a send-code button: while it runs the button shows the seconds left and takes no
 * taps; at the end it reads "重新获取" and takes taps again.
 */
public class TimeCount extends CountDownTimer {
    private final TextView view;

    public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabled on every tick, so the button takes no taps while counting.
        view.setClickable(false);
        // Whole seconds, truncated: 59800 ms left shows "59秒".
        view.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        view.setText("重新获取");
        view.setClickable(true);
    }
}
