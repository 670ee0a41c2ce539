/*
 * Supplies the network wrapper that callers use. A wrapper given to the single-argument
 * constructor is returned unchanged by every createNetworkWrapper call. Otherwise each call builds
 * a new wrapper from the HTTP type, Activity and ConnectNetHelper stored by the three-argument
 * constructor.
 */
package com.main.android.net;

import android.app.Activity;

public class NetworkWrapperFactory implements INetworkWrapperFactory {
	private int mHttpType;
	private AbstractNetworkWrapper mNetworkWrapper;
	private Activity mActivity;
	private ConnectNetHelper netHelper;
	public static final int API_TYPE_JAVA = 0x0003;
	public static final int API_TYPE_APACHE = 0x0004;
	public NetworkWrapperFactory(int httpType,Activity activity,ConnectNetHelper netHelper){
		mHttpType = httpType;
		mActivity = activity;
		this.netHelper=netHelper;
	}
	
	public NetworkWrapperFactory(AbstractNetworkWrapper netWorkWrapper){
		mNetworkWrapper = netWorkWrapper;
	}

	public AbstractNetworkWrapper createNetworkWrapper(int type) {
		
		if(mNetworkWrapper!=null){
			return mNetworkWrapper;
		}else{
			// Only API_TYPE_JAVA (3) selects the Java wrapper; every other value, API_TYPE_APACHE
			// (4) included, gets the Apache wrapper.
			if (type == API_TYPE_JAVA) {
				return new JavaNetworkWrapper(mHttpType,mActivity);
			} else {
				return new ApacheNetworkWrapper(mHttpType,mActivity,netHelper);
			}
		}
	}

}
