/*
 * Shows live signal strength for either the mobile network or Wi-Fi, chosen by the "id" argument
 * that onCreateView stores in signalType (0 mobile, 1 Wi-Fi). onActivityCreated registers a local
 * receiver and gets the WifiManager, then checks permissions; once they are granted,
 * startDiagnosis starts a worker thread. Each "WIFI_SIGNAL_LOCAL_BROADCAST" makes
 * WifiSignalReceiver either refresh the data panel or show the hint panel, and sendBroadcastLoop
 * can post that broadcast every two seconds while running is true. The fields netState,
 * permissionRequested and diagnosisPending are shared by the update methods and decide which hint
 * is shown and whether a permission result restarts diagnosis.
 */
package com.taltedex.speedtest.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.activity.WifiDbmInfoActivity;
import com.taltedex.speedtest.utils.IntentUtils;
import com.taltedex.speedtest.utils.NetworkUtils;
import com.taltedex.speedtest.utils.TelephonyUtils;

public class SingalTestFragment extends Fragment {

    @BindView(R.id.tv_net_status)
    TextView tvNetStatus;
    @BindView(R.id.linear_net)
    LinearLayout linearNet;
    @BindView(R.id.linear_wifi_tip)
    LinearLayout linearWifiTip;
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(R.id.tv_wifi_signal_level)
    TextView tvWifiSignalLevel;
    @BindView(R.id.tv_wifi_signal_desc)
    TextView tvWifiSignalDesc;
    @BindView(R.id.tv_wifi_signal_dbm)
    TextView tvWifiSignalDbm;
    @BindView(R.id.linear_data)
    LinearLayout linearData;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_wifi_signal)
    TextView tvWifiSignal;
    @BindView(R.id.tv_connect_wifi)
    TextView tvConnectWifi;
    @BindView(R.id.img_type)
    ImageView imgType;
    private View rootView;

    /**
     * Set in registerReceiver and unregistered in onDestroyView.
     */
    private WifiSignalReceiver receiver;
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    /**
     * Set in registerReceiver; updateWifiSignal and the receiver dereference it, so
     * registerReceiver must run before either.
     */
    WifiManager wifiManager;
    private WifiInfo wifiInfo;

    /**
     * Order matters: permissions[4] is READ_PHONE_STATE, which both mobile paths check before
     * reading the signal.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE
    };

    /**
     * Cleared by checkPermissions at the first missing permission and never set back to true in
     * this class.
     */
    private boolean permissionsGranted = true;

    /**
     * onRequestPermissionsResult starts diagnosis only while this is true. It is set false when a
     * permission hint is first shown and true again once a permission check passes.
     */
    boolean diagnosisPending = true;
    /**
     * True after the permission hint has been shown once, so later broadcasts return early instead
     * of redrawing it; passing a permission check in the update methods resets it.
     */
    boolean permissionRequested = false;
    /**
     * 1 means a permission is missing: showNetworkHint then replaces the texts and onViewClicked
     * opens app settings. 0 is written once a permission check passes.
     */
    private int netState;
    // 0 移动网络  1 wifi
    int signalType;
    /**
     * Volatile because the main thread writes it in startDiagnosis and onDestroyView while
     * sendBroadcastLoop reads it on another thread.
     */
    private volatile boolean running=true;

    /**
     * The type is stored under "id" and read back in onCreateView. Any value other than 0 or 1
     * leaves the icon and texts unchanged in showNetworkHint.
     */
    public static SingalTestFragment newInstance(int type) {
        SingalTestFragment fragment = new SingalTestFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Switches to the hint panel. For Wi-Fi it also calls updateWifiSignal, which can hide the
     * hint panel again when Wi-Fi is on and permission is granted. It can also re-enter this
     * method once, but it sets permissionRequested first, so the recursion stops at the second
     * call.
     */
    void showNetworkHint() {
        linearNet.setVisibility(View.VISIBLE);
        linearData.setVisibility(View.GONE);
        if (signalType == 0) {
            imgType.setBackgroundResource(R.drawable.img_no_mobile);
            tvNetStatus.setText("数据网络不可用,请检测网络是否正常或者检测手机卡是否可用");
            tvConnectWifi.setText("进行设置");
        } else if (signalType == 1) {
            imgType.setBackgroundResource(R.drawable.img_no_wifi);
            tvNetStatus.setText("请先连接你的Wi-Fi");
            tvConnectWifi.setText("连接Wi-Fi");
            updateWifiSignal();
        }
        // Checked last, after updateWifiSignal may have changed netState, so the permission texts
        // override the type-specific ones.
        if (netState == 1) {
            tvNetStatus.setText("请同意该权限申请,否则无法使用该功能!");
            tvConnectWifi.setText("去设置");
        }
    }

    /**
     * Puts the dBm value into one of five buckets whose ranges together cover every int. For
     * example, -90 fails both >= -75 and >= -85 but passes >= -95, so it gets mobile_dbm_desc2.
     * Each boundary value (-75, -85, -95, -110) falls into the stronger bucket.
     */
    private void updateMobileSignal() {
        if (ContextCompat.checkSelfPermission(getActivity(), permissions[4]) !=
                PackageManager.PERMISSION_GRANTED) {
            if (!permissionRequested) {
                netState = 1;
                showNetworkHint();
                diagnosisPending = false;
                permissionRequested = true;
            }
            return;
        }
        // The permission is present, so the flags are reset and a later revocation shows the hint
        // once more.
        diagnosisPending = true;
        permissionRequested = false;
        tvWifiName.setText(TelephonyUtils.getOperatorName(getContext()) + "    " + TelephonyUtils.getNetworkTypeName(getActivity()));
        Log.d("zxr", "tvWifiName==" + tvWifiName.getText().toString());
        // Below API 17 a fixed -80 dBm text is shown, matching the second bucket's range.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            int dbm = TelephonyUtils.getSignalStrength(getActivity());
            String str = "";
            if (dbm >= -75) {
                str = "好";
                tvWifiSignalDesc.setText(getString(R.string.mobile_dbm_desc));
            } else if (dbm < -75 && dbm >= -85) {
                str = "正常";
                tvWifiSignalDesc.setText(getString(R.string.mobile_dbm_desc1));
            } else if (dbm < -85 && dbm >= -95) {
                str = "弱";
                tvWifiSignalDesc.setText(getString(R.string.mobile_dbm_desc2));
            } else if (dbm < -95 && dbm >= -110) {
                str = "较弱";
                tvWifiSignalDesc.setText(getString(R.string.mobile_dbm_desc3));
            } else if (dbm < -110) {
                str = "极弱";
                tvWifiSignalDesc.setText(getString(R.string.mobile_dbm_desc4));
            }
            tvWifiSignal.setText(dbm + "dBm");
            tvWifiSignalLevel.setText("信号" + str);

            Log.d("zxr", "Current mobileNetworkSignal：" + dbm + " dBm");
        } else {
            tvWifiSignalDesc.setText(getString(R.string.mobile_dbm_desc1));
            tvWifiSignal.setText("-80dBm");
            tvWifiSignalLevel.setText("信号" + "正常");
        }
    }

    /**
     * Checks run in order: phone-state permission, SIM readiness, then network availability.
     * Failing the SIM or network check shows the hint with netState already 0, so the
     * type-specific texts stay. Only when all checks pass is the data panel shown and filled by
     * updateMobileSignal.
     */
    private void refreshMobileSignal() {
        Log.d("zxr", "getMobileNetworkSignal");
        if (ContextCompat.checkSelfPermission(getActivity(), permissions[4]) !=
                PackageManager.PERMISSION_GRANTED) {
            if (!permissionRequested) {
                netState = 1;
                showNetworkHint();
                permissionRequested = true;
                diagnosisPending = false;
            }
            return;
        }
        netState = 0;
        diagnosisPending = true;
        permissionRequested = true;
        if (!TelephonyUtils.isSimReady(getActivity())) {
            Log.d("zxr", "没有sim卡");
            showNetworkHint();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showNetworkHint();
            return;
        }
        // Visibility is changed only when it differs, so a refresh that finds the panels already
        // correct leaves them as they are.
        if (linearNet.getVisibility() == View.VISIBLE) {
            linearNet.setVisibility(View.GONE);
        }
        if (linearData.getVisibility() == View.GONE) {
            linearData.setVisibility(View.VISIBLE);
        }
        tvTip.setText("四处走动走动，探探最佳信号点！");
        updateMobileSignal();
    }

    /**
     * Returns without any UI change when location services are off; in that case the receiver
     * shows the hint itself. The location permission is checked only on API 23 and above.
     */
    private void updateWifiSignal() {
        if (!NetworkUtils.isLocationEnabled(getActivity())) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            if (!permissionRequested) {
                permissionRequested = true;
                netState = 1;
                showNetworkHint();
                diagnosisPending = false;
            }
            return;
        }
        netState = 0;
        permissionRequested = false;
        diagnosisPending = true;
        // With Wi-Fi not enabled the method leaves both panels as they are.
        if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            return;
        }
        if (linearNet.getVisibility() == View.VISIBLE) {
            linearNet.setVisibility(View.GONE);
        }
        wifiInfo = wifiManager.getConnectionInfo();
        // Strips the quotes that surround the SSID, so a value of "Home" in quotes is shown as
        // Home.
        tvWifiName.setText(wifiInfo.getSSID().replace("\"", ""));
        Log.d("zxr", "tvWifiName==" + tvWifiName);
        int dbm = wifiInfo.getRssi();
        String str = "";
        // RSSI buckets use strict upper bounds, so each boundary falls into the weaker bucket. For
        // example, -60 fails > -40 and > -60, lands in (-80, -60] and gets wifi_dbm_desc2.
        if (dbm > -40) {
            tvWifiSignalDesc.setText(getString(R.string.wifi_dbm_desc));
            str = "极强";
        } else if (dbm <= -40 && dbm > -60) {
            str = "强";
            tvWifiSignalDesc.setText(getString(R.string.wifi_dbm_desc1));
        } else if (dbm <= -60 && dbm > -80) {
            str = "弱";
            tvWifiSignalDesc.setText(getString(R.string.wifi_dbm_desc2));
        } else if (dbm <= -80) {
            str = "极弱";
            tvWifiSignalDesc.setText(getString(R.string.wifi_dbm_desc3));
        }
        tvWifiSignal.setText(dbm + "dBm");
        tvWifiSignalLevel.setText("信号" + str);
    }

    /**
     * Runs before initialize, so the receiver and wifiManager exist before diagnosis can start.
     * The WifiManager is taken from the application context.
     */
    private void registerReceiver() {
        Log.d("zxr", "type===" + signalType);
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        intentFilter.addAction("WIFI_SIGNAL_LOCAL_BROADCAST");
        receiver = new WifiSignalReceiver();
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Service.WIFI_SERVICE);
    }

    private void initialize() {
        checkPermissions();
    }

    private void hideNetLayout() {
        linearNet.setVisibility(View.GONE);
    }

    /**
     * Any missing permission leaves permissionsGranted false and triggers one request, for the whole
     * array, with code 100. Diagnosis then starts from onRequestPermissionsResult instead of here.
     * Below API 23 it starts at once.
     */
    private void checkPermissions() {
        Log.d("zxr", "registerPermission");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getActivity(), permissions[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = false;
                    // Requests the whole array, including permissions that are already granted;
                    // the break keeps it to one request.
                    requestPermissions(permissions,
                            100);
                    break;
                }
            }
            Log.d("zxr", "ifGetPermission==" + permissionsGranted);
            if (!permissionsGranted) {
                return;
            }
        }
        startDiagnosis();
    }

    // Sends the refresh broadcast every two seconds until the view is destroyed
    void sendBroadcastLoop() {
        // running is checked once per pass, so one more broadcast can go out after it is cleared.
        // An interrupt is only logged and does not end the loop.
        while (running){
        try {
            Intent intent = new Intent("WIFI_SIGNAL_LOCAL_BROADCAST");
            // LocalBroadcastManager delivers asynchronously on the main thread, so the receiver's
            // UI updates do not run on this worker thread.
            localBroadcastManager.sendBroadcast(intent);
            Log.d("zxr","发送广播");
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        }
    }

    private void startDiagnosis() {
        Log.d("zxr", "startDiagnosis");
        // The hint panel is hidden before the first result arrives; the receiver shows it again if
        // needed.
        hideNetLayout();
        // Diagnosis runs on its own thread. running is set again, since onDestroyView cleared it
        // when a view of this fragment was made before.
        running = true;
        new Thread(new WifiStateCheckRunnable(SingalTestFragment.this)).start();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before initialize, because checkPermissions may call startDiagnosis right
        // away.
        registerReceiver();
        initialize();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("zxr", "onCreateView");
        // A kept rootView is detached from its old parent and returned as is, without rebinding or
        // rereading the arguments, so the bound fields and signalType stay from the first
        // inflation.
        if (rootView != null) {
            //如果不为空，要判断有没有父布局，要是有，要把它移除掉。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            //有父布局要把它移除掉
            if (parent != null)
                //移除子view：就是把view或view树从这个集合中删除
                parent.removeView(rootView);
            return rootView;
        }
        View view = inflater.inflate(R.layout.layout_signal_test, container, false);
        rootView = view;
        ButterKnife.bind(this, view);
        // Requires arguments set by newInstance; a fragment created without them throws a
        // NullPointerException here.
        signalType = getArguments().getInt("id");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing running ends sendBroadcastLoop, and unregistering stops updates to views that
        // are being torn down.
        running=false;
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("zxr", "onPause");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("zxr", "requestCode===" + requestCode);
        // Grant results are ignored: diagnosis starts whenever diagnosisPending is true, and a
        // missing permission then shows up through the hint path.
        if (requestCode == 100) {
            if (diagnosisPending) {
                startDiagnosis();
            }
        }
    }

    @Override
    public void onResume() {
        Log.d("zxr", "onResume");
        super.onResume();
    }

    @OnClick(R.id.tv_connect_wifi)
    public void onViewClicked() {
        // Once a permission is missing, the button always leads to app settings; otherwise system
        // settings open for mobile and the Wi-Fi picker opens for Wi-Fi.
        if (netState == 1) {
            IntentUtils.openAppSettings(getActivity());
            return;
        }
        Intent intent;
        if (signalType == 0) {
            intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        } else if (signalType == 1) {
            intent = new Intent();
            intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_wifi_signal_dbm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wifi_signal_dbm:
                Intent intent = new Intent(getActivity(), WifiDbmInfoActivity.class);
                // Any signalType other than 0 is passed on as 1.
                intent.putExtra("type", signalType == 0 ? 0 : 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * For Wi-Fi, the data panel is shown and updated only when Wi-Fi is enabled and location is
     * on; otherwise the hint is shown. Any signalType other than 1 takes the mobile path.
     */
    private class WifiSignalReceiver extends BroadcastReceiver {

        @SuppressLint("WifiManagerPotentialLeak")
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("zxr", "本地广播");
            if (signalType == 1) {
                if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                    if (linearData.getVisibility() == View.GONE) {
                        linearData.setVisibility(View.VISIBLE);
                    }
                    if (NetworkUtils.isLocationEnabled(getActivity())) {
                        updateWifiSignal();
                        return;
                    }
                }
                showNetworkHint();
            } else {
                refreshMobileSignal();
            }
        }
    }
}
