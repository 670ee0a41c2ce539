/*
 * Callbacks a request helper supplies: URL, parameters, parser, headers, simulation asset name,
 * and success and failure handlers.
 */
package com.main.android.net;

import java.util.HashMap;

public interface ConnectNetHelperInterface {
	
	public String initServerUrl();
	public HashMap<String, String> initParameter();
	public Object initParser();
	public void requestSuccess(Object responseObj);

	public void requestNetDataFail(ErrorInfo errorInfo);
    public HashMap<String,String> getHeader();
	public String simulationData();
}
