/*
 * Supplies the privacy page address and three public static cache slots, each null until assigned.
 */
package com.taltedex.speedtest.entities;

public class PrivacyConfig {

	public static String getPrivacyUrl() {
		return "http://www.apphost.example/appchanneldata/" + "ddn_privacy?";
	}
	
	
	public static String cachedUrl;
	public static String cachedData;
	public static String cachedKey;

	
}
