/*
 * Passes a debounced click on the comment view to SettingFragment.onViewClicked. The fragment
 * tells the action apart by the view it receives.
 */
package com.taltedex.speedtest.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingCommentClickListener extends DebouncingOnClickListener {
  final SettingFragment_ViewBinding binding;
  final SettingFragment fragment;

  SettingCommentClickListener(SettingFragment_ViewBinding binding, SettingFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
