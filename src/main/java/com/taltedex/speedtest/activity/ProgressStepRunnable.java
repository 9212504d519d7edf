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
        // index is the item position and outer.index the step per item; with 20 per item, item 2
        // animates 40 to 60.
        int tempIndex = index * outer.index;
        // The last item always ends at 100 and clears testing, which lets
        // EarmarkedRaiseEndListener slide the circle away.
        if (index == outer.activity.selectedItems.size() - 1) {
            outer.activity.testing = false;
            outer.activity.progressText.setNumber(tempIndex, 100);
            outer.activity.progressText.setDuration(300l);
            outer.activity.progressText.setAnimInterpolator(new AccelerateInterpolator());
        } else {
            outer.activity.progressText.setNumber(tempIndex, (index + 1) * outer.index);
            outer.activity.progressText.setDuration(300l);
            outer.activity.progressText.setAnimInterpolator(new AccelerateInterpolator());
        }
        outer.activity.adapter.notifyDataSetChanged();
    }
}
