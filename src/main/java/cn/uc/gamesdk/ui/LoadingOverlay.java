/*
 * Shows a full-screen loading screen in its own window on top of an activity, and later removes
 * it. show keeps a single LoadingView tied to the current activity and rebuilds it when the
 * activity changes, taking the old view off its old window first. hide posts removal to the UI
 * thread and clears the view so the next show rebuilds it. LoadingView draws a dark gradient with
 * a centered asset image and a caption below it.
 */
package cn.uc.gamesdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.uc.gamesdk.resource.AssetLoader;

public class LoadingOverlay {
	private static final String UI_ASSET_DIR = "ucgamesdk/ui/";
	private View overlayView;
	private Activity activity;

	/**
	 * 显示等待框
	 */
	public boolean show(Activity activity) {
		// A null activity changes no state and reports failure.
		if(activity == null){
			return false;
		}
		//在显示等待框之前保存activity
		this.activity = activity;
		// 获取窗口对象
		final WindowManager wm = getWindowManager();
		try {
			// 如果还没有view或view的context不是当前activity，重新生成
			if (overlayView == null || overlayView.getContext() != activity) {
				// 旧的等待框还在上一个activity的窗口上时先移除
				if (overlayView != null && overlayView.getParent() != null) {
					((WindowManager) overlayView.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(overlayView);
				}
				// Repeated show calls on the same activity skip the add below, because the view
				// already has a parent.
				overlayView = new LoadingView(activity);
			}
			// 如果窗口还没有等待框，生成等待框
			if (overlayView.getParent() == null) {
				//添加到窗口
				wm.addView(overlayView, createLayoutParams());
			}
			// 显示等待框，退出
			return true;
		} catch (Throwable t) {
			// 等待框显示失败，退出
			t.printStackTrace();
			// Errors from removeView or addView end here, leaving whatever view state was reached.
			return false;
		}
	}

	/**
	 * 隐藏等待框
	 */
	public void hide() {
		// view为空，则没有执行show方法或已经隐藏
		if (overlayView == null) {
			// Nothing is shown, either because show never ran or because a hide already completed.
			return;
		}
		// 没有保存activity，则直接退出
		final Activity act = this.activity;
		if (act != null) {
			// The manager is taken from the saved activity now, before the removal is queued.
			final WindowManager wm = getWindowManager();
			// 在安卓的UI线程移除等待框
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// view或窗口管理器为空时直接返回
					if (overlayView == null || wm == null) {
						// Rechecked on the UI thread because two queued hides can run back to
						// back, and the first one clears overlayView.
						return;
					}
					// 直接将等待框移除
					wm.removeView(overlayView);
					// Clearing forces the next show to build a new view.
					overlayView = null;
				}
			});
		}
	}

	private WindowManager getWindowManager() {
		if (activity != null) {
			return (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		}
		// Null is returned when no activity has been saved yet.
		return null;
	}

	private WindowManager.LayoutParams createLayoutParams() {
		final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		params.format = PixelFormat.RGBA_8888;
		// The window never takes key focus, and it is not modal for touches outside its bounds; at
		// MATCH_PARENT those bounds fill the screen.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		// Requests portrait orientation while the window is attached.
		params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		return params;
	}

	/**
	 * 等待框内部类
	 */
	private static class LoadingView extends RelativeLayout {

		public LoadingView(Context context) {
			super(context);
			buildViews(context);
		}

		// 绘制backgroud背景
		private Drawable createBackground() {
			// The gradient runs from the first color at the top to the second at the bottom.
			GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xFF07070C, 0xFF141523 });
			// 填充效果
			background.setGradientType(GradientDrawable.RECTANGLE);
			return background;
		}

		// 初始化View
		private void buildViews(Context context) {
			setBackgroundDrawable(createBackground());
			// 图片控件
			ImageView loadingView = new ImageView(context);
			// A generated id lets the caption be positioned BELOW this image.
			loadingView.setId(loadingView.generateViewId());
			// 设置显示图片
			Drawable drawable = AssetLoader.loadDrawable(context, UI_ASSET_DIR + "sdk_init_loading.png");
			if (drawable != null) {
				loadingView.setImageDrawable(drawable);
			}
			RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// 图片位于屏幕的中央位置
			imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

			// 文本控件
			TextView textView = new TextView(context);
			loadingView.setId(loadingView.generateViewId());
			textView.setSingleLine();
			String loadingText = "正在加载,请稍后~";
			textView.setText(loadingText);
			textView.setTextColor(Color.parseColor("#999999"));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// 设置文本位于图片的下方，间距8dp
			textParams.topMargin = dpToPx(context, 8);
			// This rule depends on the image's id having been set before it is read here.
			textParams.addRule(RelativeLayout.BELOW, loadingView.getId());
			textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// 添加进去
			addView(loadingView, imageParams);
			addView(textView, textParams);
		}
	}

	/**
	 * dp换成px.
	 * 
	 * @param context Activity
	 * @param dpValue dp value.
	 */
	public static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds half away from zero; for example, 8dp at density 1.5 gives 12 + 0.5 = 12.5, which
		// truncates to 12px.
		return (int) (dpValue * scale + (dpValue >= 0 ? 0.5f : -0.5f));
	}
}
