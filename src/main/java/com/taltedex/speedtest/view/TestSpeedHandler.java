/*
 * Redraws the TestSpeedView whenever message 1 arrives, on the handler's thread; any other message
 * is ignored.
 */
package com.taltedex.speedtest.view;

import android.os.Handler;
import android.os.Message;

class TestSpeedHandler extends Handler {

    final TestSpeedView view;
    TestSpeedHandler(TestSpeedView view){
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            view.invalidate();
        }
    }
}
