/*
 * Timer task whose run calls bindScratchListener; java.util.Timer runs it on its own thread, not
 * the UI thread.
 */
package com.taltedex.speedtest.activity;

import java.util.TimerTask;

class ScratchCheckTimerTask extends TimerTask {
    ScratchCheckTimerTask(ScratchCheckActivity activity) {
        super();
        this.activity = activity;
    }

    private final ScratchCheckActivity activity;


    @Override
    public void run() {
        activity.bindScratchListener();

    }
}
