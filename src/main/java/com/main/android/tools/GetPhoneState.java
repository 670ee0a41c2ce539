/*
 * Reads the device's Wi-Fi MAC address and its model name for request headers. A missing Wi-Fi
 * service, connection info or address each turns into an empty string rather than null.
 */
package com.main.android.tools;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

/**
 * Phone facts for the request headers.
 */
public class GetPhoneState {

	/**
	 * 本机MAC地址
	 * */
	public static String getLocalMacAddress(Activity activity) {
		// The service is looked up on the application context rather than the activity itself.
		WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		String mac = info == null ? null : info.getMacAddress();
		return mac == null ? "" : mac;
	}

	/**
	 * 手机型号
	 * */
	public static String getModel() {
		return Build.MODEL;
	}
}
