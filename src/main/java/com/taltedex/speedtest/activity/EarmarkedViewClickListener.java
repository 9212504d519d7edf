package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to the no-argument onViewClicked, so the activity gets no view and
 * cannot tell sources apart.
 */
class EarmarkedViewClickListener extends DebouncingOnClickListener {
    final EarmarkedTestActivity_ViewBinding binding;

    final EarmarkedTestActivity activity;

    EarmarkedViewClickListener(EarmarkedTestActivity_ViewBinding earmarkedTestActivity_viewBinding,
                               EarmarkedTestActivity earmarkedTestActivity) {
        binding = earmarkedTestActivity_viewBinding;
        activity = earmarkedTestActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
