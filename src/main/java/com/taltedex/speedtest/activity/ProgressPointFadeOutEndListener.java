/*
 * Works with ProgressPointFadeInEndListener to keep the progress point pulsing. Each finished fade
 * starts the opposite one until diagnosing turns false.
 */
package com.taltedex.speedtest.activity;

import android.view.animation.Animation;

class ProgressPointFadeOutEndListener implements Animation.AnimationListener {
    final NetDiagnosisActivity activity;
    ProgressPointFadeOutEndListener(NetDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When the fade-out ends, the point starts alphaInAnimation, but only while diagnosing is
        // true.
        if (activity.diagnosing) {
            // Removes the finished fade-out from the view before alphaInAnimation is started on
            // it.
            activity.progressPoint.clearAnimation();
            activity.progressPoint.startAnimation(activity.alphaInAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
