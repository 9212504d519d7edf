/*
 * Closes the activity's dialog and redraws its list; both steps touch views, so this Runnable is
 * meant for the main thread.
 */
package com.taltedex.speedtest.activity;

class TrafficEveryDayDismissTask implements Runnable {

    /**
     * 外部类
     */
    final TrafficEveryDayDetailsActivity activity;

    TrafficEveryDayDismissTask(TrafficEveryDayDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dialog.dismiss();
        activity.adapter.notifyDataSetChanged();
    }
}
