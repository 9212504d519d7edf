/*
 * Passes a debounced click on the memory details control to the activity's onViewClicked with the
 * clicked view; the CPU control's listener calls the same handler.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResMonitorDetailsMemoryClickListener extends DebouncingOnClickListener {
    final ResMonitorDetailsActivity_ViewBinding binding;

    final ResMonitorDetailsActivity activity;

    ResMonitorDetailsMemoryClickListener(ResMonitorDetailsActivity_ViewBinding binding,
                                    ResMonitorDetailsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
