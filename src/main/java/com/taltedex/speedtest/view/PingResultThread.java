package com.taltedex.speedtest.view;

/**
 * 将延迟结果投递到主线程
 */

class PingResultThread extends Thread {
    final PingResultListener callback;
    final String delay;
    final String shake;

    PingResultThread(PingResultListener callback, String delay, String shake) {
        this.callback = callback;
        this.delay = delay;
        this.shake = shake;
    }

    public void run() {
        // The UI work is posted to the view's handler, so it runs on that handler's thread, not on
        // this one.
        callback.view.handler.post(new PingResultPoster(this));

    }
}
