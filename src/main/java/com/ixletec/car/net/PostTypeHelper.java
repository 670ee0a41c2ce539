/*
 * Fetches the list of post tags from the post endpoint and delivers the PostTypeParser to
 * FatieActivity or SearchActivity, both of which expose getPostTypeSuccess. The payload key is
 * InData with a capital I. Results of another type, and other activities, are ignored.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.PostTypeParser;
import com.ixletec.car.ui.activity.FatieActivity;
import com.ixletec.car.ui.activity.SearchActivity;

import java.util.HashMap;

/**
 * 获取标签的数据请求
 */
public class PostTypeHelper extends ConnectNetHelper{

	String inData;
	/**
	 * Hides the inherited activity field; the constructor sets it from the same argument it passes
	 * to super.
	 */
	Activity activity;
	public PostTypeHelper(HeaderInterface headers, Activity activity,
			String inData) {
		super(headers, activity);
		this.inData = inData;
		this.activity = activity;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("InData", inData);
		return hashMap;
	}

	@Override
	public Object initParser() {
		return new PostTypeParser();
	}

	@Override
	public String initServerUrl() {
		return Constant.post_httpurl;
	}

	@Override
	public void requestSuccess(Object obj) {
		if(obj instanceof PostTypeParser){
			PostTypeParser listParser = (PostTypeParser)obj;
			if(activity instanceof FatieActivity){
				FatieActivity factivity = (FatieActivity)activity;
				factivity.getPostTypeSuccess(listParser);
			}
			else if(activity instanceof SearchActivity){
				SearchActivity sactivity = (SearchActivity)activity;
				sactivity.getPostTypeSuccess(listParser);
			}
		}
	}

}
