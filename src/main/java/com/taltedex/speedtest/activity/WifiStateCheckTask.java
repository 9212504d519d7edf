/*
 * Checks the Wi-Fi state. It caches the system WifiManager in the activity, asks the handler to
 * reset the screen when Wi-Fi is not enabled, and then schedules a scan broadcast.
 */
package com.taltedex.speedtest.activity;

import android.content.Context;
import android.net.wifi.WifiManager;

class WifiStateCheckTask implements Runnable {
    WifiStateCheckTask(WifiTestActivity activity) {
        this.activity = activity;
    }

    private final WifiTestActivity activity;

    @Override
    public void run() {
        activity.wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (activity.wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            activity.uiHandler.sendEmptyMessage(0);
        }
        // The scan is scheduled even when message 0 was sent.
        activity.scheduleScanBroadcast();

    }

}
