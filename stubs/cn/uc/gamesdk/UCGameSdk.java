/*
 * Stand-in for the game platform SDK (billing and sign-in), which can't be had here. Its events
 * reach every registered receiver's methods marked @Subscribe(event = N), with no argument or the
 * one argument that the method takes. Pay answers unpaid unless a test's own call to setPaid says
 * otherwise; exit asks in a plain dialog.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.param.SDKParams;

public class UCGameSdk {
	private static final String TAG = "UCGameSdk";
	private static final int INIT_SUCCEEDED = 1;
	private static final int INIT_FAILED = 2;
	private static final int PAY_SUCCEEDED = 7;
	private static final int PAY_FAILED = 8;
	private static final int EXIT_CONFIRMED = 15;
	private static final int EXIT_CANCELED = 16;
	private static final UCGameSdk INSTANCE = new UCGameSdk();

	private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<SDKEventReceiver>();
	private boolean paid;

	public static UCGameSdk defaultSdk() {
		return INSTANCE;
	}

	/** Only tests call this: no player pays here. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		if (!receivers.contains(receiver)) {
			receivers.add(receiver);
		}
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.remove(receiver);
	}

	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		if (activity == null) {
			throw new AliLackActivityException();
		}
		if (params == null || params.get("gameParams") == null) {
			send(INIT_FAILED, "gameParams missing");
		} else {
			send(INIT_SUCCEEDED, null);
		}
	}

	public void pay(Activity activity, SDKParams params) {
		if (!paid) {
			send(PAY_FAILED, "not paid");
			return;
		}
		Bundle data = new Bundle();
		data.putString("response", new JSONObject(params).toString());
		send(PAY_SUCCEEDED, data);
	}

	public void exit(Activity activity, SDKParams params) {
		new AlertDialog.Builder(activity)
				.setMessage("退出游戏？")
				.setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						send(EXIT_CONFIRMED, "");
					}
				})
				.setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						send(EXIT_CANCELED, "");
					}
				})
				.show();
	}

	/**
	 * Sends an event to the receivers. Tests call it for the events that only the platform's own
	 * screens raise (login, privilege).
	 */
	public void send(int event, Object arg) {
		Log.i(TAG, "event " + event + " " + arg);
		for (SDKEventReceiver receiver : receivers) {
			for (Method method : receiver.getClass().getDeclaredMethods()) {
				Subscribe subscribe = method.getAnnotation(Subscribe.class);
				if (subscribe == null || subscribe.event() != event) {
					continue;
				}
				method.setAccessible(true);
				try {
					method.invoke(receiver, method.getParameterTypes().length == 0 ? new Object[0] : new Object[] {arg});
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
