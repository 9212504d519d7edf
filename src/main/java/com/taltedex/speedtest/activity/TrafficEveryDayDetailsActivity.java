/*
 * Lists the device's per-day received, sent and total bytes for one month on one network, newest
 * day first. monthsBack and trafficType are the screen state: onViewClicked changes one of them,
 * showMonth redraws the header and network tabs from them, and a new worker thread is started with
 * a reload task. loadData reads the same state, builds rows in a local list and then swaps them
 * into days, the list the adapter was built over.
 */
package com.taltedex.speedtest.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.adapter.WifiTrafficDetailsAdapter;
import com.taltedex.speedtest.entities.AddressInfo;
import com.taltedex.speedtest.utils.DeviceHelper;
import com.taltedex.speedtest.utils.LoadingDialogs;
import com.taltedex.speedtest.utils.NetworkUsage;
import com.taltedex.speedtest.utils.WifiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The device's traffic of each day of a month, newest day first, on the mobile ("moble") or Wi-Fi
 * network; the arrows step through the months up to the current one.
 */
public class TrafficEveryDayDetailsActivity extends Activity {

    ListView listView;
    ImageView backBt;
    ImageView imgLast;
    TextView tvShowDate;
    ImageView imgNext;
    TextView tvMobile;
    TextView tvWifi;

    Dialog dialog;
    WifiTrafficDetailsAdapter adapter;
    final List<AddressInfo> days = new ArrayList<>();
    /**
     * Starts from the "traffic_id" extra and is later set to "moble" or "wifi" by the tabs; any
     * value other than "moble" counts as Wi-Fi.
     */
    String trafficType;
    /**
     * How many months before the current one are shown.
     */
    int monthsBack = 0;
    NetworkUsage trafficHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceHelper.setStatusBarColor(this, 0);
        setContentView(R.layout.layout_traffic_every_day);
        ButterKnife.bind(this);
        trafficType = getIntent().getStringExtra("traffic_id");
        trafficHelper = new NetworkUsage((NetworkStatsManager) getSystemService(Context.NETWORK_STATS_SERVICE));
        dialog = LoadingDialogs.createLoadingDialog(this);
        adapter = new WifiTrafficDetailsAdapter(days, this);
        listView.setAdapter(adapter);
        // The header and tabs are drawn from the state before the first load thread starts.
        showMonth();
        new Thread(new TrafficEveryDayLoadTask(this)).start();
    }

    public void onViewClicked(View view) {
        // back_bt returns without reloading; any id not listed here still redraws and reloads
        // without changing state.
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                return;
            case R.id.tv_mobile:
                trafficType = "moble";
                break;
            case R.id.tv_wifi:
                trafficType = "wifi";
                break;
            case R.id.relative_last:
                monthsBack++;
                break;
            case R.id.relative_next:
                // monthsBack never drops below 0, so the newest month reachable is the current
                // one, while relative_last has no limit.
                if (monthsBack == 0) {
                    return;
                }
                monthsBack--;
                break;
        }
        showMonth();
        new Thread(new TrafficEveryDayReloadTask(this)).start();
    }

    private Calendar shownMonth() {
        Calendar month = Calendar.getInstance();
        // Calendar.add clamps the day of month, so moving back from the 31st into a 30-day month
        // lands on the 30th; loadData overwrites the day anyway.
        month.add(Calendar.MONTH, -monthsBack);
        return month;
    }

    private void showMonth() {
        Calendar month = shownMonth();
        // Calendar.MONTH is zero-based, hence the +1, so a MONTH value of 0 is shown as 1.
        tvShowDate.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        tvMobile.setSelected("moble".equals(trafficType));
        tvWifi.setSelected(!"moble".equals(trafficType));
    }

    /**
     * Runs on a worker thread: one row a day of the shown month, up to today.
     */
    void loadData() {
        runOnUiThread(new TrafficEveryDayShowDialogTask(this));
        Calendar day = shownMonth();
        // The current month stops at today, giving 15 rows on the 15th; past months run to their
        // last day, with the month passed 1-based.
        int lastDay = monthsBack == 0 ? day.get(Calendar.DAY_OF_MONTH)
                : NetworkUsage.getMonthLastDay(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1);
        List<AddressInfo> rows = new ArrayList<>();
        // Counting down from lastDay puts the newest day first in the list.
        for (int d = lastDay; d >= 1; d--) {
            day.set(Calendar.DAY_OF_MONTH, d);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            // start is local midnight of day d, and each window covers the 86,400,000 ms after it.
            long start = day.getTimeInMillis();
            long end = start + 24 * 60 * 60 * 1000L;
            long rx;
            long tx;
            if ("moble".equals(trafficType)) {
                rx = trafficHelper.getMobileRxBytes(this, start, end);
                tx = trafficHelper.getMobileTxBytes(this, start, end);
            } else {
                rx = trafficHelper.getWifiRxBytes(this, start, end);
                tx = trafficHelper.getWifiTxBytes(this, start, end);
            }
            AddressInfo row = new AddressInfo();
            row.setTotal(WifiUtils.formatBytes(rx + tx));
            row.setDownload(WifiUtils.formatBytes(rx));
            // The label reads month-day, so day 7 of month 3 becomes "3-7".
            row.setTime((day.get(Calendar.MONTH) + 1) + "-" + d);
            row.setUpload(WifiUtils.formatBytes(tx));
            rows.add(row);
        }
        // days keeps the previous rows until every query has finished, then takes all new rows at
        // once.
        days.clear();
        days.addAll(rows);
        // Posted only after days holds the new rows.
        runOnUiThread(new TrafficEveryDayDismissTask(this));
    }
}
