/*
 * Stand-in for the ad SDK's properties of a video ad.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAVideoProperties extends NGAProperties<NGAVideoListener> {
	public NGAVideoProperties(Activity activity, String appId, String positionId, ViewGroup container) {
		super(activity, appId, positionId, container);
	}
}
