/*
 * Relays a debounced click on the Band58 control to the WiFi analysis activity's onViewClicked
 * together with the view, following the same path as the Band24 and Band52 listeners.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WiFiAnalyseBand58ClickListener extends DebouncingOnClickListener {
    final WiFiAnalyseActivity_ViewBinding binding;

    final WiFiAnalyseActivity activity;

    WiFiAnalyseBand58ClickListener(WiFiAnalyseActivity_ViewBinding wiFiAnalyseActivity_viewBinding,
                                  WiFiAnalyseActivity wiFiAnalyseActivity) {
        binding = wiFiAnalyseActivity_viewBinding;
        activity = wiFiAnalyseActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
