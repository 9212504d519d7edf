/*
 * Runnable posted to the UI thread after a scan result; its run changes nothing.
 */
package com.taltedex.speedtest.activity;

class ScratchEmptyRunnable implements Runnable {
    ScratchEmptyRunnable(ScratchWifiScanListener owner) {
        this.owner = owner;
    }

    final ScratchWifiScanListener owner;


    @Override
    public void run() {
    }
}
