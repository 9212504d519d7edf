/*
 * Forwards a debounced tap on the ping screen's back view to PingActivity.onViewClicked, which
 * tells clicks apart by view id. ButterKnife's base class ignores clicks arriving in quick
 * succession.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PingBackClickListener extends DebouncingOnClickListener {
  final PingActivity_ViewBinding binding;

  final PingActivity target;

  PingBackClickListener(PingActivity_ViewBinding binding, PingActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
