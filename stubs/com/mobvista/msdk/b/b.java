/*
 * Stand-in for the ad network SDK's rule store. Rules come from the network's settings, which
 * can't be loaded here (c only logs the load), so none is stored for any app id; the default rule
 * lets the install check run.
 */
package com.mobvista.msdk.b;

public class b {
	private static final b INSTANCE = new b();

	public static b a() {
		return INSTANCE;
	}

	public static a_2 b(String appId) {
		return null;
	}

	public static a_2 b() {
		return new a_2(1);
	}
}
