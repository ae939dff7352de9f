/*
 * Loads a Drawable by opening the asset stream and decoding it, returning null when the asset
 * can't be opened or read.
 */
package cn.uc.gamesdk.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从应用的assets读取SDK的界面资源.
 */
public class AssetLoader {

	/**
	 * 读取assets中的图片.
	 * 
	 * @param context   Context.
	 * @param assetPath assets下的路径.
	 * @return 图片，读取失败时为null.
	 */
	public static Drawable loadDrawable(Context context, String assetPath) {
		try (InputStream in = context.getAssets().open(assetPath)) {
			// The asset path also serves as the drawable's source name, and try-with-resources
			// closes the stream once decoding ends.
			return Drawable.createFromStream(in, assetPath);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
