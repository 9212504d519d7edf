/*
 * Runnable that, when run, sets the battery view of the activity reached through the receiver to
 * one fixed progress value.
 */
package com.taltedex.speedtest.activity;

class BatteryProgressRunnable implements Runnable {
    final BatteryInfoReceiver receiver;
    final int progress;

    BatteryProgressRunnable(BatteryInfoReceiver receiver, int progress) {
        this.receiver = receiver;
        this.progress = progress;
    }

    @Override
    public void run() {
        receiver.activity.batteryView.setProgress(progress);
    }
}
