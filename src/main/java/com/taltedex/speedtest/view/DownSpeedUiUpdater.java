/*
 * Runs on the view's handler thread once the download phase ends, showing the final download speed
 * and clearing the live download display. It reads the speed parts held by DownSpeedResultThread,
 * stores them on the view where TestRecordSaver later saves them, and returns the gauge to 0.
 */
package com.taltedex.speedtest.view;

import android.view.View;

import com.taltedex.speedtest.format.SpeedFormatter;

/**
 * 下载完成后更新界面
 */

class DownSpeedUiUpdater implements Runnable {
    final DownSpeedResultThread resultThread;

    DownSpeedUiUpdater(DownSpeedResultThread resultThread) {
        this.resultThread = resultThread;
    }

    public void run() {
        String[] downloadSpeed = resultThread.speeds;
        final NetworkSpeedView networkSpeedView = resultThread.listener.view;
        // Both parts are needed: index 0 must parse as a float for Float.valueOf and index 1 is
        // the unit; null or a one-entry array falls back to "- -" with 0 KB stored.
        if (downloadSpeed != null && downloadSpeed.length > 1) {
            networkSpeedView.downloadValue = downloadSpeed[0];
            networkSpeedView.downloadUnit = downloadSpeed[1];
            networkSpeedView.downSpeedValue.setText(SpeedFormatter.formatSpeed(networkSpeedView.getContext(), Float.valueOf(networkSpeedView.downloadValue), networkSpeedView.downloadUnit));
        } else {
            networkSpeedView.downSpeedValue.setText("- -");
            networkSpeedView.downloadValue = "0";
            networkSpeedView.downloadUnit = "KB";
        }
        networkSpeedView.downSpeedView.reset();
        networkSpeedView.downSpeedView.setVisibility(View.GONE);
        networkSpeedView.downSpeedValue.setVisibility(View.VISIBLE);
        networkSpeedView.speedChangeText.setText("");
        networkSpeedView.speedChangeText.setVisibility(View.GONE);
        networkSpeedView.unitText.setText("");
        networkSpeedView.unitText.setVisibility(View.GONE);
        networkSpeedView.setSpeedView(0);
        // peakDownloadSpeed holds the peak sample, so it is zeroed for the next test.
        networkSpeedView.peakDownloadSpeed = 0;

    }
}
