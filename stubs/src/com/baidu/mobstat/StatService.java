package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Baidu analytics SDK, which no registry serves: an event is only logged.
 */
public class StatService {

    public static void onEvent(Context context, String eventId, String label) {
        Log.d("StatService", eventId + " " + label);
    }
}
