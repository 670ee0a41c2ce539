/*
 * Stand-in for the Easemob chat SDK (a sign-in service that can't be had here): the SDK object
 * the application initialises once.
 */
package com.easemob.chat;

import android.content.Context;

public class EMChat {

	private static final EMChat instance = new EMChat();

	private Context context;

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public boolean isInited() {
		return context != null;
	}
}
