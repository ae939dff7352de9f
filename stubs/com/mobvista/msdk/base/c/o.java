/*
 * Stand-in for the ad network SDK's table of installed-package records: kept in memory, by
 * package name.
 */
package com.mobvista.msdk.base.c;

import com.mobvista.msdk.base.entity.k;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class o {
	private static o instance;
	private final Map<String, k> records = Collections.synchronizedMap(new HashMap<String, k>());

	public static synchronized o a(h database) {
		if (instance == null) {
			instance = new o();
		}
		return instance;
	}

	public k a(String pkg) {
		return records.get(pkg);
	}

	public void a(k record) {
		records.put(record.d(), record);
	}
}
