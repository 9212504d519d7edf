/*
 * Forwards each click that passes ButterKnife's debounce to the IP location activity's onClick
 * handler; the stored view binding is kept but not read here.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IpLocationBackClickListener extends DebouncingOnClickListener {
    final IPLocationActivity_ViewBinding binding;
    final IPLocationActivity activity;
    IpLocationBackClickListener(IPLocationActivity_ViewBinding binding, IPLocationActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
