package com.taltedex.speedtest.activity;

import android.os.Message;

class WifiProgressRunnable implements Runnable {
    final WifiTestActivity.PopupDismissListener progressThread;
    WifiProgressRunnable(WifiTestActivity.PopupDismissListener progressThread) {
        this.progressThread = progressThread;
    }

    @Override
    public void run() {
        // Raises backgroundAlpha by 0.1 about every 4 ms until it reaches 1, sending each new
        // value to diagnosisHandler as message 1.
        while (progressThread.activity.backgroundAlpha < 1f) {
            try {

                // An interrupt is only logged; the loop still runs until alpha reaches 1.
                Thread.sleep(4);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Message msg = progressThread.activity.diagnosisHandler.obtainMessage();
            msg.what = 1;
            progressThread.activity.backgroundAlpha += 0.1f;
            msg.obj = progressThread.activity.backgroundAlpha;
            progressThread.activity.diagnosisHandler.sendMessage(msg);
        }

    }
}
