/*
 * Handles a tap on a detail row's refresh icon. It hides the row's delay and tip, asks the
 * adapter's DetailClickListener to refresh that position, and spins the icon with a constant-speed
 * rotation.
 */
package com.taltedex.speedtest.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.taltedex.speedtest.R;

class RotateClickListener implements View.OnClickListener{

    final EarmarkedDetailAdapter adapter;
    final int position;
    final EarmarkedDetailAdapter.DetailViewHolder holder;

    RotateClickListener(EarmarkedDetailAdapter adapter, int position, EarmarkedDetailAdapter.DetailViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens when there is no listener or when the captured position is past the end
        // of the list.
        if (adapter.listener != null && adapter.items.size() > position) {
            holder.delayText.setVisibility(View.GONE);
            holder.resultTip.setVisibility(View.GONE);
            // The delay and tip stay hidden until the adapter rebinds this row as finished.
            adapter.listener.onRefresh(position);
            Animation rotate = AnimationUtils.loadAnimation(adapter.context, R.anim.rotate_anim);
            //让旋转的速度变为匀速
            rotate.setInterpolator(new LinearInterpolator());
            holder.refreshPing.clearAnimation();
            holder.refreshPing.startAnimation(rotate);
        }
    }
}
