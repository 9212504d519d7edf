/*
 * Drives the resource-monitor screen with two self-rescheduling messages that share state through
 * the activity's fields. Message 1 shows the device's total traffic since the previous tick as
 * per-second rates and re-arms itself after 1000 ms. Message 2 starts a background CPU refresh,
 * shows storage and RAM usage, and re-arms itself after 10 s. Between ticks the byte baselines are
 * kept in initialRxBytes and initialTxBytes, and each loop runs only once something has sent its
 * first message. The "/s" label relies on the 1000 ms delay; elapsed time is never measured.
 */
package com.taltedex.speedtest.activity;

import android.content.Context;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.utils.MemoryStorageUtils;
import com.taltedex.speedtest.utils.NetworkUtils;
import com.taltedex.speedtest.utils.WifiUtils;

import java.math.BigDecimal;

class ResMonitorHandler extends Handler {
    final ResMonitorActivity activity;

    ResMonitorHandler(ResMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            double currentTx = TrafficStats.getTotalTxBytes();
            double currentRx = TrafficStats.getTotalRxBytes();
            double[] info = new double[2];
            // Delta since the previous tick, e.g. a total of 5,000,000 now minus a baseline of
            // 4,880,000 gives 120,000 bytes for the interval.
            info[0] = currentRx - activity.initialRxBytes;// 下载量
            info[1] = currentTx - activity.initialTxBytes;// 上传量

            // Moving the baselines forward makes the next tick count only its own interval;
            // without this the shown values would keep growing.
            activity.initialRxBytes = currentRx;
            activity.initialTxBytes = currentTx;

            activity.wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (NetworkUtils.isNetworkAvailable(activity)) {

                activity.tvDownload.setText(WifiUtils.formatBytes((long) info[0])  + "/s");
                activity.tvUpload.setText(WifiUtils.formatBytes((long) info[1])  + "/s");

                activity.tvUploadSpeed.setText(WifiUtils.formatBytes((long) info[1])  + "/s");
                activity.tvDownloadSpeed.setText(WifiUtils.formatBytes((long) info[0])  + "/s");

                activity.tvNetUsed.setText("可用");

                // The icon depends only on the Wi-Fi radio state, so any state other than enabled,
                // including enabling, shows the mobile icon.
                if (activity.wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                    activity.imgNetType.setBackgroundResource(R.drawable.img_net_wifi);
                } else {
                    activity.imgNetType.setBackgroundResource(R.drawable.img_net_mobile);
                }

            } else {
                // Without a network all four rate fields show zero text instead of the computed
                // deltas, though the baselines above were still advanced.
                activity.imgNetType.setBackgroundResource(R.drawable.img_no_net);
                activity.tvUploadSpeed.setText("0B/s");
                activity.tvDownloadSpeed.setText("0B/s");
                activity.tvUpload.setText("0B/s");
                activity.tvDownload.setText("0B/s");

                activity.tvNetUsed.setText("不可用");
            }
            activity.tvNetBandwidth.setText("-");

            // Re-arms message 1 so traffic refreshes about once a second; without it the loop
            // stops after one tick.
            activity.handler.sendEmptyMessageDelayed(1,1000);

        }else if (msg.what == 2){

            // CPU info is gathered on a new thread, which posts its UI update back through
            // runOnUiThread; each message 2 tick starts another such thread.
            new Thread(new CpuRefreshRunnable(this)).start();

            long mSDTotalSize = MemoryStorageUtils.getTotalStorage();
            long mSDAvailableSize = MemoryStorageUtils.getAvailableStorage();

            activity.tvAllMemory.setText(MemoryStorageUtils.formatSize(mSDTotalSize, false));
            activity.tvSurplusAllMemory.setText("剩余" + MemoryStorageUtils.formatSize(mSDAvailableSize, false));

            // Used fraction of storage, e.g. 64 GB total and 16 GB available gives 48/64 = 0.75; a
            // total of zero gives NaN, which the BigDecimal constructor rejects with
            // NumberFormatException.
            float levelStore = ((float) (mSDTotalSize - mSDAvailableSize)) / mSDTotalSize;
            BigDecimal b1 = new BigDecimal(levelStore * 100);
            // Rounded half-up. For example, 0.62345 becomes 62.345 and then 62.3
            // percent.
            double progressStore = b1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            // Both views receive the same one-decimal percentage on a 0 to 100 scale.
            activity.mWaterWaveView.setProgressSync((float) (progressStore));
            activity.barPercentView1.setPercentage((float) progressStore);

            long mTotalSize = MemoryStorageUtils.getTotalMemory(activity);
            long mAvailableSize = MemoryStorageUtils.getAvailableMemory(activity);

            activity.tvRunMemory.setText(MemoryStorageUtils.formatSize(mTotalSize, false));
            activity.tvSurplusMemory.setText("剩余" + MemoryStorageUtils.formatSize(mAvailableSize, false));
            // Used fraction of RAM, e.g. 8 GB total and 3 GB available gives 5/8 = 0.625.
            float levelMemory = ((float) (mTotalSize - mAvailableSize)) / mTotalSize;
            BigDecimal b2 = new BigDecimal(levelMemory);
            // Rounding the fraction to three decimals gives one decimal after the ×100 below, e.g.
            // 0.62549 becomes 0.625 and then 62.5.
            double progressMemory = b2.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
            activity.barPercentView.setPercentage((float) (progressMemory * 100));

            // Re-arms message 2 so storage and memory refresh every 10 s.
            activity.handler.sendEmptyMessageDelayed(2,10*1000);

        }
    }
}
