/*
 * Sends a file name to the image upload URL and parses the reply with ExchangeHistoryListParser.
 * requestSuccess dismisses the loading dialog on the inherited activity, which must be a
 * BaseActivity.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.main.base.BaseActivity;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.ExchangeHistoryListParser;

import java.util.HashMap;

public class UploadImageNetHelper extends ConnectNetHelper{

	
	/**
	 * Sent under the key "Filename", not "inData" as in the other helpers.
	 */
	String fileName ;
	
	public UploadImageNetHelper(HeaderInterface headers, Activity activity,
			String fileName) {
		super(headers, activity);
		this.fileName = fileName;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("Filename", fileName);
		return hashmap;
	}

	@Override
	public Object initParser() {
		return new ExchangeHistoryListParser();
	}

	@Override
	public String initServerUrl() {
		return Constant.upload_image_httpUrl;
	}

	@Override
	public void requestSuccess(Object obj) {
		((BaseActivity)this.activity).dismissLoadingDialog();
		// Unchecked cast; it relies on initParser supplying an ExchangeHistoryListParser, and runs
		// after the dialog is already dismissed.
		ExchangeHistoryListParser exchangeListParser = ((ExchangeHistoryListParser)obj);
		if (exchangeListParser.bean.Result) {
			
		}
	}

}
