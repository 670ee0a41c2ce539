/*
 * Posts answers to the question URL and reports the outcome through dialogs on the calling screen.
 * requestSuccess casts the inherited activity both to BaseActivity and to QuestionMain, so this
 * helper must be created from a QuestionMain that is also a BaseActivity.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.main.base.BaseActivity;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.CommonParser;
import com.ixletec.car.ui.activity.QuestionMain;

import java.util.HashMap;

public class SubmitAnswerNetHelper extends ConnectNetHelper {
	
	String inData;

	public SubmitAnswerNetHelper(HeaderInterface headers, Activity activity,
			String inData) {
		super(headers, activity);
		this.inData = inData;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("inData", inData);
		return hashMap;
	}

	@Override
	public Object initParser() {
		return new CommonParser();
	}

	@Override
	public String initServerUrl() {
		return Constant.question_httpUrl;
	}

	@Override
	public void requestSuccess(Object obj) {
		((BaseActivity)activity).dismissLoadingDialog();
		// Cast without a type check; it relies on initParser supplying a CommonParser.
		CommonParser commonParser = (CommonParser)obj;
		// On success the server's Message is shown and QuestionMain is told; on failure only
		// ErrMessage is shown.
		if(commonParser.bean.Result) {
			((BaseActivity)activity).showSimpleAlertDialogFinish(activity,commonParser.bean.Message);
			((QuestionMain)activity).submitSuccess();
		}else {
			((BaseActivity)activity).showSimpleAlertDialog(commonParser.bean.ErrMessage);
		}
	}

}
