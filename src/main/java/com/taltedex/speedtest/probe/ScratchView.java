package com.taltedex.speedtest.probe;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.taltedex.speedtest.entities.AccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the Wi-Fi networks in range: each scan result is handed on as an AccountInfo whose
 * account is its SSID.
 */
public class ScratchView {

    private final WifiManager wifiManager;

    public ScratchView(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Gives the listener the networks of the last scan; the list is empty, never null, when there
     * are none or the scan results can't be read.
     */
    public void check(ScanResultListener listener) {
        List<AccountInfo> infos = new ArrayList<>();
        try {
            List<ScanResult> results = wifiManager.getScanResults();
            if (results != null) {
                for (ScanResult result : results) {
                    AccountInfo info = new AccountInfo();
                    info.setAccount(result.SSID);
                    infos.add(info);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        listener.onWifiInfosReceived(infos);
    }

    public interface ScanResultListener {
        void onWifiInfosReceived(List<AccountInfo> wifiInfos);
    }
}
