/*
 * Holds one ping result; its run only posts a PingResultPoster, which reads delay, shake and the
 * listener's view on the handler thread.
 */
package com.taltedex.speedtest.view;

/**
 * 将延迟结果投递到主线程
 */

class PingResultThread extends Thread {
    final PingResultListener listener;
    final String delay;
    final String shake;

    PingResultThread(PingResultListener listener, String delay, String shake) {
        this.listener = listener;
        this.delay = delay;
        this.shake = shake;
    }

    public void run() {
        listener.view.handler.post(new PingResultPoster(this));

    }
}
