/*
 * Runnable that, when run, posts a CpuInfoTask built from itself onto the activity's UI thread.
 */
package com.taltedex.speedtest.activity;

class CpuRefreshRunnable implements Runnable {
    final ResMonitorHandler handler;

    CpuRefreshRunnable(ResMonitorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.runOnUiThread(new CpuInfoTask(this));
    }
}
