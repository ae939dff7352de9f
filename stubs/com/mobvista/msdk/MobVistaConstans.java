/*
 * Stand-in for the ad network SDK's constants. DEBUG is on so that a swallowed fault in the
 * install check prints its stack trace.
 */
package com.mobvista.msdk;

public class MobVistaConstans {
	public static final boolean DEBUG = true;
}
