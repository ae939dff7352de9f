/*
 * Stand-in for the ad network's report of installed packages. The network can't be reached here:
 * sending logs the report (its type, flag and packages).
 */
package com.obsadex.a.b;

import android.content.Context;
import android.util.Log;

import java.util.List;

public class c {
	private String type;
	private int flag;

	public c(Context context) {
	}

	public void a(String type) {
		this.type = type;
	}

	public void a(int flag) {
		this.flag = flag;
	}

	public void a(List<String> packages, String extra) {
		Log.i("MVReport", "report type " + type + ", flag " + flag + ", packages " + packages);
	}
}
