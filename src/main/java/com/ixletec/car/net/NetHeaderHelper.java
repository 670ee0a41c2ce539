/*
 * Builds the common request headers through one shared HeaderInterface instance. getInstance
 * lazily creates the singleton, and initHeader fills the shared headers map with screen size,
 * platform, device and version details read from the given activity. Each call returns that same
 * map.
 */
package com.ixletec.car.net;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.main.android.net.HeaderInterface;
import com.main.android.tools.GetPhoneState;
import com.main.android.tools.Tools;
import com.ixletec.car.common.Constant;

import java.util.HashMap;

public class NetHeaderHelper implements HeaderInterface {

	private static NetHeaderHelper instance = null;

	/**
	 * One map is reused across calls, so each initHeader overwrites the same keys instead of
	 * building a new map.
	 */
	protected HashMap<String, String> headers = new HashMap<String, String>();

	private NetHeaderHelper() {
	}

	/**
	 * Synchronized on the class, so two threads calling getInstance first at the same moment
	 * cannot create two instances.
	 */
	public synchronized static NetHeaderHelper getInstance() {
		if (instance == null) {
			instance = new NetHeaderHelper();
		}
		return instance;
	}

	@Override
	public HashMap<String, String> initHeader(Activity activity) {
		// Falls back to 320*480 when the screen preferences hold no screenSize value.
		headers.put("screenSize", activity.getSharedPreferences("screen", Context.MODE_PRIVATE)
				.getString("screenSize", "320*480"));
		headers.put("platform", "android");
		headers.put("macAddress", GetPhoneState.getLocalMacAddress(activity));
		headers.put("clientVer", Constant.APP_VERSION);
		headers.put("protocolVer", "1.8.6");
		headers.put("model", GetPhoneState.getModel());
		headers.put("carrier", Tools.getCarrier(activity));
		headers.put("udid", Tools.getDeviceId(activity));
		headers.put("osversition", Build.VERSION.RELEASE);// 获取手机的release版本号
		
		return headers;
	}
}
