/*
 * Stand-in for the game platform SDK's exception: an SDK call was made without an activity.
 */
package cn.uc.gamesdk.exception;

public class AliLackActivityException extends Exception {
	public AliLackActivityException() {
		super("activity is null");
	}
}
