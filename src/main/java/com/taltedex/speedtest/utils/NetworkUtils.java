/*
 * Answers connectivity questions about the active network through ConnectivityManager, checks
 * location providers and IPv4 text, and finds local, DNS and gateway addresses from interfaces, a
 * system property and /proc/net/route. Each method queries afresh; the address lookups catch
 * failures and return the loopback address or "-" rather than throw.
 */
package com.taltedex.speedtest.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils {

    /**
     * The active network, or null when there is none.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no default network; every checker below tests for that before use.
        return manager.getActiveNetworkInfo();
    }

    /**
     * 当前网络是否已连接
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Differs from isNetworkConnected only by also requiring isAvailable.
        return info != null && info.isAvailable() && info.isConnected();
    }

    /**
     * Any connection, connected or on its way.
     */
    public static boolean hasActiveConnection(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // The one checker that is also true while a connection is still being set up.
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * 当前网络是否是wifi
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Only the active network's type is checked, so with Wi-Fi active isMobileConnected is
        // false even if mobile data is on.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 当前网络是否是移动网络
     */
    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The device's first IPv4 address that is not loopback, or the loopback address when it has
     * no other.
     */
    public static InetAddress getLocalAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 and loopback addresses are passed over; the first match in system order
                    // is returned.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return InetAddress.getLoopbackAddress();
    }

    /**
     * 定位服务是否打开
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Dotted IPv4, four numbers of 0 to 255.
     */
    public static boolean isIpAddress(String text) {
        return text != null && text.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    }

    /**
     * The first DNS server the system names, or "-".
     */
    public static String getDnsAddress() {
        try {
            // SystemProperties is not public API, so its get method is reached by reflection; an
            // error or an empty value gives "-".
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String dns = (String) properties.getMethod("get", String.class).invoke(null, "net.dns1");
            if (!StringUtils.isEmpty(dns)) {
                return dns;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "-";
    }

    /**
     * The default route's gateway from /proc/net/route, or "-".
     */
    public static String getGatewayAddress() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/route"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split("\\s+");
                // The columns are interface, destination and gateway in hex; destination 00000000
                // is the default route, and the header line never matches since its column 1 is a
                // name.
                if (fields.length > 2 && fields[1].equals("00000000")) {
                    // Parsed as a long because hex above 7FFFFFFF would overflow Integer.parseInt;
                    // the cast keeps the same 32 bits for intToIp.
                    return WifiUtils.intToIp((int) Long.parseLong(fields[2], 16));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "-";
    }
}
