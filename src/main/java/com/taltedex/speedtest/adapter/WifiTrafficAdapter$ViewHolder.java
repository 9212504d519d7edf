/*
 * Holds the app icon, app name, percentage bar and traffic text views of a traffic row; its
 * package-private fields are filled by WifiTrafficAdapter$ViewHolder_ViewBinding.
 */
package com.taltedex.speedtest.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.view.BarPercentView;

class WifiTrafficAdapter$ViewHolder {
    @BindView(R.id.img_app_icon)
    ImageView imgAppIcon;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.barPercentView)
    BarPercentView barPercentView;
    @BindView(R.id.tv_use_traffic)
    TextView tvUseTraffic;
}
