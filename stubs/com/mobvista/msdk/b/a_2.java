/*
 * Stand-in for the ad network SDK's rule for an app: a() answers 1 where the install check runs.
 */
package com.mobvista.msdk.b;

public class a_2 {
	private final int check;

	a_2(int check) {
		this.check = check;
	}

	public int a() {
		return check;
	}
}
