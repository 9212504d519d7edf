/*
 * Forwards the end of the view's animator to its animEndListener when one is set. Android also
 * calls onAnimationEnd after a cancel, so a cancelled animation notifies the listener too.
 */
package com.taltedex.speedtest.view;

import android.animation.Animator;

class RaiseAnimatorEndListener implements Animator.AnimatorListener {
    final RaiseNumberAnimTextView view;

    RaiseAnimatorEndListener(RaiseNumberAnimTextView view){
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.animEndListener != null) {
            view.animEndListener.onRaiseAnimationEnd();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
