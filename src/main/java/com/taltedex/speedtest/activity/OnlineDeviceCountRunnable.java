/*
 * Shows the scan task's reachable-device count in the activity's online-device label with a 个
 * suffix, so 5 displays as 5个.
 */
package com.taltedex.speedtest.activity;

class OnlineDeviceCountRunnable implements Runnable {
    final WiFiAnalyseActivity.WifiIpScanTask scanTask;

    OnlineDeviceCountRunnable(WiFiAnalyseActivity.WifiIpScanTask wifiIpScanTask) {
        scanTask = wifiIpScanTask;
    }

    @Override
    public void run() {
        scanTask.activity.tvOnlineDevice.setText(scanTask.reachableCount + "个");
    }
}
