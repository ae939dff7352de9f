/*
 * Stand-in for the ad SDK's ad properties: the activity, app and ad position, the container the ad
 * shows in (null for an ad that shows as a dialog), and the listener that hears of it.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class NGAProperties<L extends NGAdListener> {
	final Activity activity;
	final String appId;
	final String positionId;
	final ViewGroup container;
	L listener;

	NGAProperties(Activity activity, String appId, String positionId, ViewGroup container) {
		this.activity = activity;
		this.appId = appId;
		this.positionId = positionId;
		this.container = container;
	}

	public void setListener(L listener) {
		this.listener = listener;
	}
}
