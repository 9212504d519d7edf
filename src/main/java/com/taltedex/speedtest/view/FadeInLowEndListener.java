/*
 * Reacts to the end of an animation by starting the view's fade-out on its visible labels;
 * FadeOutLowEndListener does the reverse with the fade-in.
 */
package com.taltedex.speedtest.view;

import android.view.View;
import android.view.animation.Animation;

class FadeInLowEndListener implements Animation.AnimationListener {

    final NetworkSpeedView view;
    FadeInLowEndListener(NetworkSpeedView view){
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Starts fadeOutLowAnimation on each label that is visible. clearAnimation comes first so the
     * fade restarts from the beginning.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // A hidden label gets no new fade.
        if (view.testingText.getVisibility() == View.VISIBLE) {
            view.testingText.clearAnimation();
            view.testingText.startAnimation(view.fadeOutLowAnimation);
        }
        // Visibility is tested on startTestLayout, while the animation runs on startTestText.
        if (view.startTestLayout.getVisibility() == View.VISIBLE) {
            view.startTestText.clearAnimation();
            view.startTestText.startAnimation(view.fadeOutLowAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
