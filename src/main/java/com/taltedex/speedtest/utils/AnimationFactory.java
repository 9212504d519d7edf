/*
 * Builds half-second horizontal slide-in animations that move a view from one full width off to
 * the left or right back to its place, with no vertical motion.
 */
package com.taltedex.speedtest.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {

    /**
     * 从左侧滑入
     */
    public static Animation createFromLeftAnimation() {
        return slideIn(-1.0f);
    }

    /**
     * 从右侧滑入
     */
    public static Animation createFromRightAnimation() {
        return slideIn(1.0f);
    }

    private static Animation slideIn(float fromXDelta) {
        // The deltas are fractions of the view's own width.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXDelta,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        return animation;
    }
}
