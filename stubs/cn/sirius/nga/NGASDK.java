/*
 * Stand-in for the ad SDK's service: init, then load ads described by their properties.
 */
package cn.sirius.nga;

import android.app.Activity;

import java.util.Map;

import cn.sirius.nga.properties.NGAProperties;

public interface NGASDK {
	void init(Activity activity, Map<String, Object> params, InitCallback callback);

	void loadAd(NGAProperties<?> properties);

	interface InitCallback {
		void success();

		void fail(Throwable e);
	}
}
