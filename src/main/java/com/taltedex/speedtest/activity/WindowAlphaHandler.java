/*
 * Applies the alpha values posted by the fade runnable to WifiTestActivity's window on the
 * handler's thread.
 */
package com.taltedex.speedtest.activity;

import android.os.Handler;
import android.os.Message;

import com.taltedex.speedtest.utils.WindowUtils;

class WindowAlphaHandler extends Handler {
    final WifiTestActivity activity;

    WindowAlphaHandler(WifiTestActivity wifiTestActivity) {
        activity = wifiTestActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // Only messages whose what is 1 are handled; obj must hold a Float, which the cast
        // unboxes.
        if (message.what == 1 && activity != null) {
            float alpha = (float) message.obj;
            WindowUtils.setBackgroundAlpha(alpha, activity.getWindow());
        }
    }
}
