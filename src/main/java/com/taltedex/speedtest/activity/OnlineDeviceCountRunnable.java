package com.taltedex.speedtest.activity;

/**
 * Shows the scan task's device count. It touches a view, so it must run on the UI thread.
 */
class OnlineDeviceCountRunnable implements Runnable {
    final WiFiAnalyseActivity.WifiIpScanTask callback;

    OnlineDeviceCountRunnable(WiFiAnalyseActivity.WifiIpScanTask wifiIpScanTask) {
        callback = wifiIpScanTask;
    }

    @Override
    public void run() {
        callback.outer.tvOnlineDevice.setText(callback.reachableCount + "个");
    }
}
