/*
 * Handles the detail list's callbacks: a row click does nothing, while a refresh re-tests one item
 * on a new thread.
 */
package com.taltedex.speedtest.activity;

import com.taltedex.speedtest.adapter.EarmarkedDetailAdapter;
import com.taltedex.speedtest.entities.EarmarkedItem;

class EarmarkedAdapterListener implements EarmarkedDetailAdapter.DetailClickListener {
    EarmarkedAdapterListener(EarmarkedTestDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    final EarmarkedTestDetailsActivity activity;

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh(int index) {
        // index must be a valid position in selectedItems. PingItemTask measures the item and
        // posts the list refresh back to the UI thread.
        EarmarkedItem item = activity.selectedItems.get(index);
        new Thread(new PingItemTask(this, item)).start();
    }
}
