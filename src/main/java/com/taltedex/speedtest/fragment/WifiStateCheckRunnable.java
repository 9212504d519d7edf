/*
 * Decides whether the signal test may start its broadcast loop. In Wi-Fi mode, a disabled Wi-Fi
 * radio or an unavailable network posts a hint to the UI thread and stops.
 */
package com.taltedex.speedtest.fragment;

import android.net.wifi.WifiManager;

import com.taltedex.speedtest.utils.NetworkUtils;

class WifiStateCheckRunnable implements Runnable {
  final SingalTestFragment fragment;

  WifiStateCheckRunnable(SingalTestFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // Only signalType 1 is checked. Any other type goes straight to sendBroadcastLoop, and a
    // failed check never starts the loop.
    if (fragment.signalType == 1) {
      if (fragment.wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
        fragment.getActivity().runOnUiThread(new WifiDisabledHintRunnable(this));
        return;
      }
      if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
        fragment.getActivity().runOnUiThread(new NetworkUnavailableHintRunnable(this));
        return;
      }
    }
    fragment.sendBroadcastLoop();
  }
}
