/*
 * Passes a debounced click on the signal control to WiFiAnalyseActivity.onViewClicked with the
 * view, the same handler the band listeners use, and leaves the choice of action to it.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WiFiAnalyseSignalClickListener extends DebouncingOnClickListener {
    final WiFiAnalyseActivity_ViewBinding binding;

    final WiFiAnalyseActivity activity;

    WiFiAnalyseSignalClickListener(WiFiAnalyseActivity_ViewBinding wiFiAnalyseActivity_viewBinding,
                                  WiFiAnalyseActivity wiFiAnalyseActivity) {
        binding = wiFiAnalyseActivity_viewBinding;
        activity = wiFiAnalyseActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
