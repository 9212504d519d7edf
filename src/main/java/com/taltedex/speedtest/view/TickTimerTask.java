/*
 * Each timer tick sends message 1 to the view's handler; NetworkSpeedHandler counts any message
 * other than 10 or 11 as one progress step.
 */
package com.taltedex.speedtest.view;

import android.os.Message;

import java.util.TimerTask;

/**
 * 定时器,用于网络检测时假进度条时的定时
 */

class TickTimerTask extends TimerTask {

    final NetworkSpeedView view;
    TickTimerTask(NetworkSpeedView view){
        this.view = view;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        view.handler.sendMessage(message);
    }
}
