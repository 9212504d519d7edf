/*
 * Opens the traffic details screen for a tapped app row. It packs the AppTraffic parcelable, the
 * selected spinner type and the traffic id into a bundle, and adds the app's icon as a byte array.
 */
package com.taltedex.speedtest.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.taltedex.speedtest.activity.TrafficDetailsActivity;
import com.taltedex.speedtest.adapter.TrafficAdapter;
import com.taltedex.speedtest.entities.AppTraffic;
import com.taltedex.speedtest.utils.DeviceHelper;

class TrafficDetailsListener implements TrafficAdapter.OnItemClickListener {

    final TrafficFragment trafficFragment;

    TrafficDetailsListener(TrafficFragment trafficFragment) {
        this.trafficFragment = trafficFragment;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the sorted todayList, so its order can differ from installedApps.
        AppTraffic appTraffic = trafficFragment.todayList.get(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("trafficInfo", appTraffic);
        bundle.putInt("type", trafficFragment.chooseType);
        bundle.putString("traffic_id", trafficFragment.trafficType);
        Intent intent = new Intent(trafficFragment.getActivity(), TrafficDetailsActivity.class);
        intent.putExtras(bundle);
        // The icon is fetched through appTraffic.getIndex(), which maps the sorted row back to its
        // entry in installedApps.
        Drawable drawable = trafficFragment.installedApps.get(
                appTraffic.getIndex()).loadIcon(trafficFragment.packageManager);
        // The drawable is turned into a bitmap and then into bytes, so the icon can travel as an
        // intent extra.
        intent.putExtra("appIcon",
                DeviceHelper.bitmapToBytes(DeviceHelper.drawableToBitmap(drawable)));
        trafficFragment.startActivity(intent);
    }
}
