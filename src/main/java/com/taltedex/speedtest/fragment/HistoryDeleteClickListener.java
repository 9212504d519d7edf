/*
 * Passes a debounced click on the bound history view to HistoryFragment.onViewClicked, which
 * chooses the action from the view it receives.
 */
package com.taltedex.speedtest.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HistoryDeleteClickListener extends DebouncingOnClickListener {
  final HistoryFragment_ViewBinding binding;
  final HistoryFragment fragment;

  HistoryDeleteClickListener(HistoryFragment_ViewBinding binding, HistoryFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
