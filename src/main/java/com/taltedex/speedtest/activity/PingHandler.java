package com.taltedex.speedtest.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Shows a finished ping on the screen: message 1 carries the delay text, such as "23.5ms". It
 * keeps the result as the tab's last one and allows the next ping.
 */
class PingHandler extends Handler {
    final PingActivity activity;

    PingHandler(PingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            String result = (String) msg.obj;
            if (activity.queryMode == 1) {
                PingActivity.lastNetResult = result;
            } else {
                PingActivity.lastIpResult = result;
            }
            activity.isPinging = false;
            activity.loadingImg.clearAnimation();
            activity.loadingImg.setVisibility(View.GONE);
            activity.loadingText.clearAnimation();
            activity.loadingText.setVisibility(View.GONE);
            activity.pingResultLayout.setVisibility(View.VISIBLE);
            activity.queryBt.setText("重新PING");
            activity.showPingResult(result);
        }
    }
}
