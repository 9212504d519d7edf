/*
 * Finishes the upward slide started by EarmarkedRaiseEndListener by removing the circle layout
 * from the screen.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.view.animation.Animation;

class CircleHideAnimListener implements Animation.AnimationListener {
    CircleHideAnimListener(EarmarkedRaiseEndListener owner) {
        super();
        this.owner = owner;
    }

    private final EarmarkedRaiseEndListener owner;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE means the layout no longer takes space; infoLayout ran the same slide but stays
        // visible.
        owner.activity.circleviewLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
