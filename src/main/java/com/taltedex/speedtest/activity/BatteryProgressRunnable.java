package com.taltedex.speedtest.activity;

/**
 * Holds the progress value captured when created, so the bar shows the value from posting time.
 */
class BatteryProgressRunnable implements Runnable {
    final BatteryInfoReceiver outer;
    final int progress;

    BatteryProgressRunnable(BatteryInfoReceiver outer, int progress) {
        this.outer = outer;
        this.progress = progress;
    }

    @Override
    public void run() {
        outer.activity.batteryView.setProgress(progress);
    }
}
