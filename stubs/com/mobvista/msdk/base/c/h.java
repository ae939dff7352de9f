/*
 * Stand-in for the ad network SDK's database of one application.
 */
package com.mobvista.msdk.base.c;

import android.content.Context;

public class h {
	private static h instance;

	public static synchronized h a(Context context) {
		if (instance == null) {
			instance = new h();
		}
		return instance;
	}
}
