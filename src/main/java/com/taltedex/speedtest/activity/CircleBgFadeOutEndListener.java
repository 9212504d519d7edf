/*
 * Second half of the circle background pulse: when the fade-out ends, it restarts the activity's
 * fade-in, whose own end listener starts the fade-out again.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.view.animation.Animation;

class CircleBgFadeOutEndListener implements Animation.AnimationListener {
    CircleBgFadeOutEndListener(EarmarkedTestDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    private final EarmarkedTestDetailsActivity activity;

    @Override
    public void onAnimationStart(Animation animation) {
    }


    @Override
    public void onAnimationEnd(Animation animation) {

        // Visibility is the loop's only exit, so hiding circleProgressBg makes the running fade
        // the last one.
        if (activity.circleProgressBg.getVisibility() == View.VISIBLE) {
            // The finished animation is cleared from the view before the next one is attached.
            activity.circleProgressBg.clearAnimation();
            activity.circleProgressBg.startAnimation(activity.fadeInAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
