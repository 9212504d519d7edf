/*
 * Hands a debounced click to ResMonitorActivity.onViewClicked with the clicked view; the binding
 * reference is held alongside the activity but is not read here.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResMonitorViewClickListenerB extends DebouncingOnClickListener {
    final ResMonitorActivity_ViewBinding binding;

    final ResMonitorActivity activity;

    ResMonitorViewClickListenerB(ResMonitorActivity_ViewBinding resMonitorActivity_viewBinding,
                                 ResMonitorActivity resMonitorActivity) {
        binding = resMonitorActivity_viewBinding;
        activity = resMonitorActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
