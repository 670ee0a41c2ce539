/*
 * Loads news data from the news endpoint and delivers the parsed bean to a fragment, a news detail
 * screen or a knowledge screen. Two constructors pick the target: one takes a CsFragment, the
 * other leaves fragment null so that requestSuccess falls back to the activity's type. Only
 * NewsBeanParser results are delivered, and only parser.bean is passed on.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.NewsBeanParser;
import com.ixletec.car.ui.activity.KnowledgeActivity;
import com.ixletec.car.ui.activity.NewsDetailActivity;
import com.ixletec.car.ui.fragment.CsFragment;

import java.util.HashMap;

public class NewsNetHelper extends ConnectNetHelper{

	String inData;
	Activity activity;
	CsFragment fragment;
	
	public NewsNetHelper(HeaderInterface headers, Activity context,
			String inData,CsFragment fragment) {
		super(headers, context);
		this.inData = inData;
		this.activity = context;
		this.fragment = fragment;
	}
	/**
	 * Leaves fragment null, so results go to the activity branches.
	 */
	public NewsNetHelper(HeaderInterface headers, Activity context,
			String inData) {
		super(headers, context);
		this.inData = inData;
		this.activity = context;
	}
	@Override
	public String initServerUrl() {
		return Constant.news_httpurl;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("inData", inData);
		return hashMap;
	}

	@Override
	public Object initParser() {
		return new NewsBeanParser();
	}

	@Override
	public void requestSuccess(Object obj) {
		if(obj instanceof NewsBeanParser){
			NewsBeanParser parser = (NewsBeanParser)obj;
			// The fragment takes priority. The activity is checked only when no fragment was
			// given, and an activity of neither listed type receives nothing.
			if(fragment != null){
				fragment.requestSuccess(parser.bean);
			}
			else if(activity instanceof NewsDetailActivity){
				((NewsDetailActivity)activity).requestSuccess(parser.bean);
			}
			else if(activity instanceof KnowledgeActivity){
				((KnowledgeActivity)activity).requestSuccess(parser.bean);
			}
		}
	}
}
