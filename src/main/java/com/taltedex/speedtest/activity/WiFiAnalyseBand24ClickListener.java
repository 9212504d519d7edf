/*
 * Hands a debounced click on the Band24 control to the WiFi analysis activity's onViewClicked with
 * the view, a handler it shares with the other band controls and the signal control.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WiFiAnalyseBand24ClickListener extends DebouncingOnClickListener {
    final WiFiAnalyseActivity_ViewBinding binding;

    final WiFiAnalyseActivity activity;

    WiFiAnalyseBand24ClickListener(WiFiAnalyseActivity_ViewBinding wiFiAnalyseActivity_viewBinding,
                                  WiFiAnalyseActivity wiFiAnalyseActivity) {
        binding = wiFiAnalyseActivity_viewBinding;
        activity = wiFiAnalyseActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
