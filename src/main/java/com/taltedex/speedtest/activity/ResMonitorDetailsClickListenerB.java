package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second details-screen forwarder. Rapid repeat clicks are dropped, and the rest reach
 * onViewClicked with their view.
 */
class ResMonitorDetailsClickListenerB extends DebouncingOnClickListener {
    final ResMonitorDetailsActivity_ViewBinding binding;

    final ResMonitorDetailsActivity activity;

    ResMonitorDetailsClickListenerB(ResMonitorDetailsActivity_ViewBinding resMonitorDetailsActivity_viewBinding,
                                    ResMonitorDetailsActivity resMonitorDetailsActivity) {
        binding = resMonitorDetailsActivity_viewBinding;
        activity = resMonitorDetailsActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
