/*
 * Passes each debounced click on the bound view to the network diagnosis activity's onViewClicked,
 * which dispatches by view; the stored binding is unused here.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NetDiagnosisBackClickListener extends DebouncingOnClickListener {
    final NetDiagnosisActivity_ViewBinding binding;
    final NetDiagnosisActivity activity;
    NetDiagnosisBackClickListener(NetDiagnosisActivity_ViewBinding binding, NetDiagnosisActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
