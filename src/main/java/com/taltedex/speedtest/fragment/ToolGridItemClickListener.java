/*
 * Maps a tap on the tools grid to one of six activities and starts it from ToolFragment. The
 * position indexes SCREENS directly, with no bounds check.
 */
package com.taltedex.speedtest.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltedex.speedtest.activity.IPLocationActivity;
import com.taltedex.speedtest.activity.NetDiagnosisActivity;
import com.taltedex.speedtest.activity.PhoneLocationActivity;
import com.taltedex.speedtest.activity.PingActivity;
import com.taltedex.speedtest.activity.ResMonitorActivity;
import com.taltedex.speedtest.activity.TrafficStatisticsActivity;

/**
 * Opens the tool of the tools grid at the tapped position, in the order of toolNames.
 */
class ToolGridItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Six screens, so positions 0 to 5 are valid; for example, position 3 opens
     * TrafficStatisticsActivity, and position 6 would throw ArrayIndexOutOfBoundsException.
     */
    static final Class<?>[] SCREENS = {PingActivity.class, IPLocationActivity.class,
            PhoneLocationActivity.class, TrafficStatisticsActivity.class, ResMonitorActivity.class,
            NetDiagnosisActivity.class};

    final ToolFragment toolFragment;

    ToolGridItemClickListener(ToolFragment toolFragment) {
        this.toolFragment = toolFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Makes no network check, unlike TestItemClickListener.
        toolFragment.startActivity(new Intent(toolFragment.getActivity(), SCREENS[position]));
    }
}
