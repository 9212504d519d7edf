/*
 * Reacts to a local broadcast by rechecking a permission and then refreshing the signal display
 * for the activity's current card index.
 */
package com.taltedex.speedtest.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import androidx.core.content.ContextCompat;

class Signal4GLocalReceiver extends BroadcastReceiver {
    Signal4GLocalReceiver(Signal4GTestActivity activity) {
        super();
        this.activity = activity;
    }

    private final Signal4GTestActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("zxr", "本地广播");
        // permissions must hold at least five entries. When the fifth is granted, the activity is
        // marked stopped and no longer pending permission.
        if (ContextCompat.checkSelfPermission(activity, activity.permissions[4]) == PackageManager.PERMISSION_GRANTED) {
            activity.stopped = true;
            activity.permissionPending = false;
            Log.d("zxr", "检查权限。。。");
        }
        // The refresh runs whether or not the permission was granted.
        activity.refreshSignalState(activity.cardIndex);

    }
}
