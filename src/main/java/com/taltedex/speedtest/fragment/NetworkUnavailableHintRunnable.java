/*
 * The UI-thread task that WifiStateCheckRunnable posts when no network is available. It shows the
 * owning fragment's network hint.
 */
package com.taltedex.speedtest.fragment;

class NetworkUnavailableHintRunnable implements Runnable {
  final WifiStateCheckRunnable checkRunnable;

  NetworkUnavailableHintRunnable(WifiStateCheckRunnable checkRunnable) {
    this.checkRunnable = checkRunnable;
  }

  @Override
  public void run() {
    checkRunnable.fragment.showNetworkHint();
  }
}
