/*
 * Device monitor screen that shows the phone model, CPU details, memory, storage, network traffic
 * and battery state, with tap targets that open a details screen for each area. onCreate binds the
 * views and calls initData. initData fills in the CPU and model fields, registers a battery
 * broadcast receiver, records the device's total sent and received bytes, and posts messages 1 and
 * 2 to a handler bound to this activity. onDestroy drops any queued handler messages and
 * unregisters the receiver, undoing that setup.
 */
package com.taltedex.speedtest.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.utils.CpuUtils;
import com.taltedex.speedtest.utils.DeviceHelper;
import com.taltedex.speedtest.utils.MemoryStorageUtils;
import com.taltedex.speedtest.utils.StringUtils;
import com.taltedex.speedtest.view.BarPercentView;
import com.taltedex.speedtest.view.CPUProgressView;
import com.taltedex.speedtest.view.CompletedView;
import com.taltedex.speedtest.view.WaterWaveView;

import java.math.BigDecimal;

public class ResMonitorActivity extends Activity {

    @BindView(R.id.img_net_type)
    ImageView imgNetType;
    @BindView(R.id.tv_battery_status)
    TextView tvBatteryStatus;
    @BindView(R.id.tv_phone_name)
    TextView tvPhoneName;
    @BindView(R.id.tv_cpu_name)
    TextView tvCpuName;
    @BindView(R.id.tv_cpu_kernels_num)
    TextView tvCpuKernelsNum;
    @BindView(R.id.tv_cpu_frequency)
    TextView tvCpuFrequency;
    @BindView(R.id.tv_cpu_use)
    TextView tvCpuUse;
    @BindView(R.id.tv_cpu_temperature)
    TextView tvCpuTemperature;
    @BindView(R.id.tv_battery_capacity)
    TextView tvBatteryCapacity;
    @BindView(R.id.tv_battery_temperature)
    TextView tvBatteryTemperature;
    @BindView(R.id.tv_all_memory)
    TextView tvAllMemory;
    @BindView(R.id.tasks_view)
    CompletedView batteryView;
    @BindView(R.id.tv_run_memory)
    TextView tvRunMemory;
    @BindView(R.id.tv_memory_use)
    TextView tvMemoryUse;
    @BindView(R.id.tv_surplus_all_memory)
    TextView tvSurplusAllMemory;
    @BindView(R.id.tv_surplus_memory)
    TextView tvSurplusMemory;
    @BindView(R.id.tv_surplus_capacity)
    TextView tvSurplusCapacity;
    @BindView(R.id.cpu_progress)
    CPUProgressView cpuProgress;
    @BindView(R.id.storage_waveView)
    WaterWaveView mWaterWaveView;
    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.tv_download_speed)
    TextView tvDownloadSpeed;
    @BindView(R.id.tv_upload_speed)
    TextView tvUploadSpeed;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.barPercentView)
    BarPercentView barPercentView;
    @BindView(R.id.tv_net_bandwidth)
    TextView tvNetBandwidth;
    @BindView(R.id.barPercentView1)
    BarPercentView barPercentView1;
    @BindView(R.id.tv_net_used)
    TextView tvNetUsed;
    @BindView(R.id.barPercentView2)
    BarPercentView barPercentView2;
    WifiManager wifiManager;
    /**
     * Device-wide totals of bytes sent and received since boot, sampled once in initData.
     */
    double initialTxBytes;
    double initialRxBytes;
    MemoryStorageUtils monitorHelper;

    /**
     * Both the handler and the receiver are given this activity; onDestroy undoes both.
     */
    Handler handler = new ResMonitorHandler(this);
    private BroadcastReceiver batteryReceiver = new BatteryInfoReceiver(this);

    private void initData() {
        monitorHelper = new MemoryStorageUtils(this);
        // BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery state
        // right after registering, not only on the next change.
        registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        tvPhoneName.setText(Build.MODEL);
        int coreCount = CpuUtils.getCoreCount();
        tvCpuKernelsNum.setText(coreCount + "核");
        String hardwareName = CpuUtils.getHardware();
        tvCpuName.setText(hardwareName);

        // Highest maximum frequency over all cores, in GHz; cores with no reading are skipped, and
        // if no core has one the label shows 0.0.
        double maxAllFreq = 0;
        for (int i = 0; i < coreCount; i++) {
            String maxFreq = CpuUtils.getMaxFreq(i);
            if (!StringUtils.isEmpty(maxFreq)) {
                // Divides the reading by 1,000,000 and rounds half up to 3 places: "2841600"
                // becomes 2.8416, then 2.842. A non-numeric reading makes parseFloat throw.
                float freq = Float.parseFloat(maxFreq) / 1000000;
                double freqGHZ = new BigDecimal(freq).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                if (freqGHZ > maxAllFreq) {
                    maxAllFreq = freqGHZ;
                }
            }
        }

        tvCpuFrequency.setText("最高" + maxAllFreq + "GHZ");
        initialTxBytes = TrafficStats.getTotalTxBytes();
        initialRxBytes = TrafficStats.getTotalRxBytes();

        // Post messages 1 and 2 to the handler once, after the byte baselines are set.
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(2);

        // The water-wave view works on a 0 to 100 scale.
        mWaterWaveView.setMax(100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceHelper.setStatusBarColor(ResMonitorActivity.this, Color.TRANSPARENT);
        setContentView(R.layout.layout_res_monitor);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so nothing queued touches the
        // views after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
    }

    @OnClick({R.id.back_bt, R.id.relative_cpu, R.id.relative_memory, R.id.relative_net, R.id.relative_battery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.relative_cpu:
                // Each area opens the same details screen, and the "id" extra picks the area: 0
                // CPU, 1 memory, 2 network, 3 battery.
                startActivity(new Intent(ResMonitorActivity.this, ResMonitorDetailsActivity.class).putExtra("id", 0));
                break;
            case R.id.relative_memory:
                startActivity(new Intent(ResMonitorActivity.this, ResMonitorDetailsActivity.class).putExtra("id", 1));
                break;
            case R.id.relative_net:
                startActivity(new Intent(ResMonitorActivity.this, ResMonitorDetailsActivity.class).putExtra("id", 2));
                break;
            case R.id.relative_battery:
                startActivity(new Intent(ResMonitorActivity.this, ResMonitorDetailsActivity.class).putExtra("id", 3));
                break;
        }
    }
}
