package com.taltedex.speedtest.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Keeps the progress circle shown once it has slid back into place for a retest.
 */
class TranslateEndListener implements Animation.AnimationListener {
    final EarmarkedTestDetailsActivity activity;

    TranslateEndListener(EarmarkedTestDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.circleviewLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
