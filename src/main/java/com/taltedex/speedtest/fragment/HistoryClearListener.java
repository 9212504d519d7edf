/*
 * Click handler that wipes all history: it deletes every record through the fragment's DAO,
 * empties the in-memory list, has the fragment refresh and its adapter redraw, then closes the
 * confirming dialog.
 */
package com.taltedex.speedtest.fragment;

import android.app.Dialog;
import android.view.View;

class HistoryClearListener implements View.OnClickListener {
    final HistoryFragment historyFragment;
    final Dialog dialog;

    HistoryClearListener(HistoryFragment historyFragment, Dialog dialog) {
        this.historyFragment = historyFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        historyFragment.recordDao.deleteAll();
        historyFragment.records.clear();
        historyFragment.refreshRecords();
        historyFragment.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
