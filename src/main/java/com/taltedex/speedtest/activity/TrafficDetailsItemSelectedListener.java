/*
 * Reacts to a spinner selection on the traffic details screen. The chosen item's view is stored as
 * the activity's selectedText, given white, horizontally centred text, and then the traffic data
 * for that position is loaded on a new background thread. Each selection starts its own thread.
 */
package com.taltedex.speedtest.activity;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.taltedex.speedtest.R;

class TrafficDetailsItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final TrafficDetailsActivity activity;
    TrafficDetailsItemSelectedListener(
            TrafficDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

        Log.d("zxr", "select position==" + position);
        // The item view is cast straight to TextView, so the spinner's item layout must be a
        // TextView.
        activity.selectedText = (TextView) view;
        activity.selectedText.setTextColor(activity.getResources().getColor(R.color.white));
        activity.selectedText.setGravity(Gravity.CENTER_HORIZONTAL);

        new Thread(new TrafficItemSelectRunnable(this, position)).start();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
