/*
 * Stand-in for the ad SDK's properties of a banner ad.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGABannerProperties extends NGAProperties<NGABannerListener> {
	public NGABannerProperties(Activity activity, String appId, String positionId, ViewGroup container) {
		super(activity, appId, positionId, container);
	}
}
