/*
 * Carries the selected spinner position onto a background thread and loads that position's traffic
 * data through the listener's activity.
 */
package com.taltedex.speedtest.activity;

class TrafficItemSelectRunnable implements Runnable {
    final TrafficDetailsItemSelectedListener listener;
    final int position;
    TrafficItemSelectRunnable(TrafficDetailsItemSelectedListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        listener.activity.loadTrafficData(position);
    }
}
