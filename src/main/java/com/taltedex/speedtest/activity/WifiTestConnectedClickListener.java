/*
 * Plain click listener with no debouncing that hands the clicked view to the activity's
 * showWifiPopup, with position -1 instead of a list row.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

class WifiTestConnectedClickListener implements View.OnClickListener {
    WifiTestConnectedClickListener(WifiTestActivity activity) {
        this.activity = activity;
    }

    private final WifiTestActivity activity;

    @Override
    public void onClick(View v) {
        // Passes -1 where WifiTestScanItemClickListener passes a list position.
        activity.showWifiPopup(v, -1);
    }
}
