/*
 * Toggles the selection of a tapped earmarked item, then rescans the list to update the activity's
 * allSelected flag and the select-all icon.
 */
package com.taltedex.speedtest.activity;

import android.graphics.drawable.Drawable;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.adapter.EarmarkedAdapter;
import com.taltedex.speedtest.entities.EarmarkedItem;

class EarmarkedItemSelectListener implements EarmarkedAdapter.OnItemClickListener {
    final EarmarkedTestActivity activity;

    EarmarkedItemSelectListener(EarmarkedTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        EarmarkedItem item = activity.items.get(position);
        if (item.isSelected()) {
            item.setSelected(false);
        } else {
            item.setSelected(true);
        }
        // The flag starts as true and is cleared at the first unselected item, so an empty list
        // leaves it true.
        activity.allSelected = true;
        for (int j = 0; j < activity.items.size(); j++) {
            if (!activity.items.get(j).isSelected()) {
                activity.allSelected = false;
                break;
            }
        }
        Drawable selectImg;
        if (activity.allSelected) {
            selectImg = activity.getResources().getDrawable(R.drawable.img_all_check);
        } else {
            selectImg = activity.getResources().getDrawable(R.drawable.img_not_check);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this the icon would not show.
        selectImg.setBounds(0, 0, selectImg.getMinimumWidth(), selectImg.getMinimumHeight());
        activity.tvSelectAll.setCompoundDrawables(selectImg, null, null, null);
        activity.adapter.notifyDataSetChanged();
    }
}
