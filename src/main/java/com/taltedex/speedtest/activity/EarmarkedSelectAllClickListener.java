/*
 * Forwards a debounced click on the select-all control to the activity's onViewClicked, which is
 * called without the clicked view.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EarmarkedSelectAllClickListener extends DebouncingOnClickListener {
    final EarmarkedTestActivity_ViewBinding binding;

    final EarmarkedTestActivity activity;

    EarmarkedSelectAllClickListener(EarmarkedTestActivity_ViewBinding binding,
                               EarmarkedTestActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
