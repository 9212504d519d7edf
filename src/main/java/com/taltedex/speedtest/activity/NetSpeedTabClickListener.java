/*
 * One instance is attached per tab, and the activity's onViewClicked decides by view id which tab
 * was chosen.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced tab clicks to the main screen's onViewClicked.
 */
class NetSpeedTabClickListener extends DebouncingOnClickListener {
  /**
   * Stored but not read here.
   */
  final NetSpeedActivity_ViewBinding binding;

  final NetSpeedActivity activity;

  NetSpeedTabClickListener(NetSpeedActivity_ViewBinding binding, NetSpeedActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
