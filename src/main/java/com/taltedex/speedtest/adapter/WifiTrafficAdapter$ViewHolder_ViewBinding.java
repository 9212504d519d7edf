/*
 * Fills a WifiTrafficAdapter$ViewHolder from a row view and empties it again: the constructor
 * finds the icon, name, bar and traffic views by id and assigns them to the holder's fields, and
 * unbind nulls all four. Each lookup throws if its view is absent or of another type, and the
 * quoted string names the field.
 */
package com.taltedex.speedtest.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.view.BarPercentView;

public class WifiTrafficAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WifiTrafficAdapter$ViewHolder target;

    public WifiTrafficAdapter$ViewHolder_ViewBinding(WifiTrafficAdapter$ViewHolder target, View source) {
        this.target = target;

        target.imgAppIcon = Utils.findRequiredViewAsType(source, R.id.img_app_icon, "field 'imgAppIcon'", ImageView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
        target.barPercentView = Utils.findRequiredViewAsType(source, R.id.barPercentView, "field 'barPercentView'", BarPercentView.class);
        target.tvUseTraffic = Utils.findRequiredViewAsType(source, R.id.tv_use_traffic, "field 'tvUseTraffic'", TextView.class);
    }

    @Override
    public void unbind() {
        WifiTrafficAdapter$ViewHolder target = this.target;
        // A second unbind throws here because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAppIcon = null;
        target.tvAppName = null;
        target.barPercentView = null;
        target.tvUseTraffic = null;
    }
}
