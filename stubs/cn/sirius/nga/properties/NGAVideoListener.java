/*
 * Stand-in for the ad SDK's listener of a video ad.
 */
package cn.sirius.nga.properties;

public interface NGAVideoListener extends NGAdListener {
}
