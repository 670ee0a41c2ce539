/*
 * Submits a registration payload to the user endpoint and handles the UserInfoParser reply itself
 * instead of calling back into a screen. The loading dialog closes first. On a true Result the
 * activity finishes, the user info is saved and the server's Message is toasted. A false Result
 * toasts ErrMessage and keeps the screen open.
 */
package com.ixletec.car.net;

import android.app.Activity;
import android.widget.Toast;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.main.base.BaseActivity;
import com.ixletec.car.common.Constant;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.parser.UserInfoParser;

import java.util.HashMap;

public class RegisterNetHelper extends ConnectNetHelper{

	String inputData;
	
	public RegisterNetHelper(HeaderInterface headers, Activity context,String inputData){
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
		if(obj instanceof UserInfoParser){
			UserInfoParser infoParser = (UserInfoParser)obj;
			if(infoParser.bean.Result){
				// finish only schedules the activity to close, so the activity can still serve as
				// a Context for the save and toast that follow.
				activity.finish();
				UserInfoUtils.getInstance(activity).saveUserInfo(infoParser.bean);
				Toast.makeText(activity, infoParser.bean.Message, Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(activity, infoParser.bean.ErrMessage, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public Object initParser() {
		return new UserInfoParser();
	}

}
