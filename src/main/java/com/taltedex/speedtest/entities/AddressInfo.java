package com.taltedex.speedtest.entities;

/**
 * Four independent string slots, all null until set. Nothing here relates or validates them.
 */
public class AddressInfo {

	private String fourth;
	
	private String third;
	
	private String second;
	
	private String first;
	
	public String getFirst() {
		return first;
	}
	
	public void setFirst(String first) {
		this.first = first;
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public String getThird() {
		return third;
	}

	public void setThird(String third) {
		this.third = third;
	}

	public String getFourth() {
		return fourth;
	}

	public void setFourth(String fourth) {
		this.fourth = fourth;
	}
	
}
