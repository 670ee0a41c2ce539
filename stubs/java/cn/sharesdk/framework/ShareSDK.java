/*
 * Stand-in for the ShareSDK share service (can't be had here): start keeps the app's context for
 * the share targets, stop only logs, and getPlatform hands out a share target by name.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {

	static Context context;

	public static void initSDK(Context context) {
		ShareSDK.context = context.getApplicationContext();
		Log.i("ShareSDK", "initSDK");
	}

	public static void stopSDK(Context context) {
		Log.i("ShareSDK", "stopSDK");
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
