/*
 * Reports total and free space of the data partition through StatFs, and total and free RAM
 * through ActivityManager, querying afresh on every call with nothing cached; the constructor
 * keeps nothing.
 */
package com.taltedex.speedtest.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * 内存与存储空间。总量取不到时返回1，调用方会用它作除数。
 */
public class MemoryStorageUtils {

    public MemoryStorageUtils(Context context) {
    }

    public static long getTotalStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Only the totals are clamped to at least 1; the available figures may be 0.
        return Math.max(1, statFs.getTotalBytes());
    }

    public static long getAvailableStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getAvailableBytes();
    }

    public static long getTotalMemory(Context context) {
        return Math.max(1, memoryInfo(context).totalMem);
    }

    public static long getAvailableMemory(Context context) {
        return memoryInfo(context).availMem;
    }

    /**
     * Each call fills a new MemoryInfo, so total and available memory come from separate queries.
     */
    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    /**
     * Bytes as text such as "1.50GB", through WifiUtils.formatBytes.
     */
    public static String formatSize(long size, boolean shortForm) {
        return WifiUtils.formatBytes(size);
    }
}
