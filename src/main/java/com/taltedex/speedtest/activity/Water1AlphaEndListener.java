/*
 * Keeps the first extra ripple image looping. When its alpha animation ends, it starts the scale
 * animation, and Water1ScaleEndListener switches back, until scanEnabled turns false.
 */
package com.taltedex.speedtest.activity;

import android.view.animation.Animation;

class Water1AlphaEndListener implements Animation.AnimationListener {
    Water1AlphaEndListener(WifiTestActivity activity) {
        this.activity = activity;
    }

    private final WifiTestActivity activity;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.imgWater1.clearAnimation();
        // Message 1 in WifiScanHandler clears scanEnabled, so the loop ends after the animation in
        // progress.
        if (activity.scanEnabled) {
            activity.imgWater1.startAnimation(activity.water1ScaleAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
