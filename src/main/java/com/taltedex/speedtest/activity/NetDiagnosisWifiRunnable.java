/*
 * Chooses the first diagnosis stage and posts it to the activity's handler.
 */
package com.taltedex.speedtest.activity;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Message;

import com.taltedex.speedtest.utils.NetworkUtils;

class NetDiagnosisWifiRunnable implements Runnable {

    final NetDiagnosisActivity activity;
    NetDiagnosisWifiRunnable(NetDiagnosisActivity activity) {
        this.activity = activity;
    }

    //获取Wifi连接状态
    @Override
    public void run() {
        // On mobile data the Wi-Fi stage is skipped, and the network stage (message 2) starts
        // directly.
        if(activity.isMobile){
            activity.handler.sendEmptyMessage(2);
        }
        else{
            if (NetworkUtils.isWifiConnected(activity)) {
                WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Only with Wi-Fi enabled is the manager passed with message 1 to start the WiFi
                // stage.
                if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = wifiManager;
                    activity.handler.sendMessage(msg);
                    return;
                }
            }
            // Reached when Wi-Fi is not connected or not enabled; message 0 shows the connection
            // failure.
            activity.handler.sendEmptyMessage(0);
        }
    }
}
