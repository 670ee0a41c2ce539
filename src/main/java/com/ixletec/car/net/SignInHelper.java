/*
 * Submits a daily sign-in and, when the server reports success, updates the locally cached user
 * record instead of reading new values from the response. The stored UserInfoBean gets its streak
 * raised by one, its points raised by the last gift amount and its sign time set to now. It is
 * then saved and handed to the HomeFragment if one was given. A failed result only shows the
 * server's error text as a toast.
 */
package com.ixletec.car.net;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.bean.UserInfoBean;
import com.ixletec.car.common.Constant;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.parser.UserInfoParser;
import com.ixletec.car.ui.fragment.HomeFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class SignInHelper extends ConnectNetHelper {

	String inputData ;
	Activity activity;
	UserInfoBean bean;
	HomeFragment fragment;
	Dialog dialog;
	
	public SignInHelper(HeaderInterface headers, Activity activity,String inputData,HomeFragment fragment) {
		super(headers, activity);
		this.inputData = inputData;
		this.activity = activity;
		this.fragment = fragment;
	}
	
	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("inData", inputData);
		return hashMap;
	}

	@Override
	public Object initParser() {
		return new UserInfoParser();
	}

	@Override
	public String initServerUrl() {
		return Constant.user_httpUrl;
	}

	@Override
	public void requestSuccess(Object obj) {
		if(obj instanceof UserInfoParser) {
			UserInfoParser infoParser = (UserInfoParser)obj;
			// Only Result is read from the parsed bean; the new values below are computed on the
			// device.
			if(infoParser.bean.Result) {
				bean = UserInfoUtils.getInstance(activity).getUserInfo();
				// Example: streak 4, points 100 and SIGNLASTGIFT 5 become streak 5 and points 105.
				bean.SIGNCONTINUITY++;
				bean.POINT+=bean.SIGNLASTGIFT;
				long time = System.currentTimeMillis();
				// Formats in the device's time zone, 24-hour clock, to the second.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date d1 = new Date(time);
				bean.SIGNDATETIME = format.format(d1);
				// Saved before the fragment is notified, so a screen that rereads UserInfoUtils
				// sees the new values.
				UserInfoUtils.getInstance(activity).saveUserInfo(bean);
				if(fragment != null){
					fragment.signSuccess(bean);
				}
			}else {
				Toast.makeText(activity, infoParser.bean.ErrMessage, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	

}
