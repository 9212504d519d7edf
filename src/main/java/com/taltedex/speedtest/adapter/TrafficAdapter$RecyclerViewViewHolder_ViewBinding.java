/*
 * Wires TrafficAdapter.RecyclerViewViewHolder to a per-app traffic row: the constructor finds the
 * app icon, app name, percentage bar and traffic text by id and assigns them to the holder, and
 * unbind nulls them. ButterKnife.bind, called from the holder's constructor, finds this class by
 * the holder's binary name with _ViewBinding appended.
 */
package com.taltedex.speedtest.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.view.BarPercentView;

public class TrafficAdapter$RecyclerViewViewHolder_ViewBinding implements Unbinder {
    private TrafficAdapter.RecyclerViewViewHolder target;

    public TrafficAdapter$RecyclerViewViewHolder_ViewBinding(TrafficAdapter.RecyclerViewViewHolder target, View source) {
        this.target = target;

        target.imgAppIcon = Utils.findRequiredViewAsType(source, R.id.img_app_icon, "field 'imgAppIcon'", ImageView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
        target.barPercentView = Utils.findRequiredViewAsType(source, R.id.barPercentView, "field 'barPercentView'", BarPercentView.class);
        target.tvUseTraffic = Utils.findRequiredViewAsType(source, R.id.tv_use_traffic, "field 'tvUseTraffic'", TextView.class);
    }

    @Override
    public void unbind() {
        TrafficAdapter.RecyclerViewViewHolder target = this.target;
        // Only one unbind is allowed; the first clears target and any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAppIcon = null;
        target.tvAppName = null;
        target.barPercentView = null;
        target.tvUseTraffic = null;
    }
}
