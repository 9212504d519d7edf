/*
 * Loops the second extra ripple image: the end of its alpha animation starts the scale animation,
 * and Water2ScaleEndListener switches back while scanEnabled holds.
 */
package com.taltedex.speedtest.activity;

import android.view.animation.Animation;

class Water2AlphaEndListener implements Animation.AnimationListener {
    Water2AlphaEndListener(WifiTestActivity activity) {
        this.activity = activity;
    }

    private final WifiTestActivity activity;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.imgWater2.clearAnimation();
        // Once WifiScanHandler clears scanEnabled, no next animation starts and imgWater2 stays
        // still.
        if (activity.scanEnabled) {
            activity.imgWater2.startAnimation(activity.water2ScaleAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
