package com.main.android.net;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.main.android.exception.NetworkUnavailableException;
import com.main.android.exception.UndefinedCommandException;

import java.io.IOException;
import java.util.HashMap;

/**
 * Process-wide singleton. It keeps the Context from its first caller and, while a request runs,
 * the wrapper of each request helper.
 */
public class HttpConnector {

	private static HttpConnector mHttpConnector = null;
	private ConnectivityManager mConnectManager = null;
	private final HashMap<ConnectNetHelper, AbstractNetworkWrapper> mNetworkWrappers = new HashMap<ConnectNetHelper, AbstractNetworkWrapper>();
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
		// wrapper is made for each call and kept under its helper until the call ends, for
		// disconnect(netHelper).
		if (isNetworkAvailable()) {
			NetworkWrapperFactory factory = new NetworkWrapperFactory(
					httpType, activity, netHelper);
			AbstractNetworkWrapper networkWrapper = factory.createNetworkWrapper(apiType);
			synchronized (mNetworkWrappers) {
				mNetworkWrappers.put(netHelper, networkWrapper);
			}
			try {
				return networkWrapper.requestData(urlStr, params);
			} finally {
				synchronized (mNetworkWrappers) {
					mNetworkWrappers.remove(netHelper);
				}
			}
		} else {
			throw new NetworkUnavailableException("There is no available network !");
		}
	}

	/**
	 * Disconnect the request of this helper from the server
	 */
	public void disconnect(ConnectNetHelper netHelper) {
		AbstractNetworkWrapper networkWrapper;
		synchronized (mNetworkWrappers) {
			networkWrapper = mNetworkWrappers.get(netHelper);
		}
		if (networkWrapper != null) {
			networkWrapper.disconnect();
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
