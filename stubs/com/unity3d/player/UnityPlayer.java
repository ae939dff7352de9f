/*
 * Stand-in for the Unity engine's player view. The engine is not part of this project: this is a
 * plain view that logs each call the game shell makes to it, so a run shows them.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	private static final String TAG = "Unity";

	public UnityPlayer(Activity activity) {
		super(activity);
		setFocusable(true);
	}

	public void quit() {
		Log.i(TAG, "quit");
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void resume() {
		Log.i(TAG, "resume");
	}

	public void lowMemory() {
		Log.i(TAG, "lowMemory");
	}

	public void configurationChanged(Configuration newConfig) {
		Log.i(TAG, "configurationChanged " + newConfig);
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.i(TAG, "windowFocusChanged " + hasFocus);
	}

	/** Every event goes to the game, so each one counts as handled. */
	public boolean injectEvent(InputEvent event) {
		Log.i(TAG, "injectEvent " + event);
		return true;
	}

	/**
	 * Unity calls the named method on the named GameObject with this argument; here no scene
	 * receives it.
	 */
	public static void UnitySendMessage(String gameObject, String method, String arg) {
		Log.i(TAG, "UnitySendMessage " + gameObject + " / " + method + " " + arg);
	}
}
