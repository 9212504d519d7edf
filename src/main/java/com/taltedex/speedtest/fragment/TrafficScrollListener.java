/*
 * Runs a deferred scroll: when a scroll is pending and the list stops moving, it clears the flag
 * and scrolls to the fragment's scrollTarget.
 */
package com.taltedex.speedtest.fragment;

import androidx.recyclerview.widget.RecyclerView;

class TrafficScrollListener extends RecyclerView.OnScrollListener {

    final TrafficFragment trafficFragment;

    TrafficScrollListener(TrafficFragment trafficFragment) {
        this.trafficFragment = trafficFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (trafficFragment.scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The flag is cleared before scrolling, so one pending request is applied on only one
            // idle transition.
            trafficFragment.scrollPending = false;
            trafficFragment.scrollToPosition(recyclerView, trafficFragment.scrollTarget);
        }
    }
}
