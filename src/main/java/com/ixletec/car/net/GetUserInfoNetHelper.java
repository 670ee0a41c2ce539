/*
 * Requests the user's profile from the user endpoint, then stores or shows it depending on which
 * screen started the request. The caller's inData string is sent as the only parameter, and a
 * GetUserInfoParser reads the response. requestSuccess branches on the inherited activity field.
 * From LoginActivity the parsed bean is saved directly. Any other activity is treated as
 * UserInfoActivity: its loading dialog is closed, then the bean is saved and shown, or an error
 * alert appears.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.R;
import com.ixletec.car.common.Constant;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.parser.GetUserInfoParser;
import com.ixletec.car.ui.activity.LoginActivity;
import com.ixletec.car.ui.activity.UserInfoActivity;

import java.util.HashMap;

public class GetUserInfoNetHelper extends ConnectNetHelper{
	
	String inData;
	
	public GetUserInfoNetHelper(HeaderInterface headers, Activity context, String inData){
		super(headers, context);
		this.inData = inData;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Sent under the lower-case key inData, while the validate-code, new-post and tag helpers
		// use InData; HashMap keys are case-sensitive.
		hashMap.put("inData", inData);
		return hashMap;
	}

	@Override
	public Object initParser() {
		return new GetUserInfoParser();
	}

	@Override
	public String initServerUrl() {
		return Constant.user_httpUrl;
	}

	@Override
	public void requestSuccess(Object result) {
		// Any activity that is not a LoginActivity falls to the else branch and is cast to
		// UserInfoActivity.
		if(activity instanceof LoginActivity){
			GetUserInfoParser infoParser = (GetUserInfoParser)result;
			UserInfoUtils.getInstance(activity).saveUserInfo(infoParser.bean);
		}else{
			((UserInfoActivity)activity).dismissLoadingDialog();
			if(result instanceof GetUserInfoParser){
				GetUserInfoParser infoParser = (GetUserInfoParser)result;
				// A null bean or a false Result leads to the alert. Its text is the server's
				// ErrMessage when a bean exists, and the system_error_con string resource
				// otherwise.
				if(infoParser.bean != null && infoParser.bean.Result){
					UserInfoUtils.getInstance(activity).saveUserInfo(infoParser.bean);
					((UserInfoActivity)activity).getUserInfoSuccess(infoParser.bean);
				}else{
					((UserInfoActivity)activity).showSimpleAlertDialog(infoParser.bean != null ? infoParser.bean.ErrMessage : activity.getString(R.string.system_error_con));
				}
			}
		}
	}

}
