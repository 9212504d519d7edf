/*
 * Calls the dBm info activity's parameterless onViewClicked on each debounced click of its bound
 * view, so that handler acts the same whatever view triggered it.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WifiDbmInfoClickListener extends DebouncingOnClickListener {
    final WifiDbmInfoActivity_ViewBinding binding;

    final WifiDbmInfoActivity activity;

    WifiDbmInfoClickListener(WifiDbmInfoActivity_ViewBinding wifiDbmInfoActivity_viewBinding,
                             WifiDbmInfoActivity wifiDbmInfoActivity) {
        binding = wifiDbmInfoActivity_viewBinding;
        activity = wifiDbmInfoActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
