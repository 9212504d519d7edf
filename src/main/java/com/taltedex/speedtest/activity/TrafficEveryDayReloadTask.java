/*
 * Runnable with the same body as TrafficEveryDayLoadTask: it calls the activity's loadData again.
 */
package com.taltedex.speedtest.activity;

class TrafficEveryDayReloadTask implements Runnable {

    /**
     * 外部类
     */
    final TrafficEveryDayDetailsActivity activity;

    TrafficEveryDayReloadTask(TrafficEveryDayDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadData();
    }
}
