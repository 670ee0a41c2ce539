/*
 * Queries the user's exchange total from the post endpoint and passes the CommonParser's bean to
 * ExchangeListActivity's querySuccess. Unlike most helpers here, requestSuccess casts both the
 * result and the inherited activity without checking their types. It therefore works only when
 * started from an ExchangeListActivity and given a CommonParser result.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.CommonParser;
import com.ixletec.car.ui.activity.ExchangeListActivity;

import java.util.HashMap;

public class QueryUserExchangeSumNetHelper extends ConnectNetHelper{

	String inData;
	
	public QueryUserExchangeSumNetHelper(HeaderInterface headers, Activity context,
			String inData) {
		super(headers, context);
		this.inData = inData;
	}
	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String,String> hashmap = new HashMap<String, String>();
		hashmap.put("inData", inData);
		return hashmap;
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
	public void requestSuccess(Object result) {
		CommonParser commonParser = (CommonParser)result;
		((ExchangeListActivity)activity).querySuccess(commonParser.bean);
	}

}
