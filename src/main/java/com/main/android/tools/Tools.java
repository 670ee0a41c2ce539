/*
 * Static helpers for request headers and the cache: the network carrier name and the Android ID,
 * each given as an empty string instead of null, the last path segment of a URL, and a whole input
 * stream read as UTF-8 text.
 */
package com.main.android.tools;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Device and text helpers for the request headers and the cache.
 */
public class Tools {

	/**
	 * 运营商名称
	 * */
	public static String getCarrier(Activity activity) {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		String carrier = tm == null ? null : tm.getNetworkOperatorName();
		return carrier == null ? "" : carrier;
	}

	/**
	 * 设备唯一标识
	 * */
	public static String getDeviceId(Activity activity) {
		String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * 取URL最后的文件名, 例如 http://host/upload/a.png 得到 a.png
	 * */
	public static String getFileNameFromURL(String url) {
		if (url == null) {
			return "";
		}
		// With no slash, lastIndexOf gives -1 and the whole string comes back; a trailing slash
		// gives an empty name.
		return url.substring(url.lastIndexOf('/') + 1);
	}

	public static String InputStreamToString(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads in chunks of up to 4 KB until read reports -1, then closes the stream the caller
		// passed in.
		byte[] buffer = new byte[4 * 1024];
		int len;
		while ((len = is.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		is.close();
		// Decoding happens only once every byte is collected, so a multi-byte character split
		// across two chunks still decodes whole.
		return out.toString("UTF-8");
	}
}
