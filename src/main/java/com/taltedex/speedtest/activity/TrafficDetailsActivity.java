/*
 * Shows one app's received and sent bytes for a single period on one network, as a one-row list
 * under a total. onCreate reads the app, the network key, an optional icon and the starting
 * spinner position from the intent extras, and builds the list adapter over the details list.
 * loadTrafficData turns a spinner position into a time window, queries NetworkUsage by the app's
 * uid, replaces the single row in details and posts an update task with the byte total.
 */
package com.taltedex.speedtest.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.adapter.WifiTrafficDetailsAdapter;
import com.taltedex.speedtest.entities.AddressInfo;
import com.taltedex.speedtest.entities.AppTraffic;
import com.taltedex.speedtest.utils.DeviceHelper;
import com.taltedex.speedtest.utils.LoadingDialogs;
import com.taltedex.speedtest.utils.NetworkUsage;
import com.taltedex.speedtest.utils.WifiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One app's traffic, download and upload, for the period picked in the spinner (0 yesterday,
 * 1 today, 2 last month, 3 this month), on the mobile ("moble") or Wi-Fi network.
 */
public class TrafficDetailsActivity extends Activity {

    @BindView(R.id.img_app_icon)
    ImageView imgAppIcon;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_all_traffic)
    TextView tvAllTraffic;
    @BindView(R.id.spinner_type_choose)
    Spinner spinnerTypeChoose;
    @BindView(R.id.list_view)
    ListView listView;

    TextView selectedText;
    Dialog loadingDialog;
    WifiTrafficDetailsAdapter adapter;
    final List<AddressInfo> details = new ArrayList<>();
    AppTraffic appTraffic;
    String trafficType;
    NetworkUsage trafficHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceHelper.setStatusBarColor(this, 0);
        setContentView(R.layout.layout_traffic_details);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; before this the bound fields are null.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // appTraffic must be present, since both onCreate and loadTrafficData dereference it.
        appTraffic = extras.getParcelable("trafficInfo");
        trafficType = extras.getString("traffic_id");
        byte[] icon = extras.getByteArray("appIcon");
        // The icon is optional; without it the image view keeps whatever background the layout
        // gives it.
        if (icon != null) {
            imgAppIcon.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(icon, 0, icon.length)));
        }
        tvAppName.setText(appTraffic.getAppName());
        trafficHelper = new NetworkUsage((NetworkStatsManager) getSystemService(Context.NETWORK_STATS_SERVICE));
        loadingDialog = LoadingDialogs.createLoadingDialog(this);
        // The adapter is built over the details list itself, so loadTrafficData refills that list
        // in place rather than replacing it.
        adapter = new WifiTrafficDetailsAdapter(details, this);
        listView.setAdapter(adapter);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.traffic_choose_type));
        spinnerTypeChoose.setAdapter(spinnerAdapter);
        // Without a "type" extra, position 1 is selected, which loadTrafficData maps to today's
        // start until now.
        spinnerTypeChoose.setSelection(extras.getInt("type", 1));
        spinnerTypeChoose.setOnItemSelectedListener(new TrafficDetailsItemSelectedListener(this));
    }

    @OnClick(R.id.back_bt)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * Runs on a worker thread: queries the app's download and upload for the period, then shows
     * them on the UI thread.
     */
    void loadTrafficData(int position) {
        // The dialog runnable is posted before the queries start, so it runs ahead of the update
        // task posted at the end.
        runOnUiThread(new TrafficDetailsDialogRunnable(this));
        long start;
        // end defaults to now; positions 0 and 2 overwrite it with a boundary to make closed
        // windows, and any position above 2 falls into the last branch, which runs from the
        // current month's start until now.
        long end = System.currentTimeMillis();
        if (position == 0) {
            start = NetworkUsage.getYesterdayStartTime();
            end = NetworkUsage.getTodayStartTime();
        } else if (position == 1) {
            start = NetworkUsage.getTodayStartTime();
        } else if (position == 2) {
            start = trafficHelper.getLastMonthStartTime();
            end = trafficHelper.getCurrentMonthStartTime();
        } else {
            start = trafficHelper.getCurrentMonthStartTime();
        }
        int uid = appTraffic.getUid();
        long rx;
        long tx;
        // Only the exact string "moble" picks mobile; any other value, null included, is treated
        // as Wi-Fi.
        if ("moble".equals(trafficType)) {
            rx = trafficHelper.getMobileUidLastRxBytes(uid, this, start, end);
            tx = trafficHelper.getMobileUidLastTxBytes(uid, this, start, end);
        } else {
            // The Wi-Fi queries take uid last, while the mobile ones take it first.
            rx = trafficHelper.getWifiUidRxBytes(this, start, end, uid);
            tx = trafficHelper.getWifiUidTxBytes(this, start, end, uid);
        }
        AddressInfo row = new AddressInfo();
        // The total is the sum of the raw byte counts, formatted once; for example rx 1500 and tx
        // 500 format as 2000 bytes.
        row.setTotal(WifiUtils.formatBytes(rx + tx));
        row.setDownload(WifiUtils.formatBytes(rx));
        // The label comes from the same array the spinner shows, so position must be a valid index
        // into it.
        row.setTime(getResources().getStringArray(R.array.traffic_choose_type)[position]);
        row.setUpload(WifiUtils.formatBytes(tx));
        details.clear();
        details.add(row);
        runOnUiThread(new TrafficDetailsUpdateTask(this, rx + tx));
    }
}
