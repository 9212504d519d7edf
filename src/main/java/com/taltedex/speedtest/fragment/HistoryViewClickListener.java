package com.taltedex.speedtest.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DebouncingOnClickListener drops rapid repeat clicks, so doClick runs only for clicks that pass
 * its check.
 */
class HistoryViewClickListener extends DebouncingOnClickListener {
    final com.taltedex.speedtest.fragment.HistoryFragment_ViewBinding historyFragment_viewBinding;
    final com.taltedex.speedtest.fragment.HistoryFragment historyFragment;

    HistoryViewClickListener(final com.taltedex.speedtest.fragment.HistoryFragment_ViewBinding historyFragmentViewBinding, com.taltedex.speedtest.fragment.HistoryFragment historyFragment) {
        this.historyFragment_viewBinding = historyFragmentViewBinding;
        this.historyFragment = historyFragment;
    }

    @Override
    public void doClick(View view) {
        historyFragment.onViewClicked();
    }
}
