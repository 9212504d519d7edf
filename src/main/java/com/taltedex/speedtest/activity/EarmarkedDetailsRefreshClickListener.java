/*
 * Debounced click listener for the refresh view. It hands the view to the same OnClick method the
 * back listener uses, so one method dispatches both taps by their view.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EarmarkedDetailsRefreshClickListener extends DebouncingOnClickListener {
    EarmarkedDetailsRefreshClickListener(EarmarkedTestDetailsActivity_ViewBinding binding, EarmarkedTestDetailsActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    private final EarmarkedTestDetailsActivity_ViewBinding binding;
    private final EarmarkedTestDetailsActivity activity;

    @Override
    public void doClick(View view) {
        activity.OnClick(view);
    }
}
