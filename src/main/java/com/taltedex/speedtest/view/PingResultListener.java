/*
 * Receives the ping delay and jitter, marks the speed run as stopped, and hands both to
 * PingResultThread for display.
 */
package com.taltedex.speedtest.view;

import com.taltedex.speedtest.callback.ResultListener;

/**
 * 网络检测回调
 */

class PingResultListener implements ResultListener {
    final NetworkSpeedView view;

    PingResultListener(NetworkSpeedView view) {
        this.view = view;
    }

    @Override
    public void onResult(String delay, String shake) {
        view.speedRunning = false;
        new PingResultThread(this, delay, shake).start();
    }
}
