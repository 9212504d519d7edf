/*
 * Keeps the circle background pulsing. When the fade-in ends, this listener starts the activity's
 * fade-out animation, and CircleBgFadeOutEndListener starts the fade-in again. The two alternate
 * for as long as the background stays visible.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.view.animation.Animation;

class CircleBgFadeInEndListener implements Animation.AnimationListener {
    CircleBgFadeInEndListener(EarmarkedTestDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    private final EarmarkedTestDetailsActivity activity;

    @Override
    public void onAnimationStart(Animation animation) {
    }


    @Override
    public void onAnimationEnd(Animation animation) {
        // Once circleProgressBg is hidden, no next animation is started, so the pulse ends after
        // the current fade.
        if (activity.circleProgressBg.getVisibility() == View.VISIBLE) {
            activity.circleProgressBg.clearAnimation();
            activity.circleProgressBg.startAnimation(activity.fadeOutAnimation);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
