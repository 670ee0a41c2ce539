/*
 * Sends a head picture update to the user URL and hands the parsed CommonParser to the fragment
 * when it is a WdFragment. The Result flag is not checked here, so WdFragment.updateSuccess
 * receives the parser for both outcomes.
 */
package com.ixletec.car.net;

import android.app.Activity;
import android.app.Fragment;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.CommonParser;
import com.ixletec.car.ui.fragment.WdFragment;

import java.util.HashMap;

/**
 * 更新头像封装类
 *
 */
public class UpdateHeadImgNetHelper extends ConnectNetHelper{

	
	String inData;
	Activity activity;
	/**
	 * Only a WdFragment receives results; any other fragment, or null, means the response goes
	 * nowhere.
	 */
	Fragment fragment;
	
	public UpdateHeadImgNetHelper(HeaderInterface headers, Activity activity,Fragment fragment,
			String inData) {
		super(headers, activity);
		this.inData = inData ;
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("inData", inData);
		return hashmap;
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
	public void requestSuccess(Object obj) {
		// Other result types are ignored.
		if(obj instanceof CommonParser){
			CommonParser parser = (CommonParser)obj;
			if(fragment instanceof WdFragment){
				WdFragment wdFragment=(WdFragment) fragment;
				wdFragment.updateSuccess(parser);
			}
		}
	}

}
