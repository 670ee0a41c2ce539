package com.main.android.net;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.main.android.exception.NetworkUnavailableException;
import com.main.android.exception.UndefinedCommandException;

import java.io.IOException;
import java.util.HashMap;

/**
 * Process-wide singleton. It keeps the Context from its first caller and the last wrapper it
 * created.
 */
public class HttpConnector {

	private static HttpConnector mHttpConnector = null;
	private ConnectivityManager mConnectManager = null;
	private AbstractNetworkWrapper mNetworkWrapper = null;
	private Context mContext = null;

	private HttpConnector(Context context) {
		mContext = context;
	}

	/**
	 * Get the instance of HttpConnector and init it
	 * 
	 * @param context
	 * @return the instance of HttpConnector
	 */
	public synchronized static HttpConnector getHttpConnector(Context context) {
		if (mHttpConnector == null) {
			mHttpConnector = new HttpConnector(context);
		}
		return mHttpConnector;
	}

	/**
	 * Send the request to server and then get the result from server
	 * 
	 * @param apiType
	 * @param httpType
	 * @param params
	 * @return the result string
	 * @throws NetworkUnavailableException
	 * @throws UndefinedCommandException
	 * @throws IOException
	 */
	public String sendRequest(int apiType, int httpType,
			HashMap<String, String> params, String urlStr, Activity activity,
			ConnectNetHelper netHelper) throws NetworkUnavailableException,
					UndefinedCommandException, IOException {
		// Throws NetworkUnavailableException when there is no active, available network. A new
		// wrapper is made for each call and replaces the one disconnect() will abort.
		if (isNetworkAvailable()) {
			NetworkWrapperFactory factory = new NetworkWrapperFactory(
					httpType, activity, netHelper);
			mNetworkWrapper = factory.createNetworkWrapper(apiType);
			return mNetworkWrapper.requestData(urlStr, params);
		} else {
			throw new NetworkUnavailableException("There is no available network !");
		}
	}

	/**
	 * Disconnect to the server
	 */
	public void disconnect() {
		if (mNetworkWrapper != null) {
			mNetworkWrapper.disconnect();
		}
	}

	/**
	 * Check whether the network is available
	 * 
	 * @return true if the net work is available, otherwise false.
	 */
	public boolean isNetworkAvailable() {
		if (mConnectManager == null) {
			mConnectManager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		// Queries the manager twice, so the network state can change between the null check and
		// isAvailable.
		return (mConnectManager.getActiveNetworkInfo() != null && mConnectManager
				.getActiveNetworkInfo().isAvailable());
	}

}
