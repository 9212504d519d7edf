/*
 * Wraps a private SharedPreferences file that holds the speed unit (default "KB/s"), a version
 * code (default 0) and the agreement flag (default true).
 */
package com.taltedex.speedtest.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class NetSpeedPreferences {

    private SharedPreferences prefs;

    public NetSpeedPreferences(Context context) {
        prefs = context.getSharedPreferences("net_speed_references", Context.MODE_PRIVATE);
    }

    public String getSpeedUnit() {
        return prefs.getString("speed_unit", "KB/s");
    }

    public void setVersionCode(int versionCode) {
        prefs.edit().putInt("version_code", versionCode).apply();
    }

    public void setSpeedUnit(String speedUnit) {
        prefs.edit().putString("speed_unit", speedUnit).apply();
    }

    public void setAgreementShown(boolean show) {
        // Unlike the other setters, this one uses commit, which writes synchronously and returns
        // only after the value is stored, rather than apply.
        prefs.edit().putBoolean("show_agreement", show).commit();
    }

    public int getVersionCode() {
        return prefs.getInt("version_code", 0);
    }

    public boolean isAgreementShown() {
        return prefs.getBoolean("show_agreement", true);
    }


}
