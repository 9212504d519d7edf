package com.taltedex.speedtest.activity;

import android.os.Message;

class WifiTestRestoreAlphaRunnable implements Runnable {
    final WifiTestActivity.PopupDismissListener dismissListener;
    WifiTestRestoreAlphaRunnable(WifiTestActivity.PopupDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        // Raises backgroundAlpha by 0.1 about every 4 ms until it reaches 1, sending each new
        // value to windowAlphaHandler as message 1.
        while (dismissListener.activity.backgroundAlpha < 1f) {
            try {

                // An interrupt is only logged; the loop still runs until alpha reaches 1.
                Thread.sleep(4);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Message msg = dismissListener.activity.windowAlphaHandler.obtainMessage();
            msg.what = 1;
            dismissListener.activity.backgroundAlpha += 0.1f;
            msg.obj = dismissListener.activity.backgroundAlpha;
            dismissListener.activity.windowAlphaHandler.sendMessage(msg);
        }

    }
}
