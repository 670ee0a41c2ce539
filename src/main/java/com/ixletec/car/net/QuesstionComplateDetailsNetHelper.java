/*
 * Requests question details from the question endpoint for QuesstionCompleteListActivity. The
 * payload is sent as inData, and a QuesstionComplateDetailsParser is supplied for the response.
 * The constructor takes that activity type directly and keeps it in its own field.
 */
package com.ixletec.car.net;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.QuesstionComplateDetailsParser;
import com.ixletec.car.ui.activity.QuesstionCompleteListActivity;

import java.util.HashMap;

public class QuesstionComplateDetailsNetHelper extends ConnectNetHelper{

	/**
	 * Typed as QuesstionCompleteListActivity rather than Activity, so the compiler rejects any
	 * other screen as the caller.
	 */
	QuesstionCompleteListActivity activity;
	String inData;
	public QuesstionComplateDetailsNetHelper(HeaderInterface headers,
			QuesstionCompleteListActivity context, String inData) {
		super(headers, context);
		activity = context;
		this.inData = inData;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("inData", inData);
		return hashMap;
	}

	@Override
	public Object initParser() {
		return new QuesstionComplateDetailsParser();
	}

	@Override
	public String initServerUrl() {
		return Constant.question_httpUrl;
	}

	@Override
	public void requestSuccess(Object result) {
		if(result != null){
			QuesstionComplateDetailsParser parser = (QuesstionComplateDetailsParser)result;
		}
		
	}

}
