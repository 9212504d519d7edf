/*
 * Runs a WiFi scan screen: onCreate binds views, asks for coarse location permission, then
 * startScan shows the scanning view, queues handler messages and starts a worker task. A receiver
 * for the custom "WIFI_LOCAL_BROADCAST" action calls refreshWifiState on each broadcast, and
 * scheduleScanBroadcast, run off the main thread, sends that broadcast every second until running
 * is cleared. refreshWifiState fills the connected-network row, the nearby list and the count, and
 * tapping a row opens a popup filled by fillPopup. scanResults is one list shared with
 * WifiAdapter, and permissionState selects both the prompt text and what the open-WiFi button
 * does.
 */
package com.taltedex.speedtest.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.adapter.MainGirdAdapter;
import com.taltedex.speedtest.adapter.WifiAdapter;
import com.taltedex.speedtest.fragment.ToolFragment;
import com.taltedex.speedtest.vendor.MacVendorFactory;
import com.taltedex.speedtest.vendor.MacVendorResolver;
import com.taltedex.speedtest.utils.IntentUtils;
import com.taltedex.speedtest.utils.NetworkUtils;
import com.taltedex.speedtest.utils.DeviceHelper;
import com.taltedex.speedtest.utils.WifiUtils;
import com.taltedex.speedtest.utils.WindowUtils;
import com.taltedex.speedtest.view.BarPercentView;
import com.taltedex.speedtest.view.SpotView;

import java.util.ArrayList;
import java.util.List;

public class WifiTestActivity extends AppCompatActivity {

