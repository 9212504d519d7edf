/*
 * Reacts to the end of an animation by starting the view's fade-in on its visible labels,
 * mirroring FadeInLowEndListener; testingText is restarted on its visibility alone.
 */
package com.taltedex.speedtest.view;

import android.view.View;
import android.view.animation.Animation;

class FadeOutLowEndListener implements Animation.AnimationListener {
    final NetworkSpeedView view;

    FadeOutLowEndListener(NetworkSpeedView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Fades the labels back in. startTestText is restarted only while speedRunning is set, and
     * PingResultListener clears that flag.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (view.testingText.getVisibility() == View.VISIBLE) {
            view.testingText.clearAnimation();
            view.testingText.startAnimation(view.fadeInLowAnimation);
        }
        // With speedRunning false, startTestText is left at the end of its fade-out and gets no
        // further fade from here.
        if (view.speedRunning && view.startTestLayout.getVisibility() == View.VISIBLE) {
            view.startTestText.clearAnimation();
            view.startTestText.startAnimation(view.fadeInLowAnimation);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
