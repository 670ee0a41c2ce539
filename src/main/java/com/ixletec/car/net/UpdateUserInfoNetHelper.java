/*
 * Sends profile changes to the user URL and reacts to the UserInfoParser result in one of two
 * ways, chosen by the constructor used. With a HomeFragment the parsed result is handed to it;
 * without one the server's Message is toasted and the activity is closed. A failed result toasts
 * ErrMessage in either case.
 */
package com.ixletec.car.net;

import android.app.Activity;
import android.widget.Toast;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.main.base.BaseActivity;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.UserInfoParser;
import com.ixletec.car.ui.fragment.HomeFragment;

import java.util.HashMap;

public class UpdateUserInfoNetHelper extends ConnectNetHelper{

	
	String inputData ; 
	/**
	 * Null when the three-argument constructor is used, which selects the toast-and-finish path.
	 */
	HomeFragment fragment;
	
	public UpdateUserInfoNetHelper(HeaderInterface headers, Activity activity,String inputData) {
		super(headers, activity);
		this.inputData = inputData;
	}
	
	public UpdateUserInfoNetHelper(HeaderInterface headers,Activity activity,HomeFragment fragment,String inputData){
		super(headers, activity);
		this.inputData = inputData;
		this.fragment = fragment;
	}
	
	@Override
	public String initServerUrl() {
		return Constant.user_httpUrl;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("inData", inputData);
		return hashMap;
	}

	@Override
	public void requestSuccess(Object obj) {
		((BaseActivity)activity).dismissLoadingDialog();
		// The loading dialog on the inherited activity, which must be a BaseActivity, is dismissed
		// before this check, so it closes even for an unexpected result type.
		if(obj instanceof UserInfoParser) {
						
			UserInfoParser infoParser = (UserInfoParser)obj;
			if(infoParser.bean.Result) {
				if(fragment != null){
					fragment.updateInfoSuccess(infoParser);
				}else {
					Toast.makeText(activity, infoParser.bean.Message, Toast.LENGTH_SHORT).show();
					// Ends the calling activity, returning the user to the previous screen.
					activity.finish();
				}
			}else {
				Toast.makeText(activity, infoParser.bean.ErrMessage, Toast.LENGTH_SHORT).show();
			}
			
		}
	}

	@Override
	public Object initParser() {
		return new UserInfoParser();
	}


}
