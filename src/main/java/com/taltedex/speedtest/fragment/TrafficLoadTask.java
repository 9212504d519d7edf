/*
 * Runs loadAppTraffic for the chosen spinner position on the thread that executes it, reaching the
 * fragment through the listener that created it.
 */
package com.taltedex.speedtest.fragment;

class TrafficLoadTask implements Runnable {

    final TrafficItemSelectedListener selectListener;
    final int position;

    TrafficLoadTask(TrafficItemSelectedListener selectListener, int position) {
        this.selectListener = selectListener;
        this.position = position;
    }

    @Override
    public void run() {
        selectListener.trafficFragment.loadAppTraffic(position);
    }
}
