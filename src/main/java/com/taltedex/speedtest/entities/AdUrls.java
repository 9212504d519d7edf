/*
 * Returns the fixed address of the ad configuration endpoint.
 */
package com.taltedex.speedtest.entities;

public class AdUrls {

	public static String getAdConfigUrl() {
		return "http://www.apphost.example:8080/ddn_app/adConfig";
	}
}
