/*
 * Builds the endpoint URLs once, at class load, by appending fixed paths to getBaseUrl's host.
 * getDoWhatUrl returns a separate fixed address.
 */
package com.taltedex.speedtest.entities;

public class ServerUrls {

	/**
	 * This field must stay above the constants that use it, because static initializers run in
	 * textual order.
	 */
	public final static String BASE_HOST = getBaseUrl();

	public final static String DOWNLOAD_URLS = BASE_HOST + "/auth/api/const/download_urls";
	public final static String UPLOAD_URLS = BASE_HOST + "/auth/api/const/upload_urls";
	public final static String TOOL_LINK_TYPES_URL = BASE_HOST + "/auth/api/getToolLinkTypes";
	public final static String TOOL_LINKS_URL = BASE_HOST + "/auth/api/getToolLinks";

	public static String getDoWhatUrl() {
		return "http://www.apphost.example:8080/ddn_app/doWhat";
	}


	public static String getBaseUrl() {
		return "https://member.memberhost.example";
	}



}
