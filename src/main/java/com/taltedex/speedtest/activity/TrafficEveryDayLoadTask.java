/*
 * Runnable that calls the activity's loadData, so the call can be posted to a thread or handler.
 */
package com.taltedex.speedtest.activity;

class TrafficEveryDayLoadTask implements Runnable {

    /**
     * 外部类
     */
    final TrafficEveryDayDetailsActivity activity;

    TrafficEveryDayLoadTask(TrafficEveryDayDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadData();
    }
}
