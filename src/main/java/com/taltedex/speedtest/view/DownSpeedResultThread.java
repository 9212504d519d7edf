/*
 * Carries the final download speed parts and, when run, posts a DownSpeedUiUpdater so the screen
 * updates on the view's handler thread.
 */
package com.taltedex.speedtest.view;

/**
 * 下载文件的网速回调
 */

class DownSpeedResultThread extends Thread {
    final SpeedTestListener listener;
    final String[] speeds;

    DownSpeedResultThread(SpeedTestListener listener, String[] speeds) {
        this.listener = listener;
        this.speeds = speeds;
    }

    public void run() {
        listener.view.handler.post(new DownSpeedUiUpdater(this));
    }
}
