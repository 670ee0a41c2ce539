/*
 * Fetches a question list from the question endpoint for either HomeFragment or
 * WaPreciousActivity, chosen by constructor. The fragment constructor leaves activity null and the
 * activity constructor leaves fragment null, so requestSuccess tests the fragment first and the
 * activity second. The fragment receives only listParser.bean, while the activity gets the whole
 * parser.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.QuestionListParser;
import com.ixletec.car.ui.activity.WaPreciousActivity;
import com.ixletec.car.ui.fragment.HomeFragment;

import java.util.HashMap;

public class QuestionListNetHelper extends ConnectNetHelper{

	String inData;
	HomeFragment fragment;
	WaPreciousActivity activity;
	
	public QuestionListNetHelper(HeaderInterface headers, Activity context,String inData,HomeFragment fragment){
		super(headers, context);
		this.inData = inData;
		this.fragment = fragment;
	}
	
	public QuestionListNetHelper(HeaderInterface headers, WaPreciousActivity context, String inData) {
		super(headers, context);
		this.inData = inData;
		this.activity = context;
	}
	
	@Override
	public String initServerUrl() {
		return Constant.question_httpUrl;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("inData", inData);
		return hashMap;
	}

	@Override
	public void requestSuccess(Object obj) {
		if(obj instanceof QuestionListParser){
			QuestionListParser listParser = (QuestionListParser)obj;
			if(fragment != null){
				fragment.callBackRequestDataOk(listParser.bean);
			}
			else if(activity instanceof WaPreciousActivity){
				activity.requestSuccess(listParser);
			}
		}
	}

	@Override
	public Object initParser() {
		return new QuestionListParser();
	}

}
