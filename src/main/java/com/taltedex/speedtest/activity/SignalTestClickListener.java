/*
 * Sends each debounced click on its bound view to the signal test activity's onViewClicked, which
 * picks the action by view; the binding is unused.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignalTestClickListener extends DebouncingOnClickListener {
    final SignalTestActivity_ViewBinding binding;
    final SignalTestActivity activity;
    SignalTestClickListener(SignalTestActivity_ViewBinding binding, SignalTestActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
