/*
 * Stand-in for the ad SDK's listener of an interstitial ad.
 */
package cn.sirius.nga.properties;

public interface NGAInsertListener extends NGAdListener {
}
