/*
 * Tests the package install check. A package-added broadcast goes to the one manifest receiver
 * that matches it; that receiver's work runs on another thread and logs under MVTask when done,
 * under MVSettings when it loads settings, and under MVReport for each report. Tests seed stored
 * records with seen, deliver installs, wait for the task's log line and compare the reports. The
 * class doesn't extend Host; it uses Host's static logs and idle.
 */
package com.hz.kzkp.uc;

import static com.hz.kzkp.uc.Host.idle;
import static com.hz.kzkp.uc.Host.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.mobvista.msdk.base.c.h;
import com.mobvista.msdk.base.c.o;
import com.mobvista.msdk.base.entity.k;
import com.obsadex.receiver.AlphabReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstallCheckTest {
    /**
     * One minute in milliseconds, 60,000.
     */
    private static final long MINUTE = 60 * 1000L;
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Delivers a package-added broadcast as the system does, to each receiver whose manifest filter
     * (action and data scheme) matches it, and waits for the check's worker. Robolectric's own
     * sendBroadcast registers manifest receivers by action alone, so it never matches package data.
     */
    private void installed(String uri) throws Exception {
        Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse(uri));
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one receiver must match the action with a package URI; none or a second one
        // fails here.
        assertEquals(1, receivers.size());
        // The MVTask count is taken before delivery, so the wait can tell when this install's task
        // has ended. The receiver is then made by reflection from its class name, which needs a
        // public no-argument constructor, and its onReceive runs on the test thread.
        int done = logs("MVTask").size();
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
        awaitTask(done);
    }

    private static void awaitTask(int done) throws InterruptedException {
        // Polls every 10 ms for at most 500 tries, about five seconds, until a new MVTask line
        // appears.
        for (int i = 0; i < 500 && logs("MVTask").size() == done; i++) {
            Thread.sleep(10);
        }
        // Exactly one task must have ended. idle then runs whatever that task posted to the main
        // looper.
        assertEquals(done + 1, logs("MVTask").size());
        idle();
    }

    private static String report(String pkg, int flag) {
        // For example, report("com.example.old", 1) gives "report type 2, flag 1, packages
        // [com.example.old]".
        return "report type 2, flag " + flag + ", packages [" + pkg + "]";
    }

    private void seen(String pkg, int status, long minutesAgo) {
        // Builds a k from the test's inputs and hands it to o.a(h.a(app)).a. The inputs are the
        // status, a time minutesAgo minutes back (10 gives now minus 600,000 ms), and the package.
        k record = new k();
        record.a(status);
        record.a(System.currentTimeMillis() - minutesAgo * MINUTE);
        record.a(pkg);
        o.a(h.a(app)).a(record);
    }

    @Test
    public void firstSightingIsStoredAndReportedWithTheDefaultRule() throws Exception {
        long before = System.currentTimeMillis();
        installed("package:com.example.first");
        // A package never seen before gets flag 0. The settings load logs the app's own package,
        // with app and key null.
        assertEquals(Collections.singletonList(report("com.example.first", 0)), logs("MVReport"));
        assertEquals(Collections.singletonList("load settings for com.hz.kzkp.uc, app null, key null"), logs("MVSettings"));
        k record = o.a(h.a(app)).a("com.example.first");
        // Afterwards, the stored record gives 3 from b() and a value from c() taken during this
        // test.
        assertEquals(3, record.b());
        assertTrue(record.c() >= before && record.c() <= System.currentTimeMillis());
    }

    @Test
    public void flagMarksAPackageSeenBeforeWithinSevenDays() throws Exception {
        seen("com.example.old", 3, 10);
        seen("com.example.recent2", 2, 1);
        seen("com.example.recent3", 3, 1);
        seen("com.example.stale2", 2, 8 * 24 * 60);
        for (String pkg : new String[] {"old", "recent2", "recent3", "stale2"}) {
            installed("package:com.example." + pkg);
        }
        // Expected flags: status 3 seen ten minutes ago and status 2 seen one minute ago give 1;
        // status 3 seen one minute ago and status 2 seen eight days ago give 0.
        assertEquals(java.util.Arrays.asList(report("com.example.old", 1), report("com.example.recent2", 1),
                report("com.example.recent3", 0), report("com.example.stale2", 0)), logs("MVReport"));
    }

    @Test
    public void noPackageNoReport() throws Exception {
        // An empty package still runs a task, but it loads no settings and so sends no report.
        installed("package:");
        assertEquals(0, logs("MVSettings").size());

        int done = logs("MVTask").size();
        // A boot-completed broadcast sent straight to AlphabReceiver loads settings once and
        // reports nothing.
        new AlphabReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        awaitTask(done);
        assertEquals(1, logs("MVSettings").size());
        assertEquals(0, logs("MVReport").size());
    }
}
