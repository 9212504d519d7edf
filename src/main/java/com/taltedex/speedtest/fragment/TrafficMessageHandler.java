/*
 * Finishes a traffic load on the handler's thread when it receives a message with what equal to 1.
 * It dismisses the progress dialog, copies appList into todayList, sorts that copy by traffic in
 * descending order, refreshes the adapter and scrolls back to the first row.
 */
package com.taltedex.speedtest.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Collections;

class TrafficMessageHandler extends Handler {

    final TrafficFragment trafficFragment;

    TrafficMessageHandler(TrafficFragment trafficFragment) {
        this.trafficFragment = trafficFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with any other what value are ignored.
        if (msg.what == 1) {
            if (trafficFragment.dialog != null && trafficFragment.dialog.isShowing()) {
                trafficFragment.dialog.dismiss();
            }
            // Sorting a copy leaves appList in its original order, while todayList, the list the
            // adapter and the click listener index, is sorted.
            trafficFragment.todayList.clear();
            trafficFragment.todayList.addAll(trafficFragment.appList);
            Collections.sort(trafficFragment.todayList, new TrafficInfoComparator(this));
            trafficFragment.adapter.notifyDataSetChanged();
            trafficFragment.scrollToPosition(trafficFragment.recyclerView, 0);
        }
    }
}
