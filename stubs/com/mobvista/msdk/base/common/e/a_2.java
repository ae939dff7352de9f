/*
 * Stand-in for the ad network SDK's background task: a() is its work, b() its cancel.
 */
package com.mobvista.msdk.base.common.e;

public abstract class a_2 {
	public abstract void a();

	public abstract void b();
}
