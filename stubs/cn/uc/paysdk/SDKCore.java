/*
 * Stand-in for the game platform's pay SDK core: it keeps the application it is registered with.
 */
package cn.uc.paysdk;

import android.app.Application;

public class SDKCore {
	private static Application application;

	public static void registerEnvironment(Application app) {
		application = app;
	}
}
