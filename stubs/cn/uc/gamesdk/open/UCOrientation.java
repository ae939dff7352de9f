/*
 * Stand-in for the game platform SDK's screen orientation of a game.
 */
package cn.uc.gamesdk.open;

public enum UCOrientation {
	PORTRAIT
}
