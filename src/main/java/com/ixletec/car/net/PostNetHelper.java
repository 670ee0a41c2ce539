/*
 * Loads a single post's detail from the post endpoint and hands the PostParser to the detail
 * screen that made the request, either PostDetailActivity or CampaignDetailActivity. The payload
 * travels under inData, and the helper keeps its own reference to the calling activity for the
 * type checks.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.PostParser;
import com.ixletec.car.ui.activity.CampaignDetailActivity;
import com.ixletec.car.ui.activity.PostDetailActivity;

import java.util.HashMap;

public class PostNetHelper extends ConnectNetHelper{

	String inData;
	Activity activity;
	public PostNetHelper(HeaderInterface headers, Activity context,
			String inData) {
		super(headers, context);
		this.inData = inData;
		this.activity = context;
	}
	
	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String,String> hashmap = new HashMap<String, String>();
		hashmap.put("inData", inData);
		return hashmap;
	}

	@Override
	public Object initParser() {
		return new PostParser();
	}

	@Override
	public String initServerUrl() {
		return Constant.post_httpurl;
	}

	@Override
	public void requestSuccess(Object result) {
		if(result instanceof PostParser){
			PostParser parser = (PostParser)result;
			// Both screens receive the same parser through a getDetailSuccess method. Any other
			// activity type, or a result that is not a PostParser, is dropped without notice.
			if(activity instanceof PostDetailActivity){
				PostDetailActivity dactivity = (PostDetailActivity)activity;
				dactivity.getDetailSuccess(parser);
			}
			else if(activity instanceof CampaignDetailActivity){
				CampaignDetailActivity dactivity = (CampaignDetailActivity)activity;
				dactivity.getDetailSuccess(parser);
			}
			
			
		}
	}

}
