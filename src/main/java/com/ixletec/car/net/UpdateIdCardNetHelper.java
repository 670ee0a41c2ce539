/*
 * Sends inputData to the user URL under the key "inData" and parses the reply with a CommonParser.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.CommonParser;

import java.util.HashMap;

public class UpdateIdCardNetHelper extends ConnectNetHelper {

	
	/**
	 * Request body, forwarded as is; a null value is still put into the map, since HashMap accepts
	 * null values.
	 */
	String inputData; 
	
	public UpdateIdCardNetHelper(HeaderInterface headers, Activity activity,String inputData) {
		super(headers, activity);
		this.inputData = inputData;
	}
	
	/**
	 * Same endpoint as the sign-in, profile and head picture helpers.
	 */
	@Override
	public String initServerUrl() {
		return Constant.user_httpUrl;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("inData", inputData);
		return hashMap;
	}

	@Override
	public void requestSuccess(Object obj) {
		if(obj instanceof CommonParser) {
			CommonParser parser = (CommonParser)obj;
		}
	}

	@Override
	public Object initParser() {
		return new CommonParser();
	}

}
