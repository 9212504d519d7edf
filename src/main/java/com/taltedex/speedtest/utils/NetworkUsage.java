/*
 * Reads mobile and Wi-Fi traffic totals from Android's NetworkStatsManager, either for the whole
 * device over a time range or for a single app uid, and builds the range bounds (today, yesterday,
 * this month, last month) with Calendar. An instance wraps the NetworkStatsManager given to its
 * constructor, and every query, Wi-Fi ones included, passes getSubscriberId(context, TYPE_MOBILE)
 * as the subscriber id. Summary queries read one bucket, while per-uid queries walk the returned
 * NetworkStats cursor and close it. Methods report failure in different ways: -1, 0, a partly
 * summed value, or an exception left to the caller.
 */
package com.taltedex.speedtest.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.util.Log;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 网络使用查询统计
 */
@TargetApi(Build.VERSION_CODES.M)
public class NetworkUsage {

    /**
     * Shared static pattern used only to format computed times for the debug log in
     * getMonthLastDay(int, int) and getMonthStartTime.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss");

    /**
     * Package-private and set only by the constructor; every query method reads it and none checks
     * it for null.
     */
    NetworkStatsManager statsManager;

    public NetworkUsage(NetworkStatsManager networkStatsManager) {
        statsManager = networkStatsManager;
    }

    // 获得一个月的最后一天
    public static int getMonthLastDay() {
        Calendar cale = Calendar.getInstance();
        // Starting from day 1 means rolling back one day wraps within the same month to its last
        // day, so in a 30-day month this returns 30. roll, unlike add, never changes the month.
        cale.set(Calendar.DATE, 1);// 设置日历中月份的第1天
        // 在本月内回滚到最后一天
        cale.roll(Calendar.DATE, -1);
        return  cale.get(Calendar.DATE);
    }

    /**
     * month is 1-based here (1 = January) and is converted to Calendar's 0-based MONTH below; in a
     * leap year, month 2 returns 29.
     */
    public static int getMonthLastDay(int year, int month) {
        Calendar cale = Calendar.getInstance();
        cale.set(Calendar.YEAR,year);
        cale.set(Calendar.MONTH,month-1);
        // Day 1 is set before rolling so the roll starts at the month's first day and wraps to its
        // last, whatever today's date is.
        cale.set(Calendar.DATE,1);
        Log.d("jdoe","getMonthLastDay  =="+dateFormat.format(cale.getTime()));

        // 在本月内回滚到最后一天
        cale.roll(Calendar.DATE, -1);
        return  cale.get(Calendar.DATE);
    }



    /**
     * 获取SIM卡的IMSI码
     *
     * @param networkType 网络类型
     * @return 无权限或非移动网络时返回空字符串
     */
    @SuppressWarnings("deprecation")
    private String getSubscriberId(Context context, int networkType) {
        // Stays empty for any network type other than TYPE_MOBILE, and the method also returns
        // empty when READ_PHONE_STATE is not granted.
        String subscriberId = "";
        //获取SubscriberId
        if (networkType == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager tele = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            boolean hasPermission = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            //注意：要使用getSubscriberId()，应用程序必须具有READ_PHONE_STATE权限。
            if (!hasPermission) return "";
            subscriberId = tele.getSubscriberId();
        }
        return subscriberId;
    }


