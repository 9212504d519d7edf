/*
 * Opens the system settings screen for this app's own package, where its permissions can be
 * changed; openPermissionSettings goes through openAppSettings to the same screen.
 */
package com.taltedex.speedtest.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class IntentUtils {

    /**
     * 打开本应用的权限设置（应用详情页）
     */
    public static void openPermissionSettings(Activity activity) {
        openAppSettings(activity);
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
