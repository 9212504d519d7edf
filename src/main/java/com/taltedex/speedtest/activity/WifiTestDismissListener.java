/*
 * Click listener that closes the activity's popup window.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

class WifiTestDismissListener implements View.OnClickListener {
    WifiTestDismissListener(WifiTestActivity activity) {
        this.activity = activity;
    }

    private final WifiTestActivity activity;

    @Override
    public void onClick(View v) {
        // A null or already closed popup is skipped, so repeated taps do nothing.
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
