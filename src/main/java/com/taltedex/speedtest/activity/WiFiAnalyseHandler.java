/*
 * Shows the string carried by message 0 in tvWifiUnit on the handler's thread, ignoring other
 * codes; WiFiLinkSpeedPoller sends link-speed text such as "72Mbps".
 */
package com.taltedex.speedtest.activity;

import android.os.Handler;
import android.os.Message;

class WiFiAnalyseHandler extends Handler {
    final WiFiAnalyseActivity activity;

    WiFiAnalyseHandler(WiFiAnalyseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            activity.tvWifiUnit.setText((String) msg.obj);
        }
    }
}
