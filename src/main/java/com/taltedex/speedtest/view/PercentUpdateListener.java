/*
 * Shows a running animator value as a percentage, using the value's toString, so an Integer 42
 * appears as 42% in the view.
 */
package com.taltedex.speedtest.view;

import android.animation.ValueAnimator;

class PercentUpdateListener implements ValueAnimator.AnimatorUpdateListener  {

    final RaiseNumberAnimTextView view;

    PercentUpdateListener(RaiseNumberAnimTextView view){
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        //来设置TextView文本，这个就是TextView升序的数将会显示出来。
        view.setText(animation.getAnimatedValue().toString() + "%");
    }
}
