/*
 * Fetches a list of posts from the post endpoint for TbFragment and hands it the whole
 * PostListParser, not just a bean. The caller's payload is sent under the key inData.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.PostListParser;
import com.ixletec.car.ui.fragment.TbFragment;

import java.util.HashMap;

public class PostListNetHelper extends ConnectNetHelper{

	String inData;
	/**
	 * Set only through the constructor and called unconditionally in requestSuccess, so callers
	 * must pass a non-null fragment.
	 */
	TbFragment fragment;
	public PostListNetHelper(HeaderInterface headers, Activity context,
			String inData,TbFragment fragment) {
		super(headers, context);
		this.inData = inData;
		this.fragment = fragment;
	}
	
	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String,String> hashmap = new HashMap<String, String>();
		hashmap.put("inData", inData);
		return hashmap;
	}

	@Override
	public Object initParser() {
		return new PostListParser();
	}

	@Override
	public String initServerUrl() {
		return Constant.post_httpurl;
	}

	@Override
	public void requestSuccess(Object result) {
		if(result instanceof PostListParser){
			PostListParser parser = (PostListParser)result;
			fragment.getpostListResult(parser);
		}
	}

}
