/*
 * Stand-in for the ShareSDK share service (can't be had here): start and stop only log, and
 * getPlatform hands out a share target by name.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {

	public static void initSDK(Context context) {
		Log.i("ShareSDK", "initSDK");
	}

	public static void stopSDK(Context context) {
		Log.i("ShareSDK", "stopSDK");
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
