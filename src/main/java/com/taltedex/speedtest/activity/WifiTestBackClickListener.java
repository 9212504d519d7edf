/*
 * Sends each debounced click on the back view to the Wi-Fi test activity's onViewClicked, which
 * chooses the action by view; the binding is unused.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WifiTestBackClickListener extends DebouncingOnClickListener {
    final WifiTestActivity_ViewBinding binding;
    final WifiTestActivity activity;

    WifiTestBackClickListener(WifiTestActivity_ViewBinding binding, WifiTestActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
