/*
 * Stand-in for the game platform SDK's event receiver: its methods marked with Subscribe hear the
 * SDK's events.
 */
package cn.uc.gamesdk.even;

public abstract class SDKEventReceiver {
}