    /**
     * Parallel to toolNames: fillPopup reads both arrays at the same index up to toolNames.length,
     * so this array needs at least that many entries.
     */
    int[] toolIcons = {
            R.drawable.tool_detector_icon,
            R.drawable.tool_wifi_icon,
    };
    String[] toolNames = new String[]{
            "信号探测仪",
            "wifi分析"
    };
    @BindView(R.id.img_scan)
    ImageView imgScan;
    @BindView(R.id.img_water)
    ImageView imgWater;
    @BindView(R.id.img_water1)
    ImageView imgWater1;
    @BindView(R.id.img_water2)
    ImageView imgWater2;
    @BindView(R.id.linear_scan)
    LinearLayout linearScan;
    @BindView(R.id.tv_wifi_status)
    TextView tvWifiStatus;
    @BindView(R.id.connect_wifi_name)
    TextView connectWifiName;
    @BindView(R.id.tv_wifi_frequency)
    TextView tvWifiFrequency;
    @BindView(R.id.tv_wifi_signal)
    TextView tvWifiSignal;
    @BindView(R.id.linear_wifi_connect)
    LinearLayout linearWifiConnect;
    @BindView(R.id.img_net_status)
    ImageView imgNetStatus;
    @BindView(R.id.tv_diagnosis)
    TextView tvDiagnosis;
    @BindView(R.id.tv_fujin)
    TextView tvFujin;
    @BindView(R.id.wifi_list_view)
    ListView wifiListView;
    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.barPercentView)
    BarPercentView barPercentView;
    @BindView(R.id.tv_open_wifi)
    TextView tvOpenWifi;
    @BindView(R.id.linear_net)
    LinearLayout linearNet;
    @BindView(R.id.tv_net_status)
    TextView tvNetStatus;
    @BindView(R.id.tv_diagnosis_again)
    TextView tvDiagnosisAgain;
    @BindView(R.id.spotView)
    SpotView spotView;


    /**
     * Set to 0.5 in showWifiPopup at the same time as the window is dimmed to that level.
     */
    float backgroundAlpha;
    /**
     * At most one popup is shown at a time: showWifiPopup returns early while this one is still
     * showing.
     */
    PopupWindow popupWindow;
    WifiManager wifiManager;
    private WifiInfo connectionInfo;
    /**
     * The same list instance is handed to WifiAdapter, so refreshWifiState clears and refills it
     * in place; assigning a new list would leave the adapter showing the old one. fillPopup
     * indexes it with the tapped position.
     */
    private List<ScanResult> scanResults;
    private WifiAdapter wifiAdapter;
    Animation scanAnimation;

    Animation waterAlphaAnimation;
    Animation waterScaleAnimation;

    Animation water1AlphaAnimation;
    Animation water1ScaleAnimation;

    Animation water2AlphaAnimation;
    Animation water2ScaleAnimation;

    private List<ToolFragment.ToolItem> wifiItems;

    private WifiStateReceiver wifiReceiver;
    private IntentFilter receiverFilter;

    boolean scanEnabled = true;
    /**
     * Set by registerWifiReceiver and checked by onDestroy before unregistering.
     */
    boolean receiverRegistered = false;
    /**
     * 1 while location permission is missing, 0 once a check passes; read by resetStatusViews for
     * the prompt text and by the open-WiFi button to choose settings or the WiFi picker.
     */
    private int permissionState;

    /**
     * Message 0 is sent when permission is missing or WiFi is off, 1 six seconds after each
     * startScan, and 2 (msgWaterAnimation) at scan start; pending 2s are removed once nearby
     * networks are listed.
     */
    Handler uiHandler = new WifiScanHandler(this);

    private final int msgWaterAnimation = 2;
    Handler windowAlphaHandler = new WindowAlphaHandler(this);
    /**
     * Ensures that only the first failed permission check sends message 0; later failed checks
     * just return.
     */
    boolean permissionRequested = false;
    /**
     * Written false on the main thread in onDestroy and read by the broadcast loop on another
     * thread; volatile lets the loop see the change, after which at most one more sleep and
     * broadcast happen.
     */
    private volatile boolean running = true;


    /**
     * index -1 shows the connected network; any other value is a position in scanResults. The
     * window is dimmed to 0.5 before the popup appears.
     */
    void showWifiPopup(View v, int index) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        LinearLayout linearLayout = (LinearLayout) this.getLayoutInflater()
                .inflate(R.layout.layout_pop_wifi_item, null);
        popupWindow = new PopupWindow(linearLayout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        /** 设置弹窗focusable，如果为false，点击事件不响应 */
        popupWindow.setFocusable(true);
        /** 设置弹窗外部可以点击 */
        popupWindow.setOutsideTouchable(true);
        WindowUtils.setBackgroundAlpha(0.5f, this.getWindow());
        backgroundAlpha = 0.5f;
        popupWindow.setAnimationStyle(R.style.popUpWindow);
        int[] locations = new int[2];
        v.getLocationOnScreen(locations);
        // Anchored to the window's bottom-left with x 0 and y the negated screen top of v; for a
        // row whose top is at 600 px the y offset is -600.
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, -locations[1]);
        fillPopup(linearLayout, index);
        // Each dismissal, whether from the close button or a touch outside, starts the restore
        // runnable through this listener.
        popupWindow.setOnDismissListener(new PopupDismissListener());
    }


    /**
     * Starts WifiTestRestoreAlphaRunnable on a new thread each time the popup is dismissed.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {
        final WifiTestActivity activity = WifiTestActivity.this;

        @Override
        public void onDismiss() {
            // A new thread is started on every dismissal, so several can exist if the popup is
            // opened and closed repeatedly.
            new Thread(new WifiTestRestoreAlphaRunnable(this)).start();
        }
    }

    /**
     * @param linearLayout
     * @param index        index == -1 ：当前连接WIFI   index > -1 ：扫描WIFI
     */
    private void fillPopup(LinearLayout linearLayout, int index) {
        // A fade runnable is started on its own thread on each fill, in parallel with the view
        // setup below.
        new Thread(new WifiTestFadeRunnable(this)).start();
        MacVendorResolver resolver = MacVendorFactory.create(getResources());
        ViewHolder viewHolder = new ViewHolder(linearLayout);
        int rssi;
        int frequency = 0;
        String vendor = null;
        // The connected case reads fresh connection info and strips the quotes around the SSID, so
        // "\"Home\"" shows as Home. Below Lollipop frequency stays 0, so no band label is set.
        if (index == -1) {
            connectionInfo = wifiManager.getConnectionInfo();
            viewHolder.connectWifiName.setText(connectionInfo.getSSID().replace("\"", ""));
            rssi = connectionInfo.getRssi();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //android5.0以上调用getFrequency()
                frequency = connectionInfo.getFrequency();
            }
            vendor = resolver.getVendor(connectionInfo.getBSSID());
            viewHolder.tvWifiStatus.setText("已连接");
        } else {
            // The scan case takes level, frequency, SSID and BSSID from the same entry; index must
            // be below scanResults.size().
            rssi = scanResults.get(index).level;
            frequency = scanResults.get(index).frequency;
            viewHolder.connectWifiName.setText(scanResults.get(index).SSID);
            viewHolder.tvWifiStatus.setText("未连接");
            vendor = resolver.getVendor(scanResults.get(index).BSSID);
        }
        // If the frequency matches neither band, for example 0, connectWifiHertz keeps whatever
        // text it already had.
        if (WifiUtils.is24GHz(frequency)) {
            viewHolder.connectWifiHertz.setText("2.4GHz");
        } else if (WifiUtils.is5GHz(frequency)) {
            viewHolder.connectWifiHertz.setText("5GHz");
        }
        viewHolder.connectRouterName.setText(vendor);
        String status = null;
        // RSSI bands in dBm: 0 to -50 very strong, -51 to -70 strong, -71 to -80 medium, -81 to
        // -100 weak, anything else, including positive values, very poor. For example -65 gives 强
        // with the strong icon.
        if (rssi <= 0 && rssi >= -50) {//最大信号强度
            viewHolder.tvWifiSignal.setTextColor(getResources().getColor(R.color.tc2));
            viewHolder.imgNetStatus.setBackground(getResources().getDrawable(R.drawable.img_wifi_very_strong));
            status = "极强";
        } else if (rssi < -50 && rssi >= -70) {
            viewHolder.tvWifiSignal.setTextColor(getResources().getColor(R.color.tc2));
            viewHolder.imgNetStatus.setBackground(getResources().getDrawable(R.drawable.img_wifi_strong));
            status = "强";
        } else if (rssi < -70 && rssi >= -80) {
            viewHolder.tvWifiSignal.setTextColor(getResources().getColor(R.color.tc));
            viewHolder.imgNetStatus.setBackground(getResources().getDrawable(R.drawable.img_wifi_weak));
            status = "中";
        } else if (rssi < -80 && rssi >= -100) {
            viewHolder.tvWifiSignal.setTextColor(getResources().getColor(R.color.tc1));
            viewHolder.imgNetStatus.setBackground(getResources().getDrawable(R.drawable.img_wifi_weak));
            status = "弱";
        } else {//最小信号强度
            viewHolder.tvWifiSignal.setTextColor(getResources().getColor(R.color.tc1));
            viewHolder.imgNetStatus.setBackground(getResources().getDrawable(R.drawable.img_wifi_very_weak));
            status = "极差";
        }
        // Shows the raw value with a trailing slash, e.g. "-65dBm/", and the level word goes in
        // the next view.
        viewHolder.tvWifiFrequency.setText(rssi + "dBm/");
        viewHolder.tvWifiSignal.setText(status);

        // Rebuilt on every fill: one ToolItem per toolNames entry, paired with the icon at the
        // same index.
        wifiItems = new ArrayList<>();
        for (int i = 0; i < toolNames.length; i++) {
            ToolFragment.ToolItem toolItem = new ToolFragment.ToolItem();
            toolItem.title = toolNames[i];
            toolItem.iconRes = toolIcons[i];
            wifiItems.add(toolItem);
        }
        MainGirdAdapter toolAdapter = new MainGirdAdapter(wifiItems, this, false);
        viewHolder.popGridItem.setAdapter(toolAdapter);
        // Grid taps are handled by WifiTestPopupToolClickListener and the close text by
        // WifiTestDismissListener, both given this activity.
        viewHolder.popGridItem.setOnItemClickListener(new WifiTestPopupToolClickListener(this));
        viewHolder.tvClose.setOnClickListener(new WifiTestDismissListener(this));
    }




    /**
     * 重置界面为初始状态
     */
    final void resetStatusViews() {
        // Hides every result view and shows the prompt, then calls refreshWifiState, which
        // switches back to results if permission is held and WiFi is on.
        tvDiagnosis.setText("");
        //网络的提示布局可见
        linearNet.setVisibility(View.VISIBLE);
        //重新诊断按钮隐藏
        tvDiagnosisAgain.setVisibility(View.GONE);
        //附近信号布局隐藏
        wifiListView.setVisibility(View.GONE);
        //已连接信号布局隐藏
        linearWifiConnect.setVisibility(View.GONE);
        tvFujin.setVisibility(View.GONE);
        if (permissionState == 1) {
            tvNetStatus.setText("请打开定位权限申请，否则无法使用该功能!");
            tvOpenWifi.setText("去设置");
        } else {
            tvNetStatus.setText("请先打开你的Wi-Fi");
            tvOpenWifi.setText("打开Wi-Fi");
        }
        refreshWifiState();
    }

    /**
     * Called from resetStatusViews and from each receiver broadcast. It leaves the screen
     * unchanged when permission is missing or WiFi is off; otherwise it shows the connected row if
     * there is a connection, refills the nearby list and writes the count.
     */
    final void refreshWifiState() {
        //检测定位权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without permission it always returns; only the first such call records state 1 and
            // sends message 0.
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (!permissionRequested) {
                    permissionRequested = true;
                    permissionState = 1;
                    uiHandler.sendEmptyMessage(0);
                }
                return;
            }
        }
        permissionState = 0;
        //判断WiFi是否打开
        if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            return;
        }
        if (tvDiagnosisAgain.getVisibility() == View.GONE) {
            tvDiagnosisAgain.setVisibility(View.VISIBLE);
        }
        if (linearScan.getVisibility() == View.VISIBLE) {
            linearScan.setVisibility(View.GONE);
        }
        if (linearNet.getVisibility() == View.VISIBLE) {
            linearNet.setVisibility(View.GONE);
        }
        if (wifiListView.getVisibility() == View.GONE) {
            wifiListView.setVisibility(View.VISIBLE);
        }
        if (tvFujin.getVisibility() == View.GONE) {
            tvFujin.setVisibility(View.VISIBLE);
        }
        boolean isWiFiConnected = false;
        connectionInfo = wifiManager.getConnectionInfo();
        //当前连接的WIFI名称
        String wifiNameStr = connectionInfo.getSSID().replace("\"", "");
        // The connected row follows NetworkUtils.isNetworkConnected, and isWiFiConnected just
        // copies that result for the count below.
        boolean isNetWorkConnected = NetworkUtils.isNetworkConnected(this);
        if (isNetWorkConnected) {
            isWiFiConnected = true;
            /** 显示已连接Item */
            if (linearWifiConnect.getVisibility() == View.GONE) {
                linearWifiConnect.setVisibility(View.VISIBLE);
            }
            connectWifiName.setText(wifiNameStr);
            //信号强度
            String level = null;
            int rssi = connectionInfo.getRssi();
            // Same dBm bands as fillPopup, with the bar set to 100, 80, 50, 30 or 10 percent; for
            // example -75 gives 中 and 50.
            if (rssi <= 0 && rssi >= -50) {//最大信号强度
                level = "极强";
                barPercentView.setPercentage(100);
                imgNetStatus.setBackground(getResources().getDrawable(R.drawable.img_wifi_very_strong));
            } else if (rssi < -50 && rssi >= -70) {
                level = "强";
                imgNetStatus.setBackground(getResources().getDrawable(R.drawable.img_wifi_strong));

                barPercentView.setPercentage(80);
            } else if (rssi < -70 && rssi >= -80) {
                level = "中";
                imgNetStatus.setBackground(getResources().getDrawable(R.drawable.img_wifi_weak));

                barPercentView.setPercentage(50);
            } else if (rssi < -80 && rssi >= -100) {
                level = "弱";
                barPercentView.setPercentage(30);
                imgNetStatus.setBackground(getResources().getDrawable(R.drawable.img_wifi_weak));

            } else {//最小信号强度
                level = "极差";
                barPercentView.setPercentage(10);
                imgNetStatus.setBackground(getResources().getDrawable(R.drawable.img_wifi_very_weak));
            }
            tvWifiFrequency.setText(rssi + "dBm/");
            tvWifiSignal.setText(level);
            // The row listener is set again on each refresh and opens the popup for the connected
            // network.
            linearWifiConnect.setOnClickListener(new WifiTestConnectedClickListener(this));
        } else {
            /** 隐藏已连接Item */
            if (linearWifiConnect.getVisibility() == View.VISIBLE) {
                linearWifiConnect.setVisibility(View.GONE);
            }
        }

        //附近的WIFI扫描
        if (scanResults == null) {
            scanResults = new ArrayList<>();
        }
        if (scanResults.size() > 0) {
            scanResults.clear();
        }
        // Networks whose name equals the text in connectWifiName are left out, so the connected
        // network is not listed twice.
        scanResults.addAll(WifiUtils.getScanResultsExcluding(wifiManager, this, connectWifiName.getText().toString()));
        if (scanResults.size() > 0) {
            // The adapter is created on the first non-empty result; later results only notify it.
            if (wifiAdapter == null) {
                wifiAdapter = new WifiAdapter(scanResults, this);
                wifiListView.setVisibility(View.VISIBLE);
                wifiListView.setAdapter(wifiAdapter);
            } else {
                wifiAdapter.notifyDataSetChanged();
            }
            int count;
            // The connected network is counted too: 4 nearby networks plus a connection shows 5.
            if (isWiFiConnected) {
                count = scanResults.size() + 1;
            } else {
                count = scanResults.size();
            }
            tvDiagnosis.setText(String.valueOf(count));
            tvDiagnosis.setTextSize(25);
            tvDiagnosis.setTextColor(getResources().getColor(R.color.tc4));
            tvFujin.setVisibility(View.VISIBLE);
            // Once results are listed, pending water-animation messages are removed.
            if (uiHandler.hasMessages(msgWaterAnimation)) {
                uiHandler.removeMessages(msgWaterAnimation);
            }
        } else {
            // tvDiagnosis keeps the size and colour left by any earlier non-empty result. A list
            // shown before is told that its rows are gone.
            if (wifiAdapter != null) {
                wifiAdapter.notifyDataSetChanged();
            }
            tvDiagnosis.setText("没有发现附近WiFi");
            tvFujin.setVisibility(View.GONE);
        }
    }

    /**
     * 动态注册广播接收器
     *
     */
    private void registerWifiReceiver() {
        //初始化广播接收器
        wifiReceiver = new WifiStateReceiver();
        //初始化广播filter
        receiverFilter = new IntentFilter();
        //接收的Action为自定义广播
        receiverFilter.addAction("WIFI_LOCAL_BROADCAST");
        //动态注册广播
        registerReceiver(wifiReceiver, receiverFilter);
        // The receiver is registered once from onCreate, and this flag lets onDestroy unregister
        // it.
        receiverRegistered = true;
        // A tap on a nearby row is handled by WifiTestScanItemClickListener.
        wifiListView.setOnItemClickListener(new WifiTestScanItemClickListener(this));
    }

    /**
     * Runs on the main thread for every WIFI_LOCAL_BROADCAST and repeats the permission check
     * before refreshing. While WiFi is off, each broadcast sends message 0 again.
     */
    private class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //检测定位权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if (!permissionRequested) {
                        permissionRequested = true;
                        permissionState = 1;
                        uiHandler.sendEmptyMessage(0);
                        tvNetStatus.setText("请打开定位权限申请，否则无法使用该功能!");
                    }
                    return;
                }
            }
            permissionState = 0;
            if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                refreshWifiState();
            } else {
                uiHandler.sendEmptyMessage(0);
            }
        }
    }

    private void checkPermissionAndStart() {
        requestLocationPermission();
    }

    private void showScanningView() {
        linearScan.setVisibility(View.VISIBLE);
        linearWifiConnect.setVisibility(View.GONE);
        linearNet.setVisibility(View.GONE);
        wifiListView.setVisibility(View.GONE);
    }

    /**
     * Request code 100 is the one onRequestPermissionsResult checks. When permission is already
     * held or the SDK is below M, the scan starts at once.
     */
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        } else {
            startScan();
        }
    }

    // 广播定时器线程
    final void scheduleScanBroadcast() {
        // Sleeps 1 s and broadcasts, over and over until running is false. It blocks its thread,
        // so it must not run on the main thread. An interrupt skips that tick's broadcast and the
        // loop goes on.
        while (running) {
            try {
                Thread.sleep(1000);
                // Received by WifiStateReceiver, so each tick leads to one refreshWifiState while
                // WiFi is on.
                sendBroadcast(new Intent("WIFI_LOCAL_BROADCAST"));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fresh alpha and scale animations are loaded on each call with new end listeners; only the
     * alpha animation is started here, and the scale one is kept in its field.
     */
    final void startWaterAnimation() {
        waterAlphaAnimation = AnimationUtils.loadAnimation(this, R.anim.wifi_alpha_out);
        waterAlphaAnimation.setAnimationListener(new WaterAlphaEndListener(this));
        waterScaleAnimation = AnimationUtils.loadAnimation(this, R.anim.wifi_scale_out);
        waterScaleAnimation.setAnimationListener(new WaterScaleEndListener(this));
        // Clearing first stops any animation still running on this view before the new one starts.
        imgWater.clearAnimation();
        imgWater.startAnimation(waterAlphaAnimation);
    }


    /**
     * Same as startWaterAnimation but for imgWater1, with its own fields, so each ring keeps its
     * own animation objects.
     */
    final void startWater1Animation() {
        water1AlphaAnimation = AnimationUtils.loadAnimation(this, R.anim.wifi_alpha_out);
        water1AlphaAnimation.setAnimationListener(new Water1AlphaEndListener(this));
        water1ScaleAnimation = AnimationUtils.loadAnimation(this, R.anim.wifi_scale_out);
        water1ScaleAnimation.setAnimationListener(new Water1ScaleEndListener(this));
        imgWater1.clearAnimation();
        imgWater1.startAnimation(water1AlphaAnimation);
    }

    /**
     * Same pattern for imgWater2 and its own pair of animation fields.
     */
    final void startWater2Animation() {
        water2AlphaAnimation = AnimationUtils.loadAnimation(this, R.anim.wifi_alpha_out);
        water2AlphaAnimation.setAnimationListener(new Water2AlphaEndListener(this));
        water2ScaleAnimation = AnimationUtils.loadAnimation(this, R.anim.wifi_scale_out);
        water2ScaleAnimation.setAnimationListener(new Water2ScaleEndListener(this));
        imgWater2.clearAnimation();
        imgWater2.startAnimation(water2AlphaAnimation);
    }

    /**
     * 开始扫描信号流程
     */
    private void startScan() {
        // Shows the scanning layout, queues message 2 now and message 1 after 6000 ms, then starts
        // WifiStateCheckTask. Each call queues one more delayed message and starts one more
        // thread.
        showScanningView();
        uiHandler.sendEmptyMessage(msgWaterAnimation);
        Message msg1 = Message.obtain();
        msg1.what = 1;
        uiHandler.sendMessageDelayed(msg1, 1000 * 6);
        new Thread(new WifiStateCheckTask(this)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceHelper.setupWindow(this, 0);
        setContentView(R.layout.layout_wifi_test);
        // Binding must come before checkPermissionAndStart and registerWifiReceiver, because both
        // touch bound views.
        ButterKnife.bind(this);
        checkPermissionAndStart();
        registerWifiReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing running ends the broadcast loop; the receiver is unregistered only if it was
        // registered.
        running = false;
        if (wifiReceiver != null && receiverRegistered) {
            unregisterReceiver(wifiReceiver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 starts the scan whether or not permission was granted; refreshWifiState then
        // handles a denial through permissionState.
        if (requestCode == 100) {
            startScan();
        }
    }

    @OnClick({R.id.back_bt, R.id.tv_open_wifi, R.id.tv_diagnosis_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.tv_diagnosis_again:
                startScan();
                break;
            case R.id.tv_open_wifi:
                // State 1 opens the app's permission settings; otherwise the system WiFi picker is
                // opened through its action string.
                if (permissionState == 1) {
                    IntentUtils.openPermissionSettings(this);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Holds the views of one popup layout; ButterKnife fills them through the generated binding
     * class, and the returned Unbinder is not kept.
     */
    static class ViewHolder {
        @BindView(R.id.tv_wifi_status)
        TextView tvWifiStatus;
        @BindView(R.id.connect_wifi_name)
        TextView connectWifiName;
        @BindView(R.id.connect_router_name)
        TextView connectRouterName;
        @BindView(R.id.connect_wifi_hertz)
        TextView connectWifiHertz;
        @BindView(R.id.tv_wifi_frequency)
        TextView tvWifiFrequency;
        @BindView(R.id.tv_wifi_signal)
        TextView tvWifiSignal;
        @BindView(R.id.pop_grid_item)
        GridView popGridItem;
        @BindView(R.id.tv_close)
        TextView tvClose;
        @BindView(R.id.img_net_status)
        ImageView imgNetStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
