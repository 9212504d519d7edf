/*
 * Turns a tap on an AdapterView row into a screen launch from WifiTestActivity. Only the row
 * position picks the target, so the adapter's row order must match the switch.
 */
package com.taltedex.speedtest.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class WifiTestPopupToolClickListener implements AdapterView.OnItemClickListener {
    WifiTestPopupToolClickListener(WifiTestActivity activity) {
        this.activity = activity;
    }

    private final WifiTestActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assigned only inside a matching case, so it stays unassigned and unused when no case
        // matches.
        Intent intent;
        // Position 0 opens the signal test and 1 the WiFi analysis. Any other position is ignored
        // and starts nothing.
        switch (position) {
            case 0:
                intent = new Intent(activity, SignalTestActivity.class);
                activity.startActivity(intent);
                break;
            case 1:
                intent = new Intent(activity, WiFiAnalyseActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
