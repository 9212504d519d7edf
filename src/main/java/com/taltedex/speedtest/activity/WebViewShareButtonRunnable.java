package com.taltedex.speedtest.activity;

import android.view.View;

import com.taltedex.speedtest.R;

/**
 * Shows the share button of WebViewActivity when its page asks for it.
 */
class WebViewShareButtonRunnable implements Runnable {
    final WebViewActivity activity;

    WebViewShareButtonRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.shareButton != null) {
            activity.shareButton.setBackgroundResource(R.drawable.task_gray_share_bt);
            activity.shareButton.setVisibility(View.VISIBLE);
        }
    }
}
