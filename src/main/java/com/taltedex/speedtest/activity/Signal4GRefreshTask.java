/*
 * Runnable that calls the activity's sendSignalBroadcastLoop on whatever thread runs it.
 */
package com.taltedex.speedtest.activity;

class Signal4GRefreshTask implements Runnable {
    Signal4GRefreshTask(Signal4GTestActivity activity) {
        this.activity = activity;
    }

    private final Signal4GTestActivity activity;

    @Override
    public void run() {
        activity.sendSignalBroadcastLoop();
    }
}
