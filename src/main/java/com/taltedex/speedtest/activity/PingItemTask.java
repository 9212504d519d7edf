package com.taltedex.speedtest.activity;

import android.util.Log;

import com.taltedex.speedtest.entities.EarmarkedItem;
import com.taltedex.speedtest.entities.TestResult;
import com.taltedex.speedtest.utils.DelayUtil;
import com.taltedex.speedtest.utils.NetworkUtils;
import com.taltedex.speedtest.utils.StringUtils;

/**
 * Re-pings one item on the worker thread started by EarmarkedAdapterListener.onRefresh, then posts
 * a list refresh to the UI thread.
 */
class PingItemTask implements Runnable {
    PingItemTask(EarmarkedAdapterListener listener, EarmarkedItem item) {
        super();
        this.listener = listener;
        this.item = item;
    }


    final EarmarkedAdapterListener listener;
    private final EarmarkedItem item;

    @Override
    public void run() {
        TestResult resultPing = new TestResult(item.getUrl(), 3, 5, new StringBuffer());
        DelayUtil.delay(resultPing);
        item.setTestFinish(true);
        if (!NetworkUtils.isNetworkAvailable(listener.activity)) {
            item.setDelay(null);
        } else {
            if (StringUtils.isEmpty(resultPing.getMessage())) {
                // No answer measured no delay; the row shows the request timed out.
                item.setDelay(null);
            } else {
                item.setDelay(resultPing.getMessage());
            }
        }
        // Delay is null when the network is unavailable or the host did not answer, and only then
        // is the item marked overtime.
        if (item.getDelay() == null) {
            item.setOvertime(true);
        } else {
            item.setOvertime(false);
        }

        Log.i("testPing", resultPing.getTitle());
        Log.i("testPing", "time=" + resultPing.getMessage());
        Log.i("testPing", resultPing.isDone() + "");
        listener.activity.runOnUiThread(new AdapterRefreshRunnable(this));
    }
}
