/*
 * Requests the list of exchangeable items from the prize endpoint and hands the parsed bean to
 * ExchangeListActivity.requestSuccess. The host type is checked before any cast, so with another
 * activity the reply is dropped. The data cast inside that branch assumes the reply is the
 * ExchangeListParser from initParser.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.ExchangeListParser;
import com.ixletec.car.ui.activity.ExchangeListActivity;

import java.util.HashMap;

public class ExchangeListNetHelper extends ConnectNetHelper {

	/**
	 * Opaque payload from the caller, sent as the only form parameter "inData".
	 */
	String inData;

	public ExchangeListNetHelper(HeaderInterface headerInterface, Activity activity, String inData) {
		super(headerInterface, activity);

		this.inData = inData;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashmap = new HashMap<>();
		hashmap.put("inData", inData);
		return hashmap;
	}

	@Override
	public Object initParser() {
		return new ExchangeListParser();
	}

	@Override
	public String initServerUrl() {
		return Constant.prize_httpUrl;
	}

	@Override
	public void requestSuccess(Object data) {
		// Both casts sit inside this check, so a non-matching host never reaches them.
		if (activity instanceof ExchangeListActivity) {
			ExchangeListParser exchangeListParser = (ExchangeListParser) data;
			ExchangeListActivity activity = (ExchangeListActivity) this.activity;
			activity.requestSuccess(exchangeListParser.bean);
		}
	}
}
