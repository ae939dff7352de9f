/*
 * Stand-in for the ad SDK's listener of one ad's life.
 */
package cn.sirius.nga.properties;

public interface NGAdListener {
	void onRequestAd();

	<T extends NGAdController> void onReadyAd(T controller);

	void onShowAd();

	void onCloseAd();

	void onClickAd();

	void onErrorAd(int errorCode, String message);
}
