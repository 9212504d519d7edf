package com.taltedex.speedtest.activity;

class MemoryRefreshRunnable implements Runnable {
    final ResMonitorHandler handler;

    MemoryRefreshRunnable(ResMonitorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Runs on the thread started by ResMonitorHandler and hands its work to the UI thread.
        handler.activity.runOnUiThread(new CpuInfoTask(this));
    }
}
