/*
 * Static helpers for screen metrics, window set-up, package data, local network facts from /proc
 * and from interfaces, geocoding, bitmaps and store links; nothing is kept between calls. Several
 * catch their failures and return a default instead, such as 0, the empty string, null or the
 * count so far, so callers must read those values as unknown. startBackgroundTask is the only one
 * that starts a thread of its own.
 */
package com.taltedex.speedtest.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DeviceHelper {

    /**
     * dp to px with the system's display metrics, so it needs no Context.
     */
    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: 3 dp at density 2.625 is 7.875, which gives 8.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * 设置状态栏颜色，内容延伸到状态栏下
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // Before Lollipop nothing changes, as Window.setStatusBarColor does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The color applies only with the translucent status flag cleared and the system bar
            // backgrounds drawn by the window.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN places content under the status bar; LAYOUT_STABLE keeps the
            // insets steady as system bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Same window set-up as setStatusBarColor.
     */
    public static void setupWindow(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    public static float getScreenDensity(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }

    /**
     * 局域网设备数：ARP表中有真实MAC的条目
     */
    public static int getArpDeviceCount(Context context) {
        int count = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            // The first line is the column header, read and dropped so that only entries are
            // counted.
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split("\\s+");
                // Column 3 holds the hardware address; entries whose address is all zeros are not
                // counted, and short lines are skipped.
                if (fields.length > 3 && !fields[3].equals("00:00:00:00:00:00")) {
                    count++;
                }
            }
        } catch (Exception e) {
            // A missing or unreadable file returns whatever was counted before the failure.
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Draws any drawable, app icons included, into a bitmap of its size (1 px when it has none).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables without a size, such as a plain color, report -1, so each side is raised to 1
        // because createBitmap refuses sizes below 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the canvas before drawing, or the drawable paints into whatever
        // bounds it had.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * 当前连接的WIFI名称，不带引号
     */
    public static String getWifiSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID();
        // The system wraps a UTF-8 name in double quotes; only a name quoted at both ends is
        // unwrapped, so a quoted Home gives Home. The length check keeps a lone quote character
        // from making substring(1, 0) throw.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * 根据经纬度获取地址，失败时返回空字符串
     */
    public static String getAddressFromLocation(Context context, double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            // Only one match is requested; the result may be null or empty, and both are checked.
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 读取清单中application的meta-data，没有时返回null
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data for the application.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 打开应用市场中本应用的页面
     */
    public static void goToMarket(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showLongToast(activity, "未找到应用市场");
        }
    }

    /**
     * 在后台线程检查新版本，结果发给handler
     */
    public static void startBackgroundTask(String url, Activity activity, Handler handler) {
        new Thread(new VersionCheckTask(url, activity, handler)).start();
    }

    /**
     * The hardware address of the first interface that has one, as "aa:bb:cc:dd:ee:ff", or "".
     */
    public static String getMacAddress() {
        try {
            // The first interface in enumeration order with a non-empty address wins; an
            // enumeration failure falls through to the empty string.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac != null && mac.length > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (byte b : mac) {
                        // %02x keeps a leading zero, so the byte 0x0A prints as 0a, and the colon
                        // goes before every byte but the first.
                        builder.append(builder.length() > 0 ? ":" : "").append(String.format("%02x", b));
                    }
                    return builder.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
