/*
 * A serializable record of one network speed test. It holds the location as latitude, longitude
 * and address text; the server name; upload and download results with their units; shake; ping;
 * public and local IP; traffic used in each direction; network name; signal and network type as
 * ints; a time string; and broadband and device details. Every field is private with a plain
 * getter and setter that do no checks, so values are stored as given. Strings default to null and
 * ints to zero.
 */
package com.taltedex.speedtest.entities;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and changing the
 * fields changes that value.
 */
public class NetTestRecord implements Serializable {

	/**
	 * Records that never call setId report 0 from getId.
	 */
	private int id;
	
	/**
	 * The field is named Latitude with a capital L while the accessors are getLatitude and
	 * setLatitude. Code that works on field names sees the capitalized form.
	 */
	private String Latitude;
	private String longitude;
	private String address;
	
	private String serverName;
	// 上传结果
	private String upload;
	// 下载结果
	private String download;
	// 晃动值
	private String shake;
	// ping值
	private String ping;
	// ip值
	private String ip;
	// 手机内网IP
	private String insideIp;
	//已下载流量
	private String downLoadUseTraffic;
	//已上传流量
	private String upLoadUseTraffic;
	//上传速度单位
	private String upSpeedUnit;
	//下载速度单位
	private String downSpeedUnit;
	
	private String netName;
	// 信号强度
	private int signal ;
	// 网络类型
	private int netType;
	
	/**
	 * Time is kept as text in whatever format the writer used; nothing here parses it.
	 */
	private String time; 
	
	/**
	 * Both broadband values are strings, so no numeric range or unit is enforced here.
	 */
	private String broadband;
	private String broadbandSpeed;
	private String deviceName;

	public String getServerName() {
		return serverName;
	}
	public String getUpload() {
		return upload;
	}
	public String getDownload() {
		return download;
	}
	public String getShake() {
		return shake;
	}
	public String getPing() {
		return ping;
	}
	public String getIp() {
		return ip;
	}
	public String getInsideIp() {
		return insideIp;
	}


	public String getNetName() {
		return netName;
	}

	public int getSignal() {
		return signal;
	}

	public int getNetType() {
		return netType;
	}

	public String getTime() {
		return time;
	}

	public int getId() {
		return id;
	}

	public String getUpLoadUseTraffic() {
		return upLoadUseTraffic;
	}

	public String getDownLoadUseTraffic() {
		return downLoadUseTraffic;
	}

	public String getUpSpeedUnit() {
		return upSpeedUnit;
	}

	public String getDownSpeedUnit() {
		return downSpeedUnit;
	}

	public String getLatitude() {
		return Latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getAddress() {
		return address;
	}

	public String getBroadband() {
		return broadband;
	}

	public String getBroadbandSpeed() {
		return broadbandSpeed;
	}

	public String getDeviceName() {
		return deviceName;
	}


	public void setId(int id) {
		this.id = id;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public void setUpload(String upload) {
		this.upload = upload;
	}
	public void setDownload(String download) {
		this.download = download;
	}
	public void setShake(String shake) {
		this.shake = shake;
	}
	public void setPing(String ping) {
		this.ping = ping;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public void setInsideIp(String insideIp) {
		this.insideIp = insideIp;
	}

	public void setDownLoadUseTraffic(String downLoadUseTraffic) {
		this.downLoadUseTraffic = downLoadUseTraffic;
	}

	public void setUpLoadUseTraffic(String upLoadUseTraffic) {
		this.upLoadUseTraffic = upLoadUseTraffic;
	}

	public void setUpSpeedUnit(String upSpeedUnit) {
		this.upSpeedUnit = upSpeedUnit;
	}

	public void setDownSpeedUnit(String downSpeedUnit) {
		this.downSpeedUnit = downSpeedUnit;
	}

	public void setNetName(String netName) {
		this.netName = netName;
	}

	public void setSignal(int signal) {
		this.signal = signal;
	}

	public void setNetType(int netType) {
		this.netType = netType;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	public void setBroadband(String broadband) {
		this.broadband = broadband;
	}

	public void setBroadbandSpeed(String broadbandSpeed) {
		this.broadbandSpeed = broadbandSpeed;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
}
