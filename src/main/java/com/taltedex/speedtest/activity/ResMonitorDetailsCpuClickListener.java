/*
 * Passes a debounced click on the CPU details control to the activity's onViewClicked along with
 * the clicked view, which lets one handler serve both this control and the memory control.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResMonitorDetailsCpuClickListener extends DebouncingOnClickListener {
    final ResMonitorDetailsActivity_ViewBinding binding;

    final ResMonitorDetailsActivity activity;

    ResMonitorDetailsCpuClickListener(ResMonitorDetailsActivity_ViewBinding binding,
                                    ResMonitorDetailsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
