/*
 * Stand-in for the ad SDK's listener of a splash (welcome) ad, which also hears its countdown.
 */
package cn.sirius.nga.properties;

public interface NGAWelcomeListener extends NGAdListener {
	void onTimeTickAd(long millisUntilFinished);
}
