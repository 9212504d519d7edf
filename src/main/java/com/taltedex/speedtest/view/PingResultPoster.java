package com.taltedex.speedtest.view;

import android.view.View;

import com.taltedex.speedtest.R;

/**
 * 在主线程显示延迟与抖动结果
 */

class PingResultPoster implements Runnable {
    private final PingResultThread resultThread;

    PingResultPoster(PingResultThread resultThread) {
        this.resultThread = resultThread;
    }

    /**
     * Runs on the view's handler thread. The delay keeps only the part before the first dot, so
     * "23.7" shows as "23", with no rounding. A host that did not answer gives no delay, shown as
     * "超时".
     */
    public void run() {

        String mDelay = resultThread.delay;
        if (mDelay != null && mDelay.contains(".")) {
            String delay = mDelay.substring(0, mDelay.indexOf("."));
            resultThread.listener.view.delayText.setText(delay);
        } else if (mDelay == null) {
            resultThread.listener.view.delayText.setText("超时");
        } else {
            resultThread.listener.view.delayText.setText(resultThread.delay + "");
        }
        resultThread.listener.view.delayedText.setText("时延/ms");
        // The jitter is kept in shake; TestRecordSaver later saves it as the record's shake.
        resultThread.listener.view.shake = resultThread.shake;
        resultThread.listener.view.testingText.setVisibility(View.VISIBLE);
        resultThread.listener.view.againDetailLayout.setBackground(resultThread.listener.view.getContext().getResources().getDrawable(R.drawable.bt_bg));
        // Cleared first so the fade-in restarts from the beginning even if one is running.
        resultThread.listener.view.testingText.clearAnimation();
        resultThread.listener.view.testingText.startAnimation(resultThread.listener.view.fadeInLowAnimation);
    }
}
