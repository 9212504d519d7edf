/*
 * Runnable that shows the activity's dialog; the isShowing check means that a second post while
 * the dialog is up does nothing.
 */
package com.taltedex.speedtest.activity;

class TrafficEveryDayShowDialogTask implements Runnable {

    /**
     * 外部类
     */
    final TrafficEveryDayDetailsActivity activity;

    TrafficEveryDayShowDialogTask(TrafficEveryDayDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.dialog.isShowing()) {
            activity.dialog.show();
        }
    }
}
