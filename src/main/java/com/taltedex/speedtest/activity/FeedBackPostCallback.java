/*
 * Reports the outcome of the feedback post to the screen's handler. Any successful reply counts as
 * sent, and res is not inspected.
 */
package com.taltedex.speedtest.activity;

import com.taltedex.speedtest.entities.HttpPostTask;

/**
 * Turns the feedback post's reply into message 130 (sent) or 131 (failed).
 */
class FeedBackPostCallback implements HttpPostTask.HttpPostCallback {
    final FeedBackActivity activity;

    FeedBackPostCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String res) {
        activity.handler.sendEmptyMessage(130);
    }

    @Override
    public void onFailure() {
        activity.handler.sendEmptyMessage(131);
    }
}
