/*
 * Stand-in for the ad SDK's factory. The ad service can't be had here: this one inits when it is
 * given an app id, and every ad it loads is a plain placeholder (PlaceholderAd).
 */
package cn.sirius.nga;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Map;

import cn.sirius.nga.properties.NGAProperties;
import cn.sirius.nga.properties.PlaceholderAd;

public final class NGASDKFactory {
	private static final NGASDK SDK = new NGASDK() {
		@Override
		public void init(Activity activity, Map<String, Object> params, InitCallback callback) {
			Object appId = params.get("appId");
			if (appId == null || TextUtils.isEmpty(appId.toString())) {
				callback.fail(new IllegalArgumentException("appId is missing"));
			} else {
				callback.success();
			}
		}

		@Override
		public void loadAd(NGAProperties<?> properties) {
			new PlaceholderAd(properties).load();
		}
	};

	public static NGASDK getNGASDK() {
		return SDK;
	}
}
