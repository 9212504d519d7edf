package com.taltedex.speedtest.activity;

import android.view.animation.Animation;

/**
 * When the fade-out ends, fades the loading text in again while the ping runs.
 */
class PingFadeOutEndListener implements Animation.AnimationListener {
    final PingActivity activity;

    PingFadeOutEndListener(PingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.isPinging) {
            activity.loadingText.startAnimation(activity.fadeInAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
