/*
 * Stand-in for the ad SDK's controller of an interstitial ad.
 */
package cn.sirius.nga.properties;

public interface NGAInsertController extends NGAdController {
	void showAd();

	void cancelAd();

	void closeAd();
}
