/*
 * Forwards a debounced click on the earmarked-test back control to the activity's OnClick, passing
 * the view so the activity can tell which control fired.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EarmarkedBackClickListener extends DebouncingOnClickListener {
    final EarmarkedTestActivity_ViewBinding binding;

    final EarmarkedTestActivity activity;

    EarmarkedBackClickListener(EarmarkedTestActivity_ViewBinding binding,
                              EarmarkedTestActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.OnClick(view);
    }
}
