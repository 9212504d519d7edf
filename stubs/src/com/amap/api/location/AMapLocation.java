package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK, which no registry serves: a fix of Android's own location
 * service. It carries no address parts, and a non-zero error code when there was no fix.
 */
public class AMapLocation extends Location {

    private final int errorCode;

    public AMapLocation(Location location, int errorCode) {
        super(location);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getAoiName() {
        return null;
    }

    public String getAddress() {
        return null;
    }
}
