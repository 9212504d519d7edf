/*
 * Debounced listener built by the every-day binding, handing each accepted click to the activity's
 * onViewClicked.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to the every-day traffic screen's onViewClicked.
 */
class TrafficEveryDayBackClickListener extends DebouncingOnClickListener {
    final TrafficEveryDayDetailsActivity_ViewBinding binding;

    final TrafficEveryDayDetailsActivity activity;

    TrafficEveryDayBackClickListener(TrafficEveryDayDetailsActivity_ViewBinding binding,
                                 TrafficEveryDayDetailsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The action depends on the view's id, not on this class: for back_bt, onViewClicked
        // finishes the screen.
        activity.onViewClicked(view);
    }
}
