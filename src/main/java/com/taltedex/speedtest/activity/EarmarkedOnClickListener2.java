package com.taltedex.speedtest.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Another OnClick forwarder. Only clicks outside the debounce window reach the activity, together
 * with the clicked view.
 */
class EarmarkedOnClickListener2 extends DebouncingOnClickListener {
    final EarmarkedTestActivity_ViewBinding binding;

    final EarmarkedTestActivity activity;

    EarmarkedOnClickListener2(EarmarkedTestActivity_ViewBinding earmarkedTestActivity_viewBinding,
                              EarmarkedTestActivity earmarkedTestActivity) {
        binding = earmarkedTestActivity_viewBinding;
        activity = earmarkedTestActivity;
    }

    @Override
    public void doClick(View view) {
        activity.OnClick(view);
    }
}
