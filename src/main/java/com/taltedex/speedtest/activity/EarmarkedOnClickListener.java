package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounces clicks and calls the activity's capitalised OnClick with the view, which is a
 * different method from onViewClicked.
 */
class EarmarkedOnClickListener extends DebouncingOnClickListener {
    final EarmarkedTestActivity_ViewBinding binding;

    final EarmarkedTestActivity activity;

    EarmarkedOnClickListener(EarmarkedTestActivity_ViewBinding earmarkedTestActivity_viewBinding,
                             EarmarkedTestActivity earmarkedTestActivity) {
        binding = earmarkedTestActivity_viewBinding;
        activity = earmarkedTestActivity;
    }

    @Override
    public void doClick(View view) {
        activity.OnClick(view);
    }
}
