/*
 * Drives each ad type through MainActivity, TestActivity, WelcomeActivity and InsertActivity under
 * Robolectric. The ads loaded here hold a TextView reading 广告, and interstitial and video ads show
 * as an AlertDialog. Results are read from views, from dialogs and from log tags: each listener
 * logs its callbacks under its class's tag, and results sent to Unity appear under Unity. Most
 * steps are followed by idle, so callbacks posted to the main looper have run before the asserts.
 */
package com.hz.kzkp.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;

@RunWith(RobolectricTestRunner.class)
public class AdTest extends Host {
    /** The last view added to the activity's content: the banner's container. */
    private static ViewGroup lastContent(Activity activity) {
        // BannerActivity appends its container with addContentView, so right after a banner
        // starts, the container is the last child. Anything added later would be read instead.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    private static String adText(ViewGroup container) {
        // Assumes the loaded ad put a TextView first in the container. An empty container yields
        // null here and then a NullPointerException.
        return ((TextView) container.getChildAt(0)).getText().toString();
    }

    private static void closeLatestDialog() {
        // Interstitial and video ads show as the latest dialog. Its positive button closes the ad,
        // and idle lets the close callbacks run.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void bannerShowsOnTheScreenAndCloses() {
        MainActivity activity = startMain();
        activity.startBannerActivity();
        idle();
        ViewGroup container = lastContent(activity);
        assertEquals("广告", adText(container));
        assertTrue(logs("BannerActivity").contains("onShowAd"));
        // Ending the banner closes it through the controller kept in onReadyAd, which empties the
        // container.
        activity.endBannerActivity();
        idle();
        assertEquals(0, container.getChildCount());
        assertTrue(logs("BannerActivity").contains("onCloseAd"));

        // TestActivity's last content view is a button labelled 广告. Clicking it starts a banner
        // inside TestActivity, which is read back through the test field.
        Button button = (Button) lastContent(startTest()).getChildAt(0);
        assertEquals("广告", button.getText().toString());
        button.performClick();
        idle();
        assertEquals("广告", adText(lastContent(test)));
    }

    @Test
    public void interstitialShowsAndReportsItsCloseOrError() {
        startMain().startInterstitialActivity(0);
        idle();
        assertTrue(logs("InsertActivity").containsAll(Arrays.asList("onRequestAd", "onReadyAd", "onShowAd")));
        // Closing the interstitial is reported to Unity as getVideoADResult true, the same message
        // the video ad sends.
        closeLatestDialog();
        assertTrue(logs("InsertActivity").contains("onCloseAd"));
        assertTrue(logs("Unity").contains("UnitySendMessage migusdk / getVideoADResult true"));

        // A fresh InsertActivity loads another ad. Its listener's onErrorAd is called directly to
        // reach the failure path, which sends false.
        new InsertActivity(main.get()).mAdListener.onErrorAd(3, "no fill");
        assertTrue(logs("Unity").contains("UnitySendMessage migusdk / getVideoADResult false"));
    }

    @Test
    public void videoShowsAndReportsItsCloseOrError() {
        startMain().startVideoActivity();
        idle();
        assertTrue(logs("VideoActivity").contains("onShowAd"));
        closeLatestDialog();
        assertTrue(logs("Unity").contains("UnitySendMessage migusdk / getVideoADResult true"));

        // Constructing VideoActivity starts another load. onErrorAd is called directly on its
        // listener, and the false result reaches Unity through MainActivity.
        new VideoActivity(main.get()).mAdListener.onErrorAd(3, "no fill");
        assertTrue(logs("Unity").contains("UnitySendMessage migusdk / getVideoADResult false"));
    }

    private ActivityController<WelcomeActivity> splashFrom(Activity starter) {
        // Checks that the starter asked for WelcomeActivity, then builds it from that same intent
        // and runs it to resumed.
        Intent intent = shadowOf(starter).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
    }

    @Test
    public void splashShowsItsAdCountsDownAndCloses() {
        MainActivity activity = startMain();
        activity.initSplashAcivity();
        WelcomeActivity welcome = splashFrom(activity).get();
        ImageView holder = welcome.findViewById(R.id.game_splash_holder);
        // While the splash ad shows, the static image is hidden. Its sibling at index 1 is the ad
        // container, which SplashAdTemplate adds second.
        assertEquals(View.INVISIBLE, holder.getVisibility());
        assertEquals("广告", adText((ViewGroup) ((ViewGroup) holder.getParent()).getChildAt(1)));
        // Back is consumed during the splash: onKeyDown returns true and the activity keeps
        // running.
        assertTrue(welcome.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(welcome.isFinishing());
        // idle never advances the clock. idleFor runs the main looper through three seconds of
        // posted delays, after which the ad has closed and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(logs("WelcomeActivity").contains("onCloseAd"));
        assertTrue(welcome.isFinishing());

        // Starting TestActivity also starts the splash.
        splashFrom(startTest());
    }

    @Test
    public void splashClosedWhilePausedWaitsForResume() {
        // The activity is paused before the ad's countdown ends. The close that arrives while
        // paused is held back until resume, and only then does the activity finish.
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(splash.get().isFinishing());
        splash.resume();
        assertTrue(splash.get().isFinishing());
    }

    /** A splash whose ad SDK init is given no app id. */
    public static class NoAppIdWelcome extends WelcomeActivity {
        @Override
        protected void initSdk(Activity activity, NGASDK.InitCallback callback) {
            // An empty params map has no appId, so the SDK's init fails and the splash finishes
            // during create.
            NGASDKFactory.getNGASDK().init(activity, new HashMap<String, Object>(), callback);
        }
    }

    @Test
    public void splashClosesOnInitFailureOrAdError() {
        assertTrue(Robolectric.buildActivity(NoAppIdWelcome.class).create().get().isFinishing());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        assertFalse(welcome.isFinishing());
        // An ad error finishes the splash at once, without waiting for the countdown.
        welcome.mAdListener.onErrorAd(3, "no fill");
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void insertActivityButtonsLoadShowCloseAndDestroy() {
        MainActivity activity = startMain();
        InsertActivity insert = new InsertActivity(activity);
        // Constructing InsertActivity with MainActivity already shows an ad dialog, before the
        // activity is set up. That dialog is kept to check that the buttons never touch it.
        AlertDialog fromMain = (AlertDialog) ShadowDialog.getLatestDialog();
        // ActivityController.of takes the already built instance through create, start and resume,
        // so its layout and buttons exist.
        ActivityController.of(insert).setup();

        insert.findViewById(R.id.btn_banner_create).performClick();
        AlertDialog own = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(fromMain, own);
        assertTrue(own.isShowing());
        // Show after create opens no new dialog: the latest dialog is still the one create showed.
        insert.findViewById(R.id.btn_banner_show).performClick();
        assertEquals(own, ShadowDialog.getLatestDialog());
        insert.findViewById(R.id.btn_banner_close).performClick();
        idle();
        assertFalse(own.isShowing());

        insert.findViewById(R.id.btn_banner_create).performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Destroy hides the ad shown by the second create, just as close hid the first.
        insert.findViewById(R.id.btn_banner_destroy).performClick();
        idle();
        assertFalse(again.isShowing());
        assertTrue(fromMain.isShowing());
    }
}
