/*
 * Posts inData to the user_back URL and hands the bean parsed by UserBackParser to the calling
 * UserBackActivity. The Result flag is not checked here, so the activity receives the bean
 * whatever the outcome.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.UserBackParser;
import com.ixletec.car.ui.activity.UserBackActivity;

import java.util.HashMap;

public class UserBackNetHelper extends ConnectNetHelper{

	/**
	 * Kept for the cast in requestSuccess, so the constructor argument must be a UserBackActivity.
	 */
	Activity activity;
	private String inData;

	public UserBackNetHelper(HeaderInterface headers, Activity activity,String indata) {
		super(headers, activity);
		this.inData=indata;
		this.activity=activity;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("inData", inData);
		return hashMap;
	}

	@Override
	public Object initParser() {
		return new UserBackParser();
	}

	@Override
	public String initServerUrl() {
		return Constant.user_back_httpurl;
	}

	@Override
	public void requestSuccess(Object obj) {
		// Other result types are ignored; the activity cast throws ClassCastException unless the
		// screen is a UserBackActivity.
		if (obj instanceof UserBackParser) {
			UserBackParser listParser = ((UserBackParser) obj);
			((UserBackActivity)activity).requestSuccess(listParser.bean);
		}
	}

}
