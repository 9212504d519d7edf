/*
 * Relays a debounced click on the Band52 control to WiFiAnalyseActivity.onViewClicked, passing the
 * clicked view so that the shared handler can pick the matching branch.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WiFiAnalyseBand52ClickListener extends DebouncingOnClickListener {
    final WiFiAnalyseActivity_ViewBinding binding;

    final WiFiAnalyseActivity activity;

    WiFiAnalyseBand52ClickListener(WiFiAnalyseActivity_ViewBinding wiFiAnalyseActivity_viewBinding,
                                  WiFiAnalyseActivity wiFiAnalyseActivity) {
        binding = wiFiAnalyseActivity_viewBinding;
        activity = wiFiAnalyseActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