    // 获得移动网络当月总计
    public long getMobileMonthTotalBytes(Context context) {
        // Sums received and sent bytes on mobile from the first of this month at midnight until
        // now. Any exception, including one from the stats query, makes the result -1, so callers
        // can tell failure apart from zero traffic.
        long totalBytes = 0;
        NetworkStats.Bucket summaryBucket;
        try {
            summaryBucket = statsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), getMonthStartTime(), System.currentTimeMillis());
            totalBytes = summaryBucket.getRxBytes() + summaryBucket.getTxBytes();
        } catch (Exception e) {
            return -1;
        }
        return totalBytes;
    }

    // 获得本月一号0点时间
    public static long getMonthStartTime() {
        // Time of day is set to 00:00:00, then the day is set to the month's actual minimum, which
        // is 1. MILLISECOND is not set and keeps its current value.
        Calendar monthStart = Calendar.getInstance();
        monthStart.set(monthStart.get(Calendar.YEAR), monthStart.get(Calendar.MONTH),
                monthStart.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        monthStart.set(Calendar.DATE, monthStart.getActualMinimum(Calendar.DATE));
        Log.d("jdoe", "getTimesMonthmorning===" + dateFormat.format(monthStart.getTime()));
        return monthStart.getTimeInMillis();
    }

    // 获得当前月第一天0点时间
    public long getCurrentMonthStartTime() {
        // Same calculation as getMonthStartTime, without the log line.
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(todayStart.get(Calendar.YEAR), todayStart.get(Calendar.MONTH),
                todayStart.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        todayStart.set(Calendar.DATE, todayStart.getActualMinimum(Calendar.DATE));
        return todayStart.getTimeInMillis();
    }


    //当天0点0分0秒
    public static long getTodayStartTime() {
        // All four time fields are cleared, including MILLISECOND, so the value is exactly the
        // local midnight that starts today.
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        Log.d("jdoe", "getTodayMorningTime====" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(todayStart.getTime()));
        return todayStart.getTimeInMillis();
    }

    //昨天0点0分0秒
    public static long getYesterdayStartTime() {

        Calendar yesterdayStart = Calendar.getInstance();
        // Stepping back a day with add before clearing the time lets Calendar carry across month
        // and year boundaries, so on the 1st of a month this gives the previous month's last day.
        yesterdayStart.add(Calendar.DAY_OF_MONTH, -1);
        yesterdayStart.set(Calendar.HOUR_OF_DAY, 0);
        yesterdayStart.set(Calendar.SECOND, 0);
        yesterdayStart.set(Calendar.MINUTE, 0);
        yesterdayStart.set(Calendar.MILLISECOND, 0);
        return yesterdayStart.getTimeInMillis();
    }

    /**
     * 指定时间段内该uid的移动网络流量总计
     *
     * @param uid 应用的uid
     */
    @TargetApi(Build.VERSION_CODES.M)
    public long getMobileUidTotalBytes(int uid, Context context, long start, long end) {
        // Adds received and sent bytes of every bucket for the uid on mobile between start and
        // end.
        long totalBytes = 0;
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        try {
            NetworkStats stats = statsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), start, end, uid);
            // The do-while reads one bucket before it checks hasNextBucket, so an empty result
            // still runs the body once on the freshly created Bucket.
            do {
                stats.getNextBucket(bucket);
                totalBytes += bucket.getRxBytes();
                totalBytes += bucket.getTxBytes();
            } while (stats.hasNextBucket());
            stats.close();
        } catch (Exception e) {
            // Only logged: the method returns whatever was summed before the failure, which is 0
            // when the query itself failed.
            e.printStackTrace();
        }
        return totalBytes;
    }

    //指定时间段内该uid移动网络最后一个统计桶的接收字节数
    @TargetApi(Build.VERSION_CODES.M)
    public long getMobileUidLastRxBytes(int uid, Context context, long start, long end) {
        // Each pass overwrites the value, so only the received bytes of the final bucket in the
        // range are returned, not a sum.
        long lastRxBytes = 0;
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        try {
            NetworkStats stats = statsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), start, end, uid);
            do {
                stats.getNextBucket(bucket);
                lastRxBytes = bucket.getRxBytes();
            } while (stats.hasNextBucket());
            stats.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastRxBytes;
    }


    //获取上月首日 0点0分0秒
    public long getLastMonthStartTime() {
        // 获取前一个月第一天
        Calendar lastMonthStart = Calendar.getInstance();
        // add clamps the day to the shorter month, so the 31st becomes the 30th of a 30-day
        // previous month; the day is then reset to 1 and the time to 00:00:00.
        lastMonthStart.add(Calendar.MONTH, -1);
        lastMonthStart.set(lastMonthStart.get(Calendar.YEAR), lastMonthStart.get(Calendar.MONTH),
                lastMonthStart.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        lastMonthStart.set(Calendar.DATE, lastMonthStart.getActualMinimum(Calendar.DATE));
        return lastMonthStart.getTimeInMillis();
    }

    //本月统计
    @TargetApi(Build.VERSION_CODES.M)
    public long getMobileCurrentMonthTotalBytes(Context context) {
        // Same query as getMobileMonthTotalBytes, but an exception is logged and 0 is returned
        // instead of -1.
        long totalBytes = 0;
        NetworkStats.Bucket summaryBucket;
        try {
            summaryBucket = statsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), getCurrentMonthStartTime(), System.currentTimeMillis());
            totalBytes = summaryBucket.getRxBytes() + summaryBucket.getTxBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalBytes;
    }


    //指定时间段内该uid移动网络最后一个统计桶的发送字节数
    @TargetApi(Build.VERSION_CODES.M)
    public long getMobileUidLastTxBytes(int uid, Context context, long start, long end) {
        // Like getMobileUidLastRxBytes, but keeps the sent bytes of the final bucket.
        long lastTxBytes = 0;
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        try {
            NetworkStats stats = statsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), start, end, uid);
            do {
                stats.getNextBucket(bucket);
                lastTxBytes = bucket.getTxBytes();
            } while (stats.hasNextBucket());
            stats.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastTxBytes;
    }


    //接收
    public long getMobileRxBytes(Context context, long start, long end) {
        // Only RemoteException is caught, and in that case 0 is returned; any other exception from
        // the query reaches the caller.
        NetworkStats.Bucket bucket = null;
        try {
            bucket =
                    statsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE,
                            getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), start, end);
            return bucket.getRxBytes();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    //发送
    public long getMobileTxBytes(Context context, long start, long end) {
        NetworkStats.Bucket bucket = null;
        try {
            bucket =
                    statsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE,
                            getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), start, end);
            return bucket.getTxBytes();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Takes uid first, unlike getWifiUidRxBytes and getWifiUidTxBytes, which take it last. The
     * version check returns 0 below Android M; otherwise buckets are summed as in
     * getMobileUidTotalBytes, and a failure leaves the partial sum.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public long getWifiUidTotalBytes(int uid, Context context, long start, long end) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            long totalBytes = 0;
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            try {
                NetworkStats stats = statsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), start, end, uid);
                do {
                    stats.getNextBucket(bucket);
                    totalBytes += bucket.getRxBytes();
                    totalBytes += bucket.getTxBytes();
                } while (stats.hasNextBucket());
                stats.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return totalBytes;
        } else {
            return 0;
        }
    }


    /**
     * Has no exception handling, so query errors propagate to the caller; the while loop checks
     * hasNextBucket first, so an empty result yields 0 without reading a bucket.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public long getWifiUidRxBytes(Context context, long start, long end, int uid) {
        long totalRxBytes = 0;
        NetworkStats stats = this.statsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), start, end, uid);
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        while (stats.hasNextBucket()) {
            stats.getNextBucket(bucket);
            totalRxBytes += bucket.getRxBytes();
        }
        stats.close();
        return totalRxBytes;
    }

    /**
     * Mirror of getWifiUidRxBytes that sums sent bytes instead of received ones.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public long getWifiUidTxBytes(Context context, long start, long end, int uid) {
        long totalTxBytes = 0;
        NetworkStats stats = this.statsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), start, end, uid);
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        while (stats.hasNextBucket()) {
            stats.getNextBucket(bucket);
            totalTxBytes += bucket.getTxBytes();
        }
        stats.close();
        return totalTxBytes;
    }

    /**
     * Returns -1 on RemoteException and the device's received Wi-Fi bytes for the range otherwise.
     */
    public long getWifiRxBytes(Context context, long start, long end) {
        NetworkStats.Bucket bucket = null;
        try {
            bucket =
                    statsManager.querySummaryForDevice(ConnectivityManager.TYPE_WIFI,
                            getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), start, end);
        } catch (RemoteException e) {
            return -1;
        }
        return bucket.getRxBytes();
    }


    /**
     * Same as getWifiRxBytes for sent bytes; it first logs the subscriber id, which calls
     * getSubscriberId a second time.
     */
    public long getWifiTxBytes(Context context, long start, long end) {

        Log.d("jdoe", "getSubscriberId(context, ConnectivityManager.TYPE_MOBILE)====="+ getSubscriberId(context, ConnectivityManager.TYPE_MOBILE));

        NetworkStats.Bucket bucket = null;
        try {
            bucket =
                    statsManager.querySummaryForDevice(ConnectivityManager.TYPE_WIFI,
                            getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), start, end);
        } catch (RemoteException e) {
            return -1;
        }
        return bucket.getTxBytes();
    }


}
