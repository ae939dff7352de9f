/*
 * Holds one lazily built bootstrap instance and gives subclasses two helpers: one reads a product
 * value from a properties asset, and one copies a file from the assets lib directory to a target
 * directory only when its MD5 differs. The copy helper reads a properties list of file name to
 * expected MD5. It compares that value with the lowercase hex MD5 of the existing file, built by
 * md5OfFile and toHex. A missing, mismatched or unreadable file is rewritten.
 */
package cn.uc.gamesdk.bootstrap;

import android.app.Application;
import android.content.res.AssetManager;

import cn.uc.gamesdk.ISdk;
import cn.uc.gamesdk.log.SdkLogger;
import cn.uc.gamesdk.util.IoUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Properties;

/**
 * SDK 初始化类.
 */
public abstract class SdkBootstrap {
	protected static final String SDK_NAME = "ucsdk";
	private static final String LOG_TAG = "b";
	private static final String LIST_FILE = "list";
	private static final String SDK_INFO_PATH = "ucgamesdk/config/sdk_info.txt";
	private static final String PRODUCT_KEY = "product";
	private static final boolean DEBUG = false;

	protected String productName;

	/**
	 * The JVM initializes this holder only on the first getInstance call, so DefaultSdkBootstrap
	 * is built once, lazily, under class-initialization locking.
	 */
	private static final class InstanceHolder {
		public static final SdkBootstrap INSTANCE = new DefaultSdkBootstrap();
	}

	/**
	 * 获取bootstrap实例.
	 */
	public static final SdkBootstrap getInstance() {
		return InstanceHolder.INSTANCE;
	}

	protected SdkBootstrap() {
		super();
	}

	/**
	 * 创建SDK实例.
	 * 
	 * @param app Application context.
	 * @return SDK实例.
	 */
	public abstract ISdk createSdk(Application app);

	/**
	 * 读取不同渠道包的专属信息，比如多渠道信息
	 * 
	 * @param app Application context.
	 */
	protected void readProductInfo(Application app) {
		// Starts empty so productName is still assigned when the asset is missing, the key is
		// blank or loading throws.
		String product = "";
		InputStream is = null;
		try {
			Properties props = new Properties();
			is = app.getAssets().open(SDK_INFO_PATH);

			if (is != null) {
				props.load(is);
				String value = props.getProperty(PRODUCT_KEY);
				if (null != value && !value.isEmpty()) {
					product = value;
				} else {
					SdkLogger.getInstance().d(null, null, "Read Product empty");
				}
				SdkLogger.getInstance().d(null, null, "Finally Product:" + product);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(is);
		}
		// Runs after every path, so a failed read overwrites any earlier productName with the
		// empty string.
		productName = product;
	}

	protected String getLibDir() {
		return "ucgamesdk" + File.separator + "lib";
	}

	/**
	 * 从assets中拷贝插件到目标目录下，如果文件有变化
	 * 
	 * @param assets asset manager
	 * @param srcPath 未使用
	 * @param dstPath 拷贝到的目标目录
	 * @param file 要从assets的lib目录拷贝的文件
	 * @return 文件已是最新或拷贝成功时为true
	 */
	protected final boolean copyAssetIfChanged(AssetManager assets, String srcPath, String dstPath, String file) {
		// 从lib的list文件里读取该文件最新的md5
		String libDir = getLibDir();
		Properties props = new Properties();
		InputStream is = null;
		String md5 = null;
		try {
			// The list is a properties file whose keys are file names and whose values are the
			// expected MD5 strings.
			String listFile = libDir + File.separator + LIST_FILE;
			is = assets.open(listFile);
			props.load(is);
		} catch (IOException e) {
			SdkLogger.getInstance().e(LOG_TAG, "release", "list文件读取失败", e, 2);
			// Without a readable list nothing is copied and the caller gets false.
			return false;
		} finally {
			closeQuietly(is);
		}

		md5 = props.getProperty(file);
		// A file absent from the list, or listed with an empty value, is never copied.
		if (null == md5 || "".equals(md5)) {
			return false;
		}

		// 比较目标目录已有该文件的md5(如果存在)
		final String libPath = dstPath + File.separator + file;
		File f = new File(libPath);
		if (f.exists()) {
			String oldMd5 = md5OfFile(f);
			// The string comparison is case-sensitive against lowercase hex, and a null oldMd5
			// from an unreadable file forces a fresh copy.
			if (null != oldMd5 && oldMd5.equals(md5)) {
				// 不需要替换
				return true;
			} else {
				// 删除, 重新复制
				f.delete();
			}
		}
		// 从assets里重新拷贝该文件
		InputStream inStr = null;
		FileOutputStream outSteam = null;

		try {
			File dstDir = new File(dstPath);
			if (!dstDir.exists()) {
				dstDir.mkdirs();
			}
			String srcFile = libDir + File.separator + file;
			inStr = assets.open(srcFile);
			// Append is false, so a leftover partial file is truncated rather than extended.
			outSteam = new FileOutputStream(libPath, false);
			final byte[] buf = new byte[1024];
			for (;;) {
				int len = inStr.read(buf);
				if (len > 0) {
					outSteam.write(buf, 0, len);
				} else {
					break;
				}
			}
		} catch (IOException e) {
			SdkLogger.getInstance().e(LOG_TAG, "release", "释放assets插件失败", e, 2);
			return false;
		} finally {
			closeQuietly(outSteam);
			closeQuietly(inStr);
		}
		return true;
	}

	private final void closeQuietly(Closeable io) {
		if (null != io) {
			try {
				io.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private final String md5OfFile(File f) {
		String value = null;
		// A directory or other non-regular file yields null, which the caller treats as changed.
		if (!f.isFile()) {
			return null;
		}
		byte[] buffer = new byte[1024];
		int len;
		MessageDigest digest;
		FileInputStream in = null;
		try {
			digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(f);
			while ((len = in.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, len);
			}
			value = toHex(digest.digest());
		} catch (Exception e) {
			;
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {
					;
				}
			}
		}
		return value;
	}

	// 转成小写十六进制字符串
	private final String toHex(byte[] digest) {
		char[] d = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		final int lenth = digest.length;
		// Two hex characters per byte, so a 16-byte MD5 gives 32 characters.
		char[] charArray = new char[lenth * 2];
		for (int i = 0; i < lenth; i++) {
			byte curByte = digest[i];
			// The byte is sign-extended to int before the shift, so the mask is required: 0xAB
			// gives 0x0A then 0x0B, producing "ab".
			charArray[2 * i] = d[(curByte >>> 4) & 0x0F];
			charArray[2 * i + 1] = d[curByte & 0x0F];
		}
		return new String(charArray);
	}

}
