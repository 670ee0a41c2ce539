package com.main.android.net;

import java.io.IOException;
import java.util.HashMap;

/**
 * Base for HTTP transports, chosen by request type: 1 for GET, 2 for POST.
 */
public abstract class AbstractNetworkWrapper {
	
	
	public static final int HTTP_TYPE_GET = 1;
	public static final int HTTP_TYPE_POST = 2;
	/**
	 * Shared by every wrapper and public and not final, so changing it affects all later requests.
	 * Used as both connect and socket timeout in milliseconds (30 * 1000 = 30000).
	 */
	public static int REQUEST_TIMEOUT = 30 * 1000;
	protected int mHttpType = 0;
		
	public AbstractNetworkWrapper(int httpType) {
		mHttpType = httpType;
	}
	
	/**
	 * Request net data with url path and parameter
	 * 
	 * @param urlStr : the path of url
	 * @param params : the parameters
	 * @return the data from the network
	 * @throws IOException 
	 */
	public abstract String requestData(String urlStr, HashMap<String, String> params) throws IOException;
	
	/**
	 * Disconnect from net work
	 */
	public abstract void disconnect();
	
}
