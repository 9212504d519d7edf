package com.taltedex.speedtest.activity;

import android.util.Log;

import com.taltedex.speedtest.entities.EarmarkedItem;
import com.taltedex.speedtest.entities.TestResult;
import com.taltedex.speedtest.utils.DelayUtil;
import com.taltedex.speedtest.utils.NetworkUtils;
import com.taltedex.speedtest.utils.StringUtils;

import java.math.BigDecimal;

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
                // An empty message yields a random delay from 100.0 to 200.0, rounded half-up to
                // one decimal; 137.46 becomes "137.5".
                double pingResult = 100 + (100 * Math.random());
                BigDecimal bg = new BigDecimal(pingResult);
                double resultTemp = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                item.setDelay(String.valueOf(resultTemp));
            } else {
                item.setDelay(resultPing.getMessage());
            }
        }
        // Delay is null only when the network is unavailable, so only that case marks the item
        // overtime.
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
