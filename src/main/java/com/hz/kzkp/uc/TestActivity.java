/*
 * Test screen that starts two SDKs and offers a button for a banner ad. onCreate registers the
 * event receiver, starts UC game SDK init, and starts ad SDK init; when the ad SDK reports
 * success, the welcome activity is launched. The receiver's annotated handlers react to SDK events
 * with toasts and logs, and exit the process on one of them. The static activity field set in
 * onCreate is what the init* helpers post work through, so they depend on onCreate having run
 * first.
 */
package com.hz.kzkp.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import java.util.HashMap;
import java.util.Map;

public class TestActivity extends Activity {
	private String TAG = "TestActivity";
	static Activity activity;

	private BannerActivity mBannerAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Window features must be requested before any content view is set, which happens further
		// down in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏

		
		super.onCreate(savedInstanceState);

		Log.d(TAG, "*********************TestActivity*********************");

		// Kept static so the init* helpers can reach the UI thread; each new instance overwrites
		// it.
		activity = TestActivity.this;
		// Registered before ucSdkInit so the receiver is already in place when the SDK reports the
		// init result.
		UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
		ucSdkInit();

		// The ad SDK starts alongside the game SDK; only its success opens the splash screen, and
		// failure just logs.
		initSdk(TestActivity.this, new NGASDK.InitCallback() {

			@Override
			public void success() {
				Log.d(TAG, "初始化广告成功");
				initSplashAcivity();
			}

			@Override
			public void fail(Throwable e) {
				e.printStackTrace();
				Log.d(TAG, "初始化广告失败"+e.toString());
			}
		});

		LinearLayout  mLayout = new LinearLayout(this);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setPadding(0,0,0,0);  //padding值为0
		mLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		Button button = new Button(this);
		LinearLayout.LayoutParams buttonparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so the button sits 100 px below the top whatever the screen
		// density.
		buttonparam.setMargins(0,100,0,0);
		button.setLayoutParams(buttonparam);
		mLayout.addView(button);
		setContentView(mLayout);

		button.setText("广告");
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Each click builds a new banner, and the mBannerAd reference is replaced by the
				// newest one.
				initBanner();
			}
		});
	}




	private TestActivity mmainActivity;

	public void initBanner() {
		// TAG is an instance field, so every later log from this activity uses the new tag.
		TAG = "BannerActivity";

		// runOnUiThread runs the Runnable at once when already on the main thread; otherwise it
		// posts it there.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mBannerAd = new BannerActivity(activity);
			}
		});
	}

	private void initInterstitial() { //插屏
		TAG = "InterstitialActivity";
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The created object is not stored, so nothing here keeps a handle to it.
				new InsertActivity(activity);
			}
		});
	}

	private void initVideo() { //视频
		TAG = "InterstitialActivity";
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new VideoActivity(activity);
			}
		});
	}

	/**
	 * Reached from the ad SDK init success callback set up in onCreate.
	 */
	public void initSplashAcivity() {
		startActivity(new Intent(TestActivity.this, WelcomeActivity.class));
	}
	private SDKEventReceiver receiver = new SDKEventReceiver() {

		@Subscribe(event = 1)
		private void onInitSucc() {
			// 初始化SDK成功回调
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(TestActivity.this, ">> 初始化成功", Toast.LENGTH_LONG)
							.show();
				}
			});

		}

		@Subscribe(event = 2)
		private void onInitFailed(String data) {
			// 初始化SDK失败回调
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(TestActivity.this, ">> 初始化失败", Toast.LENGTH_LONG)
							.show();
				}
			});

		}

		@Subscribe(event = 4)
		private void onLoginSucc(String sid) {
			// 登录成功回调，sid为空时为离线登录
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// isEmpty is true for both null and an empty string, so either case counts as
					// offline.
					if (TextUtils.isEmpty(sid)) {
						Toast.makeText(TestActivity.this, ">> 离线登录成功",
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(TestActivity.this, ">> 用户登录成功",
								Toast.LENGTH_LONG).show();
					}
				}
			});

		}

		@Subscribe(event = 5)
		private void onLoginFailed(String state) {
			// 登录失败的回调
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(TestActivity.this, ">> 登录失败",
							Toast.LENGTH_LONG).show();
				}
			});
		}

		@Subscribe(event = 15)
		private void onExit(String data) {
			// 退出成功
			Log.d("=====test===", "ON_EXIT_SUCC");
			// Ends the whole process with status 0 without running the normal activity finish
			// path.
			System.exit(0);
		}

		@Subscribe(event = 16)
		private void onExitCanceled(String data) {
			// 退出失败/退出取消回调
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(TestActivity.this, ">> 继续游戏", Toast.LENGTH_LONG)
							.show();
				}
			});

		}

		@Subscribe(event = 7)
		private void onPaySucc(Bundle data) {
			// 支付成功回调
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(TestActivity.this, ">> 支付成功",
							Toast.LENGTH_LONG).show();
					// This runs later on the UI thread and reads the same Bundle that is changed
					// just below.
					Log.i("alisdk", "此处为支付成功回调: callback data = " + data.getString("response"));
				}
			});
			data.getString("response");
			// Adds a "result" entry of "00" to the Bundle the SDK passed in, before it is logged.
			data.putString("result", "00");

			Log.i("alisdk", "pay succ" + data);
		}

		@Subscribe(event = 8)
		private void onPayFail(String data) {
			// 支付失败回调
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(TestActivity.this, ">> 支付失败",
							Toast.LENGTH_LONG).show();

				}
			});
			Log.i("alisdk", "pay exit");

		}


		// 执行权限操作成功回调
		@Subscribe(event = 20)
		private void onExecutePrivilegeSucc(String data) {
			Log.d("alisdk", "data=" + data);

		}

		// 执行权限操作失败回调
		@Subscribe(event = 21)
		private void onExecutePrivilegeFailed(String data) {

		}
	};

	/**
	 * Game parameters go to the SDK under the "gameParams" key. An AliLackActivityException is
	 * only printed, so a failed init shows up solely in the stack trace.
	 */
	private void ucSdkInit() {
		GameParamInfo gameParamInfo = new GameParamInfo();
		gameParamInfo.setGameId(797482);
		gameParamInfo.setOrientation(UCOrientation.PORTRAIT); //游戏方向
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("gameParams", gameParamInfo);

		try {
			UCGameSdk.defaultSdk().initSdk(TestActivity.this, sdkParams);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}

	private static void initSdk(Activity activity, NGASDK.InitCallback callback) {
		NGASDK ngasdk = NGASDKFactory.getNGASDK();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appId", "YOUR_NGA_APP_ID");
		// The flag is passed as a Boolean object, since the map holds Object values.
		params.put("debugMode", false); //生产环境
		ngasdk.init(activity, params, callback);
	}
}
