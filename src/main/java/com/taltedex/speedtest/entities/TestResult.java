/*
 * Carries one step of a multi-step test run: its title, its index out of total, and a StringBuffer
 * passed in by the caller, plus a message and a done flag that are set later. The buffer is stored
 * by reference, so writes to it are shared with the caller.
 */
package com.taltedex.speedtest.entities;

public class TestResult {
	private String title;
	private String message;
	private int total;
	private int index;
	private boolean done;
	private StringBuffer buffer;

	public TestResult(String title, int index, int total, StringBuffer buffer) {
		super();
		this.title = title;
		this.total = total;
		this.index = index;
		this.buffer = buffer;
	}

	public String getTitle() {
		return title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public int getIndex() {
		return index;
	}

	public String getMessage() {
		return message;
	}

	public int getTotal() {
		return total;
	}

	public StringBuffer getBuffer() {
		return buffer;
	}

	public boolean isDone() {
		return done;
	}

}
