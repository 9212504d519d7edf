/*
 * Click listener for the web-address tab that passes each click, after ButterKnife's repeat-click
 * filtering, to PingActivity.onViewClicked.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PingAddressTabClickListener extends DebouncingOnClickListener {
    final PingActivity_ViewBinding binding;
    final PingActivity activity;

    PingAddressTabClickListener(PingActivity_ViewBinding binding, PingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
