/*
 * Extends AbstractNetworkWrapper, passing the HTTP type to the superclass and keeping an optional
 * Activity; requestData returns null for every URL and parameter map, and disconnect does nothing.
 */
package com.main.android.net;

import android.app.Activity;

import java.io.IOException;
import java.util.HashMap;

public class JavaNetworkWrapper extends AbstractNetworkWrapper {
	Activity mActivity;
	public JavaNetworkWrapper(int httpType,Activity activity) {
		super(httpType);
		mActivity = activity;
	}
	public JavaNetworkWrapper(int httpType) {
		super(httpType);
	}
	@Override
	public String requestData(String urlStr, HashMap<String,String> params)
			throws IOException {
		return null;
	}
	@Override
	public void disconnect() {
	}
}
