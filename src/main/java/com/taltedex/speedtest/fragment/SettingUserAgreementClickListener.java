/*
 * Passes a debounced click on the user agreement view to SettingFragment.onViewClicked. Rapid
 * repeat clicks are dropped by the ButterKnife debouncing base class.
 */
package com.taltedex.speedtest.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingUserAgreementClickListener extends DebouncingOnClickListener {
  final SettingFragment_ViewBinding binding;
  final SettingFragment fragment;

  SettingUserAgreementClickListener(SettingFragment_ViewBinding binding, SettingFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
