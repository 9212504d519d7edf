/*
 * Shows the traffic details loading dialog if it is not already on screen, so posting this
 * repeatedly never calls show twice.
 */
package com.taltedex.speedtest.activity;

class TrafficDetailsDialogRunnable implements Runnable {

    final TrafficDetailsActivity activity;
    TrafficDetailsDialogRunnable(TrafficDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }
}
