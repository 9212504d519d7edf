package com.taltedex.speedtest.activity;

import android.view.animation.Animation;

class ProgressRotateAnimationListener implements Animation.AnimationListener {
    final NetDiagnosisActivity activity;
    ProgressRotateAnimationListener(NetDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When the rotation ends, the point starts alphaInAnimation, but only while diagnosing is
        // true.
        if (activity.diagnosing) {
            activity.progressPoint.clearAnimation();
            activity.progressPoint.startAnimation(activity.alphaInAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
