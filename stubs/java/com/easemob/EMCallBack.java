/*
 * Stand-in for the Easemob chat SDK (a sign-in service that can't be had here): only the callback
 * the app's chat login passes in.
 */
package com.easemob;

public interface EMCallBack {

	void onSuccess();

	void onError(int code, String error);

	void onProgress(int progress, String status);
}
