/*
 * Checks how MainActivity and TestActivity answer the platform SDK's init, pay, exit and event
 * callbacks, read through toasts and the Unity and alisdk log tags. The SDK's default instance is
 * shared by every test, so Host resets its paid flag and receivers after each one.
 */
package com.hz.kzkp.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.param.SDKParams;

@RunWith(RobolectricTestRunner.class)
public class GamePlatformTest extends Host {
    @Test
    public void testActivityInitsAndAFailedInitIsShown() throws Exception {
        startTest();
        assertTrue(ShadowToast.showedToast(">> 初始化成功"));
        // A second init with empty SDKParams fails, and TestActivity's receiver shows that as a
        // toast.
        UCGameSdk.defaultSdk().initSdk(test, new SDKParams());
        idle();
        assertTrue(ShadowToast.showedToast(">> 初始化失败"));
    }

    @Test
    public void unpaidOrderFails() {
        // With the paid flag off the order fails. payFail goes to Unity with an empty payload,
        // which is why the expected line ends in a space.
        startMain().Pay("p1", "6", "金币", 1, "");
        idle();
        assertTrue(ShadowToast.showedToast(">> 支付失败"));
        assertTrue(logs("Unity").contains("UnitySendMessage migusdk / payFail "));
    }

    @Test
    public void paidOrderSucceedsWithItsResponse() {
        // Host turns this flag off again after the test, so later tests still see unpaid orders.
        UCGameSdk.defaultSdk().setPaid(true);
        startMain().Pay("p1", "6", "金币", 1, "");
        idle();
        assertTrue(ShadowToast.showedToast(">> 支付成功"));
        assertTrue(logs("Unity").contains("UnitySendMessage migusdk / paySucessful "));
        String paid = String.join("\n", logs("alisdk"));
        // The alisdk log holds the pay response: result=00 and an order JSON with the product
        // name, an amount of 6, the app name and a cp_order_id key.
        assertTrue(paid, paid.contains("result=00"));
        assertTrue(paid, paid.contains("\"product_name\":\"金币\"") && paid.contains("\"order_amount\":\"6\"")
                && paid.contains("\"app_name\":\"狂斩酷跑\"") && paid.contains("\"cp_order_id\":\""));
    }

    @Test
    public void backAsksToExitAndCancelGoesOn() {
        MainActivity activity = startMain();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button dismisses the exit dialog and the game goes on.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(ShadowToast.showedToast(">> 继续游戏"));
    }

    @Test
    public void loginAndPrivilegeEventsReachBothActivitiesUntilMainIsDestroyed() {
        startMain();
        startTest();
        UCGameSdk sdk = UCGameSdk.defaultSdk();
        // The event codes are as the test sends them. Code 4 with an empty sid and code 4 with a
        // sid give different login toasts, 5 gives the failure toast, and 20's data is logged as
        // data=item.
        sdk.send(4, "");
        sdk.send(4, "sid");
        sdk.send(5, "failed");
        sdk.send(20, "item");
        sdk.send(21, "no item");
        idle();
        // Each toast appears twice, once per activity, because both have receivers registered.
        assertEquals(2, count(">> 离线登录成功"));
        assertEquals(2, count(">> 用户登录成功"));
        assertEquals(2, count(">> 登录失败"));
        assertEquals(2, logs("alisdk").stream().filter("data=item"::equals).count());

        // After MainActivity is destroyed only TestActivity answers, so the count rises from 2 to
        // 3 rather than to 4.
        main.destroy();
        sdk.send(4, "");
        idle();
        assertEquals(3, count(">> 离线登录成功"));
    }

    private static int count(String text) {
        return Collections.frequency(toasts(), text);
    }
}
