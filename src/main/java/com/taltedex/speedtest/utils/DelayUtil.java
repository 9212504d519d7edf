package com.taltedex.speedtest.utils;

import android.net.Uri;

import com.taltedex.speedtest.entities.TestResult;
import com.taltedex.speedtest.ping.PingTask;

public class DelayUtil {

    /**
     * The quality label of a delay in ms, or "" for text that is no number.
     */
    public static String getDelayTip(String delayNumber) {
        float delay;
        try {
            delay = Float.valueOf(delayNumber);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
        if (delay <= 30) {
            return "极好";
        } else if (delay <= 50) {
            return "很好";
        } else if (delay <= 100) {
            return "良好";
        } else if (delay <= 200) {
            return "一般";
        } else if (delay <= 500) {
            return "较差";
        } else if (delay < 1000) {
            return "很差";
        }
        return "超时";
    }

    /**
     * Pings the host of the result's title with the system's ping and sets the average delay,
     * such as "23.5ms", as its message; the message stays null when the host does not answer.
     */
    public static void delay(TestResult result) {
        String host = Uri.parse(result.getTitle()).getHost();
        if (host == null) {
            host = result.getTitle();
        }
        PingTask pingTask = new PingTask("ping -c 3 " + host);
        pingTask.run();
        if (pingTask.isSuccess()) {
            result.setMessage(pingTask.getLatency());
        }
        result.setDone(true);
    }
}
