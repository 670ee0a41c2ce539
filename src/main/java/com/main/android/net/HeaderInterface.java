/*
 * Builds the headers a ConnectNetHelper stores once at construction.
 */
package com.main.android.net;

import android.app.Activity;

import java.util.HashMap;

public interface HeaderInterface {
	HashMap<String, String> initHeader(Activity activity);
}
