/*
 * Stand-in for an ad of the ad SDK: one plain placeholder that says it is an ad. It shows in the
 * properties' container, or, where there is none (interstitial and video ads), as a dialog with
 * one close button. A splash (welcome) ad shows at once, ticks each second and then closes.
 */
package cn.sirius.nga.properties;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PlaceholderAd implements NGAInsertController, NGABannerController, NGAVideoController {
	private static final String TAG = "NGASDK";
	private static final int SPLASH_SECONDS = 3;

	private final NGAProperties<?> properties;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private TextView adView;
	private AlertDialog dialog;
	/** Set once the ad is canceled or closed: it shows no more. */
	private boolean finished;

	public PlaceholderAd(NGAProperties<?> properties) {
		this.properties = properties;
	}

	public void load() {
		Log.i(TAG, "loadAd app " + properties.appId + ", position " + properties.positionId);
		properties.listener.onRequestAd();
		properties.listener.onReadyAd(this);
		if (properties instanceof NGAWelcomeProperties) {
			showAd();
			countDown(SPLASH_SECONDS);
		}
	}

	private void countDown(final int seconds) {
		if (seconds == 0) {
			closeAd();
			return;
		}
		((NGAWelcomeListener) properties.listener).onTimeTickAd(seconds * 1000L);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				countDown(seconds - 1);
			}
		}, 1000);
	}

	@Override
	public void showAd() {
		if (finished || adView != null) {
			return;
		}
		adView = new TextView(properties.activity);
		adView.setText("广告");
		adView.setTextColor(Color.WHITE);
		adView.setBackgroundColor(0xFF2E7D32);
		adView.setGravity(Gravity.CENTER);
		adView.setPadding(24, 24, 24, 24);
		adView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				properties.listener.onClickAd();
			}
		});
		if (properties.container != null) {
			properties.container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			dialog = new AlertDialog.Builder(properties.activity).setView(adView).setPositiveButton("关闭", null).create();
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface d) {
					closed();
				}
			});
			dialog.show();
		}
		properties.listener.onShowAd();
	}

	@Override
	public void cancelAd() {
		finished = true;
	}

	@Override
	public void closeAd() {
		if (adView == null) {
			return;
		}
		if (dialog != null) {
			// Its dismiss listener reports the close.
			dialog.dismiss();
		} else {
			properties.container.removeView(adView);
			closed();
		}
	}

	private void closed() {
		adView = null;
		finished = true;
		properties.listener.onCloseAd();
	}
}
