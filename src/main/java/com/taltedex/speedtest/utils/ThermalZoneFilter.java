package com.taltedex.speedtest.utils;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the thermal_zoneN entries of /sys/class/thermal.
 */
class ThermalZoneFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file.getName().matches("thermal_zone\\d+");
    }
}
