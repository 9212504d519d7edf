/*
 * Lists Wi-Fi scan results, one row per ScanResult showing its SSID, its signal level in dBm and a
 * five-step rating. getView reuses or inflates the row, binds a fresh ViewHolder and maps the
 * result's level through a chain of ranges. Each range sets the bar percentage, the rating text
 * colour, the status icon and the rating label together. The results list is read on each call and
 * not modified here.
 */
package com.taltedex.speedtest.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.view.BarPercentView;

import java.util.List;

public class WifiAdapter extends BaseAdapter {

    private Context context;
    List<ScanResult> results;

    private LayoutInflater inflater;

    public WifiAdapter(List<ScanResult> results, Context context) {
        this.results = results;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return results == null ? 0 : results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.layout_wifi_item, null);
        }
        ScanResult scanResult = results.get(position);
        ViewHolder viewHolder = new ViewHolder(view);
        String signalStrength = "";
        // level is an int, so the bounds below are whole numbers: less than -50 means -51 or
        // lower.
        int rssi = scanResult.level;
        // Levels from 0 down to -50 fill the bar. A level of -65 falls in the next range, -51 to
        // -70, and gives 80%, while -75 gives 50% with the tc colour.
        if (rssi <= 0 && rssi >= -50) {
            viewHolder.tvWifiSignal.setTextColor(context.getResources().getColor(R.color.tc2));
            viewHolder.barPercentView.setPercentage(100f);
            viewHolder.imgNetStatus.setBackground(context.getResources().getDrawable(R.drawable.img_wifi_very_strong));
            signalStrength = "极强";
        } else if (rssi < -50 && rssi >= -70) {
            viewHolder.barPercentView.setPercentage(80f);
            viewHolder.tvWifiSignal.setTextColor(context.getResources().getColor(R.color.tc2));
            viewHolder.imgNetStatus.setBackground(context.getResources().getDrawable(R.drawable.img_wifi_strong));
            signalStrength = "强";
        } else if (rssi < -70 && rssi >= -80) {
            viewHolder.barPercentView.setPercentage(50f);
            viewHolder.tvWifiSignal.setTextColor(context.getResources().getColor(R.color.tc));
            viewHolder.imgNetStatus.setBackground(context.getResources().getDrawable(R.drawable.img_wifi_weak));
            signalStrength = "中";
        } else if (rssi < -80 && rssi >= -100) {
            viewHolder.barPercentView.setPercentage(30f);
            viewHolder.tvWifiSignal.setTextColor(context.getResources().getColor(R.color.tc1));
            viewHolder.imgNetStatus.setBackground(context.getResources().getDrawable(R.drawable.img_wifi_weak));
            signalStrength = "弱";
        } else {
            viewHolder.tvWifiSignal.setTextColor(context.getResources().getColor(R.color.tc1));
            viewHolder.barPercentView.setPercentage(10f);
            viewHolder.imgNetStatus.setBackground(context.getResources().getDrawable(R.drawable.img_wifi_very_weak));
            signalStrength = "极弱";
        }
        // Shows the raw level followed by the unit and a slash, such as -65dBm/ for a level of
        // -65.
        viewHolder.tvWifiFrequency.setText(rssi + "dBm" + "/");
        viewHolder.tvWifiSignal.setText(signalStrength);
        viewHolder.connectWifiName.setText(scanResult.SSID);
        return view;
    }

    static class ViewHolder {

        @BindView(R.id.tv_wifi_status)
        TextView tvWifiStatus;
        @BindView(R.id.connect_wifi_name)
        TextView connectWifiName;
        @BindView(R.id.tv_wifi_frequency)
        TextView tvWifiFrequency;
        @BindView(R.id.tv_wifi_signal)
        TextView tvWifiSignal;
        @BindView(R.id.barPercentView)
        BarPercentView barPercentView;
        @BindView(R.id.img_net_status)
        ImageView imgNetStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
