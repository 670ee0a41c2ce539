/*
 * Submits a new post to the post endpoint and passes the CommonParser result to FatieActivity's
 * newPostResult. Results of other types, and activities other than FatieActivity, are ignored.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.CommonParser;
import com.ixletec.car.ui.activity.FatieActivity;

import java.util.HashMap;

/**
 * 发布帖子数据请求
 */
public class NewPostNetHelper extends ConnectNetHelper{

	String inData;
	/**
	 * Hides the inherited activity field; requestSuccess reads this copy, which the constructor
	 * sets to context.
	 */
	Activity activity;
	public NewPostNetHelper(HeaderInterface headers, Activity context,
			String inData) {
		super(headers, context);
		this.inData = inData;
		this.activity = context;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// The payload goes under the capitalised key InData, not the inData used by the list and
		// detail helpers.
		hashMap.put("InData", inData);
		return hashMap;
	}

	@Override
	public Object initParser() {
		return new CommonParser();
	}

	@Override
	public String initServerUrl() {
		return Constant.post_httpurl;
	}

	@Override
	public void requestSuccess(Object obj) {
		if(obj instanceof CommonParser){
			CommonParser parser = (CommonParser)obj;
			if(activity instanceof FatieActivity){
				FatieActivity factivity = (FatieActivity)activity;
				factivity.newPostResult(parser);
			}
		}
	}

}
