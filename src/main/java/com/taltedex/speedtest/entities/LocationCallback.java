/*
 * Receives one AMap location result and copies it into the shared LocationManager's package
 * fields. On each call it first destroys the manager's client, so no further results arrive. On
 * success it fills district, city, province, street, area-of-interest name, the coordinates, a
 * composed address and the three-slot locationInfos array. The located flag is set true after a
 * successful result and after a failed one, but not when the network is down.
 */
package com.taltedex.speedtest.entities;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.taltedex.speedtest.utils.NetworkUtils;
import com.taltedex.speedtest.utils.StringUtils;

class LocationCallback implements AMapLocationListener {

	private final LocationManager owner;

	private final Context context;

	LocationCallback(LocationManager owner, Context context) {
		this.owner = owner;
		this.context = context;
	}


	@Override
	public void onLocationChanged(AMapLocation amapLocation) {

		// 收到结果后停止定位
		if (owner.locationClient != null) {
			owner.locationClient.onDestroy();
		}


		// 定位成功
		if (amapLocation != null
				&& amapLocation.getErrorCode() == 0) {


			// With no network the result is dropped and located stays false, even though the
			// client was already destroyed above.
			if(!NetworkUtils.isNetworkConnected(context)) {
				return;
			}

			owner.located = true;

			owner.district = amapLocation.getDistrict();
			// city and cityName receive the same value.
			owner.cityName = owner.city = amapLocation.getCity();
			owner.province = amapLocation.getProvince();
			owner.street = amapLocation.getStreet();
			owner.aoiName = amapLocation.getAoiName();

			owner.longitude = (float) amapLocation.getLongitude();
			owner.latitude= (float) amapLocation.getLatitude();

			amapLocation.getAddress();
			// The address is province, then district; with no district, city replaces everything
			// so far; then comes the area-of-interest name, or else the street. For example, P, D
			// and A give PDA, while P with no district, city C and street S give CS.
			if(!StringUtils.isEmpty(owner.province)) {
				owner.address = owner.province;
			} else {
				owner.address = "";
			}

			if(!StringUtils.isEmpty(owner.district)) {
				owner.address += owner.district;
			} else {
				owner.address = owner.city;
			}

			if(!StringUtils.isEmpty(owner.aoiName)) {
				owner.address += owner.aoiName;
			} else if(!StringUtils.isEmpty(owner.street)) {
				owner.address += owner.street;
			}

			// The slots are latitude, longitude and address. The text here keeps full double
			// precision, while the float fields above are rounded.
			owner.locationInfos[0] = String.valueOf(amapLocation.getLatitude());
			owner.locationInfos[1] = String.valueOf(amapLocation.getLongitude());
			owner.locationInfos[2] = owner.address;

			Log.d("dbg", "locationInfos==" +
					owner.locationInfos[0] + "  " +
					owner.locationInfos[1] + "   " +
					owner.locationInfos[2]);

		} else {

			// A null location or a nonzero error code still marks the request finished, and
			// earlier field values stay in place.
			owner.located = true;
		}

	}

}
