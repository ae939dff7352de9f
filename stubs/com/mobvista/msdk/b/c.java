/*
 * Stand-in for the ad network SDK's settings load. The network can't be reached here: it logs the
 * load it was asked for.
 */
package com.mobvista.msdk.b;

import android.content.Context;
import android.util.Log;

public class c {
	public void a(Context context, String appId, String appKey) {
		Log.i("MVSettings", "load settings for " + context.getPackageName() + ", app " + appId + ", key " + appKey);
	}
}
