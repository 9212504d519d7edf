/*
 * Drives the Wi-Fi scan screen from message codes sent to the activity's uiHandler. Code 2 starts
 * the scan visuals, 3 and 4 start the later ripples, 1 ends the scan and refreshes the Wi-Fi
 * state, and 0 resets the screen. The water end listeners keep the ripples looping until code 1
 * clears scanEnabled.
 */
package com.taltedex.speedtest.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.utils.WindowUtils;

class WifiScanHandler extends Handler {
    WifiScanHandler(WifiTestActivity activity) {
        super();
        this.activity = activity;
    }

    private final WifiTestActivity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Sent by WifiStateCheckTask when Wi-Fi is not enabled. Pending codes 1 and 2 are
            // dropped, so a queued start or end cannot act after the reset.
            case 0:
                // Alpha 1.0 returns the window to full opacity.
                WindowUtils.setBackgroundAlpha(1.0f, activity.getWindow());
                activity.uiHandler.removeMessages(2);
                activity.uiHandler.removeMessages(1);
                activity.resetStatusViews();
                activity.spotView.stop();
                activity.linearScan.setVisibility(View.GONE);
                break;
            case 1:
                // Clearing scanEnabled makes every water end listener stop its loop after the
                // current animation.
                activity.scanEnabled = false;
                activity.spotView.stop();
                activity.imgScan.clearAnimation();
                activity.refreshWifiState();
                break;
            case 2:
                activity.startWaterAnimation();
                // Delays of 500 and 1000 ms start the three ripple images half a second apart: the
                // first now, the second at 500 ms and the third at 1000 ms.
                activity.uiHandler.sendEmptyMessageDelayed(3, 500);
                activity.uiHandler.sendEmptyMessageDelayed(4, 1000);
                // The rotation is reloaded on every scan start and kept in the activity, so
                // message 1 can stop it through imgScan.
                activity.scanAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim);
                activity.scanAnimation.setInterpolator(new LinearInterpolator());
                activity.imgScan.startAnimation(activity.scanAnimation);
                activity.spotView.start();
                activity.tvDiagnosis.setText("正在扫描中...");
                activity.tvDiagnosis.setTextColor(activity.getResources().getColor(R.color.white));
                activity.tvDiagnosis.setTextSize(15f);
                activity.tvDiagnosisAgain.setVisibility(View.GONE);
                activity.tvFujin.setVisibility(View.GONE);
                break;
            case 3:
                activity.startWater1Animation();
                break;
            case 4:
                activity.startWater2Animation();
                break;
        }
    }
}
