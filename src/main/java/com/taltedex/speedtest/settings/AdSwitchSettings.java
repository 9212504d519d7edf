/*
 * Reads and writes two boolean flags in a private SharedPreferences file, and each setter saves
 * one key.
 */
package com.taltedex.speedtest.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The two ad switches; both are on until the user turns them off.
 */
public class AdSwitchSettings {

    private SharedPreferences prefs;

    public AdSwitchSettings(Context context) {
        prefs = context.getSharedPreferences("ad_switch_settings", Context.MODE_PRIVATE);
    }

    public boolean isAdSwitchOn() {
        return prefs.getBoolean("ad_switch", true);
    }

    public void setAdSwitchOn(boolean on) {
        // apply() writes to disk in the background, but the in-memory value changes at once, so a
        // getter called right after already sees the new value.
        prefs.edit().putBoolean("ad_switch", on).apply();
    }

    public boolean isAdSwitch1On() {
        return prefs.getBoolean("ad_switch1", true);
    }

    public void setAdSwitch1On(boolean on) {
        prefs.edit().putBoolean("ad_switch1", on).apply();
    }
}
