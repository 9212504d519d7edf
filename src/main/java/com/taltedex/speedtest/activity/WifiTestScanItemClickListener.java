/*
 * List item listener that opens the activity's Wi-Fi popup for the tapped row.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.AdapterView;

class WifiTestScanItemClickListener implements AdapterView.OnItemClickListener {
    WifiTestScanItemClickListener(WifiTestActivity activity) {
        this.activity = activity;
    }

    private final WifiTestActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's view and position pass straight through; showWifiPopup decides what they
        // select.
        activity.showWifiPopup(view, position);
    }
}
