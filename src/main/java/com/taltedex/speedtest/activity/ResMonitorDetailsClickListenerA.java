package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder for the details screen. Each accepted click passes its view to the
 * activity's onViewClicked.
 */
class ResMonitorDetailsClickListenerA extends DebouncingOnClickListener {
    final ResMonitorDetailsActivity_ViewBinding binding;

    final ResMonitorDetailsActivity activity;

    ResMonitorDetailsClickListenerA(ResMonitorDetailsActivity_ViewBinding resMonitorDetailsActivity_viewBinding,
                                    ResMonitorDetailsActivity resMonitorDetailsActivity) {
        binding = resMonitorDetailsActivity_viewBinding;
        activity = resMonitorDetailsActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
