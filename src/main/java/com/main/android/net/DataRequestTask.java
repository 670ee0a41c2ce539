/*
 * Runs one request off the UI thread. onPreExecute resets the error and fetches the HttpConnector
 * singleton. doInBackground sends the request, or reads a simulation asset, then parses the text
 * and optionally saves it. onPostExecute reports to the helper on the UI thread. Errors are held
 * in mErrorInfo between the two threads: each exception type maps to an error code, and the result
 * stays null on failure.
 */
package com.main.android.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.main.android.exception.NetworkUnavailableException;
import com.main.android.exception.UndefinedCommandException;
import com.main.android.parse.ParserFactory;
import com.main.android.parse.ParserFactoryInterface;
import com.main.android.parse.ParserInterface;
import com.main.android.tools.FileUtil;
import com.main.android.tools.LogPrinter;
import com.main.android.tools.Tools;
import com.main.base.AbsInitApplication;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class DataRequestTask extends AsyncTask<Object, Void, Object> {

	/**
	 * Codes 1, 3, 4 and 5 are set here from caught exceptions; ConnectNetHelper.requestNetDataFail
	 * switches on all of them.
	 */
	public static final int ERROR_CODE_COMMAND = 4;
	public static final int ERROR_CODE_IO = 1;
	public static final int ERROR_CODE_JSON = 2;
	public static final int ERROR_CODE_NET = 3;
	/**
	 * 服务器error code，显示服务器返回的json中的error message
	 */
	public static final int ERROR_CODE_SERVER = 7;
	public static final int ERROR_CODE_OTHER = 5;
	public static final int ERROR_CODE_PROTOCOL = 6;
	public static final int NO_ERROR = 0;
	protected Activity mActivity = null;
	protected HttpConnector mHttpConnector = null;
	protected ErrorInfo mErrorInfo = null;
	protected String mServerErrorMsg = "";
	ConnectNetHelper netHelper = null;

	protected ProgressDialog mLoadingDialog = null;

	public DataRequestTask(Activity activity, ConnectNetHelper netHelper) {
		mActivity = activity;
		this.netHelper = netHelper;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Positional arguments: [0] Integer API type, [1] parameter map, [2] parser data, [3] URL
		// string, [4] optional entity. The array needs at least five elements; the checks below
		// only test for null.
		int apiType = 0;
		// The helper's http type: 1 GET, 2 POST (its default).
		int httpType = netHelper.getHttpType();
		HashMap<String, String> paramsValue = null;
		Object parserData = null;
		String urlStr = "";
		Object entity = null;
		Object result = null;
		// A missing or non-Integer type is only logged, leaving apiType at 0.
		if (params[0] != null && params[0] instanceof Integer) {
			apiType = (Integer) params[0];
		} else {
			LogPrinter.debugError("请传入网络请求类型参数，例如API_TYPE_JAVA、API_TYPE_APACHE");
		}

		if (params[1] != null && params[1] instanceof Map) {
			paramsValue = (HashMap<String, String>) params[1];
		} else {
			LogPrinter.debugError("请传入网络请求参数hashMap键值对");
		}

		// instanceof Object is true for any non-null value, so this is just a null check.
		if (params[2] != null && params[2] instanceof Object) {
			parserData = params[2];
		} else {
			LogPrinter.debugError("请传入接口解析对象");
		}

		if (params[3] != null) {
			urlStr = (String) params[3];
		} else {
			LogPrinter.debugError("传入接口URL地址");
		}

		if (params[4] != null) {
			entity = params[4];
		}

		try {
			String requestData = "";
			if (!AbsInitApplication.SAMULATION) {
				requestData = mHttpConnector.sendRequest(apiType, httpType,
						paramsValue, urlStr, mActivity, netHelper);
				LogPrinter.debugError("requestData", requestData);
			} else {
				InputStream is = mActivity.getAssets().open(
						netHelper.simulationData());
				requestData = Tools.InputStreamToString(is);
			}


			ParserFactoryInterface factory = new ParserFactory();
			// Without an entity, the helper's parse type is used with parserData. With one,
			// auto-JSON parsing fills the entity, and parserData is ignored.
			if(entity==null){
				ParserInterface parser = factory.createParser(netHelper.getParseType());
				result = parser.parse(requestData, parserData);
			}
			else{
				ParserInterface parser = factory.createParser(ParserFactory.PARSE_AUTO_JSON);
				result = parser.parse(requestData, entity);
			}
			
			// Saving runs after parsing, so a parse exception skips it. The raw text is written as
			// GBK bytes to CACHE_PATH + path.
			if (netHelper.isSaveXmlOrJson) {
				ByteArrayInputStream in = new ByteArrayInputStream(requestData.getBytes("GBK"));
				FileUtil.saveStreamAsFile(in, new File(AbsInitApplication.CACHE_PATH
						+ netHelper.path));
			}
		} catch (NetworkUnavailableException nue) {
			nue.printStackTrace();
			mErrorInfo = new ErrorInfo(ERROR_CODE_NET);
		} catch (UndefinedCommandException uce) {
			uce.printStackTrace();
			mErrorInfo = new ErrorInfo(ERROR_CODE_COMMAND);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			mErrorInfo = new ErrorInfo(ERROR_CODE_IO);
		} catch (Exception e) {
			e.printStackTrace();
			LogPrinter.debugError("e = " + e.toString());
			mErrorInfo = new ErrorInfo(ERROR_CODE_OTHER);
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {

		if (mActivity != null && !mActivity.isFinishing()) {
			dismissLoadingDialog();
		}
		// mErrorInfo is non-null only because onPreExecute ran first. A null result with no error
		// only logs, so neither callback runs.
		if (mErrorInfo.errorCode == NO_ERROR) {
			if (result != null && !isCancelled()) {
				LogPrinter.debugError("request Success", "" + result);
				netHelper.requestSuccess(result);
			} else {
				LogPrinter
						.debugError(
								"Request",
								"请检查是否在ConnectNetHelper类中设置了解析方式，默认是json解析，如果不重新设置则有可能出现解析后的数据为nulll");
			}

		} else {
			LogPrinter.debugError("request faild", "" + result);
			// An exception thrown while showing the failure is printed, not rethrown.
			try {
				netHelper.requestNetDataFail(mErrorInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before doInBackground. The connector is a process-wide singleton
		// that keeps the Context of its first caller.
		mErrorInfo = new ErrorInfo(NO_ERROR);
		mHttpConnector = HttpConnector.getHttpConnector(mActivity);
	}

	@Override
	protected void onCancelled() {
		LogPrinter.debugError("Cancelled");
		// Aborts only this task's request.
		if (mHttpConnector != null) {
			mHttpConnector.disconnect(netHelper);
		}
	}

	/**
	 * loading dialog的消失
	 */
	public void dismissLoadingDialog() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}
}
