/*
 * Dims the test activity's window in small steps off the main thread, sending each new alpha value
 * to windowAlphaHandler to apply.
 */
package com.taltedex.speedtest.activity;

import android.os.Message;

class WifiTestFadeRunnable implements Runnable {

    final WifiTestActivity activity;

    WifiTestFadeRunnable(WifiTestActivity wifiTestActivity) {
        activity = wifiTestActivity;
    }

    @Override
    public void run() {
        // 逐步降低背景透明度，直到 0.5
        while (activity.backgroundAlpha > 0.5f) {
            try {
                Thread.sleep(4);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Message msg = activity.windowAlphaHandler.obtainMessage();
            msg.what = 1;
            // Each pass lowers the shared alpha by 0.01 about every 4 ms, so starting from 1.0 it
            // takes roughly 50 passes.
            activity.backgroundAlpha -= 0.01f;
            msg.obj = activity.backgroundAlpha;
            activity.windowAlphaHandler.sendMessage(msg);
        }
    }
}
