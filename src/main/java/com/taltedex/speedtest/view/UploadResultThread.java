/*
 * Carries the upload speed parts and, when run, posts a TestRecordSaver so the record is built on
 * the view's handler thread.
 */
package com.taltedex.speedtest.view;

/**
 * 上传文件的网速回调
 */

class UploadResultThread extends Thread {
    final SpeedTestListener listener;
    final String[] speeds;

    UploadResultThread(SpeedTestListener listener, String[] speeds) {
        this.listener = listener;
        this.speeds = speeds;
    }

    public void run() {
        listener.view.handler.post(new TestRecordSaver(this));
    }
}
