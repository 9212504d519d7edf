package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK, which no registry serves.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
