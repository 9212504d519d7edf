/*
 * Relays a debounced click from one resource-monitor control to the activity's onViewClicked,
 * passing the view so that the shared handler can tell which control was tapped.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResMonitorViewClickListenerA extends DebouncingOnClickListener {
    final ResMonitorActivity_ViewBinding binding;

    final ResMonitorActivity activity;

    ResMonitorViewClickListenerA(ResMonitorActivity_ViewBinding resMonitorActivity_viewBinding,
                                 ResMonitorActivity resMonitorActivity) {
        binding = resMonitorActivity_viewBinding;
        activity = resMonitorActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
