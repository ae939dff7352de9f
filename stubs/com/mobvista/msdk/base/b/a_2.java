/*
 * Stand-in for the ad network SDK's settings: the application's context (i), the app id (k) and
 * the app key (l). Nothing in this project inits the network's SDK with an id and key, so both
 * are null here.
 */
package com.mobvista.msdk.base.b;

import android.content.Context;

public final class a_2 {
	private static final a_2 INSTANCE = new a_2();

	public static a_2 d() {
		return INSTANCE;
	}

	/** The running application, which the Android host holds. */
	public Context i() {
		try {
			return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public String k() {
		return null;
	}

	public String l() {
		return null;
	}
}
