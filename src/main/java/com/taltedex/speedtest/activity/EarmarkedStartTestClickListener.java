/*
 * Forwards a debounced click on the start-test control to the activity's OnClick, the same handler
 * the back control uses, passing the view so it can branch.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EarmarkedStartTestClickListener extends DebouncingOnClickListener {
    final EarmarkedTestActivity_ViewBinding binding;

    final EarmarkedTestActivity activity;

    EarmarkedStartTestClickListener(EarmarkedTestActivity_ViewBinding binding,
                             EarmarkedTestActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.OnClick(view);
    }
}
