/*
 * Stand-in for the ad SDK's controller of a loaded ad.
 */
package cn.sirius.nga.properties;

public interface NGAdController {
}
