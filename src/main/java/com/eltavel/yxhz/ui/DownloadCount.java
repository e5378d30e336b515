/*
 * Delays showing a division message: after start() the countdown runs, and unless it is cancelled
 * first, onFinish hands the message captured at construction to the application.
 */
package com.eltavel.yxhz.ui;

import android.os.CountDownTimer;

import com.eltavel.yxhz.bean.EventType;
import com.eltavel.yxhz.MyApplication;

/**
 * Waits TOTAL_TIME (6 s), then shows info through MyApplication. The one-second ticks do nothing.
 */
public class DownloadCount extends CountDownTimer {
    public static final int TOTAL_TIME = 6000;
    public static final int ONE_SEC = 1000;

    EventType.DivisionMsg info;

    public DownloadCount(EventType.DivisionMsg info) {
        super(TOTAL_TIME, ONE_SEC);
        this.info = info;
    }

    @Override
    public void onFinish() {
        MyApplication.getInstance().showDivisionMsg(info);
    }

    /**
     * Must be overridden because onTick is abstract in CountDownTimer.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

}
