package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes a debounced click to PingActivity.onViewClicked, so repeated taps within the debounce
 * window count once.
 */
class PingClickListener2 extends DebouncingOnClickListener {
        final PingActivity_ViewBinding binding;
        final PingActivity activity;

        PingClickListener2(PingActivity_ViewBinding binding, PingActivity activity) {
            super();
            this.binding = binding;
            this.activity = activity;
        }

        @Override
        public void doClick(View p0) {
            activity.onViewClicked(p0);
        }
    }
