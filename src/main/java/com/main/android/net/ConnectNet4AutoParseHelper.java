/*
 * Request helper whose initParser returns null; it passes the model through to the superclass.
 */
package com.main.android.net;

import android.app.Activity;

public abstract class ConnectNet4AutoParseHelper extends ConnectNetHelper {

	public ConnectNet4AutoParseHelper(HeaderInterface factory, Activity activity, Object model) {
		super(factory, activity, model);
	}

	@Override
	public Object initParser() {
		return null;
	}
}
