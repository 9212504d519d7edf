/*
 * Opens the record details screen for a tapped history row, passing the row's position as the int
 * extra "position"; the id argument is not passed on, so the record is identified only by its
 * index in the list.
 */
package com.taltedex.speedtest.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltedex.speedtest.activity.NetSpeedRecordDetailsActivity;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryFragment historyFragment;

    HistoryItemClickListener(HistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(historyFragment.getActivity(), NetSpeedRecordDetailsActivity.class);
        intent.putExtra("position", position);
        historyFragment.startActivity(intent);
    }
}
