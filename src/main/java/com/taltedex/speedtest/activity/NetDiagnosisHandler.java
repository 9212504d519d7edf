/*
 * Drives the network diagnosis screen as a message-based state machine on the activity's handler.
 * Message 0 ends a failed diagnosis. Message 1 is the Wi-Fi stage, which re-posts itself every 50
 * ms while it raises wifiProgress. When that stage reaches 100 it hands over to message 2, the
 * network stage, which steps netProgress the same way and then ends the diagnosis. The stages
 * share the activity's progress counters, its diagnosing flag and its views.
 */
package com.taltedex.speedtest.activity;

import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.taltedex.speedtest.R;

class NetDiagnosisHandler extends Handler {
    final NetDiagnosisActivity activity;
    NetDiagnosisHandler(NetDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Failure: the diagnosing flag is cleared first so the progress-point animation listener
        // stops looping.
        if (msg.what == 0) {
            activity.diagnosing = false;
            // Queued stage ticks are removed so that a pending 1 or 2 cannot bring the progress
            // views back after failure.
            activity.handler.removeMessages(2);
            activity.handler.removeMessages(1);
            activity.progressPoint.clearAnimation();
            activity.progressRotate.clearAnimation();
            activity.progressPoint.setVisibility(View.GONE);
            activity.progressRotate.setVisibility(View.GONE);
            activity.luqProgressBar.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
            activity.tvDiagnosisAgain.setText("重新检测");
            activity.showConnectFailed();
        } else if (msg.what == 1) {
            // A message 1 may carry the WifiManager; only then is the connection info refreshed,
            // and the re-posted ticks carry none.
            if (msg.obj != null) {
                WifiManager wifiManager = (WifiManager) msg.obj;
                activity.wifiInfo = wifiManager.getConnectionInfo();
            }
            activity.linearDiagnosis.setVisibility(View.VISIBLE);
            activity.tvDiagnosisAgain.setVisibility(View.VISIBLE);
            activity.linearNet.setVisibility(View.VISIBLE);
            activity.relativeRouterInfo.setVisibility(View.VISIBLE);
            activity.updateDiagnosisResult();
            activity.luqProgressBar.setCurrentCount(activity.wifiProgress);
            // Steps by 2 every 50 ms. Starting from 0, the bar shows 0, 2 and so on up to 100,
            // which takes 51 messages, about 2.5 s.
            if (activity.wifiProgress < 100) {
                activity.wifiProgress = activity.wifiProgress + 2; // 这句是循环增加进度
                activity.handler.sendEmptyMessageDelayed(1, 50);
            } else {
                activity.luqProgressBar.setVisibility(View.GONE);
                activity.luqProgressBar.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.hide_enter));
                // The network stage starts at once, with no delay, after the Wi-Fi bar is hidden.
                activity.handler.sendEmptyMessage(2);
            }
        } else if (msg.what == 2) {
            activity.linearDiagnosis.setVisibility(View.VISIBLE);
            activity.tvDiagnosisAgain.setVisibility(View.VISIBLE);
            activity.linearNet.setVisibility(View.VISIBLE);
            activity.relativeRouterInfo.setVisibility(View.VISIBLE);
            activity.updateDiagnosisResult();
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setCurrentCount(activity.netProgress);
            // The same stepping as the Wi-Fi stage, applied to netProgress.
            if (activity.netProgress < 100) {
                activity.netProgress = activity.netProgress + 2; // 这句是循环增加进度
                activity.handler.sendEmptyMessageDelayed(2, 50);
            } else {
                // Reaching 100 finishes the diagnosis and clears the same animations that the
                // failure branch clears.
                activity.tvDiagnosisAgain.setText("重新检测");
                activity.progressBar.setVisibility(View.GONE);
                activity.diagnosing = false;
                activity.progressPoint.clearAnimation();
                activity.progressRotate.clearAnimation();
                activity.progressPoint.setVisibility(View.GONE);
                activity.progressRotate.setVisibility(View.GONE);
                activity.progressBar.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.hide_enter));
            }
        }
    }
}
