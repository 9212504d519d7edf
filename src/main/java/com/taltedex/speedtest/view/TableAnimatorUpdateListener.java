/*
 * Feeds each animator frame to the table: the Float value becomes revealFraction and invalidate
 * makes the table redraw with it.
 */
package com.taltedex.speedtest.view;

import android.animation.ValueAnimator;

class TableAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final TableView tableView;
    TableAnimatorUpdateListener(TableView tableView){
        this.tableView = tableView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        tableView.revealFraction = (Float) valueAnimator.getAnimatedValue();
        tableView.invalidate();
    }

}
