/*
 * Forwards each click that the debouncing base class lets through to PingActivity.onViewClicked
 * with the clicked view, so the activity decides what the view's id means; the binding is only
 * stored.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PingIpTabClickListener extends DebouncingOnClickListener {
        final PingActivity_ViewBinding binding;
        final PingActivity activity;

        PingIpTabClickListener(PingActivity_ViewBinding binding, PingActivity activity) {
            super();
            this.binding = binding;
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            activity.onViewClicked(view);
        }
    }
