/*
 * Stand-in for the ad SDK's controller of a banner ad.
 */
package cn.sirius.nga.properties;

public interface NGABannerController extends NGAdController {
	void showAd();

	void closeAd();
}
