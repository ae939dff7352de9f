/*
 * Starts MainActivity or TestActivity and drains the main looper, keeping both for the tests and
 * for the cleanup after each test. It also reads back log lines by tag and the toasts that were
 * shown.
 */
package com.hz.kzkp.uc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;

/**
 * The app's run under Robolectric as the tests see it. The platform SDK outlives a test, so each
 * test takes its activities' receivers off it again.
 */
public abstract class Host {
    /**
     * Kept as the controller so tests can pause, resume or destroy MainActivity.
     */
    protected ActivityController<MainActivity> main;
    protected TestActivity test;

    protected MainActivity startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets work posted during setup, such as toasts and SDK callbacks, run before the test
        // looks.
        idle();
        return main.get();
    }

    protected TestActivity startTest() {
        test = Robolectric.buildActivity(TestActivity.class).setup().get();
        idle();
        return test;
    }

    @After
    public void closeActivities() {
        UCGameSdk.defaultSdk().setPaid(false);
        // A test may already have destroyed MainActivity, as
        // loginAndPrivilegeEventsReachBothActivitiesUntilMainIsDestroyed does.
        if (main != null && !main.get().isDestroyed()) {
            main.destroy();
        }
        // The receiver is read from TestActivity's private field named receiver, so renaming that
        // field breaks this cleanup.
        if (test != null) {
            // TestActivity never unregisters its receiver.
            UCGameSdk.defaultSdk().unregisterSDKEventReceiver(ReflectionHelpers.<SDKEventReceiver>getField(test, "receiver"));
        }
    }

    static List<String> logs(String tag) {
        // Only the message texts, in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The text of each toast the app has shown, in order. */
    static List<String> toasts() {
        // Each toast's text comes from its shadow's private text field, read by reflection.
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .map(toast -> ReflectionHelpers.<String>getField(Shadow.extract(toast), "text")).collect(Collectors.toList());
    }

    static void idle() {
        // Runs every task due now without moving the clock, so delayed tasks need idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
