/*
 * A process-wide singleton that runs one AMap location request at a time and keeps its latest
 * results in package fields that LocationCallback writes. startLocation resets located, installs a
 * fresh LocationCallback, destroys any previous client, and starts a new high-accuracy client with
 * a one-second interval. The callback destroys that client after its first result. Callers poll
 * located and read getLocationInfos, which returns the live array rather than a copy.
 */
package com.taltedex.speedtest.entities;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationManager {

	private static final LocationManager instance= new LocationManager();

	AMapLocationClient locationClient = null;
	// 定位参数
	private AMapLocationClientOption clientOption = null;
	//监听器
	private AMapLocationListener locationListener;

	boolean located = false;

	public static LocationManager getInstance() {
		return instance;
	}


	public void startLocation(Context context) {
		// Reset before the new request, so that a poll does not see the previous request as
		// finished.
		located = false;
		// 创建监听器
		createListener(context);
		// A client of an earlier request that is still running is ended first.
		stopLocation();
		try {
			// Any exception while creating or starting the client is only printed, and located
			// then stays false.
			locationClient = new AMapLocationClient(context);
			locationClient.setLocationListener(locationListener);
			clientOption = new AMapLocationClientOption();
			clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			clientOption.setInterval(1000);
			locationClient.setLocationOption(clientOption);
			locationClient.startLocation();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	String district;
	String city;
	String cityName;
	String province;
	String street;
	String aoiName;

	String address;

	public String[] getLocationInfos() {
		return locationInfos;
	}

	/**
	 * Three fixed slots hold latitude, longitude and address as text, each null until a successful
	 * result.
	 */
	String []locationInfos = new String[3];

	float longitude;
	float latitude;

	/**
	 * 创建定位监听器
	 *
	 * @return 定位信息数组（纬度、经度、地址）
	 */
	public String []createListener(Context context) {

		// The outer instance is passed in so the callback can write the package fields directly.
		locationListener = new LocationCallback(LocationManager.this, context);

		return locationInfos;
	}


	private LocationManager() {
	}

	public void stopLocation() {
		if (locationClient != null) {
			locationClient.onDestroy();
		}
	}

}
