/*
 * Sends the caller's login payload to the user endpoint and passes the parsed UserInfoParser back
 * to LoginActivity. The loading dialog is dismissed before the type check, so it closes whatever
 * the result. Only a UserInfoParser result is forwarded, and the activity is cast to
 * LoginActivity.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.main.base.BaseActivity;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.UserInfoParser;
import com.ixletec.car.ui.activity.LoginActivity;

import java.util.HashMap;

public class LoginNetHelper extends ConnectNetHelper {
	
	String inputData;

	public LoginNetHelper(HeaderInterface headers, Activity context,String inputData) {
		super(headers, context);
		this.inputData = inputData;
	}

	@Override
	public String initServerUrl() {
		return Constant.user_httpUrl;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("inData",inputData);
		return hashMap;
	}

	@Override
	public void requestSuccess(Object obj) {
		((BaseActivity)activity).dismissLoadingDialog();
		// A result of any other type is ignored once the dialog has closed.
		if(obj instanceof UserInfoParser){
			UserInfoParser infoParser = (UserInfoParser)obj;
			((LoginActivity)activity).requestSuccess(infoParser);
		}
	}

	@Override
	public Object initParser() {
		return new UserInfoParser();
	}

}
