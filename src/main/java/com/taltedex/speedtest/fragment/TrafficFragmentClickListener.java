/*
 * Passes clicks on the traffic screen to TrafficFragment.onViewClicked, through ButterKnife's
 * debouncing base class, which filters rapid repeat clicks before doClick runs.
 */
package com.taltedex.speedtest.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TrafficFragmentClickListener extends DebouncingOnClickListener {

    final TrafficFragment_ViewBinding binding;
    final TrafficFragment trafficFragment;

    TrafficFragmentClickListener(TrafficFragment_ViewBinding binding, TrafficFragment trafficFragment) {
        this.binding = binding;
        this.trafficFragment = trafficFragment;
    }

    @Override
    public void doClick(View view) {
        trafficFragment.onViewClicked(view);
    }
}
