/*
 * Counts an integer between two values with a ValueAnimator, handing each frame to
 * PercentUpdateListener and the end to RaiseAnimatorEndListener, both given this view. Duration
 * and interpolator are read when setNumber builds its animator, so they must be set before that
 * call.
 */
package com.taltedex.speedtest.view;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字递增动画的TextView，显示为"n%"
 */
public class RaiseNumberAnimTextView extends TextView {

    RaiseEndListener animEndListener;
    /**
     * Used as milliseconds by the animator when setDuration is not called.
     */
    private long duration = 1000;
    private TimeInterpolator interpolator;

    public RaiseNumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts up from one number to the other over the set duration.
     */
    public void setNumber(int from, int to) {
        // A new animator is made on each call; one already running is not cancelled here.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        // Left null, the animator keeps its default interpolator.
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new PercentUpdateListener(this));
        animator.addListener(new RaiseAnimatorEndListener(this));
        animator.start();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAnimInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setAnimEndListener(RaiseEndListener listener) {
        this.animEndListener = listener;
    }

    public interface RaiseEndListener {
        void onRaiseAnimationEnd();
    }
}
