/*
 * Debounced click listener that sends its view to onViewClicked. The four Signal4G click listeners
 * share that handler, so it must branch on the view.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Signal4GClickListener extends DebouncingOnClickListener {
    Signal4GClickListener(Signal4GTestActivity_ViewBinding binding, Signal4GTestActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    private final Signal4GTestActivity_ViewBinding binding;
    private final Signal4GTestActivity activity;

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
