package com.taltedex.speedtest.entities;

/**
 * One row of traffic figures, as text: total, download, time and upload, all null until set.
 */
public class AddressInfo {

	private String upload;
	
	private String time;
	
	private String download;
	
	private String total;
	
	public String getTotal() {
		return total;
	}
	
	public void setTotal(String total) {
		this.total = total;
	}

	public String getDownload() {
		return download;
	}

	public void setDownload(String download) {
		this.download = download;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUpload() {
		return upload;
	}

	public void setUpload(String upload) {
		this.upload = upload;
	}
	
}
