package com.taltedex.speedtest.activity;

import android.view.animation.Animation;

/**
 * When the fade-in ends, fades the loading text out again while the ping runs.
 */
class PingFadeInEndListener implements Animation.AnimationListener {
    final PingActivity activity;

    PingFadeInEndListener(PingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.isPinging) {
            activity.loadingText.startAnimation(activity.fadeOutAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
