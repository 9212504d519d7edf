/*
 * Shows the byte total passed in, formatted by WifiUtils.formatBytes, closes the loading dialog
 * and redraws the list; it touches views, so it has to be posted to the main thread.
 */
package com.taltedex.speedtest.activity;

import com.taltedex.speedtest.utils.WifiUtils;

class TrafficDetailsUpdateTask implements Runnable {

    /**
     * 外部类
     */
    final TrafficDetailsActivity activity;

    /**
     * 已使用的流量
     */
    final long traffic;

    TrafficDetailsUpdateTask(TrafficDetailsActivity activity, long traffic) {
        this.activity = activity;
        this.traffic = traffic;
    }

    @Override
    public void run() {
        activity.tvAllTraffic.setText("已使用" + WifiUtils.formatBytes(traffic));
        activity.loadingDialog.dismiss();
        activity.adapter.notifyDataSetChanged();
    }
}
