/*
 * Passes a debounced click on the open-WiFi control to the WiFi analysis activity's onClick with
 * the view; it shares this handler with the back control rather than using onViewClicked.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WiFiAnalyseOpenWifiClickListener extends DebouncingOnClickListener {
    final WiFiAnalyseActivity_ViewBinding binding;

    final WiFiAnalyseActivity activity;

    WiFiAnalyseOpenWifiClickListener(WiFiAnalyseActivity_ViewBinding wiFiAnalyseActivity_viewBinding,
                                WiFiAnalyseActivity wiFiAnalyseActivity) {
        binding = wiFiAnalyseActivity_viewBinding;
        activity = wiFiAnalyseActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
