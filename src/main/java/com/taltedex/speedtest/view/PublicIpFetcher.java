package com.taltedex.speedtest.view;

import android.os.Message;

import com.taltedex.speedtest.utils.NetworkUtils;

import java.net.InetAddress;

/**
 * Posts the device's address to the view's handler as message 10. Nothing is posted when the
 * device has no address.
 */
class PublicIpFetcher extends Thread {

    final NetworkSpeedView view;

    PublicIpFetcher(NetworkSpeedView view) {
        this.view = view;
    }

    @Override
    public void run() {
        InetAddress address = NetworkUtils.getLocalAddress();
        if (address != null) {
            Message message = new Message();
            message.what = 10;
            message.obj = address.getHostAddress();
            view.handler.sendMessage(message);
        }
    }
}
