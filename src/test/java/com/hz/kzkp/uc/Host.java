package com.hz.kzkp.uc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;

/** What the tests read of the app's run under Robolectric. */
final class Host {

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The text of each toast the app has shown, in order. */
    static List<String> toasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .map(toast -> ReflectionHelpers.<String>getField(Shadow.extract(toast), "text")).collect(Collectors.toList());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** TestActivity never unregisters its receiver; a test takes it off the SDK so it hears no later test's events. */
    static void forget(TestActivity activity) {
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(ReflectionHelpers.<SDKEventReceiver>getField(activity, "receiver"));
    }
}
