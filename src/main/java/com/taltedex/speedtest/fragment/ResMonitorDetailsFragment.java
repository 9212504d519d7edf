/*
 * Shows live detail for one monitored resource, chosen by the "id" argument: 0 is CPU, 1 is RAM, 2
 * is network, and any other value is battery. onCreateView binds the views, reads the type and
 * calls initData. initData fetches the system services and SIM subscriber ids, reveals the
 * matching section and starts that type's work: a handler message numbered 0, 1 or 2, or the
 * battery receiver. It then fills the list with key-only rows through loadDetailList. The type,
 * cpuCount, the byte baselines and the label arrays are shared fields that these steps read.
 * onDestroy drops pending handler messages and, only for battery, unregisters the receiver.
 */
package com.taltedex.speedtest.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.adapter.ResMonitorDetailsAdapter;
import com.taltedex.speedtest.entities.KeyValue;
import com.taltedex.speedtest.utils.CpuUtils;
import com.taltedex.speedtest.utils.LoadingDialogs;
import com.taltedex.speedtest.utils.MemoryStorageUtils;
import com.taltedex.speedtest.utils.StringUtils;
import com.taltedex.speedtest.utils.TelephonyUtils;
import com.taltedex.speedtest.view.BarPercentView;
import com.taltedex.speedtest.view.CPUProgressView;
import com.taltedex.speedtest.view.CompletedView;
import com.taltedex.speedtest.view.WaterWaveView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 各资源监测详细信息Fragment
 */
public class ResMonitorDetailsFragment extends Fragment {

