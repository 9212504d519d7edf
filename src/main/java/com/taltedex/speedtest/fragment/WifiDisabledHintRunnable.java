/*
 * The UI-thread task that WifiStateCheckRunnable posts when Wi-Fi is not enabled. It shows the
 * fragment's network hint.
 */
package com.taltedex.speedtest.fragment;

class WifiDisabledHintRunnable implements Runnable {
  final WifiStateCheckRunnable checkRunnable;

  WifiDisabledHintRunnable(WifiStateCheckRunnable checkRunnable) {
    this.checkRunnable = checkRunnable;
  }

  @Override
  public void run() {
    checkRunnable.fragment.showNetworkHint();
  }
}
