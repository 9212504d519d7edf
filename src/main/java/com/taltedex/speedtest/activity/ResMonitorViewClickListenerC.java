/*
 * Sends a debounced click on its bound view to the resource-monitor activity's onViewClicked,
 * which receives the view itself and decides from it what the tap means.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResMonitorViewClickListenerC extends DebouncingOnClickListener {
    final ResMonitorActivity_ViewBinding binding;

    final ResMonitorActivity activity;

    ResMonitorViewClickListenerC(ResMonitorActivity_ViewBinding resMonitorActivity_viewBinding,
                                 ResMonitorActivity resMonitorActivity) {
        binding = resMonitorActivity_viewBinding;
        activity = resMonitorActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
