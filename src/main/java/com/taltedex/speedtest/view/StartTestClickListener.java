/*
 * Starts a test when the start button is tapped, through checkPermissionAndStart, then logs a
 * click event for analytics.
 */
package com.taltedex.speedtest.view;

import android.view.View;

import com.baidu.mobstat.StatService;

/**
 * 开始测速按钮
 */

class StartTestClickListener implements View.OnClickListener {

    final NetworkSpeedView view;
    StartTestClickListener(NetworkSpeedView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.checkPermissionAndStart();
        StatService.onEvent(view.getContext(), "点击开始测速", "点击开始测速");
    }
}
