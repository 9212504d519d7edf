/*
 * Debounced listener that sends its tapped view to onViewClicked, the same method used by the back
 * and battery listeners, which chooses an action by the view.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResMonitorDetailsNetClickListener extends DebouncingOnClickListener {
    ResMonitorDetailsNetClickListener(ResMonitorDetailsActivity_ViewBinding binding, ResMonitorDetailsActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    private final ResMonitorDetailsActivity_ViewBinding binding;
    private final ResMonitorDetailsActivity activity;

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
