/*
 * Stand-in for the ad network SDK's record of an installed package: its status (b), the time it
 * was seen (c) and its name (d).
 */
package com.mobvista.msdk.base.entity;

public class k {
	private int status;
	private long time;
	private String pkg;

	public void a(int status) {
		this.status = status;
	}

	public void a(long time) {
		this.time = time;
	}

	public void a(String pkg) {
		this.pkg = pkg;
	}

	public int b() {
		return status;
	}

	public long c() {
		return time;
	}

	public String d() {
		return pkg;
	}
}
