/*
 * Tests every selected item in turn, setting each item's delay, timeout flag and finish flag.
 * After each item it posts a ProgressStepRunnable, so the UI advances the progress number and
 * redraws the list. testing stays true from the start until the step for the last item clears it.
 */
package com.taltedex.speedtest.activity;

import android.util.Log;

import com.taltedex.speedtest.entities.EarmarkedItem;
import com.taltedex.speedtest.entities.TestResult;
import com.taltedex.speedtest.utils.DelayUtil;
import com.taltedex.speedtest.utils.NetworkUtils;
import com.taltedex.speedtest.utils.StringUtils;

class EarmarkedPingAllRunnable implements Runnable {
    EarmarkedPingAllRunnable(EarmarkedTestDetailsActivity activity, int progressStep) {
        super();
        this.activity = activity;
        this.progressStep = progressStep;
    }

    final EarmarkedTestDetailsActivity activity;
    /**
     * Progress points given to each finished item; ProgressStepRunnable multiplies it by the item
     * index.
     */
    final int progressStep;

    @Override
    public void run() {
        // With an empty list no step is posted, so nothing in this pair sets testing back to
        // false.
        activity.testing = true;
        for (int i = 0; i < activity.selectedItems.size(); i++) {
            EarmarkedItem item = activity.selectedItems.get(i);
            TestResult resultPing = new TestResult(item.getUrl(), 3, 5, new StringBuffer());
            DelayUtil.delay(resultPing);
            // Without a network, the delay is cleared whatever the probe returned.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                item.setDelay(null);
                Log.d("zxr", "无网络");
            } else {
                if (StringUtils.isEmpty(resultPing.getMessage())) {
                    // No answer measured no delay; the row shows the request timed out.
                    item.setDelay(null);
                } else {
                    item.setDelay(resultPing.getMessage());
                }
            }
            // The timeout flag looks only at whether the message is null, apart from the network
            // check above.
            if (resultPing.getMessage() == null) {
                item.setOvertime(true);
            } else {
                item.setOvertime(false);
            }

            item.setTestFinish(true);
            Log.i("testPing", resultPing.getTitle());
            Log.i("testPing", "time=" + resultPing.getMessage());
            Log.i("testPing", resultPing.isDone() + "");
            // Passing i tells the UI step which item just finished and whether it was the last.
            activity.runOnUiThread(new ProgressStepRunnable(this, i));
        }
    }
}
