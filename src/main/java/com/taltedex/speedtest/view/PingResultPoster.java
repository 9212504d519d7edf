package com.taltedex.speedtest.view;

import android.view.View;

import com.taltedex.speedtest.R;

/**
 * 在主线程显示延迟与抖动结果
 */

class PingResultPoster implements Runnable {
    private final PingResultThread speedTask;

    PingResultPoster(PingResultThread speedTask) {
        this.speedTask = speedTask;
    }

    /**
     * Runs on the view's handler thread. The delay keeps only the part before the first dot, so
     * "23.7" shows as "23", with no rounding. A host that did not answer gives no delay, shown as
     * "超时".
     */
    public void run() {

        String mDelay = speedTask.delay;
        if (mDelay != null && mDelay.contains(".")) {
            String delay = mDelay.substring(0, mDelay.indexOf("."));
            speedTask.callback.view.delayText.setText(delay);
        } else if (mDelay == null) {
            speedTask.callback.view.delayText.setText("超时");
        } else {
            speedTask.callback.view.delayText.setText(speedTask.delay + "");
        }
        speedTask.callback.view.delayedText.setText("时延/ms");
        // The jitter value is kept in lastIp; TestRecordSaver later saves it as the record's
        // shake.
        speedTask.callback.view.lastIp = speedTask.shake;
        speedTask.callback.view.testingText.setVisibility(View.VISIBLE);
        speedTask.callback.view.againDetailLayout.setBackground(speedTask.callback.view.getContext().getResources().getDrawable(R.drawable.bt_bg));
        // Cleared first so the fade-in restarts from the beginning even if one is running.
        speedTask.callback.view.testingText.clearAnimation();
        speedTask.callback.view.testingText.startAnimation(speedTask.callback.view.fadeInLowAnimation);
    }
}
