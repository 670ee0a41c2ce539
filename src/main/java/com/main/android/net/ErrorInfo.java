/*
 * Carries a DataRequestTask error code and an optional message, empty by default.
 */
package com.main.android.net;

public class ErrorInfo {
	public int errorCode = 0;
	public String errorMsg = "";
	
	public ErrorInfo(int code){
		errorCode = code;
	}
	
	public ErrorInfo(int code,String msg){
		this.errorCode = code;
		this.errorMsg = msg;
	}
}
