/*
 * Creates a network wrapper for the API type code HttpConnector passes.
 */
package com.main.android.net;

public interface INetworkWrapperFactory {
	AbstractNetworkWrapper createNetworkWrapper(int type);
}
