/*
 * Sends each debounced click on its bound view to the 4G signal test activity's onViewClicked,
 * which dispatches by view id; the binding reference is unused here.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Signal4GClickListener5 extends DebouncingOnClickListener {
    final Signal4GTestActivity_ViewBinding binding;
    final Signal4GTestActivity activity;
    Signal4GClickListener5(Signal4GTestActivity_ViewBinding binding, Signal4GTestActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
