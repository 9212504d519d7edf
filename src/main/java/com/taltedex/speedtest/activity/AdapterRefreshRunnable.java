/*
 * Refreshes the list adapter reached through the owning ping task's listener activity, so the list
 * redraws from its current data.
 */
package com.taltedex.speedtest.activity;

/**
 * 刷新数据
 */

class AdapterRefreshRunnable implements Runnable {
    final PingItemTask owner;

    AdapterRefreshRunnable(PingItemTask pingItemTask){
        owner = pingItemTask;
    }

    @Override
    public void run() {
        // 刷新数据
        owner.listener.activity.adapter.notifyDataSetChanged();
    }
}
