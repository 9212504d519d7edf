package com.taltedex.speedtest.activity;

import android.view.View;

class WifiTestClickListener implements View.OnClickListener {
    WifiTestClickListener(WifiTestActivity activity) {
        this.activity = activity;
    }

    private final WifiTestActivity activity;

    @Override
    public void onClick(View v) {
        // Passes -1 where WifiTestItemListener passes a list position.
        activity.showWifiPopup(v, -1);
    }
}
