/*
 * Forwards a debounced click to NetDiagnosisActivity.onViewClicked, passing the view so the
 * activity can tell which control was pressed; ButterKnife's base class drops rapid repeat clicks.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NetDiagnosisAgainClickListener extends DebouncingOnClickListener {
  final NetDiagnosisActivity_ViewBinding binding;

  final NetDiagnosisActivity activity;

  NetDiagnosisAgainClickListener(NetDiagnosisActivity_ViewBinding binding,
      NetDiagnosisActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
