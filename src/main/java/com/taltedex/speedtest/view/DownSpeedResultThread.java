package com.taltedex.speedtest.view;

/**
 * 下载文件的网速回调
 */

class DownSpeedResultThread extends Thread {
    final SpeedTestListener callback;
    final String[] speeds;

    DownSpeedResultThread(SpeedTestListener callback, String[] speeds) {
        this.callback = callback;
        this.speeds = speeds;
    }

    public void run() {
        // Only hands the result to the handler; the UI work happens in DownSpeedUiUpdater.
        callback.view.handler.post(new DownSpeedUiUpdater(this));
    }
}
