/*
 * Stand-in for the Easemob chat SDK (a sign-in service that can't be had here): a chat login that
 * succeeds for any user once the SDK is initialised, reporting on the main thread.
 */
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.easemob.EMCallBack;

public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();

	public static EMChatManager getInstance() {
		return instance;
	}

	/**
	 * Any password succeeds here; the real SDK checks it with the Easemob server.
	 */
	public void login(final String userName, String password, final EMCallBack callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!EMChat.getInstance().isInited()) {
					callback.onError(-1, "EMChat not initialised");
					return;
				}
				Log.i("EMChatManager", "chat login: " + userName);
				callback.onSuccess();
			}
		});
	}
}
