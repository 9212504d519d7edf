/*
 * Receives scan results, prints their count to standard output and posts a ScratchEmptyRunnable to
 * the UI thread.
 */
package com.taltedex.speedtest.activity;

import java.util.List;

import com.taltedex.speedtest.probe.ScratchView;
import com.taltedex.speedtest.entities.AccountInfo;

class ScratchWifiScanListener implements ScratchView.ScanResultListener {
    ScratchWifiScanListener(ScratchCheckActivity activity) {
        this.activity = activity;
    }

    private final ScratchCheckActivity activity;

    @Override
    public void onWifiInfosReceived(List<AccountInfo> wiFiInfos) {
        // wiFiInfos must not be null, since its size is read here.
        System.out.println("@@@@ wiFiInfoswiFiInfosi s " + wiFiInfos.size());
        activity.runOnUiThread(new ScratchEmptyRunnable(this));
    }
}