    /**
     * Bound by ButterKnife.bind in onCreateView, so this and the other bound views are null until
     * then. initData hides this list only for the CPU type.
     */
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.tv_cpu_use)
    TextView tvCpuUse;
    @BindView(R.id.tv_cpu_name)
    TextView tvCpuName;
    @BindView(R.id.tv_cpu_kernels_num)
    TextView tvCpuKernelsNum;
    @BindView(R.id.tv_cpu_frequency)
    TextView tvCpuFrequency;
    @BindView(R.id.tv_cpu_temperature)
    TextView tvCpuTemperature;
    /**
     * linearCpu, linearMemory, linearNet and linearBattery are the four section containers, and
     * initData makes visible only the one that matches monitorType.
     */
    @BindView(R.id.linear_cpu)
    LinearLayout linearCpu;
    @BindView(R.id.tv_memory_use)
    TextView tvMemoryUse;
    @BindView(R.id.tv_run_memory)
    TextView tvRunMemory;
    @BindView(R.id.barPercentView)
    BarPercentView barPercentView;
    @BindView(R.id.tv_surplus_memory)
    TextView tvSurplusMemory;
    @BindView(R.id.tv_all_memory)
    TextView tvAllMemory;
    @BindView(R.id.barPercentView1)
    BarPercentView barPercentView1;
    @BindView(R.id.tv_surplus_all_memory)
    TextView tvSurplusAllMemory;
    @BindView(R.id.linear_memory)
    LinearLayout linearMemory;
    @BindView(R.id.tv_download_speed)
    TextView tvDownloadSpeed;
    @BindView(R.id.tv_upload_speed)
    TextView tvUploadSpeed;
    @BindView(R.id.tv_net_bandwidth)
    TextView tvNetBandwidth;
    @BindView(R.id.tv_net_used)
    TextView tvNetUsed;
    @BindView(R.id.linear_net)
    LinearLayout linearNet;
    @BindView(R.id.tv_battery_capacity)
    TextView tvBatteryCapacity;
    @BindView(R.id.barPercentView2)
    BarPercentView barPercentView2;
    @BindView(R.id.tv_surplus_capacity)
    TextView tvSurplusCapacity;
    @BindView(R.id.tv_battery_temperature)
    TextView tvBatteryTemperature;
    @BindView(R.id.tv_battery_status)
    TextView tvBatteryStatus;
    @BindView(R.id.linear_battery)
    LinearLayout linearBattery;

    /**
     * The same list instance is handed to detailAdapter, so loadDetailList changes it in place and
     * then notifies the adapter. Replacing the list would leave the adapter showing the old one.
     */
    List<KeyValue> detailItems;
    ResMonitorDetailsAdapter detailAdapter;

    /**
     * Read from the "id" argument in onCreateView before initData runs, and used by every type
     * branch.
     */
    int monitorType;

    // 存储
    @BindView(R.id.storage_waveView)
    WaterWaveView storageWaveView;

    // CPU
    @BindView(R.id.cpu_progress)
    CPUProgressView cpuProgress;

    /**
     * Set by loadCpuInfo. loadDetailList builds two rows per core from it, so it stays 0 for every
     * other type.
     */
    int cpuCount;
    /**
     * Core 0's maximum frequency string, parsed as a float with no unit conversion. It is left at
     * 0 when that string is empty.
     */
    float progress;


    // 手机信息
    MemoryStorageUtils phoneInfoHelper;

    /**
     * The RAM rows, in display order.
     */
    private String[] memoryLabels = {"运行内存使用率", "活跃内存", "空闲内存"};

    /**
     * initData sends it message 0, 1 or 2 to match the monitor type. onDestroy clears everything
     * still queued on it.
     */
    Handler handler = new ResMonitorHandler(this);

    // 网络状态

    @BindView(R.id.img_net_type)
    ImageView imgNetType;
    // 第一张SIM卡（卡槽1）的IMSI值
    String imsiOne;
    // 第二张SIM卡（卡槽2）的IMSI值
    String imsiTwo;
    TelephonyManager telephonyManager;
    TelephonyManager secondTelephonyManager;
    ConnectivityManager connectivityManager;
    WifiManager wifiManager;
    /**
     * Filled only on API 23 and up, where getPhoneCount exists. On older devices it stays 0.
     */
    int phoneCount;

    @BindView(R.id.tasks_view)
    CompletedView tasksView;
    /**
     * Both totals are snapshots of TrafficStats counters taken once in initData, and only for the
     * network type.
     */
    double totalRxBytes = 0;
    double totalTxBytes = 0;

    private Dialog loadingDialog;

    // 电池
    private boolean receiverRegistered = false;

    /**
     * Registered only in the battery branch of initData, which also sets receiverRegistered so
     * onDestroy knows to unregister it.
     */
    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

    /**
     * The type goes into the arguments under "id", the key onCreateView reads back, so the
     * fragment must be created through this method.
     */
    public static ResMonitorDetailsFragment newInstance(int monitorType) {
        ResMonitorDetailsFragment fragment = new ResMonitorDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("id", monitorType);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Fills the core count, the hardware name and the highest per-core maximum frequency. It must
     * run before loadDetailList, because cpuCount sets how many CPU rows there are.
     */
    private void loadCpuInfo() {
        cpuCount = CpuUtils.getCoreCount();
        tvCpuKernelsNum.setText(cpuCount + "核");
        tvCpuName.setText(CpuUtils.getHardware());

        String freq;
        double num, maxFreq = 0;
        for (int i = 0; i < cpuCount; i++) {
            freq = CpuUtils.getMaxFreq(i);
            // Cores whose frequency string is empty are skipped, so if every string is empty
            // maxFreq stays 0 and the label reads "最高0.0GHZ".
            if (!StringUtils.isEmpty(freq)) {
                if (i == 0) {
                    progress = Float.parseFloat(freq);
                }
                // The value is divided by 1,000,000 and rounded half-up to three places. For
                // example, "2841600" becomes 2.8416, which rounds to 2.842.
                num = (new BigDecimal(Float.parseFloat(freq) / 1000000f)).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                if (num > maxFreq) {
                    maxFreq = num;
                }
            }
        }
        tvCpuFrequency.setText("最高" + maxFreq + "GHZ");

        // Message 0 is posted only after cpuCount and progress are set, so whatever handles it
        // sees them.
        handler.sendEmptyMessage(0);
    }

    /**
     * Rebuilds the rows for the given type with keys only. The list is cleared first, so calling
     * it again does not duplicate rows.
     */
    private void loadDetailList(int monitorType) {


        if (detailItems != null) {
            detailItems.clear();
        }

        KeyValue kv;

        if (monitorType == 0) {   // CPU

            int k = 0;
            // i runs over 2 × cpuCount, and k counts the usage rows so far, so both keys carry
            // core index i/2. Traced: i=0 gives CPU0最高频率, i=1 gives CPU0使用率 (k becomes 1), i=2
            // gives CPU1最高频率, and i=3 gives CPU1使用率.
            for (int i = 0; i < cpuCount * 2; i++) {
                kv = new KeyValue();
                if (i % 2 == 1) {
                    kv.setKey("CPU" + (i - k - 1) + "使用率");
                    k++;
                } else {
                    kv.setKey("CPU" + (i - k) + "最高频率");
                }
                detailItems.add(kv);
            }

        } else if (monitorType == 1) {  // RAM

            for (int i = 0; i < memoryLabels.length; i++) {
                kv = new KeyValue();
                kv.setKey(memoryLabels[i]);
                detailItems.add(kv);
            }

        } else if (monitorType == 2) {  // NET

            for (int i = 0; i < networkLabels.length; i++) {
                kv = new KeyValue();
                kv.setKey(networkLabels[i]);
                detailItems.add(kv);
            }
        } else {     // Battery

            for (int i = 0; i < batteryLabels.length; i++) {
                kv = new KeyValue();
                kv.setKey(batteryLabels[i]);
                detailItems.add(kv);
            }
        }


        // The rows are changed in place, so the adapter must be told to redraw the ListView.
        detailAdapter.notifyDataSetChanged();
    }


    /**
     * Runs once per view creation from onCreateView, after binding. The order matters: services
     * and SIM data first, then the type branch, then the rows, and last the battery registration.
     */
    private void initData() {

        // 存储信息加载
        storageWaveView.setMax(100);

        phoneInfoHelper = new MemoryStorageUtils(getActivity());

        // 获取第一张SIM卡的IMSI
        telephonyManager = (TelephonyManager) getActivity()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE, imsiOne stays null for now and the request is sent.
        // onRequestPermissionsResult fills it in later.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPhonePermission();
        } else {
            imsiOne = telephonyManager.getSubscriberId();
        }

        // 获取第二张SIM卡的IMSI
        secondTelephonyManager = TelephonyUtils.getTelephonyManagerForSubscription(getActivity(), telephonyManager);
        // "-" marks a device with no second SIM manager. Without the permission the second IMSI,
        // like the first, stays null until onRequestPermissionsResult fills it.
        imsiTwo = secondTelephonyManager == null ? "-"
                : ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                ? secondTelephonyManager.getSubscriberId() : null;
        Log.d("ResMonitor", "imsiTwo==" + imsiTwo);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            phoneCount = telephonyManager.getPhoneCount();
        }
        connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);


        // The null check creates the dialog once and reuses it if initData runs again.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogs.createLoadingDialog(getActivity());
        }


        if (monitorType == 0) {   // CPU监测

            linearCpu.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

            this.loadCpuInfo();

        } else if (monitorType == 1) { // RAM监测
            linearMemory.setVisibility(View.VISIBLE);
            handler.sendEmptyMessage(1);
        } else if (monitorType == 2) {  // 网络监测
            linearNet.setVisibility(View.VISIBLE);
            // These baselines are taken at the same moment the network section is shown, just
            // before message 2 is sent.
            totalTxBytes = TrafficStats.getTotalTxBytes();
            totalRxBytes = TrafficStats.getTotalRxBytes();
            handler.sendEmptyMessage(2);
        } else {                        // 电池监测

            linearBattery.setVisibility(View.VISIBLE);

            // The receiver is registered below, once its rows exist. The flag lets onDestroy
            // unregister only when this branch ran.
            receiverRegistered = true;

        }

        // Created after the type branch, which counts the CPU cores, but before loadDetailList,
        // which adds to them without a null check.
        detailItems = new ArrayList<>();
        detailAdapter = new ResMonitorDetailsAdapter(detailItems, getActivity());
        listView.setAdapter(detailAdapter);

        loadDetailList(monitorType);

        if (receiverRegistered) {
            // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state at
            // once, inside registerReceiver, as well as later changes; it writes to the rows above.
            getActivity().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }

    }

    /**
     * The request is sent only on API 23 and up, where runtime permissions exist. Request code 100
     * is the code onRequestPermissionsResult checks for.
     */
    private void requestPhonePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat
                .checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    100);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_res_monitor_fragment, container, false);
        ButterKnife.bind(this, view);

        // Must come after bind and before initData, because initData branches on this value.
        monitorType = getArguments().getInt("id");

        initData();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, so nothing queued runs after
        // the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (receiverRegistered) {
            getActivity().unregisterReceiver(batteryReceiver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The method re-checks the actual permission state instead of reading grantResults. When
        // there is no second manager, imsiTwo keeps its "-" value.
        if (requestCode == 100
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imsiOne = telephonyManager.getSubscriberId();
            if (secondTelephonyManager != null) {
                imsiTwo = secondTelephonyManager.getSubscriberId();
            }
        }
    }

    // ---------------------------------------------------------WIFI----------------------------------------------------------

    private String[] networkLabels = {"ipv4", "ipv6", "网络速度",
            "NFC功能是否开启", "bssid", "ssid", "mac地址", "卡1IMEI", "卡2IMEI", "卡1IMSI",
            "卡2IMSI", "MEID", "卡1运营商", "卡2运营商"};

    // ---------------------------------------------------------电池----------------------------------------------------------

    private String[] batteryLabels = {"电池电压", "剩余电量百分比", "电池技术", "电池健康状况"};


}
