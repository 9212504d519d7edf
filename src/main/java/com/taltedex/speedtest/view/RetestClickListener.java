/*
 * Restarts a test when the retry button is tapped, going through checkPermissionAndStart, then
 * logs a click event for analytics.
 */
package com.taltedex.speedtest.view;

import android.view.View;

import com.baidu.mobstat.StatService;

/**
 * 再测一次按钮回调
 */

class RetestClickListener implements View.OnClickListener {

    final NetworkSpeedView view;

    RetestClickListener(NetworkSpeedView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.checkPermissionAndStart();
        StatService.onEvent(view.getContext(), "点击重测", "点击重测");
    }
}
