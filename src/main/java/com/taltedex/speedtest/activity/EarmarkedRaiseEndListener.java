/*
 * Runs when the progress number's raise animation ends. Once testing is over, it slides the circle
 * and info layouts up together and hands the end of that slide to CircleHideAnimListener.
 */
package com.taltedex.speedtest.activity;

import android.view.animation.TranslateAnimation;

import com.taltedex.speedtest.utils.DeviceHelper;
import com.taltedex.speedtest.view.RaiseNumberAnimTextView;

class EarmarkedRaiseEndListener implements RaiseNumberAnimTextView.RaiseEndListener {

    EarmarkedRaiseEndListener(EarmarkedTestDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    final EarmarkedTestDetailsActivity activity;

    @Override
    public void onRaiseAnimationEnd() {
        // testing is cleared by the last ProgressStepRunnable, so raise ends during a run leave
        // the layouts in place.
        if (!activity.testing) {
            // screenDensity * 0 is always 0, so both layouts move from their place up 210 dp over
            // 600 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, activity.screenDensity * 0, -DeviceHelper.dpToPx(210));
            translateAnimation.setDuration(600);
            activity.circleviewLayout.startAnimation(translateAnimation);
            activity.infoLayout.startAnimation(translateAnimation);
            // One animation object drives both views, so a single end listener covers the pair.
            translateAnimation.setAnimationListener(new CircleHideAnimListener(this));
        }
    }
}
