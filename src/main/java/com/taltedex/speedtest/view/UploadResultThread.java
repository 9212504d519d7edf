package com.taltedex.speedtest.view;

/**
 * 上传文件的网速回调
 */

class UploadResultThread extends Thread {
    final SpeedTestListener callback;
    final String[] speeds;

    UploadResultThread(SpeedTestListener callback, String[] speeds) {
        this.callback = callback;
        this.speeds = speeds;
    }

    public void run() {
        callback.view.handler.post(new TestRecordSaver(this));
    }
}
