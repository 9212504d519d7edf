package com.taltedex.speedtest.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on the connect button to the signal page's onViewClicked().
 */
class ConnectWifiClickListener extends DebouncingOnClickListener {
  final SingalTestFragment_ViewBinding binding;

  final SingalTestFragment fragment;

  ConnectWifiClickListener(SingalTestFragment_ViewBinding binding, SingalTestFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onViewClicked();
  }
}
