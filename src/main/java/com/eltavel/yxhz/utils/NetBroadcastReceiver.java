package com.eltavel.yxhz.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.eltavel.yxhz.module.main.MainActivity;

/**
 * Hands each network change to the main screen's listener (MainActivity.listener), set while the
 * main screen exists.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions and a missing listener are ignored; the state is read anew from
        // ConnectivityManager, not from the intent.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && MainActivity.listener != null) {
            MainActivity.listener.onNetChange(NetUtils.getNetWorkState(context));
        }
    }
}
