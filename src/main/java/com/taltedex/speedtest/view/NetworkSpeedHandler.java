/*
 * Dispatches messages for the network view: what 10 carries the public IP, which is stored and
 * then located, what 11 carries the operator name, and any other value counts as one progress
 * tick, such as those sent by TickTimerTask.
 */
package com.taltedex.speedtest.view;

import android.os.Handler;
import android.os.Message;

/**
 * 处理 IP、运营商与检测进度消息
 */

class NetworkSpeedHandler extends Handler {

    final NetworkSpeedView view;

    NetworkSpeedHandler(NetworkSpeedView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 10) {
            view.ipText = (String) msg.obj;
            view.queryIpLocation(view.ipText);
        } else if (msg.what == 11) {
            view.ispName = (String) msg.obj;
            view.tvOperatorsName.setText(view.ispName);
        } else {
            view.progressValue++;
            view.healthBar.setCurrentValues(view.progressValue);
            // Progress rises by one per tick, so this fires on the hundredth tick; the timer is
            // cancelled so no more ticks arrive, then either a network warning shows or the speed
            // tester starts.
            if (view.progressValue == 100) {
                view.progressTask.cancel();
                view.pingLayout.clearAnimation();
                view.pingLayout.startAnimation(view.fadeOutAnimation);
                if (!view.isConnected && view.testingText != null) {
                    //没有网络
                    view.testingText.setText("请检查网络状态");
                } else {
                    view.speedTester.start(view.context);
                    if (view.testingText == null) {
                        return;
                    }
                    view.testingText.setText("测速中,请稍候");
                }
            }
        }
    }
}
