/*
 * Turns a click on its bound resource-monitor view into a call to the activity's onViewClicked,
 * with DebouncingOnClickListener dropping rapid repeat taps along the way.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResMonitorViewClickListenerD extends DebouncingOnClickListener {
    final ResMonitorActivity_ViewBinding binding;

    final ResMonitorActivity activity;

    ResMonitorViewClickListenerD(ResMonitorActivity_ViewBinding resMonitorActivity_viewBinding,
                                 ResMonitorActivity resMonitorActivity) {
        binding = resMonitorActivity_viewBinding;
        activity = resMonitorActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
