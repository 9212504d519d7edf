/*
 * Forwards each click that passes ButterKnife's debounce to the IP location activity's onClick
 * handler, which decides by the clicked view what to do.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IpLocationQueryClickListener extends DebouncingOnClickListener {
    final IPLocationActivity_ViewBinding binding;
    final IPLocationActivity activity;
    IpLocationQueryClickListener(IPLocationActivity_ViewBinding binding, IPLocationActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
