/*
 * Reacts to a spinner choice: it stores the index in chooseType, styles the selected item's text,
 * shows the progress dialog, and starts a new thread that runs TrafficLoadTask for that position.
 */
package com.taltedex.speedtest.fragment;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.taltedex.speedtest.R;

class TrafficItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final TrafficFragment trafficFragment;

    TrafficItemSelectedListener(TrafficFragment trafficFragment) {
        this.trafficFragment = trafficFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.d("zxr", "select position==" + position);
        trafficFragment.chooseType = position;
        // The cast requires the spinner's item views to be TextViews.
        TextView tv = (TextView) view;
        tv.setTextSize(15.0f);
        tv.setTextColor(trafficFragment.getResources().getColor(R.color.white));
        tv.setGravity(Gravity.CENTER_HORIZONTAL);

        // The show call is guarded because selections can repeat while the dialog from an earlier
        // load is still up.
        if (!trafficFragment.dialog.isShowing()) {
            trafficFragment.dialog.show();
        }

        // Loading runs on its own thread, so the main thread is not blocked while app traffic is
        // collected.
        new Thread(new TrafficLoadTask(this, position)).start();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
