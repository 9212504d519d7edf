/*
 * Shows data usage for one kind of network, chosen by the "traffic_id" argument: the value "moble"
 * selects mobile data and any other value selects WiFi. The view is bound in onCreateView, but the
 * real work waits for BaseLazyFragment's loadData. That first wires the RecyclerView, its scroll
 * and click listeners and the period spinner. On Android 6.0 and up it then creates NetworkUsage
 * and fills this month's total and today's download, upload and combined figures. loadAppTraffic
 * rebuilds per-app byte counts for a chosen period into appList and signals the handler with
 * message 1.
 */
package com.taltedex.speedtest.fragment;

import android.app.Dialog;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.activity.TrafficEveryDayDetailsActivity;
import com.taltedex.speedtest.adapter.SpinnerDropDownAdapter;
import com.taltedex.speedtest.adapter.TrafficAdapter;
import com.taltedex.speedtest.entities.AppTraffic;
import com.taltedex.speedtest.utils.LoadingDialogs;
import com.taltedex.speedtest.utils.NetworkUsage;
import com.taltedex.speedtest.utils.WifiUtils;

import java.util.ArrayList;
import java.util.List;

public class TrafficFragment extends BaseLazyFragment {

    //RX 下载流量
    //TX 上传流量
    //类别标记
    String trafficType;
    @BindView(R.id.tv_month_all_traffic)
    TextView tvMonthAllTraffic;
    @BindView(R.id.tv_today_download_traffic)
    TextView tvTodayDownloadTraffic;
    @BindView(R.id.tv_today_upload_traffic)
    TextView tvTodayUploadTraffic;
    @BindView(R.id.tv_today_all_traffic)
    TextView tvTodayAllTraffic;
    @BindView(R.id.linear_everyDay_traffic)
    LinearLayout linearEveryDayTraffic;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.relative_change_type)
    RelativeLayout relativeChangeType;
    @BindView(R.id.spinner_type_choose)
    Spinner spinnerTypeChoose;

    @BindView(R.id.tv_today_all_traffic_unit)
    TextView tvTodayAllTrafficUnit;
    @BindView(R.id.tv_today_upload_traffic_unit)
    TextView tvTodayUploadTrafficUnit;
    @BindView(R.id.tv_today_download_traffic_unit)
    TextView tvTodayDownloadTrafficUnit;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    TrafficAdapter adapter;

    private NetworkStatsManager networkStatsManager;
    private NetworkUsage trafficHelper;

    private long appTrafficTotal;// 消耗的总流量


    List<AppTraffic> todayList = new ArrayList<>();

    int chooseType = 1;  //查詢方式

    Dialog dialog;

    /**
     * Stores trafficType in the arguments Bundle under "traffic_id" for onCreateView to read back,
     * including after the system recreates the fragment.
     */
    public static TrafficFragment newInstance(String trafficType) {
        TrafficFragment trafficFragment = new TrafficFragment();
        Bundle bundle = new Bundle();
        bundle.putString("traffic_id",trafficType);
        trafficFragment.setArguments(bundle);
        return trafficFragment;
    }


    PackageManager packageManager;

    List<ApplicationInfo> installedApps;
    List<AppTraffic> appList = new ArrayList<>();

    /**
     * Created along with the fragment; loadAppTraffic reports that it has finished only by sending
     * this handler message 1.
     */
    Handler handler = new TrafficMessageHandler(this);

    /**
     * Builds one AppTraffic entry per installed application, skipping system-uid ones, in
     * installed-list order, with i recorded as each entry's index in that list. appList is
     * replaced by a new list rather than cleared, so a reference taken before the call still holds
     * the previous entries.
     */
    void loadAppTraffic(int type) {

        long bytes = 0;

        packageManager = getActivity().getPackageManager();

        installedApps = packageManager.getInstalledApplications(0);

        appList = new ArrayList<>();

        // Reset on each pass so that figures from an earlier call do not carry over.
        appTrafficTotal = 0;
        int size = installedApps.size();
        for (int i = 0; i < size; i++) {

            ApplicationInfo applicationInfo = installedApps.get(i);

            String pkgName = applicationInfo.packageName;
            int uid = applicationInfo.uid;
            // Apps sharing the system uid are left out. Other packages that share a uid each report that
            // uid's whole total.
            if (uid == Process.SYSTEM_UID){
                continue;
            }

            String appName = packageManager.getApplicationLabel(applicationInfo).toString();

            // type 0 covers yesterday, 1 covers today so far, 2 covers all of last month, and any
            // other value covers this month so far. Below Android 6.0 there is no helper, and each
            // app is listed with 0 bytes.
            if (trafficHelper == null) {
                bytes = 0;
            } else if (trafficType.equals("moble")){

                if (type == 0){

                    bytes = trafficHelper.getMobileUidTotalBytes(uid, getActivity(), NetworkUsage.getYesterdayStartTime(), NetworkUsage.getTodayStartTime());
                }else if (type == 1){

                    bytes = trafficHelper.getMobileUidTotalBytes(uid, getActivity(), NetworkUsage.getTodayStartTime(), System.currentTimeMillis());
                }else if (type == 2){

                    bytes = trafficHelper.getMobileUidTotalBytes(uid, getActivity(), trafficHelper.getLastMonthStartTime(), trafficHelper.getCurrentMonthStartTime());
                }else{

                    bytes = trafficHelper.getMobileUidTotalBytes(uid, getActivity(), trafficHelper.getCurrentMonthStartTime(), System.currentTimeMillis());
                }
            }else{

                if (type == 0){

                    bytes = trafficHelper.getWifiUidTotalBytes(uid, getActivity(), NetworkUsage.getYesterdayStartTime(), NetworkUsage.getTodayStartTime());
                }else if (type == 1){

                    bytes = trafficHelper.getWifiUidTotalBytes(uid, getActivity(), NetworkUsage.getTodayStartTime(), System.currentTimeMillis());
                }else if (type == 2){

                    bytes = trafficHelper.getWifiUidTotalBytes(uid, getActivity(), trafficHelper.getLastMonthStartTime(), trafficHelper.getCurrentMonthStartTime());

                }else {
                    bytes = trafficHelper.getWifiUidTotalBytes(uid, getActivity(), trafficHelper.getCurrentMonthStartTime(), System.currentTimeMillis());
                    appTrafficTotal += bytes;
                }
            }

            // Icons are loaded for every listed app in this pass, including apps with 0 bytes.
            Drawable appIcon = applicationInfo.loadIcon(packageManager);
            AppTraffic appTraffic = new AppTraffic(appName, pkgName, uid, bytes, 0, appIcon,i);
            appList.add(appTraffic);
        }
        // Sent once, after the whole list is built; no message is sent per app.
        handler.sendEmptyMessage(1);
    }


    /**
     * Set by scrollToPosition when the target lies below the visible rows; scrollTarget holds that
     * position.
     */
    boolean scrollPending;
    int scrollTarget;

    /**
     * 平滑滚动到指定位置
     */
    final void scrollToPosition(RecyclerView recyclerView, int position) {

        // The first and last visible adapter positions come from the first and last attached
        // children; the branches below pick a scroll for a target above, inside or below that
        // range.
        int firstVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        if (position < firstVisibleItemPosition) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastVisibleItemPosition) {
            // Converts the adapter position to a child index: with rows 10 to 15 showing and a
            // target of 13, movePosition is 3, and scrolling by that child's top moves row 13 to
            // the top edge.
            int movePosition = position - firstVisibleItemPosition;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // smoothScrollToPosition brings a lower target only just into view at the bottom, so
            // the target and a pending flag are recorded.
            recyclerView.smoothScrollToPosition(position);
            scrollTarget = position;
            scrollPending = true;
        }
    }

    private void showMobileTraffic() {

        // The month total comes from the helper's combined mobile figure, while today's figures
        // below are separate receive and transmit queries from the start of today to now.
        long total = trafficHelper.getMobileCurrentMonthTotalBytes(getActivity());
        Log.d("zxr", "getMoblieData 本月总流量==" + WifiUtils.formatBytes(total));
        tvMonthAllTraffic.setText(WifiUtils.formatBytes(total));

        long todayDownloadTraffic = trafficHelper.getMobileRxBytes(getActivity(), NetworkUsage.getTodayStartTime(), System.currentTimeMillis());
        // The result is used as a value at index 0 and a unit at index 1, which go into the paired
        // number and unit views.
        String[] formatDownload = WifiUtils.formatBytesParts(todayDownloadTraffic);
        tvTodayDownloadTraffic.setText(formatDownload[0]);
        tvTodayDownloadTrafficUnit.setText(formatDownload[1]);

        long todayUploadTraffic = trafficHelper.getMobileTxBytes(getActivity(), NetworkUsage.getTodayStartTime(), System.currentTimeMillis());
        Log.d("zxr", "今天上传总流量==" + WifiUtils.formatBytes(todayUploadTraffic));
        String[] formatUpload = WifiUtils.formatBytesParts(todayUploadTraffic);
        tvTodayUploadTraffic.setText(formatUpload[0]);
        tvTodayUploadTrafficUnit.setText(formatUpload[1]);

        // Today's total is the sum of the two queries above rather than a query of its own, so it
        // matches the download and upload figures shown.
        long allTodayTotal = todayDownloadTraffic + todayUploadTraffic;
        String[] formatTotal = WifiUtils.formatBytesParts(allTodayTotal);
        tvTodayAllTraffic.setText(formatTotal[0]);
        tvTodayAllTrafficUnit.setText(formatTotal[1]);

        Log.d("zxr", "今天总流量==" + WifiUtils.formatBytes(allTodayTotal));

    }

    private void refreshTraffic() {
        // Below Android 6.0 there is no helper to ask, and the totals stay as the layout shows them.
        if (trafficHelper == null) {
            return;
        }
        if (trafficType.equals("moble")) {
            showMobileTraffic();
        } else {
            showWifiTraffic();
        }
    }

    private void showWifiTraffic() {
        // The month figure is receive plus transmit from getMonthStartTime to now; each call reads
        // System.currentTimeMillis on its own, so the end times can differ by a few milliseconds.
        long total = trafficHelper.getWifiRxBytes(getActivity(), NetworkUsage.getMonthStartTime(), System.currentTimeMillis())
                + trafficHelper.getWifiTxBytes(getActivity(), NetworkUsage.getMonthStartTime(), System.currentTimeMillis());

        tvMonthAllTraffic.setText(WifiUtils.formatBytes(total));

        long todayDownloadTraffic = trafficHelper.getWifiRxBytes(getActivity(), NetworkUsage.getTodayStartTime(), System.currentTimeMillis());
        String[] formatDownload = WifiUtils.formatBytesParts(todayDownloadTraffic);
        tvTodayDownloadTraffic.setText(formatDownload[0]);
        tvTodayDownloadTrafficUnit.setText(formatDownload[1]);

        long todayUploadTraffic = trafficHelper.getWifiTxBytes(getActivity(), NetworkUsage.getTodayStartTime(), System.currentTimeMillis());

        String[] formatUpload = WifiUtils.formatBytesParts(todayUploadTraffic);
        tvTodayUploadTraffic.setText(formatUpload[0]);
        tvTodayUploadTrafficUnit.setText(formatUpload[1]);


        long allTodayTotal = todayDownloadTraffic + todayUploadTraffic;

        String[] formatAllTodayTotal = WifiUtils.formatBytesParts(allTodayTotal);
        tvTodayAllTraffic.setText(formatAllTodayTotal[0]);
        tvTodayAllTrafficUnit.setText(formatAllTodayTotal[1]);
    }


    private void initTrafficData() {

        // The loading dialog is created once per fragment instance and reused on later calls.
        if (dialog == null) {
            dialog = LoadingDialogs.createLoadingDialog(getActivity());
        }

        // NetworkStatsManager exists only from Android 6.0 (API 23). trafficHelper is set only on
        // this branch; refreshTraffic and loadAppTraffic show no traffic without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            networkStatsManager = (NetworkStatsManager) getActivity().getSystemService(Context.NETWORK_STATS_SERVICE);
            trafficHelper = new NetworkUsage(networkStatsManager);
            // Index 1 of traffic_choose_type is selected only on 6.0 and up; on older versions the
            // spinner keeps its default selection.
            spinnerTypeChoose.setSelection(1);
            refreshTraffic();
        } else {
            // With no helper, refreshTraffic returns at once, so below 6.0 this branch changes
            // nothing on screen.
            refreshTraffic();
        }
    }


    private void initRecycler() {

        // The adapter wraps todayList by reference. setHasFixedSize tells RecyclerView that
        // content changes do not alter its own size.
        adapter = new TrafficAdapter(getActivity(), todayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);


        recyclerView.addOnScrollListener(new TrafficScrollListener(this));


        adapter.setOnItemClickListener(new TrafficDetailsListener(this));

        // The spinner entries come from the traffic_choose_type string array, shown through a
        // SpinnerDropDownAdapter that is also handed the spinner itself.
        String[] trafficTypes = getResources().getStringArray(R.array.traffic_choose_type);
        ArrayAdapter<String> spinnerAdapter = new SpinnerDropDownAdapter(getActivity(), android.R.layout.simple_spinner_item, trafficTypes, spinnerTypeChoose);
        spinnerAdapter.setDropDownViewResource(R.layout.layout_pop_bg);
        spinnerTypeChoose.setAdapter(spinnerAdapter);

        spinnerTypeChoose.setOnItemSelectedListener(new TrafficItemSelectedListener(this));


    }

    @Override
    public void loadData() {



        // initRecycler runs first, so the spinner already has its adapter and listener when
        // initTrafficData selects index 1.
        initRecycler();
        initTrafficData();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_traffic, container, false);
        ButterKnife.bind(this, view);

        // Requires arguments set by newInstance; trafficType is read here, before loadData,
        // because every traffic query and the details intent use it.
        trafficType = getArguments().getString("traffic_id");

        return view;
    }

    @OnClick(R.id.linear_everyDay_traffic)
    public void onViewClicked(View view) {
        // Only the every-day row is handled: it opens the daily details screen and passes on the
        // same traffic_id value.
        switch (view.getId()) {
            case R.id.linear_everyDay_traffic:
                startActivity(new Intent(getActivity(), TrafficEveryDayDetailsActivity.class).putExtra("traffic_id",trafficType));
                break;

        }
    }
}
