/*
 * Wires WifiAdapter.ViewHolder to a Wi-Fi scan row. The constructor looks up the status, name,
 * frequency and signal text views, the percentage bar and the status icon by id, and stores each
 * in the holder. unbind sets all six back to null. A lookup throws if its view is missing or has
 * another type, and the quoted string names the field in the message.
 */
package com.taltedex.speedtest.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.view.BarPercentView;

public class WifiAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WifiAdapter.ViewHolder target;

    public WifiAdapter$ViewHolder_ViewBinding(WifiAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvWifiStatus = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tvWifiStatus'", TextView.class);
        target.connectWifiName = Utils.findRequiredViewAsType(source, R.id.connect_wifi_name, "field 'connectWifiName'", TextView.class);
        target.tvWifiFrequency = Utils.findRequiredViewAsType(source, R.id.tv_wifi_frequency, "field 'tvWifiFrequency'", TextView.class);
        target.tvWifiSignal = Utils.findRequiredViewAsType(source, R.id.tv_wifi_signal, "field 'tvWifiSignal'", TextView.class);
        target.barPercentView = Utils.findRequiredViewAsType(source, R.id.barPercentView, "field 'barPercentView'", BarPercentView.class);
        target.imgNetStatus = Utils.findRequiredViewAsType(source, R.id.img_net_status, "field 'imgNetStatus'", ImageView.class);
    }

    @Override
    public void unbind() {
        WifiAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeat unbind throws at the check above instead of
        // touching the holder again.
        this.target = null;

        target.tvWifiStatus = null;
        target.connectWifiName = null;
        target.tvWifiFrequency = null;
        target.tvWifiSignal = null;
        target.barPercentView = null;
        target.imgNetStatus = null;
    }
}
