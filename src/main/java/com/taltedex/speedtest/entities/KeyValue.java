/*
 * A mutable pair of strings, a key and a value, with getters and setters; both start null.
 */
package com.taltedex.speedtest.entities;

public class KeyValue {

	String key;
	String value;
	
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	
}
