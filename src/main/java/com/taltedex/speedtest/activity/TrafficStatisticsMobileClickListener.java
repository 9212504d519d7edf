/*
 * Click listener for a view on the traffic statistics screen that, after ButterKnife's
 * repeat-click filtering, passes the clicked view to TrafficStatisticsActivity.onViewClicked,
 * which tells views apart by id.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TrafficStatisticsMobileClickListener extends DebouncingOnClickListener {
    final TrafficStatisticsActivity_ViewBinding binding;
    final TrafficStatisticsActivity activity;

    TrafficStatisticsMobileClickListener(TrafficStatisticsActivity_ViewBinding binding, TrafficStatisticsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
