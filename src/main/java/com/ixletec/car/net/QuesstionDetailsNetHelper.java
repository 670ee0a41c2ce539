/*
 * Loads question details from the question endpoint and routes the parsed bean to a question
 * detail screen or a closed-question list. The detail screen gets the bean whatever its Result
 * flag. The closed list gets it only when Result is true; otherwise the bean's ErrMessage appears
 * in an alert.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.QuesstionDetailsParser;
import com.ixletec.car.ui.activity.QuesstionDetaisActivity;
import com.ixletec.car.ui.activity.QusetionClosedListActivity;

import java.util.HashMap;

public class QuesstionDetailsNetHelper extends ConnectNetHelper{

	String inData;
	Activity activity;
	public QuesstionDetailsNetHelper(HeaderInterface headers, Activity context,
			String inData) {
		super(headers, context);
		this.inData = inData;
		this.activity = context;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("inData", inData);
		return hashMap;
	}

	@Override
	public Object initParser() {
		return new QuesstionDetailsParser();
	}

	@Override
	public String initServerUrl() {
		return Constant.question_httpUrl;
	}

	@Override
	public void requestSuccess(Object result) {
		if(result != null){
			QuesstionDetailsParser parser = (QuesstionDetailsParser)result;
			if(parser != null){
				if(activity instanceof QuesstionDetaisActivity){
					((QuesstionDetaisActivity)activity).requestSuccess(parser.bean);
				}
				else if(activity instanceof QusetionClosedListActivity){
					// Only the closed-list path checks Result here. For example, a bean with
					// Result false shows its ErrMessage, and the list receives nothing.
					if(parser.bean.Result){
						((QusetionClosedListActivity)activity).requestSuccess(parser.bean);
					}else{
						((QusetionClosedListActivity)activity).showSimpleAlertDialog(parser.bean.ErrMessage);
					}
				}
			}
		}
	}

}
