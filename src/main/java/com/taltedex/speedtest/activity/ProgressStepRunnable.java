/*
 * Advances the details screen by one item on the UI thread. It animates the progress number over
 * 300 ms and redraws the list so the new results show.
 */
package com.taltedex.speedtest.activity;

import android.view.animation.AccelerateInterpolator;

class ProgressStepRunnable implements Runnable {
    ProgressStepRunnable(EarmarkedPingAllRunnable outer, int index) {
        this.outer = outer;
        this.index = index;
    }

    final EarmarkedPingAllRunnable outer;
    private final int index;

    @Override
    public void run() {
        // index is the item position and outer.progressStep the step per item; with 20 per item,
        // item 2 animates 40 to 60.
        int fromProgress = index * outer.progressStep;
        // The last item always animates to 100 and clears testing, which lets
        // EarmarkedRaiseEndListener start the slide-up. With 3 items and a step of 33, it runs
        // from 66 to 100 rather than stopping at 99.
        if (index == outer.activity.selectedItems.size() - 1) {
            outer.activity.testing = false;
            outer.activity.progressText.setNumber(fromProgress, 100);
            outer.activity.progressText.setDuration(300L);
            outer.activity.progressText.setAnimInterpolator(new AccelerateInterpolator());
        } else {
            outer.activity.progressText.setNumber(fromProgress, (index + 1) * outer.progressStep);
            outer.activity.progressText.setDuration(300L);
            outer.activity.progressText.setAnimInterpolator(new AccelerateInterpolator());
        }
        // The item's flags were set on the worker before this step was posted, so the redraw shows
        // its result.
        outer.activity.adapter.notifyDataSetChanged();
    }
}
