/*
 * Checks MainActivity's launch and how it passes lifecycle and input on to Unity, as read under
 * the Unity log tag. Also covers WelcomeActivity's permission flow, orientation switch and back,
 * the loading overlay's window, and ToastUtil. Tests that start MainActivity through startMain
 * leave the platform SDK's receivers for Host to clean up after each test.
 */
package com.hz.kzkp.uc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import cn.uc.gamesdk.ui.LoadingOverlay;

@RunWith(RobolectricTestRunner.class)
public class ShellTest extends Host {
    @Test
    public void startInitsThePlatformUnityAndAds() {
        startMain();
        assertTrue(ShadowToast.showedToast(">> 初始化成功"));
        // With no DISTRIBUTE_APP_CHANNEL meta-data, the channel sent to Unity is wuqudao.
        assertTrue(logs("Unity").contains("UnitySendMessage migusdk / InitUMSDK wuqudao"));
        assertTrue(logs("MainActivity").contains("初始化广告成功"));
    }

    @Test
    public void channelNameComesFromTheApplicationMetaData() {
        Context app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("DISTRIBUTE_APP_CHANNEL", "huawei");
        // The meta-data is set on the package info before MainActivity starts, which the next line
        // then does.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        assertEquals("huawei", startMain().getChannelName());
    }

    @Test
    public void unityHearsLifecycleAndInput() {
        MainActivity activity = startMain();
        // Each controller step calls the matching lifecycle method, and each must show up in
        // Unity's log.
        main.pause().resume().windowFocusChanged(true);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        // Landscape is set on a copy of the current configuration, so only the orientation
        // differs.
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        main.configurationChange(landscape);
        // Of these two trim levels, exactly one sends lowMemory, as the count at the end requires.
        activity.onTrimMemory(MainActivity.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onTrimMemory(MainActivity.TRIM_MEMORY_RUNNING_LOW);
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        // This KeyEvent constructor, which takes a character string, builds an ACTION_MULTIPLE
        // event, and Unity's log shows it as such.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "x", 0, 0)));
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        main.destroy();
        // Joined into one text, so each expected call is matched as a substring of any line.
        String unity = String.join("\n", logs("Unity"));
        for (String call : new String[] {"pause", "resume", "windowFocusChanged true", "configurationChanged", "injectEvent MotionEvent",
                "injectEvent KeyEvent { action=ACTION_MULTIPLE", "injectEvent KeyEvent { action=ACTION_UP", "quit"}) {
            assertTrue(call, unity.contains(call));
        }
        assertEquals(1, logs("Unity").stream().filter("lowMemory"::equals).count());
    }

    /** Counts the hook's runs, as a subclass of BaseActivity would use it. */
    public static class PermissionProbe extends WelcomeActivity {
        /**
         * Counts every run, so a later grant adds to it rather than setting a flag.
         */
        int successes;

        @Override
        protected void onRequestPermissionSuccess() {
            successes++;
        }
    }

    @Test
    public void missingPermissionsAreRequestedAndTheResultDecides() {
        // Only INTERNET is granted, so it is left out of the request, while the six others are
        // asked for in this order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        PermissionProbe welcome = Robolectric.buildActivity(PermissionProbe.class).setup().get();
        assertEquals(0, welcome.successes);
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, shadowOf(welcome).getLastRequestedPermission().requestedPermissions);

        // A denied phone-state permission doesn't run the hook.
        welcome.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(0, welcome.successes);
        welcome.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, welcome.successes);
        // Denied location permissions still run the hook, so unlike phone state they don't block
        // success.
        welcome.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(2, welcome.successes);
    }

    @Test
    public void grantedPermissionsNeedNoRequest() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // With all seven granted, setup runs the hook once and requests nothing.
        PermissionProbe welcome = Robolectric.buildActivity(PermissionProbe.class).setup().get();
        assertEquals(1, welcome.successes);
        assertEquals(null, shadowOf(welcome).getLastRequestedPermission());
    }

    @Test
    public void switchOrientationTogglesAndBackPressedGoesBack() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The argument is null, so switchOrientation must not use it. The first call turns to
        // landscape and the second turns back to portrait.
        welcome.switchOrientation(null);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, welcome.getRequestedOrientation());
        welcome.switchOrientation(null);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, welcome.getRequestedOrientation());
        welcome.backPressed(null);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void loadingOverlayShowsOverTheActivityAndHides() {
        MainActivity activity = startMain();
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf(activity.getWindowManager());
        LoadingOverlay overlay = new LoadingOverlay();
        // With no activity there is nothing to show over, so show returns false.
        assertFalse(overlay.show(null));
        assertTrue(overlay.show(activity));
        // The overlay is the last window added, holding an ImageView with a drawable first and the
        // loading text second.
        ViewGroup view = (ViewGroup) windows.getViews().get(windows.getViews().size() - 1);
        assertNotNull(((ImageView) view.getChildAt(0)).getDrawable());
        assertEquals("正在加载,请稍后~", ((TextView) view.getChildAt(1)).getText().toString());
        overlay.hide();
        idle();
        assertFalse(windows.getViews().contains(view));
        // A second hide after the overlay is already gone must not throw.
        overlay.hide();
        idle();
    }

    @Test
    public void toastUtilLogsAndToasts() {
        // ToastUtil logs the message under the given tag and also shows it as a toast.
        ToastUtil.show("Shell", "hello");
        idle();
        assertTrue(logs("Shell").contains("hello"));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
