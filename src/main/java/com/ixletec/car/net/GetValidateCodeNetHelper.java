/*
 * Requests a verification code through the user endpoint and routes the parsed reply to the
 * register or forgot-password screen. The inData payload goes under the key InData, and a
 * CommonParser reads the response. On a CommonParser result, requestSuccess closes the loading
 * dialog before handing the parser to whichever of the two activities started the request.
 */
package com.ixletec.car.net;

import android.app.Activity;
import android.widget.Toast;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.main.base.BaseActivity;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.CommonParser;
import com.ixletec.car.ui.activity.ForgetPasswordActivity;
import com.ixletec.car.ui.activity.RegisterActivity;

import java.util.HashMap;

public class GetValidateCodeNetHelper extends ConnectNetHelper{

	/**
	 * Hides the inherited activity field; this class reads only this copy, which the constructor
	 * sets to context.
	 */
	Activity activity;
	public GetValidateCodeNetHelper(HeaderInterface headers,Activity context,String inData) {
		super(headers, context);
		this.activity = context;
		this.inData = inData;
	}
	public String inData;
	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap  = new HashMap<String,String>();
		// The key is InData with a capital I, unlike the inData key used by the login and
		// user-info helpers.
		hashMap.put("InData", inData);
		return hashMap;
	}

	@Override
	public Object initParser() {
		return new CommonParser();
	}

	@Override
	public String initServerUrl() {
		return Constant.user_httpUrl;
	}

	@Override
	public void requestSuccess(Object result) {
		if(result instanceof CommonParser){
			CommonParser commonParser = (CommonParser)result;
			((BaseActivity)activity).dismissLoadingDialog();
			if(activity instanceof RegisterActivity){
				((RegisterActivity)activity).getValidateSuccess(commonParser);
			}
			else if(activity instanceof ForgetPasswordActivity){
				((ForgetPasswordActivity)activity).getValidateSuccess(commonParser);
			}
			
		}else{
			// A result of any other type shows a fixed failure toast and reaches neither screen.
			Toast.makeText(activity, "验证码发送失败", Toast.LENGTH_SHORT).show();
		}
	}

}
