/*
 * Static helpers for Wi-Fi screens with no shared state. They map a frequency in MHz to a channel
 * number and band, map a channel to a chart axis slot, and turn a byte count into a value with a
 * 1024-based unit. They also reduce scan results to one entry per network and read the current
 * DHCP details as dotted IP strings. Scan lists come from WifiManager.getScanResults and are
 * copied into new ArrayLists, and every address in the DHCP map is built by intToIp.
 */
package com.taltedex.speedtest.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiUtils {


    // 根据频率计算出信道
    public static int getChannelFromFrequency(int frequency) {
        // Exact-match lookup in MHz: any frequency not listed, for example 2413, returns -1. Some
        // 5 GHz entries share a case with 2.4 GHz ones, so 5035 and 2442 both give 7, and 5060 and
        // 2467 both give 12.
        int channel;
        switch (frequency) {
            case 2412:
                channel = 1;
                break;                // 2.4 GHz band, channel 1
            case 2417:
                channel = 2;
                break;                // 2.4 GHz band, channel 2
            case 2422:
                channel = 3;
                break;                // 2.4 GHz band, channel 3
            case 2427:
                channel = 4;
                break;                // 2.4 GHz band, channel 4
            case 2432:
                channel = 5;
                break;                // 2.4 GHz band, channel 5
            case 2437:
                channel = 6;
                break;                // 2.4 GHz band, channel 6
            case 2442:
            // Shares channel 7 with 2442, so the band cannot be read back from the returned number
            // alone.
            case 5035:
                channel = 7;
                break;
            // 2.4 GHz band, channel 7
            case 2447:
            case 5040:
                channel = 8;
                break;
            // 2.4 GHz band, channel 8
            case 2452:
            case 5045:
                channel = 9;
                break;
            // 2.4 GHz band, channel 9
            case 2457:
                channel = 10;
                break;               // 2.4 GHz band, channel 10
            case 2462:
            case 5055:
                channel = 11;
                break;
            // 2.4 GHz band, channel 11
            case 2467:
            case 5060:
                channel = 12;
                break;
            // 2.4 GHz band, channel 12
            case 2472:
                channel = 13;
                break;               // 2.4 GHz band, channel 13
            case 2484:
                channel = 14;
                break;               // 2.4 GHz band, channel 14
            case 4915:
                channel = 183;
                break;               // 4.9 GHz band, channel 183
            case 4920:
                channel = 184;
                break;               // 4.9 GHz band, channel 184
            case 4925:
                channel = 185;
                break;               // 4.9 GHz band, channel 185
            case 4935:
                channel = 187;
                break;               // 4.9 GHz band, channel 187
            case 4940:
                channel = 188;
                break;               // 4.9 GHz band, channel 188
            case 4945:
                channel = 189;
                break;               // 4.9 GHz band, channel 189
            case 4960:
                channel = 192;
                break;               // 4.9 GHz band, channel 192
            case 4980:
                channel = 196;
                break;               // 4.9 GHz band, channel 196
            // Maps to 16, a number below the 34 to 165 range used by the other 5 GHz entries here.
            case 5080:
                channel = 16;
                break;               // 5 GHz band, channel 16
            case 5170:
                channel = 34;
                break;               // 5 GHz band, channel 34
            case 5180:
                channel = 36;
                break;               // 5 GHz band, channel 36
            case 5190:
                channel = 38;
                break;               // 5 GHz band, channel 38
            case 5200:
                channel = 40;
                break;               // 5 GHz band, channel 40
            case 5210:
                channel = 42;
                break;               // 5 GHz band, channel 42
            case 5220:
                channel = 44;
                break;               // 5 GHz band, channel 44
            case 5230:
                channel = 46;
                break;               // 5 GHz band, channel 46
            case 5240:
                channel = 48;
                break;               // 5 GHz band, channel 48
            case 5260:
                channel = 52;
                break;               // 5 GHz band, channel 52
            case 5280:
                channel = 56;
                break;               // 5 GHz band, channel 56
            case 5300:
                channel = 60;
                break;               // 5 GHz band, channel 60
            case 5320:
                channel = 64;
                break;               // 5 GHz band, channel 64
            case 5500:
                channel = 100;
                break;              // 5 GHz band, channel 100
            case 5520:
                channel = 104;
                break;              // 5 GHz band, channel 104
            case 5540:
                channel = 108;
                break;              // 5 GHz band, channel 108
            case 5560:
                channel = 112;
                break;              // 5 GHz band, channel 112
            case 5580:
                channel = 116;
                break;              // 5 GHz band, channel 116
            case 5600:
                channel = 120;
                break;              // 5 GHz band, channel 120
            case 5620:
                channel = 124;
                break;              // 5 GHz band, channel 124
            case 5640:
                channel = 128;
                break;              // 5 GHz band, channel 128
            case 5660:
                channel = 132;
                break;              // 5 GHz band, channel 132
            case 5680:
                channel = 136;
                break;              // 5 GHz band, channel 136
            case 5700:
                channel = 140;
                break;              // 5 GHz band, channel 140
            case 5745:
                channel = 149;
                break;              // 5 GHz band, channel 149
            case 5765:
                channel = 153;
                break;              // 5 GHz band, channel 153
            case 5785:
                channel = 157;
                break;              // 5 GHz band, channel 157
            case 5805:
                channel = 161;
                break;              // 5 GHz band, channel 161
            case 5825:
                channel = 165;
                break;              // 5 GHz band, channel 165
            default:
                channel = -1;
        }

        return channel;
    }


    /**
     * Linear scan comparing SSIDs with equals; returns the first matching position or -1, so
     * lookups over a list of n entries cost O(n).
     */
    private static int indexOfSsid(List<ScanResult> arrayList, ScanResult scanresult) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (scanresult.SSID.equals((arrayList.get(i)).SSID)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 获取信道在图表横轴上的序号
     *
     * @param is5G 是否5G信号
     * @param channel 信道
     * @return 超出划分范围时原样返回 channel
     */
    public static int getChannelIndex(boolean is5G, int channel) {

        // 5G channels use bands of 10 starting at 140. Below 140 gives 0; exactly 180 gives 5;
        // above 180 falls through and returns the channel unchanged, e.g. 185 → 185.
        if (is5G) {

            // 5G波段按每10划分一个等级
            if (channel < 140)
                return 0;
            // Each further test covers the next band of 10: 145 gives 1 and 175 gives 4.
            if (channel < 150)
                return 1;
            if (channel < 160)
                return 2;
            if (channel < 170)
                return 3;
            if (channel < 180)
                return 4;
            // Only exactly 180 gets slot 5; 181 and higher skip every test and reach the final
            // return of the raw channel.
            if (channel == 180)
                return 5;

        } else {

            // 2.4G波段按每4划分一个等级
            if (channel < 28)
                return 0;
            // 2.4G slots advance every 4 from 28: 30 gives 1, 45 gives 5, and 63 gives 9. Every
            // channel below 28, such as 1 to 14, gives 0.
            if (channel < 32)
                return 1;
            if (channel < 36)
                return 2;
            if (channel < 40)
                return 3;
            if (channel < 44)
                return 4;
            if (channel < 48)
                return 5;
            if (channel < 52)
                return 6;
            if (channel < 56)
                return 7;
            if (channel < 60)
                return 8;
            if (channel < 64)
                return 9;
            // Only exactly 64 gets slot 10; 65 and above reach the final return of the raw
            // channel.
            if (channel == 64)
                return 10;

        }


        return channel;
    }

    /**
     * 判断是否是2.4G频段
     *
     * @param frequency
     * @return
     */
    public static boolean is24GHz(int frequency) {
        // Both bounds are exclusive, and every 2.4 GHz entry in getChannelFromFrequency, including
        // 2484 for channel 14, lies inside them.
        return frequency > 2400 && frequency < 2500;
    }

    /**
     * 判断是否是5GHz频段
     *
     * @param frequency
     * @return
     */
    public static boolean is5GHz(int frequency) {
        // Exclusive bounds: the 4.9 GHz entries such as 4915 count as 5 GHz here, while exactly
        // 4900 and 5900 do not.
        return frequency > 4900 && frequency < 5900;
    }

    /**
     * Picks the largest of TB, GB, MB and KB whose value is at least 1.0, each unit taken from the
     * previous one with divisor 1024.0. The chosen value is rounded half-up to two decimals and
     * suffixed with the unit, so 1536 bytes give 1.50KB and 512 bytes give 512.00B.
     */
    public static String formatBytes(long size) {

        try {

            //注意：这里的 1024 并不是B长度单位，而是进制单位，因为我们现在生活中的数据都是10进制的，
            // 但是计算机实际是2进制的，所以存储单位不能简单的按照我们生活中的千分位来划分，而是1024一个等级
            // 千，百，十，个，高，低   这是千分位的生活中的10进制
            // K，M，G   这是计算机中的2进制

            double KB = UnitConverter.divide(size, 1024.0, 5);
            // Each unit is derived from the previous unit rather than from size, so the result
            // also depends on how each earlier step was rounded.
            double MB = UnitConverter.divide(KB, 1024.0, 5);
            double GB = UnitConverter.divide(MB, 1024.0, 5);
            double TB = UnitConverter.divide(GB, 1024.0, 5);

            if (TB >= 1.0) {
                return new BigDecimal(TB).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "TB";
            } else if (GB >= 1.0) {
                return new BigDecimal(GB).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "GB";
            } else if (MB >= 1.0) {
                return new BigDecimal(MB).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "MB";
            } else if (KB >= 1.0) {
                return new BigDecimal(KB).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "KB";
            } else {
                return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "B";
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            // An IllegalAccessException from UnitConverter.divide makes the result an empty string
            // rather than a number.
            return "";
        }
    }

    /**
     * String[0] = 流量, String[1] = 流量单位
     *
     * @param size
     * @return
     */
    public static String[] formatBytesParts(long size) {
        // Same unit choice and rounding as formatBytes, with the number in parts[0] and the unit
        // in parts[1]. If UnitConverter.divide throws, both entries stay null.
        String[] parts = new String[2];
        double sizeValue = size;
        try {
            double KB = UnitConverter.divide(sizeValue, 1024.0, 5);
            double MB = UnitConverter.divide(KB, 1024.0, 5);
            double GB = UnitConverter.divide(MB, 1024.0, 5);
            double TB = UnitConverter.divide(GB, 1024.0, 5);

            if (TB >= 1.0) {
                parts[0] = new BigDecimal(TB).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                parts[1] = "TB";
            } else if (GB >= 1.0) {
                parts[0] = new BigDecimal(GB).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                parts[1] = "GB";
            } else if (MB >= 1.0) {
                parts[0] = new BigDecimal(MB).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                parts[1] = "MB";
            } else if (KB >= 1.0) {
                parts[0] = new BigDecimal(KB).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                parts[1] = "KB";
            } else {
                parts[0] = new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                parts[1] = "B";
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return parts;
        }
        return parts;
    }


    //按SSID去重，保留信号最强的扫描结果
    public static List<ScanResult> getDistinctScanResults(WifiManager wifimanager) {
        // Returns null, not an empty list, when either the manager or its scan list is null.
        if (wifimanager == null)
            return null;
        List<ScanResult> list = wifimanager.getScanResults();
        if (list == null)
            return null;
        List<ScanResult> scanresults = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            // For a repeated SSID, the stronger entry replaces the older one at the same position,
            // so output order follows first appearance. On equal level the earlier entry stays,
            // because the test is a strict less-than.
            int index = indexOfSsid(scanresults, list.get(i));
            if (index != -1) {
                if (scanresults.get(index).level < list.get(i).level) {
                    scanresults.remove(index);
                    scanresults.add(index, list.get(i));
                }
            } else {
                scanresults.add(list.get(i));
            }
        }
        return scanresults;
    }

    /**
     * 获取周边wifi列表（排除当前网络）
     *
     * @param manager     未使用，扫描结果取自应用上下文的WifiManager
     * @param activity    上下文
     * @param currentSSID 当前网络名称
     */
    public static List<ScanResult> getScanResultsExcluding(WifiManager manager, Context activity, String currentSSID) {
        // The manager parameter is not read; results always come from the application context's
        // WifiManager.
        List<ScanResult> scanResultList = ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .getScanResults();
        List<ScanResult> resultList = new ArrayList<>();
        // The returned list is empty, never null, when the scan finds nothing.
        if (scanResultList != null && scanResultList.size() > 0) {
            Map<String, Integer> scanResultsMap = new HashMap<>();
            for (int i = 0; i < scanResultList.size(); i++) {
                ScanResult scanResult = scanResultList.get(i);
                // Entries with an empty SSID are dropped before deduplication.
                if (scanResult.SSID.isEmpty())
                    continue;

                // Keying on SSID plus capabilities keeps one entry per SSID and security
                // combination, and the first occurrence wins regardless of signal level.
                String key = scanResult.SSID + " " + scanResult.capabilities;
                if (!scanResultsMap.containsKey(key)) {
                    scanResultsMap.put(key, i);
                    // The current network's key is still recorded in the map, so its later
                    // duplicates are also skipped. currentSSID must not be null, because equals is
                    // called on it.
                    if (!currentSSID.equals(scanResult.SSID)) {
                        resultList.add(scanResult);
                    }
                }
            }
        } else {
            Log.e("jdoe", "没有搜索到wifi");
        }
        return resultList;
    }

    //获取当前wifi的DHCP信息
    public static Map<String, String> getWifiDhcpInfo(Context mContext) {
        Map<String, String> dhcpmap = new HashMap<String, String>();
        // Returns an empty map when there is no Wi-Fi service; otherwise it holds six keys, with
        // both DNS servers joined by a semicolon.
        WifiManager wifimanager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifimanager == null)
            return dhcpmap;
        DhcpInfo info = wifimanager.getDhcpInfo();
        dhcpmap.put("wifi-dns", intToIp(info.dns1) + ";" + intToIp(info.dns2));
        dhcpmap.put("wifi-gateway", intToIp(info.gateway));
        dhcpmap.put("wifi-ip", intToIp(info.ipAddress));
        dhcpmap.put("wifi-netmask", intToIp(info.netmask));
        // leaseDuration is stored as its plain integer text, not as an IP string.
        dhcpmap.put("wifi-leaseTime", String.valueOf(info.leaseDuration));
        dhcpmap.put("wifi-dhcpServer", intToIp(info.serverAddress));
        return dhcpmap;
    }

    /**
     * Reads the lowest byte first, so 0x0101A8C0 becomes 192.168.1.1. The unsigned shift >>> keeps
     * the top byte from sign-extending before it is masked.
     */
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + (ip >>> 8 & 0xFF) + "." + (ip >>> 16 & 0xFF) + "."
                + (ip >>> 24 & 0xFF);
    }

}
