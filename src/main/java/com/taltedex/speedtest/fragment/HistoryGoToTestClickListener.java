package com.taltedex.speedtest.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DebouncingOnClickListener drops rapid repeat clicks, so doClick runs only for clicks that pass
 * its check.
 */
class HistoryGoToTestClickListener extends DebouncingOnClickListener {
    final HistoryFragment_ViewBinding binding;
    final HistoryFragment historyFragment;

    HistoryGoToTestClickListener(HistoryFragment_ViewBinding binding, HistoryFragment historyFragment) {
        this.binding = binding;
        this.historyFragment = historyFragment;
    }

    @Override
    public void doClick(View view) {
        historyFragment.onViewClicked();
    }
}
