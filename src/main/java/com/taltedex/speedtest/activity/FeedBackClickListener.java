/*
 * Shared by the back and submit buttons, which onViewClicked tells apart by view id.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to the feedback screen's onViewClicked.
 */
class FeedBackClickListener extends DebouncingOnClickListener {
  /**
   * Stored but not read here; only activity is used.
   */
  final FeedBackActivity_ViewBinding binding;

  final FeedBackActivity activity;

  FeedBackClickListener(FeedBackActivity_ViewBinding binding, FeedBackActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
