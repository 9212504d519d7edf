/*
 * Keeps the progress point pulsing: whenever the animation it listens to ends, the fade-out
 * animation is started on the point. This happens only while the activity is still diagnosing, so
 * clearing that flag ends the loop.
 */
package com.taltedex.speedtest.activity;

import android.view.animation.Animation;

class ProgressPointFadeInEndListener implements Animation.AnimationListener {
    final NetDiagnosisActivity activity;
    ProgressPointFadeInEndListener(NetDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.diagnosing) {
            activity.progressPoint.clearAnimation();
            activity.progressPoint.startAnimation(activity.alphaOutAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
