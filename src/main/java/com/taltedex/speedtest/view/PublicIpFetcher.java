package com.taltedex.speedtest.view;

import android.os.Message;

import com.taltedex.speedtest.utils.NetworkUtils;

import java.net.InetAddress;

/**
 * Posts the device's address to the view's handler as message 10: on Wi-Fi the address the
 * router gave, else the first address of the device's interfaces. Nothing is posted when the
 * device has none.
 */
class PublicIpFetcher extends Thread {

    final NetworkSpeedView view;

    PublicIpFetcher(NetworkSpeedView view) {
        this.view = view;
    }

    @Override
    public void run() {
        String ip = view.networkType == 0 ? view.ipAddress : null;
        InetAddress address = NetworkUtils.getLocalAddress();
        if (ip == null && address != null) {
            ip = address.getHostAddress();
        }
        if (ip != null) {
            Message message = new Message();
            message.what = 10;
            message.obj = ip;
            view.handler.sendMessage(message);
        }
    }
}
