/*
 * Hands each received broadcast intent to a new AlphabChecker, whose constructor schedules all the
 * work; any Throwable is swallowed and printed only in debug builds.
 */
package com.obsadex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mobvista.msdk.MobVistaConstans;

public class AlphabReceiver extends BroadcastReceiver {
		
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// The object is not kept; constructing it is enough to start the task.
			new AlphabChecker(intent);
		} catch (Throwable e) {
			if (MobVistaConstans.DEBUG) {
				e.printStackTrace();
			}
		}	
	}
}
