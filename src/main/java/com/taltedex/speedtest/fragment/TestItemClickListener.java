/*
 * Handles taps on the tool grid. With a network available, it opens the test activity for the
 * tapped item, passing its tag as "linkType" and its title as "name", and logs a statistics event
 * that uses the title as both id and label. Without a network, it only shows a long toast.
 */
package com.taltedex.speedtest.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mobstat.StatService;
import com.taltedex.speedtest.activity.EarmarkedTestActivity;
import com.taltedex.speedtest.utils.NetworkUtils;
import com.taltedex.speedtest.utils.ToastUtils;

class TestItemClickListener implements AdapterView.OnItemClickListener {

    final ToolFragment toolFragment;

    TestItemClickListener(ToolFragment toolFragment) {
        this.toolFragment = toolFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NetworkUtils.isNetworkAvailable(toolFragment.getActivity())) {
            // The bounds check makes a tap on a position past the current item list do nothing,
            // for example after the list was refilled with fewer items.
            if (toolFragment.testItems != null && toolFragment.testItems.size() > position) {
                ToolFragment.ToolItem item = toolFragment.testItems.get(position);
                Intent intent = new Intent(toolFragment.getActivity(), EarmarkedTestActivity.class);
                intent.putExtra("linkType", item.tag);
                intent.putExtra("name", item.title);

                toolFragment.startActivity(intent);

                // The event is logged only after the activity is started, so taps with no network
                // or out of range are not counted.
                StatService.onEvent(toolFragment.getActivity(), item.title, item.title);
            }
        } else {
            ToastUtils.showLongToast(toolFragment.getActivity(), "无网络,该功能不可用");
        }
    }
}
