/*
 * Shows the mobile signal of one SIM slot: operator name, network type, strength in dBm and a band
 * label, with a two-tab switch when the device reports more than one slot. onCreate registers a
 * receiver for a local refresh action. initData then picks the first slot that has a display name,
 * starts a background refresh thread, and either requests permissions or, when a SIM is ready,
 * subscribes to SignalStrengthsHandler. Readings arrive in onSimSignalChanged and are kept per
 * slot in signalLevels. refreshSignalState redraws the panel from them and, while no handler
 * exists, gates on READ_PHONE_STATE through permissionPending and permissionState. The volatile
 * stopped flag ends sendSignalBroadcastLoop once a handler is obtained or the activity is
 * destroyed.
 */
package com.taltedex.speedtest.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.utils.DeviceHelper;
import com.taltedex.speedtest.utils.IntentUtils;
import com.taltedex.speedtest.utils.SignalStrengthsHandler;
import com.taltedex.speedtest.utils.StringUtils;
import com.taltedex.speedtest.utils.TelephonyUtils;

public class Signal4GTestActivity extends Activity implements SignalStrengthsHandler.SignalListener  {

    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.linear_net)
    LinearLayout linearNet;
    @BindView(R.id.tv_operators_name)
    TextView tvOperatorsName;
    @BindView(R.id.tv_g)
    TextView tvG;
    @BindView(R.id.tv_wifi_signal_level)
    TextView tvWifiSignalLevel;
    @BindView(R.id.linear_data)
    LinearLayout linearData;
    @BindView(R.id.tv_card_one)
    TextView tvCardOne;
    @BindView(R.id.tv_card_two)
    TextView tvCardTwo;
    @BindView(R.id.tv_wifi_signal_num)
    TextView tvWifiSignalNum;
    @BindView(R.id.ping_result_layout)
    RelativeLayout pingResultLayout;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.linear_title)
    LinearLayout linearTitle;
    private TelephonyManager telephonyManager;
    private String subscriberId;
    SignalStrengthsHandler signalStrengthsHandler;
    /**
     * Changed only on API 23 and up with READ_PHONE_STATE granted, so below API 23 it stays 2 and
     * the card tabs are shown whenever initData reaches the slot check.
     */
    int phoneCount = 2;
    /**
     * Registered in onCreate for the same action that sendSignalBroadcastLoop sends, and
     * unregistered in onDestroy.
     */
    BroadcastReceiver wifiSignalReceiver = new Signal4GLocalReceiver(this);
    IntentFilter intentFilter;
    /**
     * Order matters: refreshSignalState reads permissions[4] as READ_PHONE_STATE, so inserting or
     * moving an entry before it changes which permission gates the signal display.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE
    };
    private boolean permissionsGranted = true;

    /**
     * Volatile so that a write made on one thread is seen by the loop running on another. Setting
     * it true ends sendSignalBroadcastLoop at its next check, at most one 3-second sleep later.
     */
    volatile boolean stopped = false;
    /**
     * Last reported dBm per slot, index 0 for SIM_CARD_1 and 1 for SIM_CARD_2. A value of 0 means
     * no reading yet, and the display checks skip it.
     */
    int[] signalLevels = new int[2];

    /**
     * The selected tab, 0 or 1; it indexes signalLevels and is passed to getSimDisplayName.
     */
    int cardIndex = 0;


    /**
     * Set while READ_PHONE_STATE is missing. refreshSignalState returns at once until
     * onRequestPermissionsResult clears it.
     */
    boolean permissionPending = false;
    /**
     * 1 when the permission was found missing; it switches the empty-state text and makes the
     * settings button open the app's permission settings instead of system settings.
     */
    int permissionState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceHelper.setupWindow(this, 0);
        setContentView(R.layout.layout_signal_4g_test);
        // Binding must come before initData, which reads and styles the bound views; until then
        // those fields are null.
        ButterKnife.bind(this);
        registerSignalReceiver();

        initData();
    }

    /**
     * Marks v1 as selected with an underline drawable and tint, and clears both from v2. The
     * bounds are set first because setCompoundDrawables draws nothing without them.
     */
    private void switchCardTab(TextView v1, TextView v2) {
        Drawable drawable = getResources().getDrawable(R.drawable.text_down_bg1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        v1.setCompoundDrawables(null, null, null, drawable);
        v2.setCompoundDrawables(null, null, null, null);
        v1.setTextColor(getResources().getColor(R.color.tc4));
        v2.setTextColor(getResources().getColor(R.color.white));
    }

    private void registerSignalReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("WIFI_SIGNAL_FOURG_LOCAL_BROADCAST");
        registerReceiver(wifiSignalReceiver, intentFilter);
    }

    /**
     * Maps dBm to one of five bands, each closed at its lower end. For example, -80 falls in the
     * -85 to -75 band and -110 in the -110 to -95 band. Any value of -75 or above, including 0,
     * takes the top band.
     */
    private void showSignalLevel(int level) {
        String signalLevel = "";
        if (level >= -75) {
            signalLevel = "好";
        } else if (level < -75 && level >= -85) {
            signalLevel = "正常";
        } else if (level < -85 && level >= -95) {
            signalLevel = "弱";
        } else if (level < -95 && level >= -110) {
            signalLevel = "较弱";
        } else if (level < -110) {
            signalLevel = "极弱";
        }
        tvWifiSignalLevel.setText("当前信号" + signalLevel);

        Log.d("zxr", "Current mobileNetworkSignal：" + level + " dBm");
    }

    /**
     * Slot 0 is chosen if it has a display name, otherwise slot 1 if it has one. If neither does,
     * cardIndex stays 0 and the tab styling is left as laid out.
     */
    private void initData() {
        String simOneName = TelephonyUtils.getSimDisplayName(0, this);
        if (!StringUtils.isEmpty(simOneName)) {
            cardIndex = 0;
            switchCardTab(tvCardOne, tvCardTwo);
            tvCardOne.setBackground(getResources().getDrawable(R.drawable.img_left_select));
            tvCardTwo.setBackground(getResources().getDrawable(R.drawable.img_right_no_select));
        } else {
            String simTwoName = TelephonyUtils.getSimDisplayName(1, this);
            if (!StringUtils.isEmpty(simTwoName)) {
                cardIndex = 1;
                switchCardTab(tvCardTwo, tvCardOne);
                tvCardOne.setBackground(getResources().getDrawable(R.drawable.img_left_no_select));
                tvCardTwo.setBackground(getResources().getDrawable(R.drawable.img_right_select));
            }
        }
        // Started before the permission check, so it runs whether or not permissions are granted.
        Thread t = new Thread(new Signal4GRefreshTask(this));
        t.start();
        Log.d("zxr", "initData");
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the slot count, title visibility and listener setup are
        // skipped. requestPermissions, and later onRequestPermissionsResult, drive the refresh
        // instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            requestPermissions();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (telephonyManager != null) {
                    // getPhoneCount exists only from API 23, hence the version check around it.
                    phoneCount = telephonyManager.getPhoneCount();
                }
            }
            Log.d("zxr", "phoneCount===" + phoneCount);
            // A device reporting one slot, e.g. getPhoneCount returning 1, hides the card tab row.
            if (phoneCount <= 1) {
                linearTitle.setVisibility(View.GONE);
            } else {
                linearTitle.setVisibility(View.VISIBLE);
            }
            // The listener is attached only when a SIM is ready. Otherwise signalStrengthsHandler
            // stays null, and a later refreshSignalState call tries to obtain it.
            if (!TelephonyUtils.isSimReady(this)) {
                Log.d("zxr", "没有sim卡");
                showNoSignalState();
            } else {
                subscriberId = telephonyManager.getSubscriberId();
                refreshSignalState(cardIndex);
                signalStrengthsHandler = SignalStrengthsHandler.getInstance(this);
                signalStrengthsHandler.addListener(this);
            }
        }
    }

    /**
     * Below API 23 permissions are granted at install, so the refresh runs directly. Otherwise one
     * request asks for the whole array, and the result arrives in onRequestPermissionsResult under
     * code 100.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The first missing permission triggers a single request for the whole array and ends
            // the scan.
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = false;
                    ActivityCompat.requestPermissions(this, permissions,
                            100);
                    break;
                }
            }
            if (!permissionsGranted)
                return;
        }
        refreshSignalState(cardIndex);
    }

    /**
     * Each card tab restyles both tabs and stores its index. It then either refreshes or shows the
     * empty state, depending on whether that slot has a display name.
     */
    @OnClick({R.id.back_bt, R.id.tip_text, R.id.tv_card_one, R.id.tv_card_two, R.id.tv_go_to_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.tip_text:
                Intent i = new Intent(this, WifiDbmInfoActivity.class);
                i.putExtra("type", 0);
                startActivity(i);
                break;
            case R.id.tv_card_one:
                switchCardTab(tvCardOne, tvCardTwo);
                tvCardOne.setBackground(getResources().getDrawable(R.drawable.img_left_select));
                tvCardTwo.setBackground(getResources().getDrawable(R.drawable.img_right_no_select));
                cardIndex = 0;
                String simOneName = TelephonyUtils.getSimDisplayName(0, this);
                Log.d("zxr", "im==" + simOneName);
                if (StringUtils.isEmpty(simOneName)) {
                    showNoSignalState();
                } else {
                    refreshSignalState(cardIndex);
                }
                break;
            case R.id.tv_card_two:
                switchCardTab(tvCardTwo, tvCardOne);
                tvCardOne.setBackground(getResources().getDrawable(R.drawable.img_left_no_select));
                tvCardTwo.setBackground(getResources().getDrawable(R.drawable.img_right_select));
                cardIndex = 1;
                String simTwoName = TelephonyUtils.getSimDisplayName(1, this);
                Log.d("zxr", "imsi1==" + simTwoName);
                if (StringUtils.isEmpty(simTwoName)) {
                    showNoSignalState();
                } else {
                    refreshSignalState(cardIndex);
                }
                break;
            case R.id.tv_go_to_setting:
                // permissionState is set to 1 only by refreshSignalState when it finds
                // READ_PHONE_STATE missing.
                if (permissionState == 1) {
                    IntentUtils.openPermissionSettings(this);
                } else {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Swaps to the message panel. The text explains a denied permission when permissionState is 1,
     * and a missing SIM or signal otherwise.
     */
    private void showNoSignalState() {
        linearNet.setVisibility(View.VISIBLE);
        linearData.setVisibility(View.GONE);
        if (permissionState == 1) {
            tv.setText("请同意该权限申请");
            tv1.setText("否则无法使用该功能!");
        } else {
            tv.setText("未检测到信号");
            tv1.setText("请检查手机卡是否已插入或手机信号能否使用!");
        }
    }

    /**
     * The parameter shadows the field of the same name, and callers pass the field. The steps run
     * in order. First it stops while a permission request is outstanding. Next it shows the empty
     * state if no SIM is ready. Then, if the handler is null, it obtains one and returns without
     * drawing. Only after that does it draw the name, level and network type.
     */
    final void refreshSignalState(int cardIndex) {
        if (permissionPending) {
            return;
        }
        if (!TelephonyUtils.isSimReady(this)) {
            Log.d("zxr", "没有sim卡");
            showNoSignalState();
            return;
        } else {
            if (signalStrengthsHandler == null) {
                Log.d("zxr", "没有同意权限");
                if (ContextCompat.checkSelfPermission(this, permissions[4]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // Marks the request as outstanding; stopped stays false, so the broadcast loop
                    // keeps running.
                    permissionPending = true;
                    stopped = false;
                    permissionState = 1;
                    showNoSignalState();
                } else {
                    permissionState = 0;
                    permissionPending = false;
                    // Once the handler exists the periodic broadcasts end. Later redraws come from
                    // onSimSignalChanged, onSimExistChanged and tab clicks.
                    stopped = true;
                    Log.d("zxr", "已有权限");
                    signalStrengthsHandler = SignalStrengthsHandler.getInstance(this);
                    signalStrengthsHandler.addListener(this);
                }
                return;
            }
        }
        String simName = TelephonyUtils.getSimDisplayName(cardIndex, this);
        Log.d("zxr", "im666==" + simName);
        if (StringUtils.isEmpty(simName)) {
            showNoSignalState();
        } else {
            if (linearNet.getVisibility() == View.VISIBLE) {
                linearNet.setVisibility(View.GONE);
            }
            if (linearData.getVisibility() == View.GONE) {
                linearData.setVisibility(View.VISIBLE);
            }
            Log.d("zxr", "operatorsName==" + simName);
            String operatorName = TelephonyUtils.normalizeOperatorName(simName);
            tvOperatorsName.setText(operatorName);
            // A zero level means this slot has not reported yet, so the number and band are left
            // as they were.
            if (signalLevels[cardIndex] != 0) {
                tvWifiSignalNum.setText(signalLevels[cardIndex] + "");
                showSignalLevel(signalLevels[cardIndex]);
            }
            // With tab two selected and only SIM 1 reporting, SIM 1's number is shown but the band
            // label is not updated.
            if (cardIndex == 1 && signalLevels[0] != 0 && signalLevels[1] == 0) {
                tvWifiSignalNum.setText(signalLevels[0] + "");
            }
            // A normalized name containing "CARD" is replaced with the name from getOperatorName.
            if (operatorName.contains("CARD")) {
                String name = TelephonyUtils.getOperatorName(this);
                tvOperatorsName.setText(name);
            }
            String networkTypeName = TelephonyUtils.getNetworkTypeName(this);
            // NO_NETWORK switches to the empty state even though the operator name was just set.
            if (networkTypeName.equals(TelephonyUtils.NO_NETWORK)) {
                showNoSignalState();
            } else {
                tvG.setText(networkTypeName);
            }

        }
    }

    // Sends a refresh broadcast every 3 seconds until stopped.
    final void sendSignalBroadcastLoop() {
        // stopped is checked before each send, so a stop set during the sleep takes effect before
        // the next broadcast.
        while (true) {
            if (stopped) {
                return;
            }
            sendBroadcast(new Intent("WIFI_SIGNAL_FOURG_LOCAL_BROADCAST"));
            Log.d("zxr", "发送广播");
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSimSignalChanged(SignalStrengthsHandler.SimCard simCard, int level) {
        Log.d("zxr", " level===" + level);
        // This runs before the new level is stored, so any number refreshSignalState draws uses
        // the previous reading. The lines below then overwrite it with the current one.
        refreshSignalState(cardIndex);
        if (simCard == SignalStrengthsHandler.SimCard.SIM_CARD_1) {
            signalLevels[0] = level;
            Log.d("zxr", "0 level===" + level);
        }

        if (simCard == SignalStrengthsHandler.SimCard.SIM_CARD_2) {
            signalLevels[1] = level;
            Log.d("zxr", "1 level===" + level);
        }
        // Slot 1 with no reading yet (0) keeps the number shown before.
        if (cardIndex == 0) {
            if (signalLevels[0] != 0) {
                tvWifiSignalNum.setText(signalLevels[0] + "");
                showSignalLevel(signalLevels[0]);
            }
        } else {
            // Tab two with no SIM 2 reading falls back to SIM 1's level; e.g. levels {-90, 0} show
            // -90 with its band. Otherwise SIM 2's value is shown as it is.
            if (signalLevels[1] == 0 && signalLevels[0] != 0) {
                tvWifiSignalNum.setText(signalLevels[0] + "");
                showSignalLevel(signalLevels[0]);
            } else {
                tvWifiSignalNum.setText(signalLevels[1] + "");
                showSignalLevel(signalLevels[1]);
            }
        }
    }

    @Override
    public void onSimExistChanged(boolean isSim1Exist, boolean isSim2Exist) {
        Log.d("zxr", "isSim1Exist==" + isSim1Exist);
        Log.d("zxr", "isSim2Exist==" + isSim2Exist);
        // Any change in SIM presence redraws the selected slot.
        refreshSignalState(cardIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed and released only if a handler was obtained. stopped then ends
        // the broadcast loop, and the receiver registered in onCreate is unregistered.
        if (null != signalStrengthsHandler) {
            signalStrengthsHandler.removeListener(this);
            signalStrengthsHandler.release();
        }
        stopped = true;
        unregisterReceiver(wifiSignalReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("zxr", "requestCode===" + requestCode);
        switch (requestCode) {
            // 100 is the code used in requestPermissions. The refresh runs whatever the grant
            // results are, and checks the permission afresh even when a broadcast found it
            // missing before.
            case 100:
                permissionPending = false;
                refreshSignalState(cardIndex);
                break;
        }
    }

}
