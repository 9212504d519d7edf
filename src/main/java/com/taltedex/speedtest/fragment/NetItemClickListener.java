/*
 * Starts one of four screens from the tool fragment when a grid cell is tapped, and the tap's
 * position indexes SCREENS directly.
 */
package com.taltedex.speedtest.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltedex.speedtest.activity.Signal4GTestActivity;
import com.taltedex.speedtest.activity.SignalTestActivity;
import com.taltedex.speedtest.activity.WiFiAnalyseActivity;
import com.taltedex.speedtest.activity.WifiTestActivity;

/**
 * Opens the screen of the network grid at the tapped position, in the order of netNames.
 */
class NetItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Has four entries, so only positions 0 to 3 are valid; a larger position throws
     * ArrayIndexOutOfBoundsException.
     */
    static final Class<?>[] SCREENS = {WifiTestActivity.class, SignalTestActivity.class,
            WiFiAnalyseActivity.class, Signal4GTestActivity.class};

    final ToolFragment toolFragment;

    NetItemClickListener(ToolFragment toolFragment) {
        this.toolFragment = toolFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Launched through the fragment's startActivity, with the hosting activity as the Intent
        // context.
        toolFragment.startActivity(new Intent(toolFragment.getActivity(), SCREENS[position]));
    }
}
