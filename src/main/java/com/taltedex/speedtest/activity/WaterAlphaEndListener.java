/*
 * Loops the main ripple image: when its alpha animation ends, it starts the scale animation, and
 * WaterScaleEndListener switches back, until scanEnabled turns false.
 */
package com.taltedex.speedtest.activity;

import android.view.animation.Animation;

class WaterAlphaEndListener implements Animation.AnimationListener {
    WaterAlphaEndListener(WifiTestActivity activity) {
        this.activity = activity;
    }

    private final WifiTestActivity activity;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.imgWater.clearAnimation();
        // scanEnabled is the only stop condition; message 1 in WifiScanHandler clears it.
        if (activity.scanEnabled) {
            activity.imgWater.startAnimation(activity.waterScaleAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
