package com.taltedex.speedtest.activity;

import android.net.wifi.WifiManager;
import android.os.Message;

class WiFiLinkSpeedPoller implements Runnable {
    final WiFiAnalyseActivity activity;
    final WifiManager wifiManager;

    WiFiLinkSpeedPoller(WiFiAnalyseActivity activity, WifiManager wifiManager) {
        this.activity = activity;
        this.wifiManager = wifiManager;
    }

    @Override
    public void run() {
        // Loops until the activity clears isAlive. Each pass sends the link speed in Mbps as
        // message 0, delivered 5 s later, then waits those 5 s.
        while (activity.isAlive) {
            Message message = new Message();
            message.what = 0;
            message.obj = this.wifiManager.getConnectionInfo().getLinkSpeed() + "Mbps";
            activity.handler.sendMessageDelayed(message, 5000);
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
