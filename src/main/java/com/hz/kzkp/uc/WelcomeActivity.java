/*
 * Splash screen that shows a full-screen welcome ad inside a template view and then closes itself.
 * Ad SDK init leads to showAd, and listener callbacks, SDK failure and the lifecycle all decide
 * when to finish through the canCloseAd flag. closeAd finishes only if the flag is already set and
 * otherwise just sets it; onPause clears the flag and onResume finishes when it is set. For
 * example, the first onResume sets it, so a later onCloseAd finishes at once. If the user leaves
 * after clicking, the close is deferred until they return. toggleMainActivity is empty here and is
 * called just before finish.
 */
package com.hz.kzkp.uc;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import java.util.HashMap;
import java.util.Map;

public class WelcomeActivity extends BaseActivity {
	private static final String TAG = "WelcomeActivity";
	private boolean canCloseAd = false;
	private ViewGroup container;
	private ImageView splashHolder;
	private NGAWelcomeProperties properties;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The template is built with the application context, and its ad container becomes the
		// target passed to showAd.
		SplashAdTemplate splashAdTemplate = new SplashAdTemplate(getApplicationContext());
		setContentView(splashAdTemplate.getView());
		container = splashAdTemplate.getAdContainer();
		// Placeholder image that stays visible until onShowAd hides it.
		splashHolder = findViewById(R.id.game_splash_holder);
		initAdSdk();
	}

	protected void initAdSdk() {
		initSdk(WelcomeActivity.this, new NGASDK.InitCallback() {
			@Override
			public void success() {
				showAd(WelcomeActivity.this);
			}

			@Override
			public void fail(Throwable e) {
				// The flag is set first so closeAd finishes right away instead of only arming it.
				canCloseAd = true;
				closeAd();
			}
		});
	}
	
	protected void initSdk(Activity activity, NGASDK.InitCallback callback) {
		NGASDK ngasdk = NGASDKFactory.getNGASDK();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appId", "YOUR_NGA_APP_ID");
		ngasdk.init(activity, params, callback);
	}

	NGAWelcomeListener mAdListener = new NGAWelcomeListener() {

		@Override
		public void onRequestAd() {
			ToastUtil.show(TAG, "onRequestAd");
		}

		@Override
		public <T extends NGAdController> void onReadyAd(T controller) {
			ToastUtil.show(TAG, "onReadyAd");
		}

		@Override
		public void onTimeTickAd(long millisUntilFinished) {
			// 广告倒计时
		}

		@Override
		public void onClickAd() {
			ToastUtil.show(TAG, "onClickAd");
		}

		@Override
		public void onErrorAd(int errorCode, String message) {
			ToastUtil.show(TAG, "onErrorAd errorCode:" + errorCode + ", message:" + message);
			canCloseAd = true;
			closeAd();
		}

		@Override
		public void onShowAd() {
			// INVISIBLE hides the placeholder but keeps its layout space, so the container does
			// not shift.
			splashHolder.setVisibility(View.INVISIBLE);
			ToastUtil.show(TAG, "onShowAd");
		}

		@Override
		public void onCloseAd() {
			ToastUtil.show(TAG, "onCloseAd");
			closeAd();
		}
	};

	public void showAd(Activity activity) {
		// Kept in a field so the properties and their listener stay referenced while the ad loads.
		properties = new NGAWelcomeProperties(activity, "YOUR_NGA_APP_ID",
				"YOUR_NGA_POSITION_ID", container);
		// 设置监听器
		properties.setListener(mAdListener);
		NGASDKFactory.getNGASDK().loadAd(properties);
	}

	protected void toggleMainActivity() {
	}

	protected void closeAd() {
		if (canCloseAd) {
			toggleMainActivity();
			finish();
		} else {
			canCloseAd = true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		canCloseAd = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (canCloseAd) {
			toggleMainActivity();
			finish();
		}
		canCloseAd = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 屏蔽返回键和Home键
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			// Returning true marks the key handled, so the default back handling that would finish
			// the activity is skipped.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
