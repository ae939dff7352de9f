/*
 * Asserts nothing: it passes whenever the launch throws no exception, and its use is the output it
 * prints.
 */
package com.hz.kzkp.uc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, with Robolectric as its Android host: GameApplication, then the launcher
 * MainActivity through create, start and resume. It prints the app's log lines (messages to Unity
 * among them) and its toasts. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Set before the activity is built, so log lines print as they are written.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        // Runs posted work first, so the toasts it shows are listed.
        Host.idle();
        for (String toast : Host.toasts()) {
            System.out.println("Toast: " + toast);
        }
    }
}
