package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that passes every click to the activity's onClick with the clicked
 * view.
 */
class PhoneLocationQueryClickListener extends DebouncingOnClickListener {
    final PhoneLocationActivity_ViewBinding binding;
    final PhoneLocationActivity activity;
    PhoneLocationQueryClickListener(PhoneLocationActivity_ViewBinding binding, PhoneLocationActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
