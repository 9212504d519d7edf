/*
 * Runs when the animation it listens to ends and switches from the testing layout to the results
 * layout. It clears isTesting, fades in the info area, slides the three result items in from the
 * left, centre and right, hides the start and ping layouts, and resets the health bar.
 */
package com.taltedex.speedtest.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.utils.AnimationFactory;

class ShowAnimationEndListener implements Animation.AnimationListener {

    final NetworkSpeedView view;
    ShowAnimationEndListener(NetworkSpeedView view){
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.isTesting = false;
        view.infoLayout.clearAnimation();
        view.infoLayout.startAnimation(view.fadeInAnimation);
        view.infoLayout.setVisibility(View.VISIBLE);
        view.netInfoLayout.setVisibility(View.VISIBLE);
        view.itemFirstView.setVisibility(View.VISIBLE);
        view.itemTwoView.setVisibility(View.VISIBLE);
        view.itemThreeView.setVisibility(View.VISIBLE);
        view.itemFirstView.setAnimation(AnimationFactory.createFromLeftAnimation());
        view.itemTwoView.setAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.show_enter));
        view.itemThreeView.setAnimation(AnimationFactory.createFromRightAnimation());
        view.startTestLayout.setVisibility(View.GONE);
        view.pingLayout.setVisibility(View.GONE);
        view.pingLayout.startAnimation(view.fadeOutFastAnimation);
        // The health bar may be null; when present its progress returns to 0 so the next check
        // counts from the start, which NetworkSpeedHandler needs in order to reach exactly 100.
        if (view.healthBar != null) {
            view.progressValue = 0;
            view.healthBar.setCurrentValues(view.progressValue);
            view.healthBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
