/*
 * Shows an analysis of the current Wi-Fi link and nearby hotspots. onCreate binds the views, shows
 * either the report or a no-network tip, asks for location and storage permissions, counts devices
 * on the local network and calls updateWifiInfo. updateWifiInfo reads the connection and DHCP
 * details, sorts scan results into three band lists, averages the signal, counts hotspots on the
 * current channel, selects a band tab and ends in refreshTable, which draws one chart series per
 * hotspot of the chosen band. The band flags, band lists and currentWifi are shared state written
 * by updateWifiInfo and highlightChoose and read by refreshTable; a connectivity receiver and the
 * permission callback can run updateWifiInfo again.
 */
package com.taltedex.speedtest.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.utils.DeviceHelper;
import com.taltedex.speedtest.utils.NetworkUtils;
import com.taltedex.speedtest.utils.StringUtils;
import com.taltedex.speedtest.utils.ToastUtils;
import com.taltedex.speedtest.utils.WifiUtils;
import com.taltedex.speedtest.view.TableView;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * All view fields are filled by ButterKnife.bind in onCreate, so none of them may be used before
 * that call.
 */
public class WiFiAnalyseActivity extends Activity {

    // 获取控件对象
    @BindView(R.id.tv_tip)
    TextView tvTip; // 热点数据提示
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName; // wifi名称
    @BindView(R.id.tv_wifi_unit)
    TextView tvWifiUnit; // wifi当前网速
    @BindView(R.id.tv_wifi_ip)
    TextView tvWifiIp;
    @BindView(R.id.tv_wifi_gateway)
    TextView tvWifiGateway;
    @BindView(R.id.tv_wifi_mac)
    TextView tvWifiMac;
    @BindView(R.id.tv_wifi_dns)
    TextView tvWifiDns;
    @BindView(R.id.tv_choose1)
    TextView tv24; // 2.4G
    @BindView(R.id.tv_choose2)
    TextView tv52; // 5G, 信道 <= 64
    @BindView(R.id.tv_choose3)
    TextView tv58; // 5G, 信道 > 64
    @BindView(R.id.tv_sginal)
    TextView tvSginal;
    @BindView(R.id.tv_sginal_tip)
    TextView tvSginalTip;
    @BindView(R.id.tv_channel_analyse)
    TextView tvChannelAnalyse;
    @BindView(R.id.tv_wifi_interfere)
    TextView tvWifiInterfere;
    @BindView(R.id.tv_online_device)
    TextView tvOnlineDevice;
    @BindView(R.id.tableview)
    TableView tableview;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.linear_net)
    LinearLayout linearNetTip;

    /**
     * Chart colours, 26 entries: series 0 to 25 take them in order and any later series picks one
     * at random, so colours can repeat after the 26th hotspot.
     */
    String[] color = {"#e9e6ef", "#e44a3a", "#c058eb", "#58ebb9", "#11bd1d", "#aab13b", "#1e69f2", "#eeb210", "#f21ee6", "#7fb138", "#dfeb19",
            "#eb7710", "#3e65ad", "#07c987", "#16dbb4", "#328166", "#90ec0c", "#e82c80", "#c64d83", "#3277ea", "#5769f0", "#57f061", "#e1e870",
            "#75f3da", "#e4944c", "#4b7fde"};
    /**
     * Each band list is cleared and refilled on every updateWifiInfo run; refreshTable draws from
     * the list whose flag is set.
     */
    List<ScanResult> results24 = new ArrayList<>(); // 2.4G信号 2.4G range
    List<ScanResult> results52 = new ArrayList<>(); // 5G信号, 信道 <= 64
    List<ScanResult> results58 = new ArrayList<>(); // 5G信号, 信道 > 64
    /**
     * After highlightChoose at most one of these flags is true; refreshTable checks is52, then
     * is58, and otherwise uses the 2.4G labels.
     */
    boolean is24 = false;
    boolean is52 = false;
    boolean is58 = false;


    /**
     * The scan result whose BSSID and unquoted SSID match the connection; it is only assigned,
     * never cleared, so a match from an earlier run remains if a later scan finds none.
     */
    ScanResult currentWifi = null;
    /**
     * Set when onCreate finds no network, so the receiver runs updateWifiInfo once on the first
     * Wi-Fi connection and then clears it.
     */
    private boolean isShouldCheckNet = false;
    private WifiStateReceiver wifiStateReceiver;
    private WifiIpScanTask ipScanTask;

    boolean registerReceiver = false;
    /**
     * Stays 0 when no scan result matched the connection; sameChannelCount then counts nothing.
     */
    int currentChannel = 0; // 当前wifi所在信道

    /**
     * Holds the sum of all levels during the scan loop, then their integer average.
     */
    int totalSignal = 0;
    /**
     * Includes the connected hotspot itself, so a value of 1 means it is alone on its channel.
     */
    int sameChannelCount = 0; // 相同信道热点数(含当前)

    /**
     * Channels of hotspots between -50 and 0 dBm, without duplicates; it is only added to, so it
     * gathers channels across every updateWifiInfo run.
     */
    List<Integer> recommendedChannels = new ArrayList<>();

    boolean isAlive = true;
    Handler handler = new WiFiAnalyseHandler(this);

    @OnClick({  R.id.tv_wifi_signal,  R.id.tv_choose1, R.id.tv_choose2, R.id.tv_choose3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wifi_signal:
                startActivity(new Intent(this, WifiTestActivity.class));
                break;
            case R.id.tv_choose1:
                highlightChoose(tv24);
                is24 = true;
                refreshTable();
                break;
            case R.id.tv_choose2:
                highlightChoose(tv52);
                is52 = true;
                refreshTable();
                break;
            case R.id.tv_choose3:
                highlightChoose(tv58);
                is58 = true;
                refreshTable();
                break;
            default:
                break;
        }
    }

    /**
     * The list last drawn; refreshTable keeps the previous one when no band flag is set, and it is
     * null until the first draw.
     */
    List<ScanResult> filterScanResult;

    /**
     * Resets all band flags, sets the one for tv, styles the other two tabs as unselected and tv
     * as selected. For example tv = tv52 sets is52, so tv24 and tv58 are reset; a view that is
     * none of the three tabs sets no flag and only that view is restyled.
     */
    private void highlightChoose(TextView tv) {

        // 全部重置
        is24 = is52 = is58 = false;

        if (tv.equals(tv24)) {
            is24 = true;
        }
        if (tv.equals(tv52)) {
            is52 = true;
        }
        if (tv.equals(tv58)) {
            is58 = true;
        }
        if (is58 || is52) {
            tv24.setBackgroundResource(R.drawable.img_wifi_analyse_bg);
            tv24.setTextColor(getResources().getColor(R.color.golden_data_line));
        }
        if (is58 || is24) {
            tv52.setBackgroundResource(R.drawable.img_wifi_analyse_bg);
            tv52.setTextColor(getResources().getColor(R.color.golden_data_line));

        }
        if (is52 || is24) {
            tv58.setBackgroundResource(R.drawable.img_wifi_analyse_bg);
            tv58.setTextColor(getResources().getColor(R.color.golden_data_line));
        }
        tv.setBackgroundResource(R.drawable.img_wifi_analyse_choose_bg);
        tv.setTextColor(getResources().getColor(R.color.white));

    }

    @OnClick({R.id.back_bt, R.id.tv_open_wifi})
    protected void onClick(View view) {
        switch (view.getId()) {

            case R.id.back_bt: // 返回
                finish();
                break;
            case R.id.tv_open_wifi: // 打开wifi选择界面
                Intent wifiSettingsIntent = new Intent();
                wifiSettingsIntent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                startActivity(wifiSettingsIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceHelper.setStatusBarColor(this, 0);
        setContentView(R.layout.wifi_analyse_layout);

        // 控件数据绑定
        ButterKnife.bind(this);

        // 首先判断是否联网
        if (!NetworkUtils.isNetworkConnected(this)) {
            linearNetTip.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);

            isShouldCheckNet = true;
        } else {
            scrollView.setVisibility(View.VISIBLE);
            linearNetTip.setVisibility(View.GONE);
        }

        ipScanTask = new WifiIpScanTask(this);

        // 检查定位权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showLongToast(WiFiAnalyseActivity.this, "请打开定位权限");

            String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION};

            // Request code 100 is shared with the storage request in loadOnlineDevices;
            // onRequestPermissionsResult tells them apart by permission name.
            ActivityCompat.requestPermissions(this, perms, 100);
        }

        // 获取在线设备
        loadOnlineDevices();

        // 更新网络信息
        updateWifiInfo();

        // ConnectivityManager--->监听网络状态
        wifiStateReceiver = new WifiStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered here and unregistered in onDestroy; the flag below records that registration
        // happened.
        registerReceiver(wifiStateReceiver, filter);
        registerReceiver = true;


    }

    /**
     * Needs both storage permissions, otherwise it only requests them. On Android Q and later it
     * starts the background ping sweep; an AsyncTask instance runs only once, so execute must not
     * reach the same ipScanTask twice. Older versions get the count synchronously from
     * DeviceHelper.getArpDeviceCount.
     */
    public void loadOnlineDevices() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showLongToast(this, "请打开权限");

            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

            ActivityCompat.requestPermissions(this, perms, 100);
        } else {
            // 判断手机版本号
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                ipScanTask.execute();
            } else {
                int deviceCount = DeviceHelper.getArpDeviceCount(this);
                tvOnlineDevice.setText(deviceCount + "个");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAlive = false;
        if (wifiStateReceiver != null) {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // hence the flag check.
            if (registerReceiver) {
                unregisterReceiver(wifiStateReceiver);
            }
        }
    }

    /**
     * Refreshes every text field and the chart from the connection, DHCP and
     * WifiUtils.getDistinctScanResults data. It runs on the UI thread from onCreate, the location
     * grant and the receiver, and each run rebuilds the band lists and counters.
     */
    private void updateWifiInfo() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String wifiSSID = wifiInfo.getSSID();
        // On O_MR1 the SSID comes from the active network's extra info with quotes removed; API
        // levels 19 to 26 and P strip quotes from WifiInfo's SSID; all others keep it as returned.
        // The setText below strips quotes again, so every path shows it unquoted.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.O && android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.P) {
            if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O_MR1) {
                // 获取wifiinfo
                NetworkInfo activeInfo = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeInfo != null && activeInfo.isConnected()) {
                    if (activeInfo.getExtraInfo() != null) {
                        wifiSSID = activeInfo.getExtraInfo().replace("\"", "");
                    }
                }
            }
        } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            wifiSSID = wifiInfo.getSSID();
        } else {
            wifiSSID = wifiInfo.getSSID().replace("\"", "");
        }


        Map<String, String> dhcpInfo = WifiUtils.getWifiDhcpInfo(this);
        // 获取wifi实时速率
        tvWifiUnit.setText(wifiManager.getConnectionInfo().getLinkSpeed() + "Mbps");
        // Hands this activity and the WifiManager to WiFiLinkSpeedPoller on a new thread; the line
        // above shows only the speed at this moment.
        new Thread(new WiFiLinkSpeedPoller(this, wifiManager)).start();

        tvWifiName.setText(wifiSSID.replace("\"", ""));
        tvWifiIp.setText("IP: " + dhcpInfo.get("wifi-ip"));
        tvWifiMac.setText("MAC: " + DeviceHelper.getMacAddress());
        // Only the first DNS server is shown: for text "a;b" the part before the first ';' gives
        // "a".
        String text = dhcpInfo.get("wifi-dns");
        String dns = "";
        if (text.contains(";")) {
            dns = text.substring(0, text.indexOf(";"));
        } else {
            dns = text;
        }
        tvWifiDns.setText("DNS: " + dns);
        tvWifiGateway.setText("网关: " + dhcpInfo.get("wifi-gateway"));

        // 获取扫描结果
        List<ScanResult> mCurrentCheckedWifiList = WifiUtils.getDistinctScanResults(wifiManager);

        // Clearing first keeps repeated runs from duplicating entries in the band lists.
        results24.clear();
        results52.clear();
        results58.clear();
        totalSignal = 0;
        sameChannelCount = 0;


        // 累计信号强度并按频段分类
        for (ScanResult r : mCurrentCheckedWifiList) {
            // Example: levels -40, -60 and -80 sum to -180, which after the loop becomes -180 / 3
            // = -60.
            totalSignal = totalSignal + r.level;

            // 推荐信道  大于等于-50  则强烈推荐
            if (r.level <= 0 && r.level >= -50) {
                int channelFromFrequency = WifiUtils.getChannelFromFrequency(r.frequency);
                if (!recommendedChannels.contains(channelFromFrequency)) {
                    recommendedChannels.add(channelFromFrequency);
                }
            }

            // 筛选与local相同 热点数据
            if (!StringUtils.isEmpty(wifiInfo.getSSID()) && wifiInfo.getSSID().length() > 0) {
                if (r.BSSID.equalsIgnoreCase(wifiInfo.getBSSID())
                        && r.SSID.equalsIgnoreCase(wifiInfo.getSSID().substring(1, wifiInfo.getSSID().length() - 1))) {
                    currentWifi = r; // 当前连接的wifi
                    currentChannel = WifiUtils.getChannelFromFrequency(currentWifi.frequency); // 拿到当前wifi所在信道
                }
            }

            int channel = WifiUtils.getChannelFromFrequency(r.frequency);

            // 数据分类
            if (channel > 0 && !StringUtils.isEmpty(r.SSID)) {
                if (channel <= 13) {
                    results24.add(r);
                } else if (channel <= 64) {
                    results52.add(r);
                } else {
                    results58.add(r);
                }
            }
        }

        // 分析是不是当前信道: counted once the connected hotspot, and so its channel, is known,
        // wherever it stands in the list
        for (ScanResult r : mCurrentCheckedWifiList) {
            // With currentChannel 0 nothing is counted, so the interference text reads 0 hotspots.
            if (currentChannel != 0 && WifiUtils.getChannelFromFrequency(r.frequency) == currentChannel) {
                sameChannelCount++;
            }
        }

        // 计算平均信号
        if (totalSignal != 0 && mCurrentCheckedWifiList.size() > 0) {
            totalSignal = totalSignal / (mCurrentCheckedWifiList.size());
        }

        // 综合信号
        tvSginal.setText(totalSignal + "dBm");

        String signalLevel = "极强";
        // 强度:  极强: 0~ -50  强: -50～-70  中: -70~-80  弱: -80~-100  极差: 低于-100
        if (totalSignal <= 0 && totalSignal >= -50) {
            signalLevel = "极强";
        } else if (totalSignal < -50 && totalSignal >= -70) {
            signalLevel = "强";
        } else if (totalSignal < -70 && totalSignal >= -80) {
            signalLevel = "中";
        } else if (totalSignal < -80 && totalSignal >= -100) {
            signalLevel = "弱";
        } else {
            signalLevel = "极差";
        }

        // Only exactly one hotspot, the connected one, counts as clear; 0 or 2 and more give 干扰过多.
        String trafficState = sameChannelCount == 1 ? "畅通无阻" : "干扰过多";
        tvWifiInterfere.setText("当前信道有" + sameChannelCount + "个热点，" + trafficState);


        tvSginalTip.setText(signalLevel);


        // 分析信道
        if (currentWifi != null) {

            currentChannel = WifiUtils.getChannelFromFrequency(currentWifi.frequency); // 拿到当前wifi所在信道
            StringBuilder sBuilder = new StringBuilder();

            // Selecting the tab of the connected channel also sets the flag that the final
            // refreshTable reads, so the chart opens on that band.
            if (currentChannel > 0) {
                String band = "2.4G ";
                if (currentChannel <= 13) {
                    band = "2.4G ";
                    highlightChoose(tv24);
                    is24 = true;
                } else if (currentChannel <= 64) {
                    band = "5G ";
                    highlightChoose(tv52);
                    is52 = true;
                } else {
                    band = "5G ";
                    highlightChoose(tv58);
                    is58 = true;
                }

                // 推荐信道
                for (int i = 0; i < recommendedChannels.size(); i++) {
                    sBuilder.append(String.valueOf(recommendedChannels.get(i))).append(",");
                }
                String reStr = sBuilder.toString();

                if (!StringUtils.isEmpty(reStr) && reStr.length() > 0) {
                    tvChannelAnalyse.setText("当前处于" + band + currentChannel + "信道," + "推荐信道" + reStr.substring(0, reStr.length() - 1));
                } else {
                    tvChannelAnalyse.setText("当前处于" + band + currentChannel + "信道," + "推荐信道");
                }
            }
        }

        // 刷新表格
        refreshTable();
    }

    /**
     * Rebuilds the chart for the selected band from the stored lists. Labels and array length
     * agree per band: 11 slots for channels 24 to 64, 6 for 130 to 180, and 15 for 0 to 14. Each
     * hotspot becomes its own series, zero everywhere except at its channel slot, which holds its
     * level.
     */
    private void refreshTable() {
        tableview.clear();

        Log.d("wifi_analyse", "is52==" + is52);
        Log.d("wifi_analyse", "is58==" + is58);
        Log.d("wifi_analyse", "is24==" + is24);
        if (is52) {
            tableview.setLabels("", "dBm", 24, 28, 32, 36, 40, 44, 48, 52, 56, 60, 64);
        } else if (is58) {
            tableview.setLabels("", "dBm", 130, 140, 150, 160, 170, 180);
        } else {
            tableview.setLabels("", "dBm", 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14);
        }


        // Because highlightChoose leaves at most one flag true, only one of these assignments
        // takes effect.
        if (is24) {
            filterScanResult = results24;
        }
        if (is52) {
            filterScanResult = results52;
        }
        if (is58) {
            filterScanResult = results58;
        }

        if (filterScanResult != null && filterScanResult.size() > 0) {
            tvTip.setVisibility(View.GONE);
            linearNetTip.setVisibility(View.GONE);
            tableview.setVisibility(View.VISIBLE);

            Random random = new Random();
            boolean isFirst = true;
            int[] values;
            for (int i = 0; i < filterScanResult.size(); i++) {
                if (is52) {
                    values = new int[11];
                } else if (is58) {
                    values = new int[6];
                } else {
                    values = new int[15];
                }
                ScanResult scanResult = filterScanResult.get(i);

                // 2.4G channels index the array directly. 5G channels go through getChannelIndex,
                // which must return an index inside the array sized above.
                int channelFromFrequency = WifiUtils.getChannelFromFrequency(scanResult.frequency);
                if (is58) {
                    channelFromFrequency = WifiUtils.getChannelIndex(true, channelFromFrequency);
                } else if (is52) {
                    channelFromFrequency = WifiUtils.getChannelIndex(false, channelFromFrequency);
                }
                // For 2.4G, channel 6 writes its level into values[6], the slot under label 6.
                values[channelFromFrequency] = scanResult.level;
                // isFirst stays true only for the first series.
                if (i > 0) {
                    isFirst = false;
                }

                // 只生成26条数据
                int trafficColor;
                if (i >= 26) {
                    int nextInt = random.nextInt(26);
                    trafficColor = Color.parseColor(color[nextInt]);
                } else {
                    trafficColor = Color.parseColor(color[i]);
                }

                // 判断是否是当前wifi
                if (currentWifi != null && scanResult.SSID.equals(currentWifi.SSID) && !scanResult.SSID.contains("(当前)")) {
                    scanResult.SSID = scanResult.SSID + "(当前)";
                }

                tableview.addSeries(trafficColor, false, values, isFirst, scanResult.SSID, false);
            }

        } else {
            // With nothing to draw the empty tip shows, and the no-network tip replaces the chart
            // only when there is no connection.
            tvTip.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isNetworkConnected(this)) {
                linearNetTip.setVisibility(View.VISIBLE);
                tableview.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100) {

            for (int i = 0; i < permissions.length; i++) {
                if (grantResults != null && grantResults.length > 0
                        && grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    switch (permissions[i]) {
                        case Manifest.permission.ACCESS_COARSE_LOCATION:
                            updateWifiInfo();
                            break;
                    }
                }
            }
        }

    }

    /**
     * Shows the report when Wi-Fi is connected and the no-network tip otherwise, with a toast on
     * every broadcast. Data is refreshed only once, for a screen opened offline; later
     * reconnections only toggle visibility. onReceive runs on the main thread, so it may touch
     * views.
     */
    public class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            String message = "";
            if (connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                if (isShouldCheckNet) {
                    updateWifiInfo();
                    isShouldCheckNet = false;
                }

                message = "WIFI已连接";
                scrollView.setVisibility(View.VISIBLE);
                linearNetTip.setVisibility(View.GONE);
            } else {
                message = "WIFI已断开";
                scrollView.setVisibility(View.GONE);
                linearNetTip.setVisibility(View.VISIBLE);
            }
            ToastUtils.showLongToast(context, message);
        }
    }

    /**
     * Pings the addresses whose last octet runs from 0 to 254 under the device's own IPv4 prefix,
     * counts replies in reachableCount, then posts OnlineDeviceCountRunnable to the UI thread.
     */
    public class WifiIpScanTask extends AsyncTask<Void, Void, Void> {

        /**
         * Written only on the background thread during the sweep.
         */
        int reachableCount = 0;

        final WiFiAnalyseActivity activity = WiFiAnalyseActivity.this;

        /**
         * Holds the context weakly; once it has been collected the sweep is skipped and nothing is
         * posted.
         */
        private WeakReference<Context> contextRef;

        public WifiIpScanTask(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        protected Void doInBackground(Void... args) {
            try {
                Context ctx = contextRef.get();
                if (ctx != null) {
                    WifiManager wm = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    String ipAddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
                    String prefix = "";
                    // For a.b.c.d the prefix is "a.b.c." including the dot. If the address has no
                    // dot or ends with one, the prefix stays empty.
                    if (!StringUtils.isEmpty(ipAddress) && ipAddress.length() > ipAddress.lastIndexOf(".") + 1) {
                        prefix = ipAddress.substring(0, ipAddress.lastIndexOf(".") + 1);
                    }

                    // 逐个探测同网段的地址
                    for (int i = 0; i < 255; i++) {
                        InetAddress address = InetAddress.getByName(prefix + String.valueOf(i));
                        if (address.isReachable(50)) { // 设置超时。向给定地址发送一个 Ping，如果 Ping 在超时到期之前收到响应，则此方法返回 true。
                            ++reachableCount;
                        }
                    }

                    // Posted only after the whole sweep; an exception in any probe skips it,
                    // because the catch below only logs.
                    runOnUiThread(new OnlineDeviceCountRunnable(this));
                }
            } catch (Throwable t) {
                Log.e("nstask", "Well that's not good.", t);
            }
            return null;
        }
    }

}
