/*
 * Passes a debounced tap on the traffic statistics back view to the activity's onViewClicked,
 * which handles it by view id. ButterKnife's base class ignores clicks that follow each other too
 * closely.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TrafficStatisticsBackClickListener extends DebouncingOnClickListener {
  final TrafficStatisticsActivity_ViewBinding binding;

  final TrafficStatisticsActivity target;

  TrafficStatisticsBackClickListener(TrafficStatisticsActivity_ViewBinding binding, TrafficStatisticsActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
