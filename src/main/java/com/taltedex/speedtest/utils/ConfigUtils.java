package com.taltedex.speedtest.utils;

import android.content.Context;

import com.taltedex.speedtest.entities.PrivacyConfig;

public class ConfigUtils {

    /**
     * Fills PrivacyConfig's cache with the privacy page's address.
     */
    public static void loadConfig(Context context) {
        PrivacyConfig.cachedUrl = PrivacyConfig.getPrivacyUrl();
    }
}
