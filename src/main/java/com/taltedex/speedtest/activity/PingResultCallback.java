package com.taltedex.speedtest.activity;

import android.os.Message;

import com.taltedex.speedtest.callback.ResultListener;

/**
 * Hands the checker's ping delay to the screen's handler as message 1.
 */
class PingResultCallback implements ResultListener {
    final PingActivity activity;

    PingResultCallback(PingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String delay, String jitter) {
        Message message = activity.handler.obtainMessage(1, delay);
        activity.handler.sendMessage(message);
    }
}
