/*
 * Back-button listener that the view binding creates with itself and the activity; each accepted
 * click reaches onViewClicked, which finishes the screen.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to TrafficDetailsActivity.onViewClicked. The binding reference is
 * unused here.
 */
class TrafficDetailsBackClickListener extends DebouncingOnClickListener {
  final TrafficDetailsActivity_ViewBinding binding;

  final TrafficDetailsActivity activity;

  TrafficDetailsBackClickListener(TrafficDetailsActivity_ViewBinding binding,
      TrafficDetailsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view is passed along, but the activity's onViewClicked finishes the screen whichever
    // view was clicked.
    this.activity.onViewClicked(view);
  }
}
