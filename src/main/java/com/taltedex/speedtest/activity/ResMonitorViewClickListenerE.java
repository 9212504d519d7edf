/*
 * Delivers a debounced click to ResMonitorActivity.onViewClicked together with the clicked view,
 * the same route the other lettered listeners for this activity take.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResMonitorViewClickListenerE extends DebouncingOnClickListener {
    final ResMonitorActivity_ViewBinding binding;

    final ResMonitorActivity activity;

    ResMonitorViewClickListenerE(ResMonitorActivity_ViewBinding resMonitorActivity_viewBinding,
                                 ResMonitorActivity resMonitorActivity) {
        binding = resMonitorActivity_viewBinding;
        activity = resMonitorActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
