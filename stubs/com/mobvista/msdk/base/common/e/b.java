/*
 * Stand-in for the ad network SDK's task runner: each task's work runs on a worker thread of its
 * own, and its end is logged.
 */
package com.mobvista.msdk.base.common.e;

import android.content.Context;
import android.util.Log;

public class b {
	public b(Context context) {
	}

	public void b(final a_2 task) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				task.a();
				Log.d("MVTask", "task done");
			}
		}).start();
	}
}
