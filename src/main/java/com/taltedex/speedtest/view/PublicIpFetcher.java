package com.taltedex.speedtest.view;

import android.os.Message;

import com.taltedex.speedtest.utils.NetworkUtils;

/**
 * Posts the device's address to the view's handler as message 10: on Wi-Fi the address the
 * router gave, else the first address of the device's interfaces.
 */
class PublicIpFetcher extends Thread {

    final NetworkSpeedView view;

    PublicIpFetcher(NetworkSpeedView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 10;
        message.obj = view.networkType == 0 ? view.ipAddress : NetworkUtils.getLocalAddress().getHostAddress();
        view.handler.sendMessage(message);
    }
}
