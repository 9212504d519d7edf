/*
 * Delete-button handler for NetSpeedRecordDetailsActivity, built like the back handler: a
 * debounced click is passed with its view to the activity's shared onViewClicked method.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NetSpeedRecordDeleteClickListener extends DebouncingOnClickListener {
  final NetSpeedRecordDetailsActivity_ViewBinding binding;

  final NetSpeedRecordDetailsActivity activity;

  NetSpeedRecordDeleteClickListener(NetSpeedRecordDetailsActivity_ViewBinding binding,
      NetSpeedRecordDetailsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
